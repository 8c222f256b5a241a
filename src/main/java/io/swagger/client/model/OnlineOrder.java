/*
 * Itemized online-order consumption: a list of ordered items, plus payment method, red packet
 * used, amount paid, shop income and appointment time, all as strings. It shares the pay_type,
 * red_packet, paid_amount and income keys with OnlineOrderPayment but adds items and appoint_time.
 * It has setters as well as getters.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "线上订单消费明细")
public class OnlineOrder {
  
  /**
   * Defaults to an empty list; setItems replaces it with the caller's list object, so passing null
   * there makes getItems return null.
   */
  @SerializedName("items")
  private List<OnlineOrderItem> items = new ArrayList<OnlineOrderItem>();
  @SerializedName("pay_type")
  private String payType = null;
  @SerializedName("red_packet")
  private String redPacket = null;
  /**
   * paidAmount and income are separate strings; nothing here derives one from the other or from
   * the item prices, so any relation between them comes from the JSON.
   */
  @SerializedName("paid_amount")
  private String paidAmount = null;
  @SerializedName("income")
  private String income = null;
  @SerializedName("appoint_time")
  private String appointTime = null;

  @ApiModelProperty(value = "订单项目")
  public List<OnlineOrderItem> getItems() {
    return items;
  }
  public void setItems(List<OnlineOrderItem> items) {
    this.items = items;
  }

  @ApiModelProperty(value = "支付方式")
  public String getPayType() {
    return payType;
  }
  public void setPayType(String payType) {
    this.payType = payType;
  }

  @ApiModelProperty(value = "使用红包")
  public String getRedPacket() {
    return redPacket;
  }
  public void setRedPacket(String redPacket) {
    this.redPacket = redPacket;
  }

  @ApiModelProperty(value = "实付金额")
  public String getPaidAmount() {
    return paidAmount;
  }
  public void setPaidAmount(String paidAmount) {
    this.paidAmount = paidAmount;
  }

  @ApiModelProperty(value = "门店收入")
  public String getIncome() {
    return income;
  }
  public void setIncome(String income) {
    this.income = income;
  }

  @ApiModelProperty(value = "预约时间")
  public String getAppointTime() {
    return appointTime;
  }
  public void setAppointTime(String appointTime) {
    this.appointTime = appointTime;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class OnlineOrder {\n");
    sb.append("    items: ").append(toIndentedString(items)).append("\n");
    sb.append("    payType: ").append(toIndentedString(payType)).append("\n");
    sb.append("    redPacket: ").append(toIndentedString(redPacket)).append("\n");
    sb.append("    paidAmount: ").append(toIndentedString(paidAmount)).append("\n");
    sb.append("    income: ").append(toIndentedString(income)).append("\n");
    sb.append("    appointTime: ").append(toIndentedString(appointTime)).append("\n");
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
    // Because items prints through ArrayList.toString, the OnlineOrderItem texts are joined inside
    // brackets, and this replacement then shifts their inner lines right.
    return o.toString().replace("\n", "\n    ");
  }
}
