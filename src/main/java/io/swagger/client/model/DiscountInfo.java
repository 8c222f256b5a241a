package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * One discount of an order item.
 */
@ApiModel(description = "优惠信息")
public class DiscountInfo {

  @SerializedName("desc")
  private String desc = null;
  @SerializedName("image")
  private String image = null;

  @ApiModelProperty(value = "说明")
  public String getDesc() {
    return desc;
  }

  @ApiModelProperty(value = "图片")
  public String getImage() {
    return image;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class DiscountInfo {\n");

    sb.append("    desc: ").append(toIndentedString(desc)).append("\n");
    sb.append("    image: ").append(toIndentedString(image)).append("\n");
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
