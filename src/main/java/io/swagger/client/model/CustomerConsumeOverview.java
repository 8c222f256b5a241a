/*
 * Holds one customer's consumption totals for a date range, read from JSON by Gson through the
 * @SerializedName keys and exposed only through getters, so the app can read but not change them.
 * The three amounts stay strings as received, so any arithmetic on them needs parsing first.
 * toString prints every field in declaration order, one per line, through toIndentedString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * A customer's consumption in a period, split by online orders, course cards and recharge cards.
 */
@ApiModel(description = "顾客消费概况")
public class CustomerConsumeOverview {

  /**
   * Start and end of the period are strings as received; no date parsing or format check happens
   * here.
   */
  @SerializedName("start")
  private String start = null;
  @SerializedName("end")
  private String end = null;
  /**
   * Each amount is null when its key is absent from the JSON, so callers must check before
   * parsing.
   */
  @SerializedName("online_amount")
  private String onlineAmount = null;
  @SerializedName("item_card_amount")
  private String itemCardAmount = null;
  @SerializedName("recharge_card_amount")
  private String rechargeCardAmount = null;

  @ApiModelProperty(value = "开始日期")
  public String getStart() {
    return start;
  }

  @ApiModelProperty(value = "结束日期")
  public String getEnd() {
    return end;
  }

  @ApiModelProperty(value = "线上消费")
  public String getOnlineAmount() {
    return onlineAmount;
  }

  @ApiModelProperty(value = "疗程卡消费")
  public String getItemCardAmount() {
    return itemCardAmount;
  }

  @ApiModelProperty(value = "充值卡消费")
  public String getRechargeCardAmount() {
    return rechargeCardAmount;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CustomerConsumeOverview {\n");

    sb.append("    start: ").append(toIndentedString(start)).append("\n");
    sb.append("    end: ").append(toIndentedString(end)).append("\n");
    sb.append("    onlineAmount: ").append(toIndentedString(onlineAmount)).append("\n");
    sb.append("    itemCardAmount: ").append(toIndentedString(itemCardAmount)).append("\n");
    sb.append("    rechargeCardAmount: ").append(toIndentedString(rechargeCardAmount)).append("\n");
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
    // A nested object's line breaks gain four spaces, so its block sits under this field's label.
    return o.toString().replace("\n", "\n    ");
  }
}
