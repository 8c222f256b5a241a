/*
 * Holds the consumption record of a recharge card as Gson reads it. It covers the amounts
 * recharged, given and spent, the balances left, the payment method, the red packet used, the
 * amount actually paid, the store income and the gift items. All amount fields are Strings, so the
 * class does no arithmetic and keeps no link between them. Any total must be worked out by the
 * caller after parsing. giftItems starts as an empty list and every other field as null.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "充值卡消费明细")
public class RechargeCard {
  
  /**
   * Gson reads a JSON number such as 100.5 into this String field as the text "100.5". A missing
   * key leaves null, so parsing code has to handle null.
   */
  @SerializedName("recharge_amount")
  private String rechargeAmount = null;
  @SerializedName("gift_amount")
  private String giftAmount = null;
  @SerializedName("consume_amount")
  private String consumeAmount = null;
  @SerializedName("recharge_balance")
  private String rechargeBalance = null;
  @SerializedName("gift_balance")
  private String giftBalance = null;
  /**
   * payType is free text, and this class defines no set of allowed values for it.
   */
  @SerializedName("pay_type")
  private String payType = null;
  @SerializedName("red_packet")
  private String redPacket = null;
  @SerializedName("paid_amount")
  private String paidAmount = null;
  @SerializedName("income")
  private String income = null;
  /**
   * Starts empty so that a record without gift_items can still be iterated. Calling
   * setGiftItems(null), or sending an explicit null in JSON, replaces the list with null.
   */
  @SerializedName("gift_items")
  private List<CardGiftV4> giftItems = new ArrayList<CardGiftV4>();

  @ApiModelProperty(value = "充值金额")
  public String getRechargeAmount() {
    return rechargeAmount;
  }
  public void setRechargeAmount(String rechargeAmount) {
    this.rechargeAmount = rechargeAmount;
  }

  @ApiModelProperty(value = "赠送金额")
  public String getGiftAmount() {
    return giftAmount;
  }
  public void setGiftAmount(String giftAmount) {
    this.giftAmount = giftAmount;
  }

  @ApiModelProperty(value = "消费金额")
  public String getConsumeAmount() {
    return consumeAmount;
  }
  public void setConsumeAmount(String consumeAmount) {
    this.consumeAmount = consumeAmount;
  }

  @ApiModelProperty(value = "充值剩余金额")
  public String getRechargeBalance() {
    return rechargeBalance;
  }
  public void setRechargeBalance(String rechargeBalance) {
    this.rechargeBalance = rechargeBalance;
  }

  @ApiModelProperty(value = "赠送剩余金额")
  public String getGiftBalance() {
    return giftBalance;
  }
  public void setGiftBalance(String giftBalance) {
    this.giftBalance = giftBalance;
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

  @ApiModelProperty(value = "赠送项目")
  public List<CardGiftV4> getGiftItems() {
    return giftItems;
  }
  /**
   * Stores the caller's list itself, so later changes to that list show through getGiftItems.
   */
  public void setGiftItems(List<CardGiftV4> giftItems) {
    this.giftItems = giftItems;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class RechargeCard {\n");
    sb.append("    rechargeAmount: ").append(toIndentedString(rechargeAmount)).append("\n");
    sb.append("    giftAmount: ").append(toIndentedString(giftAmount)).append("\n");
    sb.append("    consumeAmount: ").append(toIndentedString(consumeAmount)).append("\n");
    sb.append("    rechargeBalance: ").append(toIndentedString(rechargeBalance)).append("\n");
    sb.append("    giftBalance: ").append(toIndentedString(giftBalance)).append("\n");
    sb.append("    payType: ").append(toIndentedString(payType)).append("\n");
    sb.append("    redPacket: ").append(toIndentedString(redPacket)).append("\n");
    sb.append("    paidAmount: ").append(toIndentedString(paidAmount)).append("\n");
    sb.append("    income: ").append(toIndentedString(income)).append("\n");
    // Each CardGiftV4 prints through its own toString. After the first line, the list's dump is
    // moved in by four spaces.
    sb.append("    giftItems: ").append(toIndentedString(giftItems)).append("\n");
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
