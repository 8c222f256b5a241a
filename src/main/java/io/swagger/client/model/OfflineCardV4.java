/*
 * Describes a card opened in the shop, either a stored-value card or a times card as the type
 * annotation lists. It serves both as a request body built through its setters and as a parsed
 * object read through its getters. Each private field maps to a snake_case JSON key. Per the
 * getter annotations, itemId, itemName and timesTotal describe a times card, while rechargeTotal
 * and bonusTotal describe a stored-value card. toString lists every field and indents the nested
 * gift list.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "线下开卡（充值卡、次卡）")
public class OfflineCardV4 {
  
  /**
   * Holds the card kind as a plain string; nothing here checks it, so a value other than the two
   * listed in the getter's annotation passes through unchanged.
   */
  @SerializedName("type")
  private String type = null;
  @SerializedName("customer_name")
  private String customerName = null;
  @SerializedName("customer_phone")
  private String customerPhone = null;
  /**
   * Integer rather than int lets an unset id stay null; with a default Gson, a null field is left
   * out of the serialized JSON.
   */
  @SerializedName("beautician_id")
  private Integer beauticianId = null;
  @SerializedName("beautician_name")
  private String beauticianName = null;
  @SerializedName("item_id")
  private Integer itemId = null;
  @SerializedName("item_name")
  private String itemName = null;
  @SerializedName("times_total")
  private Integer timesTotal = null;
  /**
   * Money values are strings, so the JSON carries whatever text the caller sets, and no rounding
   * or arithmetic happens in this class.
   */
  @SerializedName("recharge_total")
  private String rechargeTotal = null;
  @SerializedName("bonus_total")
  private String bonusTotal = null;
  @SerializedName("pay_amount")
  private String payAmount = null;
  /**
   * Starts as an empty list, so a card built with the constructor serializes an empty card_gifts
   * array unless setCardGifts replaces it.
   */
  @SerializedName("card_gifts")
  private List<CardGiftV4> cardGifts = new ArrayList<CardGiftV4>();

  @ApiModelProperty(value = "卡类型：EXPENSE_CARD 充值卡，TIMES_CARD 次卡")
  public String getType() {
    return type;
  }
  public void setType(String type) {
    this.type = type;
  }

  @ApiModelProperty(value = "顾客姓名")
  public String getCustomerName() {
    return customerName;
  }
  public void setCustomerName(String customerName) {
    this.customerName = customerName;
  }

  @ApiModelProperty(value = "顾客手机号")
  public String getCustomerPhone() {
    return customerPhone;
  }
  public void setCustomerPhone(String customerPhone) {
    this.customerPhone = customerPhone;
  }

  @ApiModelProperty(value = "开卡美容师id")
  public Integer getBeauticianId() {
    return beauticianId;
  }
  public void setBeauticianId(Integer beauticianId) {
    this.beauticianId = beauticianId;
  }

  @ApiModelProperty(value = "开卡美容师姓名")
  public String getBeauticianName() {
    return beauticianName;
  }
  public void setBeauticianName(String beauticianName) {
    this.beauticianName = beauticianName;
  }

  @ApiModelProperty(value = "次卡项目id")
  public Integer getItemId() {
    return itemId;
  }
  public void setItemId(Integer itemId) {
    this.itemId = itemId;
  }

  @ApiModelProperty(value = "次卡项目名称")
  public String getItemName() {
    return itemName;
  }
  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  @ApiModelProperty(value = "次卡总次数")
  public Integer getTimesTotal() {
    return timesTotal;
  }
  public void setTimesTotal(Integer timesTotal) {
    this.timesTotal = timesTotal;
  }

  @ApiModelProperty(value = "充值金额")
  public String getRechargeTotal() {
    return rechargeTotal;
  }
  public void setRechargeTotal(String rechargeTotal) {
    this.rechargeTotal = rechargeTotal;
  }

  @ApiModelProperty(value = "赠送金额")
  public String getBonusTotal() {
    return bonusTotal;
  }
  public void setBonusTotal(String bonusTotal) {
    this.bonusTotal = bonusTotal;
  }

  @ApiModelProperty(value = "实付金额")
  public String getPayAmount() {
    return payAmount;
  }
  public void setPayAmount(String payAmount) {
    this.payAmount = payAmount;
  }

  @ApiModelProperty(value = "赠送项目")
  public List<CardGiftV4> getCardGifts() {
    return cardGifts;
  }
  /**
   * Stores the passed list object itself, so later changes to that list show up in this card;
   * passing null replaces the empty default with null.
   */
  public void setCardGifts(List<CardGiftV4> cardGifts) {
    this.cardGifts = cardGifts;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class OfflineCardV4 {\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    customerName: ").append(toIndentedString(customerName)).append("\n");
    sb.append("    customerPhone: ").append(toIndentedString(customerPhone)).append("\n");
    sb.append("    beauticianId: ").append(toIndentedString(beauticianId)).append("\n");
    sb.append("    beauticianName: ").append(toIndentedString(beauticianName)).append("\n");
    sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
    sb.append("    timesTotal: ").append(toIndentedString(timesTotal)).append("\n");
    sb.append("    rechargeTotal: ").append(toIndentedString(rechargeTotal)).append("\n");
    sb.append("    bonusTotal: ").append(toIndentedString(bonusTotal)).append("\n");
    sb.append("    payAmount: ").append(toIndentedString(payAmount)).append("\n");
    sb.append("    cardGifts: ").append(toIndentedString(cardGifts)).append("\n");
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
    // Each newline gains four spaces after it, so the text "a\nb" becomes "a\n    b", and a nested
    // object's lines sit one level deeper than this object's field labels.
    return o.toString().replace("\n", "\n    ");
  }
}
