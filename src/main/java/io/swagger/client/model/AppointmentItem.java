/*
 * Holds one list row decoded by Gson from the JSON keys in each @SerializedName, read back through
 * getters only. The appointment moment arrives three ways, as date text, an hour number and time
 * text, and nothing here checks that they agree. Missing keys leave fields null, and toString
 * prints the seven fields in order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * One row of an appointment list.
 */
@ApiModel(description = "预约列表项")
public class AppointmentItem {

  @SerializedName("id")
  private String id = null;
  /**
   * Type code kept as text, so callers compare it with string equality, not ==, and a missing key
   * yields null.
   */
  @SerializedName("app_type")
  private String appType = null;
  @SerializedName("customer_name")
  private String customerName = null;
  @SerializedName("item_name")
  private String itemName = null;
  @SerializedName("date")
  private String date = null;
  /**
   * Unboxed by the list adapters and switched on, so it must be present.
   */
  @SerializedName("hour")
  private Integer hour = null;
  /**
   * Returned as received; a row can carry a null time while hour is set, since each key is decoded
   * on its own.
   */
  @SerializedName("time")
  private String time = null;

  @ApiModelProperty(value = "订单id")
  public String getId() {
    return id;
  }

  @ApiModelProperty(value = "预约类型, 1为线下预约")
  public String getAppType() {
    return appType;
  }

  @ApiModelProperty(value = "顾客名称")
  public String getCustomerName() {
    return customerName;
  }

  @ApiModelProperty(value = "项目名称")
  public String getItemName() {
    return itemName;
  }

  @ApiModelProperty(value = "预约日期")
  public String getDate() {
    return date;
  }

  @ApiModelProperty(value = "预约小时")
  public Integer getHour() {
    // Returns the box as decoded; no default is substituted, so an absent key reaches the caller
    // as null.
    return hour;
  }

  @ApiModelProperty(value = "预约时间")
  public String getTime() {
    return time;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppointmentItem {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    appType: ").append(toIndentedString(appType)).append("\n");
    sb.append("    customerName: ").append(toIndentedString(customerName)).append("\n");
    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    hour: ").append(toIndentedString(hour)).append("\n");
    sb.append("    time: ").append(toIndentedString(time)).append("\n");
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
