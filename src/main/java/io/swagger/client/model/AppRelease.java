/*
 * Carries one release record decoded by Gson from the JSON keys in each @SerializedName. Getters
 * return the stored text unchanged, and toString dumps all six fields. The class has no setters,
 * but the fields are protected, so a subclass can read and fill them directly.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * View of a release, read by MyStoreFragment. ReleaseInfo, the type the API returns,
 * extends it.
 */
@ApiModel(description = "版本发布信息")
public class AppRelease {
  
  @SerializedName("version_code")
  protected String versionCode = null;
  @SerializedName("version_name")
  protected String versionName = null;
  /**
   * Kept as a String, not a boolean or number, so callers compare it as text, and a missing key
   * leaves it null.
   */
  @SerializedName("emergency")
  protected String emergency = null;
  @SerializedName("release_note")
  protected String releaseNote = null;
  @SerializedName("release_url")
  protected String releaseUrl = null;
  /**
   * Size is also text; nothing here parses it, so its unit and format are whatever the server
   * sends.
   */
  @SerializedName("release_size")
  protected String releaseSize = null;

  @ApiModelProperty(value = "版本号")
  public String getVersionCode() {
    return versionCode;
  }

  @ApiModelProperty(value = "版本名称")
  public String getVersionName() {
    return versionName;
  }

  @ApiModelProperty(value = "是否强制更新：1 强制")
  public String getEmergency() {
    return emergency;
  }

  @ApiModelProperty(value = "更新说明")
  public String getReleaseNote() {
    return releaseNote;
  }

  @ApiModelProperty(value = "下载地址")
  public String getReleaseUrl() {
    return releaseUrl;
  }

  @ApiModelProperty(value = "安装包大小")
  public String getReleaseSize() {
    return releaseSize;
  }

  @Override
  public String toString()  {
    // Prints only these six fields in declaration order; a subclass that adds fields does not get
    // them here unless it overrides toString.
    StringBuilder sb = new StringBuilder();
    sb.append("class AppRelease {\n");
    sb.append("    versionCode: ").append(toIndentedString(versionCode)).append("\n");
    sb.append("    versionName: ").append(toIndentedString(versionName)).append("\n");
    sb.append("    emergency: ").append(toIndentedString(emergency)).append("\n");
    sb.append("    releaseNote: ").append(toIndentedString(releaseNote)).append("\n");
    sb.append("    releaseUrl: ").append(toIndentedString(releaseUrl)).append("\n");
    sb.append("    releaseSize: ").append(toIndentedString(releaseSize)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
