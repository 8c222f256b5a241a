/*
 * Holds the details of one consume record as parsed by Gson. The time, item name and price,
 * amount, status, order number and remark are text, and the customer, beautician, course card,
 * recharge card and online order are nested models. There are getters only, so values come from
 * JSON alone, and toString prints each field with nested objects indented beneath their labels.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Details of one consume record of a customer.
 */
@ApiModel(description = "消费详情")
public class ConsumeDetail {

  /**
   * Every field starts null and stays null when its key is absent, so any getter may return null.
   */
  @SerializedName("time")
  private String time = null;
  @SerializedName("item_name")
  private String itemName = null;
  /**
   * The price and amount are strings rather than numbers, so any sum or comparison must parse them
   * and handle text that is not numeric.
   */
  @SerializedName("item_price")
  private String itemPrice = null;
  @SerializedName("amount")
  private String amount = null;
  @SerializedName("service_date")
  private String serviceDate = null;
  @SerializedName("remark")
  private String remark = null;
  @SerializedName("order_no")
  private String orderNo = null;
  /**
   * The status is free text, and no set of values is enforced here.
   */
  @SerializedName("status")
  private String status = null;
  /**
   * The nested objects are parsed with their own Gson mappings, and each one may be null
   * independently of the others.
   */
  @SerializedName("customer")
  private CustomerV4 customer = null;
  @SerializedName("beautician")
  private BeauticianV4 beautician = null;
  /**
   * The JSON key here is course_card, while CashierDetails uses item_course_card for the same
   * ItemCourseCard type, so the two models do not share one key.
   */
  @SerializedName("course_card")
  private ItemCourseCard courseCard = null;
  @SerializedName("recharge_card")
  private RechargeCard rechargeCard = null;
  @SerializedName("online_order")
  private OnlineOrder onlineOrder = null;

  @ApiModelProperty(value = "时间")
  public String getTime() {
    return time;
  }

  @ApiModelProperty(value = "项目名称")
  public String getItemName() {
    return itemName;
  }

  @ApiModelProperty(value = "项目价格")
  public String getItemPrice() {
    return itemPrice;
  }

  @ApiModelProperty(value = "金额")
  public String getAmount() {
    return amount;
  }

  @ApiModelProperty(value = "服务时间")
  public String getServiceDate() {
    return serviceDate;
  }

  @ApiModelProperty(value = "备注")
  public String getRemark() {
    return remark;
  }

  @ApiModelProperty(value = "订单号")
  public String getOrderNo() {
    return orderNo;
  }

  @ApiModelProperty(value = "状态")
  public String getStatus() {
    return status;
  }

  @ApiModelProperty(value = "顾客")
  public CustomerV4 getCustomer() {
    return customer;
  }

  @ApiModelProperty(value = "美容师")
  public BeauticianV4 getBeautician() {
    return beautician;
  }

  @ApiModelProperty(value = "疗程卡")
  public ItemCourseCard getCourseCard() {
    return courseCard;
  }

  @ApiModelProperty(value = "充值卡")
  public RechargeCard getRechargeCard() {
    return rechargeCard;
  }

  @ApiModelProperty(value = "线上订单")
  public OnlineOrder getOnlineOrder() {
    return onlineOrder;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ConsumeDetail {\n");

    sb.append("    time: ").append(toIndentedString(time)).append("\n");
    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
    sb.append("    itemPrice: ").append(toIndentedString(itemPrice)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    serviceDate: ").append(toIndentedString(serviceDate)).append("\n");
    sb.append("    remark: ").append(toIndentedString(remark)).append("\n");
    sb.append("    orderNo: ").append(toIndentedString(orderNo)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    customer: ").append(toIndentedString(customer)).append("\n");
    sb.append("    beautician: ").append(toIndentedString(beautician)).append("\n");
    sb.append("    courseCard: ").append(toIndentedString(courseCard)).append("\n");
    sb.append("    rechargeCard: ").append(toIndentedString(rechargeCard)).append("\n");
    // If the nested order's text spans several lines, those lines are shifted four spaces so they
    // stay under this label.
    sb.append("    onlineOrder: ").append(toIndentedString(onlineOrder)).append("\n");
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
