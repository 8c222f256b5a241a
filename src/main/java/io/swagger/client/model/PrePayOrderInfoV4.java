/*
 * Pre-payment order info holding an order number and a payment type, mapped by Gson to order_id
 * and payment_type. Both fields start null and are set through the setters or by deserialization.
 * toString prints the two fields in order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "预支付订单信息")
public class PrePayOrderInfoV4 {
  
  @SerializedName("order_id")
  private String orderId = null;
  /**
   * Payment type as a string here, whereas PaymentRequest carries the payment method as an Integer
   * code.
   */
  @SerializedName("payment_type")
  private String paymentType = null;

  @ApiModelProperty(value = "订单号")
  public String getOrderId() {
    return orderId;
  }
  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  @ApiModelProperty(value = "支付方式")
  public String getPaymentType() {
    return paymentType;
  }
  public void setPaymentType(String paymentType) {
    this.paymentType = paymentType;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PrePayOrderInfoV4 {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    paymentType: ").append(toIndentedString(paymentType)).append("\n");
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
