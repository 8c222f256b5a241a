/*
 * Holds one appointment decoded by Gson. Each private field is filled from the JSON key in its
 * @SerializedName and exposed only through a getter, with no setters. Absent keys leave fields
 * null. Every field but hour is text, including the amount, so no number parsing happens here;
 * toString lists all nine fields one per line.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * One appointment as the appointment detail screen shows it.
 */
@ApiModel(description = "预约")
public class Appointment {

  /**
   * The order id as text; it is never parsed here, so leading zeros or non-digit ids survive
   * unchanged.
   */
  @SerializedName("id")
  private String id = null;
  @SerializedName("item_name")
  private String itemName = null;
  @SerializedName("beautician_name")
  private String beauticianName = null;
  @SerializedName("customer_name")
  private String customerName = null;
  @SerializedName("customer_phone")
  private String customerPhone = null;
  /**
   * Text in yyyy-MM-dd; the detail screen splits it on the dash.
   */
  @SerializedName("date")
  private String date = null;
  /**
   * Unboxed by the detail screen, so it must be present.
   */
  @SerializedName("hour")
  private Integer hour = null;
  /**
   * Text rather than a number, so the amount keeps the server's formatting, and callers must parse
   * it themselves before any arithmetic.
   */
  @SerializedName("amount")
  private String amount = null;
  @SerializedName("state")
  private String state = null;

  @ApiModelProperty(value = "订单id")
  public String getId() {
    return id;
  }

  @ApiModelProperty(value = "项目名称")
  public String getItemName() {
    return itemName;
  }

  @ApiModelProperty(value = "美容师名称")
  public String getBeauticianName() {
    return beauticianName;
  }

  @ApiModelProperty(value = "顾客名称")
  public String getCustomerName() {
    return customerName;
  }

  @ApiModelProperty(value = "顾客电话")
  public String getCustomerPhone() {
    return customerPhone;
  }

  @ApiModelProperty(value = "预约日期")
  public String getDate() {
    return date;
  }

  @ApiModelProperty(value = "预约小时")
  public Integer getHour() {
    // Returns the box itself; if the reply lacked an hour this is null, and assigning it to an int
    // throws NullPointerException.
    return hour;
  }

  @ApiModelProperty(value = "订单金额")
  public String getAmount() {
    return amount;
  }

  @ApiModelProperty(value = "订单状态")
  public String getState() {
    return state;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Appointment {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
    sb.append("    beauticianName: ").append(toIndentedString(beauticianName)).append("\n");
    sb.append("    customerName: ").append(toIndentedString(customerName)).append("\n");
    sb.append("    customerPhone: ").append(toIndentedString(customerPhone)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    // A missing hour prints as the word null here rather than throwing, because toIndentedString
    // checks for null before calling toString.
    sb.append("    hour: ").append(toIndentedString(hour)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    state: ").append(toIndentedString(state)).append("\n");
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
