/*
 * Carries one activity entry read from JSON: Gson fills id, image and time from the matching keys,
 * and the class exposes them through getters only. toString prints each field on its own line and
 * writes null for any key the JSON lacked.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "重点活动")
public class KeyActivity {
  
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("image")
  private String image = null;
  @SerializedName("time")
  private String time = null;

  @ApiModelProperty(value = "活动id")
  public Integer getId() {
    return id;
  }

  @ApiModelProperty(value = "活动图片")
  public String getImage() {
    return image;
  }

  @ApiModelProperty(value = "活动更新时间")
  public String getTime() {
    return time;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class KeyActivity {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    image: ").append(toIndentedString(image)).append("\n");
    sb.append("    time: ").append(toIndentedString(time)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A missing value prints as the word null instead of failing on o.toString().
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
