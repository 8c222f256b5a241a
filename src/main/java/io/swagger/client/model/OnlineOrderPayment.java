/*
 * Payment part of an online order, parsed from the JSON keys pay_type, paid_amount, income and
 * red_packet. It has getters only, so Gson's parsing sets every value.
 * OnlineGroupCardConsumeDetail holds one under its online_order key.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "线上订单支付信息")
public class OnlineOrderPayment {
  
  @SerializedName("pay_type")
  private String payType = null;
  /**
   * All amounts stay strings and none is computed from another, so the paid amount, income and red
   * packet are shown exactly as received.
   */
  @SerializedName("paid_amount")
  private String paidAmount = null;
  @SerializedName("income")
  private String income = null;
  @SerializedName("red_packet")
  private String redPacket = null;

  @ApiModelProperty(value = "支付方式")
  public String getPayType() {
    return payType;
  }

  @ApiModelProperty(value = "实付金额")
  public String getPaidAmount() {
    return paidAmount;
  }

  @ApiModelProperty(value = "门店收入")
  public String getIncome() {
    return income;
  }

  @ApiModelProperty(value = "使用红包")
  public String getRedPacket() {
    return redPacket;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class OnlineOrderPayment {\n");
    sb.append("    payType: ").append(toIndentedString(payType)).append("\n");
    sb.append("    paidAmount: ").append(toIndentedString(paidAmount)).append("\n");
    sb.append("    income: ").append(toIndentedString(income)).append("\n");
    sb.append("    redPacket: ").append(toIndentedString(redPacket)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Any key absent from the JSON prints as null; for example, a missing pay_type shows payType:
    // null.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
