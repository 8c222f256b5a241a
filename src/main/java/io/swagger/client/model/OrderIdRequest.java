/*
 * Wraps one order id string that Gson maps to the JSON key order_id. The setter fills it outside
 * deserialization, and toString prints the value, or null when it is unset.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "订单号请求")
public class OrderIdRequest {
  
  /**
   * Kept as a string, so leading zeros or letters in an order number pass through untouched.
   */
  @SerializedName("order_id")
  private String orderId = null;

  @ApiModelProperty(value = "订单号")
  public String getOrderId() {
    return orderId;
  }
  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderIdRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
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
