/*
 * Holds a cash book report for a period: total income and payment as strings, plus one list of
 * income categories and one of expense categories, each made of CashItem rows. Fields are bound to
 * snake_case JSON keys and exposed through getters only. Both lists start empty. toString prints
 * all four fields, and nested items stay indented.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Cash book report of a period: totals and the income and expense categories.
 */
@ApiModel(description = "收支报表")
public class CashReport {

  @SerializedName("incoming")
  private String incoming = null;
  @SerializedName("payment")
  private String payment = null;
  /**
   * Which list a CashItem sits in comes from its JSON key. Nothing here checks that against the
   * item's own incoming flag.
   */
  @SerializedName("in_items")
  private List<CashItem> inItems = new ArrayList<CashItem>();
  @SerializedName("out_items")
  private List<CashItem> outItems = new ArrayList<CashItem>();

  @ApiModelProperty(value = "总收入")
  public String getIncoming() {
    return incoming;
  }

  @ApiModelProperty(value = "总支出")
  public String getPayment() {
    return payment;
  }

  @ApiModelProperty(value = "收入类别")
  public List<CashItem> getInItems() {
    // Returns the stored list itself, not a copy.
    return inItems;
  }

  @ApiModelProperty(value = "支出类别")
  public List<CashItem> getOutItems() {
    return outItems;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CashReport {\n");

    sb.append("    incoming: ").append(toIndentedString(incoming)).append("\n");
    sb.append("    payment: ").append(toIndentedString(payment)).append("\n");
    // Each CashItem prints across several lines. toIndentedString keeps those lines indented under
    // the list's label.
    sb.append("    inItems: ").append(toIndentedString(inItems)).append("\n");
    sb.append("    outItems: ").append(toIndentedString(outItems)).append("\n");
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
