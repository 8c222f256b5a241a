/*
 * Holds the shop's money figures as Gson reads them from JSON, exposed only through getters. The
 * three cash totals are Floats, today's income is a string and today's order count is an Integer,
 * so callers format and compare them differently. toString prints all five through
 * toIndentedString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * The shop's finance overview.
 */
@ApiModel(description = "财务概况")
public class FinanceOverview {

  /**
   * The cash totals are boxed Floats: an absent key gives null, and unboxing that null throws a
   * NullPointerException.
   */
  @SerializedName("available_cash")
  private Float availableCash = null;
  @SerializedName("frozen_cash")
  private Float frozenCash = null;
  @SerializedName("history_cash")
  private Float historyCash = null;
  /**
   * Unlike the cash totals, today's income is text and must be parsed for arithmetic.
   */
  @SerializedName("today_income")
  private String todayIncome = null;
  /**
   * Today's order count; null when the key is absent.
   */
  @SerializedName("today_orders")
  private Integer todayOrders = null;

  @ApiModelProperty(value = "可提现金额")
  public Float getAvailableCash() {
    return availableCash;
  }

  @ApiModelProperty(value = "冻结金额")
  public Float getFrozenCash() {
    return frozenCash;
  }

  @ApiModelProperty(value = "历史收入")
  public Float getHistoryCash() {
    return historyCash;
  }

  @ApiModelProperty(value = "今日收入")
  public String getTodayIncome() {
    return todayIncome;
  }

  @ApiModelProperty(value = "今日订单数")
  public Integer getTodayOrders() {
    return todayOrders;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class FinanceOverview {\n");

    sb.append("    availableCash: ").append(toIndentedString(availableCash)).append("\n");
    sb.append("    frozenCash: ").append(toIndentedString(frozenCash)).append("\n");
    sb.append("    historyCash: ").append(toIndentedString(historyCash)).append("\n");
    sb.append("    todayIncome: ").append(toIndentedString(todayIncome)).append("\n");
    sb.append("    todayOrders: ").append(toIndentedString(todayOrders)).append("\n");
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
