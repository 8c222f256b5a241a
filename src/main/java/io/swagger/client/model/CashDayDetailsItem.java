/*
 * Holds one day of the cash book: the date text, the day's income and payment, and the month's
 * income and payment as strings, plus the day's entries as CashSimpleItem objects. All fields have
 * getters only, so values come from JSON under their snake_case keys. The entry list starts as an
 * empty ArrayList. toString prints every field, and each entry's multi-line text stays indented.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of the cash book with its entries and the month's totals.
 */
@ApiModel(description = "每日收支")
public class CashDayDetailsItem {

  /**
   * Text in yyyy-MM-dd.
   */
  @SerializedName("date")
  private String date = null;
  /**
   * The amounts stay strings, and the getters return them without parsing them.
   */
  @SerializedName("incoming")
  private String incoming = null;
  @SerializedName("payment")
  private String payment = null;
  /**
   * The month totals sit in the same object as the day totals. Each getter returns only its own
   * key's value, and nothing here derives one figure from another.
   */
  @SerializedName("month_incoming")
  private String monthIncoming = null;
  @SerializedName("month_payment")
  private String monthPayment = null;
  /**
   * A new object starts with an empty list, so getItems returns an empty list rather than null
   * until the list is replaced.
   */
  @SerializedName("items")
  private List<CashSimpleItem> items = new ArrayList<CashSimpleItem>();

  @ApiModelProperty(value = "日期")
  public String getDate() {
    return date;
  }

  @ApiModelProperty(value = "当日收入")
  public String getIncoming() {
    return incoming;
  }

  @ApiModelProperty(value = "当日支出")
  public String getPayment() {
    return payment;
  }

  @ApiModelProperty(value = "当月收入")
  public String getMonthIncoming() {
    return monthIncoming;
  }

  @ApiModelProperty(value = "当月支出")
  public String getMonthPayment() {
    return monthPayment;
  }

  @ApiModelProperty(value = "当日明细")
  public List<CashSimpleItem> getItems() {
    // Returns the stored list itself, so a caller that changes it changes this object.
    return items;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CashDayDetailsItem {\n");

    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    incoming: ").append(toIndentedString(incoming)).append("\n");
    sb.append("    payment: ").append(toIndentedString(payment)).append("\n");
    sb.append("    monthIncoming: ").append(toIndentedString(monthIncoming)).append("\n");
    sb.append("    monthPayment: ").append(toIndentedString(monthPayment)).append("\n");
    // Each CashSimpleItem's toString spans several lines. toIndentedString pushes those lines four
    // spaces right so they nest under "items:".
    sb.append("    items: ").append(toIndentedString(items)).append("\n");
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
