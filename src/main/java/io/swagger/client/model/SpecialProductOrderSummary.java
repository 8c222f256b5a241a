/*
 * Gives the short form of a special-price order: its number and status, the customer's name and
 * phone, and whether the order was taken. It uses the same keys order_id, order_status and
 * is_taken as SpecialProductOrderDetails, so both types read the same values from those JSON keys.
 * toString prints the five fields in declaration order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "特价商品订单概要")
public class SpecialProductOrderSummary {
  
  @SerializedName("order_id")
  private String orderId = null;
  @SerializedName("order_status")
  private String orderStatus = null;
  @SerializedName("customer_name")
  private String customerName = null;
  /**
   * The phone is kept as a String, which preserves leading zeros and a plus sign that an int would
   * lose.
   */
  @SerializedName("customer_phone")
  private String customerPhone = null;
  /**
   * Null when its key is absent, so a plain if (getIsTaken()) would throw on such an object.
   */
  @SerializedName("is_taken")
  private Boolean isTaken = null;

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

  @ApiModelProperty(value = "是否已接单")
  public Boolean getIsTaken() {
    return isTaken;
  }
  public void setIsTaken(Boolean isTaken) {
    this.isTaken = isTaken;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SpecialProductOrderSummary {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    orderStatus: ").append(toIndentedString(orderStatus)).append("\n");
    // customerName and customerPhone print in full here, so logging toString writes them out as
    // they are.
    sb.append("    customerName: ").append(toIndentedString(customerName)).append("\n");
    sb.append("    customerPhone: ").append(toIndentedString(customerPhone)).append("\n");
    sb.append("    isTaken: ").append(toIndentedString(isTaken)).append("\n");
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
