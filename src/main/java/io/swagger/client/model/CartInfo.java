package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Summary of the shop keeper's cart.
 */
@ApiModel(description = "购物车信息")
public class CartInfo {

  /**
   * Unboxed into the buy count, so it must be present.
   */
  @SerializedName("total")
  private Integer total = null;

  @ApiModelProperty(value = "商品总数")
  public Integer getTotal() {
    return total;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CartInfo {\n");

    sb.append("    total: ").append(toIndentedString(total)).append("\n");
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
