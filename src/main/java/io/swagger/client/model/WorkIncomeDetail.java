/*
 * One commission line: date, customer name, item name and amount, all held as Strings under the
 * JSON keys date, customer_name, item_name and amount. Fields stay null until set or deserialized.
 * toString prints the four fields in declaration order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "提成明细")
public class WorkIncomeDetail {
  
  @SerializedName("date")
  private String date = null;
  @SerializedName("customer_name")
  private String customerName = null;
  @SerializedName("item_name")
  private String itemName = null;
  /**
   * The amount is kept as a String rather than a number, so whatever text the server sends, such
   * as "30.00", is shown unchanged, and arithmetic needs the caller to parse it first.
   */
  @SerializedName("amount")
  private String amount = null;

  @ApiModelProperty(value = "日期")
  public String getDate() {
    return date;
  }
  public void setDate(String date) {
    this.date = date;
  }

  @ApiModelProperty(value = "顾客姓名")
  public String getCustomerName() {
    return customerName;
  }
  public void setCustomerName(String customerName) {
    this.customerName = customerName;
  }

  @ApiModelProperty(value = "项目名称")
  public String getItemName() {
    return itemName;
  }
  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  @ApiModelProperty(value = "金额")
  public String getAmount() {
    return amount;
  }
  public void setAmount(String amount) {
    this.amount = amount;
  }

  @Override
  public String toString()  {
    // Each field goes through toIndentedString, so a missing customer name prints as
    // "customerName: null" instead of throwing.
    StringBuilder sb = new StringBuilder();
    sb.append("class WorkIncomeDetail {\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    customerName: ").append(toIndentedString(customerName)).append("\n");
    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null check first, because calling toString on an absent field would throw
    // NullPointerException.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
