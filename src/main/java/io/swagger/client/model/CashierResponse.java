package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Order created by the cashier; the pay screens poll its order id.
 */
@ApiModel(description = "收银结果")
public class CashierResponse {

  @SerializedName("order_id")
  private String orderId = null;
  @SerializedName("amount")
  private String amount = null;

  @ApiModelProperty(value = "订单号")
  public String getOrderId() {
    return orderId;
  }

  @ApiModelProperty(value = "金额")
  public String getAmount() {
    return amount;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CashierResponse {\n");

    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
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
