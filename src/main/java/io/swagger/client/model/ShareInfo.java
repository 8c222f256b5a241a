/*
 * Holds shareable content (a link, title, description and image URL) as strings mapped by Gson.
 * equals and hashCode cover all four fields in the same order, so instances work as value keys as
 * long as they are left unchanged.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "分享内容")
public class ShareInfo {
  
  @SerializedName("url")
  private String url = null;
  @SerializedName("title")
  private String title = null;
  @SerializedName("description")
  private String description = null;
  @SerializedName("image_url")
  private String imageUrl = null;

  @ApiModelProperty(value = "分享链接")
  public String getUrl() {
    return url;
  }
  public void setUrl(String url) {
    this.url = url;
  }

  @ApiModelProperty(value = "分享标题")
  public String getTitle() {
    return title;
  }
  public void setTitle(String title) {
    this.title = title;
  }

  @ApiModelProperty(value = "分享描述")
  public String getDescription() {
    return description;
  }
  public void setDescription(String description) {
    this.description = description;
  }

  @ApiModelProperty(value = "分享图片地址")
  public String getImageUrl() {
    return imageUrl;
  }
  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // An exact class match is required, so a subclass instance is never equal to a ShareInfo.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShareInfo shareInfo = (ShareInfo) o;
    // Each field is compared null-safely: two nulls match, but one null does not. String
    // comparison is case-sensitive, so a difference in case in the URL makes two shares unequal.
    return (this.url == null ? shareInfo.url == null : this.url.equals(shareInfo.url)) &&
        (this.title == null ? shareInfo.title == null : this.title.equals(shareInfo.title)) &&
        (this.description == null ? shareInfo.description == null : this.description.equals(shareInfo.description)) &&
        (this.imageUrl == null ? shareInfo.imageUrl == null : this.imageUrl.equals(shareInfo.imageUrl));
  }

  @Override
  public int hashCode() {
    // With all four fields null the result is 17·31^4 = 15699857. Each non-null field adds its
    // String hash at its step, multiplied by 31 once for each field that follows it.
    int result = 17;
    result = 31 * result + (this.url == null ? 0: this.url.hashCode());
    result = 31 * result + (this.title == null ? 0: this.title.hashCode());
    result = 31 * result + (this.description == null ? 0: this.description.hashCode());
    result = 31 * result + (this.imageUrl == null ? 0: this.imageUrl.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShareInfo {\n");
    // Null fields print as the word null, so a missing link and a link that literally reads "null"
    // look the same.
    sb.append("    url: ").append(toIndentedString(url)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    imageUrl: ").append(toIndentedString(imageUrl)).append("\n");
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
