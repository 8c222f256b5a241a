/*
 * Describes one online group course-card order as read from JSON: order number, time and status as
 * strings, plus nested payment, beautician and customer objects and a list of group cards. All
 * members are getters, so values come only from Gson filling the private fields. toString embeds
 * each sub-object's text, indented through toIndentedString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "线上拼团疗程卡消费详情")
public class OnlineGroupCardConsumeDetail {
  
  @SerializedName("order_no")
  private String orderNo = null;
  @SerializedName("time")
  private String time = null;
  @SerializedName("status")
  private String status = null;
  /**
   * The nested objects start null and stay null when the JSON omits their keys, so callers must
   * null-check getOnlineOrder, getBeautician and getCustomer.
   */
  @SerializedName("online_order")
  private OnlineOrderPayment onlineOrder = null;
  /**
   * Unlike the nested objects, the card list starts empty, so an order without group_cards gives
   * an empty list rather than null.
   */
  @SerializedName("group_cards")
  private List<ShareGroupCourseCard> groupCards = new ArrayList<ShareGroupCourseCard>();
  @SerializedName("beautician")
  private OrderBeautician beautician = null;
  @SerializedName("customer")
  private OrderCustomer customer = null;

  @ApiModelProperty(value = "订单号")
  public String getOrderNo() {
    return orderNo;
  }

  @ApiModelProperty(value = "下单时间")
  public String getTime() {
    return time;
  }

  @ApiModelProperty(value = "订单状态")
  public String getStatus() {
    return status;
  }

  @ApiModelProperty(value = "支付信息")
  public OnlineOrderPayment getOnlineOrder() {
    return onlineOrder;
  }

  @ApiModelProperty(value = "拼团疗程卡")
  public List<ShareGroupCourseCard> getGroupCards() {
    return groupCards;
  }

  @ApiModelProperty(value = "美容师")
  public OrderBeautician getBeautician() {
    return beautician;
  }

  @ApiModelProperty(value = "顾客")
  public OrderCustomer getCustomer() {
    return customer;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class OnlineGroupCardConsumeDetail {\n");
    sb.append("    orderNo: ").append(toIndentedString(orderNo)).append("\n");
    sb.append("    time: ").append(toIndentedString(time)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    onlineOrder: ").append(toIndentedString(onlineOrder)).append("\n");
    sb.append("    groupCards: ").append(toIndentedString(groupCards)).append("\n");
    sb.append("    beautician: ").append(toIndentedString(beautician)).append("\n");
    sb.append("    customer: ").append(toIndentedString(customer)).append("\n");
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
