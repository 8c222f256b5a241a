/*
 * Full work-log entry: summary text, day totals and two nested lists, the customers served and the
 * items sold, each element of which is its own Gson-mapped type. Scalar fields start null. Both
 * lists start as empty ArrayLists, so a reply that omits a list key leaves an empty list rather
 * than null. Getters return the stored list itself, so a caller that adds to it changes this
 * object.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "工作日志详情")
public class WorkLogDetails {
  
  @SerializedName("work_log_id")
  private Integer workLogId = null;
  @SerializedName("date")
  private String date = null;
  @SerializedName("content")
  private String content = null;
  /**
   * Sales is a Double and salesCount an Integer: one is a money total, the other a count of items
   * sold.
   */
  @SerializedName("sales")
  private Double sales = null;
  @SerializedName("customer")
  private Integer customer = null;
  @SerializedName("appointment")
  private Integer appointment = null;
  @SerializedName("sales_count")
  private Integer salesCount = null;
  /**
   * Starts as an empty list, so looping over it is fine when the JSON lacks customer_list.
   * setCustomerList(null) still makes it null.
   */
  @SerializedName("customer_list")
  private List<WorkLogDetailsCustomerList> customerList = new ArrayList<WorkLogDetailsCustomerList>();
  /**
   * Same default as customerList: empty until the JSON supplies sales_list or setSalesList
   * replaces it.
   */
  @SerializedName("sales_list")
  private List<WorkLogDetailsSalesList> salesList = new ArrayList<WorkLogDetailsSalesList>();

  @ApiModelProperty(value = "日志id")
  public Integer getWorkLogId() {
    return workLogId;
  }
  public void setWorkLogId(Integer workLogId) {
    this.workLogId = workLogId;
  }

  @ApiModelProperty(value = "日期")
  public String getDate() {
    return date;
  }
  public void setDate(String date) {
    this.date = date;
  }

  @ApiModelProperty(value = "工作总结")
  public String getContent() {
    return content;
  }
  public void setContent(String content) {
    this.content = content;
  }

  @ApiModelProperty(value = "今日业绩")
  public Double getSales() {
    return sales;
  }
  public void setSales(Double sales) {
    this.sales = sales;
  }

  @ApiModelProperty(value = "服务人数")
  public Integer getCustomer() {
    return customer;
  }
  public void setCustomer(Integer customer) {
    this.customer = customer;
  }

  @ApiModelProperty(value = "预约人数")
  public Integer getAppointment() {
    return appointment;
  }
  public void setAppointment(Integer appointment) {
    this.appointment = appointment;
  }

  @ApiModelProperty(value = "销售项目数")
  public Integer getSalesCount() {
    return salesCount;
  }
  public void setSalesCount(Integer salesCount) {
    this.salesCount = salesCount;
  }

  @ApiModelProperty(value = "服务顾客")
  public List<WorkLogDetailsCustomerList> getCustomerList() {
    return customerList;
  }
  public void setCustomerList(List<WorkLogDetailsCustomerList> customerList) {
    this.customerList = customerList;
  }

  @ApiModelProperty(value = "销售项目")
  public List<WorkLogDetailsSalesList> getSalesList() {
    return salesList;
  }
  public void setSalesList(List<WorkLogDetailsSalesList> salesList) {
    this.salesList = salesList;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class WorkLogDetails {\n");
    sb.append("    workLogId: ").append(toIndentedString(workLogId)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    content: ").append(toIndentedString(content)).append("\n");
    sb.append("    sales: ").append(toIndentedString(sales)).append("\n");
    sb.append("    customer: ").append(toIndentedString(customer)).append("\n");
    sb.append("    appointment: ").append(toIndentedString(appointment)).append("\n");
    sb.append("    salesCount: ").append(toIndentedString(salesCount)).append("\n");
    // List.toString calls each element's multi-line toString, and the indent helper then pushes
    // those lines four spaces further in, so nested records stay readable.
    sb.append("    customerList: ").append(toIndentedString(customerList)).append("\n");
    sb.append("    salesList: ").append(toIndentedString(salesList)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Returns "null" for an absent field, including a list that was set to null, instead of
    // throwing.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
