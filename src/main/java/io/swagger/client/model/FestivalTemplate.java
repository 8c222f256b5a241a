package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * One template image of a festival greeting. The custom picture cell is a local template with image
 * id -1.
 */
@ApiModel(description = "节日模板图片")
public class FestivalTemplate {

  @SerializedName("image_id")
  private Integer imageId = null;
  /**
   * Put into a bundle as an int, so it must be present there.
   */
  @SerializedName("type")
  private Integer type = null;

  @ApiModelProperty(value = "图片id")
  public Integer getImageId() {
    return imageId;
  }
  public void setImageId(Integer imageId) {
    this.imageId = imageId;
  }

  @ApiModelProperty(value = "模板类型")
  public Integer getType() {
    return type;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class FestivalTemplate {\n");

    sb.append("    imageId: ").append(toIndentedString(imageId)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
