/*
 * Holds the full view of a special-price order as Gson reads it: the order number and status,
 * whether the order was taken, four timestamps, four amounts, the product lines, the customer, the
 * delivery address and the logistics records. Timestamps and amounts stay as the Strings received.
 * The nested objects are other models that Gson fills by the same key mapping. toString walks all
 * fifteen fields in declaration order and indents the nested models' own text, so the output reads
 * as one tree.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "特价商品订单详情")
public class SpecialProductOrderDetails {
  
  /**
   * The order number is a String rather than a number, so leading zeros or letters are kept
   * exactly as received.
   */
  @SerializedName("order_id")
  private String orderId = null;
  @SerializedName("order_status")
  private String orderStatus = null;
  /**
   * A Boolean that is null when its key is absent; unboxing it inside an if condition throws a
   * NullPointerException.
   */
  @SerializedName("is_taken")
  private Boolean isTaken = null;
  /**
   * The four time fields keep the server's text; nothing here parses them or enforces an order
   * among creation, payment, dispatch and completion.
   */
  @SerializedName("create_time")
  private String createTime = null;
  @SerializedName("pay_time")
  private String payTime = null;
  @SerializedName("delivery_send_time")
  private String deliverySendTime = null;
  @SerializedName("done_time")
  private String doneTime = null;
  /**
   * None of the four amounts is computed from the others. totalOrderAmount is stored as given
   * rather than derived from the item amount plus the delivery fee, so any difference between them
   * is kept as received.
   */
  @SerializedName("total_item_amount")
  private String totalItemAmount = null;
  @SerializedName("delivery_fee")
  private String deliveryFee = null;
  @SerializedName("total_order_amount")
  private String totalOrderAmount = null;
  /**
   * payAmount is kept separately from totalOrderAmount; the class stores both exactly as received.
   */
  @SerializedName("pay_amount")
  private String payAmount = null;
  /**
   * Starts empty, so iterating getItems() on a fresh object needs no null check; calling
   * setItems(null) removes that guarantee.
   */
  @SerializedName("items")
  private List<SimpleSpecialProduct> items = new ArrayList<SimpleSpecialProduct>();
  /**
   * customer and address are single nested models that start null, unlike the two lists, so
   * callers must check them before reading their fields.
   */
  @SerializedName("customer")
  private CustomerV4 customer = null;
  @SerializedName("address")
  private DeliveryAddressV4 address = null;
  /**
   * The logistics records default to an empty list, the same as items.
   */
  @SerializedName("logistics")
  private List<LogisticsV4> logistics = new ArrayList<LogisticsV4>();

  @ApiModelProperty(value = "订单号")
  public String getOrderId() {
    return orderId;
  }
  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  @ApiModelProperty(value = "订单状态")
  public String getOrderStatus() {
    return orderStatus;
  }
  public void setOrderStatus(String orderStatus) {
    this.orderStatus = orderStatus;
  }

  @ApiModelProperty(value = "是否已接单")
  public Boolean getIsTaken() {
    return isTaken;
  }
  public void setIsTaken(Boolean isTaken) {
    this.isTaken = isTaken;
  }

  @ApiModelProperty(value = "创建时间")
  public String getCreateTime() {
    return createTime;
  }
  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  @ApiModelProperty(value = "付款时间")
  public String getPayTime() {
    return payTime;
  }
  public void setPayTime(String payTime) {
    this.payTime = payTime;
  }

  @ApiModelProperty(value = "发货时间")
  public String getDeliverySendTime() {
    return deliverySendTime;
  }
  public void setDeliverySendTime(String deliverySendTime) {
    this.deliverySendTime = deliverySendTime;
  }

  @ApiModelProperty(value = "成交时间")
  public String getDoneTime() {
    return doneTime;
  }
  public void setDoneTime(String doneTime) {
    this.doneTime = doneTime;
  }

  @ApiModelProperty(value = "商品金额")
  public String getTotalItemAmount() {
    return totalItemAmount;
  }
  public void setTotalItemAmount(String totalItemAmount) {
    this.totalItemAmount = totalItemAmount;
  }

  @ApiModelProperty(value = "运费")
  public String getDeliveryFee() {
    return deliveryFee;
  }
  public void setDeliveryFee(String deliveryFee) {
    this.deliveryFee = deliveryFee;
  }

  @ApiModelProperty(value = "订单金额")
  public String getTotalOrderAmount() {
    return totalOrderAmount;
  }
  public void setTotalOrderAmount(String totalOrderAmount) {
    this.totalOrderAmount = totalOrderAmount;
  }

  @ApiModelProperty(value = "实付金额")
  public String getPayAmount() {
    return payAmount;
  }
  public void setPayAmount(String payAmount) {
    this.payAmount = payAmount;
  }

  @ApiModelProperty(value = "商品")
  public List<SimpleSpecialProduct> getItems() {
    return items;
  }
  public void setItems(List<SimpleSpecialProduct> items) {
    this.items = items;
  }

  @ApiModelProperty(value = "顾客")
  public CustomerV4 getCustomer() {
    return customer;
  }
  public void setCustomer(CustomerV4 customer) {
    this.customer = customer;
  }

  @ApiModelProperty(value = "收货地址")
  public DeliveryAddressV4 getAddress() {
    return address;
  }
  public void setAddress(DeliveryAddressV4 address) {
    this.address = address;
  }

  @ApiModelProperty(value = "物流信息")
  public List<LogisticsV4> getLogistics() {
    // Returns the stored list itself, so edits made by a caller reach this order.
    return logistics;
  }
  public void setLogistics(List<LogisticsV4> logistics) {
    this.logistics = logistics;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SpecialProductOrderDetails {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    orderStatus: ").append(toIndentedString(orderStatus)).append("\n");
    sb.append("    isTaken: ").append(toIndentedString(isTaken)).append("\n");
    sb.append("    createTime: ").append(toIndentedString(createTime)).append("\n");
    sb.append("    payTime: ").append(toIndentedString(payTime)).append("\n");
    sb.append("    deliverySendTime: ").append(toIndentedString(deliverySendTime)).append("\n");
    sb.append("    doneTime: ").append(toIndentedString(doneTime)).append("\n");
    sb.append("    totalItemAmount: ").append(toIndentedString(totalItemAmount)).append("\n");
    sb.append("    deliveryFee: ").append(toIndentedString(deliveryFee)).append("\n");
    sb.append("    totalOrderAmount: ").append(toIndentedString(totalOrderAmount)).append("\n");
    sb.append("    payAmount: ").append(toIndentedString(payAmount)).append("\n");
    // Lists print through List.toString, and each element's line breaks get four extra spaces; a
    // null nested model prints as null.
    sb.append("    items: ").append(toIndentedString(items)).append("\n");
    sb.append("    customer: ").append(toIndentedString(customer)).append("\n");
    sb.append("    address: ").append(toIndentedString(address)).append("\n");
    sb.append("    logistics: ").append(toIndentedString(logistics)).append("\n");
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
