/*
 * Holds one work log row decoded by Gson from the JSON keys in each @SerializedName; getters
 * return the values as decoded. There are no setters here, but the fields are protected, so a
 * subclass can set them directly. Numeric and flag fields are boxed, so absent keys come back as
 * null.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Base view of a work log row, read by ServiceLogsActivity. WorkLogItem, the type the API
 * returns, extends it.
 */
@ApiModel(description = "工作日志列表项")
public class BaseWorkLogItem {
  
  @SerializedName("id")
  protected Integer id = null;
  @SerializedName("date")
  protected String date = null;
  /**
   * A Double, so sums over several days can show binary rounding, for example 0.1 + 0.2 giving
   * 0.30000000000000004; format the value before display.
   */
  @SerializedName("sales")
  protected Double sales = null;
  @SerializedName("customer")
  protected Integer customer = null;
  /**
   * Kept apart from beauticianName: the row carries both the numeric id and the display name as
   * sent.
   */
  @SerializedName("beautician_id")
  protected Integer beauticianId = null;
  @SerializedName("beautician_name")
  protected String beauticianName = null;
  /**
   * Boxed flag that is null when the key is absent; Boolean.TRUE.equals(getUnread()) tests it
   * without the NullPointerException that unboxing null would throw.
   */
  @SerializedName("unread")
  protected Boolean unread = null;
  /**
   * Free text that may hold line breaks; toIndentedString indents each following line by four
   * spaces when toString prints it.
   */
  @SerializedName("content")
  protected String content = null;

  @ApiModelProperty(value = "日志id")
  public Integer getId() {
    return id;
  }

  @ApiModelProperty(value = "日期")
  public String getDate() {
    return date;
  }

  @ApiModelProperty(value = "当日业绩")
  public Double getSales() {
    return sales;
  }

  @ApiModelProperty(value = "服务人数")
  public Integer getCustomer() {
    return customer;
  }

  @ApiModelProperty(value = "美容师id")
  public Integer getBeauticianId() {
    return beauticianId;
  }

  @ApiModelProperty(value = "美容师姓名")
  public String getBeauticianName() {
    return beauticianName;
  }

  @ApiModelProperty(value = "是否未读")
  public Boolean getUnread() {
    return unread;
  }

  @ApiModelProperty(value = "工作总结")
  public String getContent() {
    return content;
  }

  @Override
  public String toString()  {
    // Prints the eight fields in declaration order.
    StringBuilder sb = new StringBuilder();
    sb.append("class BaseWorkLogItem {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    sales: ").append(toIndentedString(sales)).append("\n");
    sb.append("    customer: ").append(toIndentedString(customer)).append("\n");
    sb.append("    beauticianId: ").append(toIndentedString(beauticianId)).append("\n");
    sb.append("    beauticianName: ").append(toIndentedString(beauticianName)).append("\n");
    sb.append("    unread: ").append(toIndentedString(unread)).append("\n");
    sb.append("    content: ").append(toIndentedString(content)).append("\n");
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
