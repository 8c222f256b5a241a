/*
 * Carries the detail of one shop order as a flat Gson-mapped bean: order identity and state,
 * customer and beautician contact data, a nested Comment, a list of OrderInShopItem entries,
 * payment figures and the appointment window. Each field except items starts null and keeps that
 * value when its JSON key is absent. items starts as an empty ArrayList, so a payload with no
 * items key still yields a list to iterate. Money and time values are kept as the raw payload
 * strings and are never parsed or converted here. toString prints all 26 fields in declaration
 * order, re-indenting nested Comment and item text through toIndentedString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "门店订单详情")
public class OrderInShop {
  
  @SerializedName("order_id")
  private String orderId = null;
  /**
   * Machine value of the order state; statusText below holds the display text, and nothing in this
   * class keeps the two in step.
   */
  @SerializedName("status")
  private String status = null;
  @SerializedName("status_text")
  private String statusText = null;
  /**
   * Free text; the API description names MULTI_ITEMS for orders with several items, but no enum
   * here restricts the value.
   */
  @SerializedName("order_type")
  private String orderType = null;
  @SerializedName("order_name")
  private String orderName = null;
  /**
   * The documented yyyy-MM-dd HH:mm:ss pattern is neither checked nor parsed; a malformed value is
   * stored as sent.
   */
  @SerializedName("order_time")
  private String orderTime = null;
  /**
   * Numeric id, while customerUserId below is a string, so comparing the two ids needs a
   * conversion first.
   */
  @SerializedName("customer_id")
  private Integer customerId = null;
  @SerializedName("customer_user_id")
  private String customerUserId = null;
  @SerializedName("customer_name")
  private String customerName = null;
  @SerializedName("customer_phone")
  private String customerPhone = null;
  @SerializedName("customer_image")
  private String customerImage = null;
  @SerializedName("beautician_name")
  private String beauticianName = null;
  @SerializedName("beautician_phone")
  private String beauticianPhone = null;
  /**
   * Plain string with no fixed set of values enforced here.
   */
  @SerializedName("beautician_type")
  private String beauticianType = null;
  @SerializedName("beautician_user_id")
  private String beauticianUserId = null;
  @SerializedName("beautician_image")
  private String beauticianImage = null;
  /**
   * Gson builds this nested object from the JSON comment key; it stays null when the order carries
   * no comment.
   */
  @SerializedName("comment")
  private Comment comment = null;
  /**
   * Non-null by default. If the payload sends "items": null, Gson stores that null over the empty
   * list, and getItems then returns null.
   */
  @SerializedName("items")
  private List<OrderInShopItem> items = new ArrayList<OrderInShopItem>();
  @SerializedName("pay_type")
  private String payType = null;
  /**
   * Held as a string rather than a boolean, so callers must compare its text.
   */
  @SerializedName("use_bonus")
  private String useBonus = null;
  /**
   * Amount fields are strings: any arithmetic needs parsing first, and the unit comes separately
   * in payAmountUnit.
   */
  @SerializedName("pay_amount")
  private String payAmount = null;
  @SerializedName("pay_amount_unit")
  private String payAmountUnit = null;
  @SerializedName("amount")
  private String amount = null;
  @SerializedName("online_price")
  private String onlinePrice = null;
  /**
   * The two appointment bounds are raw strings; nothing checks that startTime falls before
   * endTime.
   */
  @SerializedName("start_time")
  private String startTime = null;
  @SerializedName("end_time")
  private String endTime = null;

  @ApiModelProperty(value = "订单号")
  public String getOrderId() {
    return orderId;
  }
  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  @ApiModelProperty(value = "订单状态")
  public String getStatus() {
    return status;
  }
  public void setStatus(String status) {
    this.status = status;
  }

  @ApiModelProperty(value = "订单状态文字")
  public String getStatusText() {
    return statusText;
  }
  public void setStatusText(String statusText) {
    this.statusText = statusText;
  }

  @ApiModelProperty(value = "订单类型，MULTI_ITEMS 为多项目订单")
  public String getOrderType() {
    return orderType;
  }
  public void setOrderType(String orderType) {
    this.orderType = orderType;
  }

  @ApiModelProperty(value = "订单名称")
  public String getOrderName() {
    return orderName;
  }
  public void setOrderName(String orderName) {
    this.orderName = orderName;
  }

  @ApiModelProperty(value = "下单时间（yyyy-MM-dd HH:mm:ss）")
  public String getOrderTime() {
    return orderTime;
  }
  public void setOrderTime(String orderTime) {
    this.orderTime = orderTime;
  }

  @ApiModelProperty(value = "顾客id")
  public Integer getCustomerId() {
    return customerId;
  }
  public void setCustomerId(Integer customerId) {
    this.customerId = customerId;
  }

  @ApiModelProperty(value = "顾客用户id")
  public String getCustomerUserId() {
    return customerUserId;
  }
  public void setCustomerUserId(String customerUserId) {
    this.customerUserId = customerUserId;
  }

  @ApiModelProperty(value = "顾客姓名")
  public String getCustomerName() {
    return customerName;
  }
  public void setCustomerName(String customerName) {
    this.customerName = customerName;
  }

  @ApiModelProperty(value = "顾客手机号")
  public String getCustomerPhone() {
    return customerPhone;
  }
  public void setCustomerPhone(String customerPhone) {
    this.customerPhone = customerPhone;
  }

  @ApiModelProperty(value = "顾客头像")
  public String getCustomerImage() {
    return customerImage;
  }
  public void setCustomerImage(String customerImage) {
    this.customerImage = customerImage;
  }

  @ApiModelProperty(value = "美容师姓名")
  public String getBeauticianName() {
    return beauticianName;
  }
  public void setBeauticianName(String beauticianName) {
    this.beauticianName = beauticianName;
  }

  @ApiModelProperty(value = "美容师手机号")
  public String getBeauticianPhone() {
    return beauticianPhone;
  }
  public void setBeauticianPhone(String beauticianPhone) {
    this.beauticianPhone = beauticianPhone;
  }

  @ApiModelProperty(value = "美容师类型")
  public String getBeauticianType() {
    return beauticianType;
  }
  public void setBeauticianType(String beauticianType) {
    this.beauticianType = beauticianType;
  }

  @ApiModelProperty(value = "美容师用户id")
  public String getBeauticianUserId() {
    return beauticianUserId;
  }
  public void setBeauticianUserId(String beauticianUserId) {
    this.beauticianUserId = beauticianUserId;
  }

  @ApiModelProperty(value = "美容师头像")
  public String getBeauticianImage() {
    return beauticianImage;
  }
  public void setBeauticianImage(String beauticianImage) {
    this.beauticianImage = beauticianImage;
  }

  @ApiModelProperty(value = "顾客评价")
  public Comment getComment() {
    return comment;
  }
  public void setComment(Comment comment) {
    this.comment = comment;
  }

  /**
   * Returns the live list rather than a copy, so adding or removing through it changes this order.
   */
  @ApiModelProperty(value = "订单项目")
  public List<OrderInShopItem> getItems() {
    return items;
  }
  /**
   * Stores the given reference as is; passing null makes getItems return null and toString print
   * "items: null".
   */
  public void setItems(List<OrderInShopItem> items) {
    this.items = items;
  }

  @ApiModelProperty(value = "支付方式")
  public String getPayType() {
    return payType;
  }
  public void setPayType(String payType) {
    this.payType = payType;
  }

  @ApiModelProperty(value = "使用红包")
  public String getUseBonus() {
    return useBonus;
  }
  public void setUseBonus(String useBonus) {
    this.useBonus = useBonus;
  }

  @ApiModelProperty(value = "实付金额")
  public String getPayAmount() {
    return payAmount;
  }
  public void setPayAmount(String payAmount) {
    this.payAmount = payAmount;
  }

  @ApiModelProperty(value = "实付金额单位")
  public String getPayAmountUnit() {
    return payAmountUnit;
  }
  public void setPayAmountUnit(String payAmountUnit) {
    this.payAmountUnit = payAmountUnit;
  }

  @ApiModelProperty(value = "订单金额")
  public String getAmount() {
    return amount;
  }
  public void setAmount(String amount) {
    this.amount = amount;
  }

  @ApiModelProperty(value = "线上价格")
  public String getOnlinePrice() {
    return onlinePrice;
  }
  public void setOnlinePrice(String onlinePrice) {
    this.onlinePrice = onlinePrice;
  }

  @ApiModelProperty(value = "预约开始时间")
  public String getStartTime() {
    return startTime;
  }
  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  @ApiModelProperty(value = "预约结束时间")
  public String getEndTime() {
    return endTime;
  }
  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  /**
   * Each field gives one "    label: value" line. For example, an unset orderId yields "
   * orderId: null". Nested objects have their inner line breaks re-indented so they sit one level
   * deeper than the field labels.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderInShop {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    statusText: ").append(toIndentedString(statusText)).append("\n");
    sb.append("    orderType: ").append(toIndentedString(orderType)).append("\n");
    sb.append("    orderName: ").append(toIndentedString(orderName)).append("\n");
    sb.append("    orderTime: ").append(toIndentedString(orderTime)).append("\n");
    sb.append("    customerId: ").append(toIndentedString(customerId)).append("\n");
    sb.append("    customerUserId: ").append(toIndentedString(customerUserId)).append("\n");
    sb.append("    customerName: ").append(toIndentedString(customerName)).append("\n");
    sb.append("    customerPhone: ").append(toIndentedString(customerPhone)).append("\n");
    sb.append("    customerImage: ").append(toIndentedString(customerImage)).append("\n");
    sb.append("    beauticianName: ").append(toIndentedString(beauticianName)).append("\n");
    sb.append("    beauticianPhone: ").append(toIndentedString(beauticianPhone)).append("\n");
    sb.append("    beauticianType: ").append(toIndentedString(beauticianType)).append("\n");
    sb.append("    beauticianUserId: ").append(toIndentedString(beauticianUserId)).append("\n");
    sb.append("    beauticianImage: ").append(toIndentedString(beauticianImage)).append("\n");
    sb.append("    comment: ").append(toIndentedString(comment)).append("\n");
    // A List prints as bracketed, comma-separated elements. Example: one item named x prints as
    // "[class OrderInShopItem {\n    name: x\n}]", and after re-indenting its inner lines carry
    // eight spaces and the closing "}]" carries four.
    sb.append("    items: ").append(toIndentedString(items)).append("\n");
    sb.append("    payType: ").append(toIndentedString(payType)).append("\n");
    sb.append("    useBonus: ").append(toIndentedString(useBonus)).append("\n");
    sb.append("    payAmount: ").append(toIndentedString(payAmount)).append("\n");
    sb.append("    payAmountUnit: ").append(toIndentedString(payAmountUnit)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    onlinePrice: ").append(toIndentedString(onlinePrice)).append("\n");
    sb.append("    startTime: ").append(toIndentedString(startTime)).append("\n");
    sb.append("    endTime: ").append(toIndentedString(endTime)).append("\n");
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
    // Only "\n" is matched, so a "\r\n" break keeps its carriage return in front of the added
    // indent.
    return o.toString().replace("\n", "\n    ");
  }
}
