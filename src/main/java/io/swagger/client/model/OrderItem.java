/*
 * Gson-mapped row for an order list. It carries ids, type, names, two image ids, two money figures
 * as Double, state fields and a millisecond timestamp. Each field starts null and is filled either
 * by Gson from the snake_case keys or through the setters. The class has no parsing or validation:
 * values pass through exactly as received. toString prints the 13 fields in declaration order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "订单列表项")
public class OrderItem {
  
  /**
   * Separate from orderId below; the two strings are stored independently and nothing here links
   * them.
   */
  @SerializedName("id")
  private String id = null;
  @SerializedName("order_id")
  private String orderId = null;
  /**
   * The API description marks ONLINE as online and anything else as offline; a null type is
   * therefore neither, and callers must handle it.
   */
  @SerializedName("type")
  private String type = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("order_name")
  private String orderName = null;
  /**
   * imgId and imageId map two different JSON keys, img_id and image_id, and can hold different
   * values.
   */
  @SerializedName("img_id")
  private String imgId = null;
  @SerializedName("image_id")
  private String imageId = null;
  /**
   * Double rather than a string as in OrderInShop, so a JSON number such as 12.5 is parsed by
   * Gson. Money arithmetic on it is subject to binary floating-point rounding.
   */
  @SerializedName("amount")
  private Double amount = null;
  @SerializedName("online_cost")
  private Double onlineCost = null;
  /**
   * Despite the key name payment_type, the API description calls this the payment unit.
   */
  @SerializedName("payment_type")
  private String paymentType = null;
  @SerializedName("state")
  private String state = null;
  @SerializedName("status_name")
  private String statusName = null;
  /**
   * Milliseconds since the epoch as a Long. A value of 1000 is one second after the epoch, and a
   * null timestamp throws if unboxed to long.
   */
  @SerializedName("timestamp")
  private Long timestamp = null;

  @ApiModelProperty(value = "订单id")
  public String getId() {
    return id;
  }
  public void setId(String id) {
    this.id = id;
  }

  @ApiModelProperty(value = "订单号")
  public String getOrderId() {
    return orderId;
  }
  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  @ApiModelProperty(value = "订单类型：ONLINE 线上，其他为线下")
  public String getType() {
    return type;
  }
  public void setType(String type) {
    this.type = type;
  }

  @ApiModelProperty(value = "项目名称")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "订单名称")
  public String getOrderName() {
    return orderName;
  }
  public void setOrderName(String orderName) {
    this.orderName = orderName;
  }

  @ApiModelProperty(value = "项目图片id")
  public String getImgId() {
    return imgId;
  }
  public void setImgId(String imgId) {
    this.imgId = imgId;
  }

  @ApiModelProperty(value = "订单图片id")
  public String getImageId() {
    return imageId;
  }
  public void setImageId(String imageId) {
    this.imageId = imageId;
  }

  @ApiModelProperty(value = "订单金额")
  public Double getAmount() {
    return amount;
  }
  public void setAmount(Double amount) {
    this.amount = amount;
  }

  @ApiModelProperty(value = "线上价格")
  public Double getOnlineCost() {
    return onlineCost;
  }
  public void setOnlineCost(Double onlineCost) {
    this.onlineCost = onlineCost;
  }

  @ApiModelProperty(value = "支付单位")
  public String getPaymentType() {
    return paymentType;
  }
  public void setPaymentType(String paymentType) {
    this.paymentType = paymentType;
  }

  @ApiModelProperty(value = "订单状态")
  public String getState() {
    return state;
  }
  public void setState(String state) {
    this.state = state;
  }

  @ApiModelProperty(value = "订单状态文字")
  public String getStatusName() {
    return statusName;
  }
  public void setStatusName(String statusName) {
    this.statusName = statusName;
  }

  @ApiModelProperty(value = "下单时间（毫秒）")
  public Long getTimestamp() {
    return timestamp;
  }
  public void setTimestamp(Long timestamp) {
    this.timestamp = timestamp;
  }

  /**
   * Prints Double and Long through their own toString, so an amount of 12 shows as 12.0.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderItem {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    orderName: ").append(toIndentedString(orderName)).append("\n");
    sb.append("    imgId: ").append(toIndentedString(imgId)).append("\n");
    sb.append("    imageId: ").append(toIndentedString(imageId)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    onlineCost: ").append(toIndentedString(onlineCost)).append("\n");
    sb.append("    paymentType: ").append(toIndentedString(paymentType)).append("\n");
    sb.append("    state: ").append(toIndentedString(state)).append("\n");
    sb.append("    statusName: ").append(toIndentedString(statusName)).append("\n");
    sb.append("    timestamp: ").append(toIndentedString(timestamp)).append("\n");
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
    // Example: "a\nb" becomes "a\n    b"; scalar fields here never contain line breaks and pass
    // through unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
