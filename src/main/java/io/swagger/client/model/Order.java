/*
 * Order detail with a flat set of fields: order id, item image and name, beautician and customer
 * names, payment method, placement time, amount, appointment date and hour, state, and a nested
 * customer comment. Each field has a getter and a setter mapped to a snake_case JSON key. toString
 * prints all twelve fields and indents the nested comment.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "订单详情")
public class Order {
  
  /**
   * The order id is kept as a string, so a long or non-numeric order number survives unchanged.
   */
  @SerializedName("id")
  private String id = null;
  @SerializedName("item_img")
  private String itemImg = null;
  @SerializedName("item_name")
  private String itemName = null;
  @SerializedName("beautician_name")
  private String beauticianName = null;
  @SerializedName("customer_name")
  private String customerName = null;
  @SerializedName("payment")
  private String payment = null;
  /**
   * Placement time in milliseconds as a Long; it stays null when absent, so unboxing it to a long
   * without a check throws NullPointerException.
   */
  @SerializedName("timestamp")
  private Long timestamp = null;
  @SerializedName("amount")
  private String amount = null;
  /**
   * The appointment is split into a date string and an hour integer; for example, hour 14 marks
   * the 14 o'clock slot on that date, and nothing here combines or checks the two.
   */
  @SerializedName("date")
  private String date = null;
  @SerializedName("hour")
  private Integer hour = null;
  /**
   * state is free text; this class enforces no set of order states.
   */
  @SerializedName("state")
  private String state = null;
  /**
   * Nested Comment object, null until set or parsed; toString prints its text indented under the
   * comment label.
   */
  @SerializedName("comment")
  private Comment comment = null;

  @ApiModelProperty(value = "订单号")
  public String getId() {
    return id;
  }
  public void setId(String id) {
    this.id = id;
  }

  @ApiModelProperty(value = "项目图片id")
  public String getItemImg() {
    return itemImg;
  }
  public void setItemImg(String itemImg) {
    this.itemImg = itemImg;
  }

  @ApiModelProperty(value = "项目名称")
  public String getItemName() {
    return itemName;
  }
  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  @ApiModelProperty(value = "美容师姓名")
  public String getBeauticianName() {
    return beauticianName;
  }
  public void setBeauticianName(String beauticianName) {
    this.beauticianName = beauticianName;
  }

  @ApiModelProperty(value = "顾客姓名")
  public String getCustomerName() {
    return customerName;
  }
  public void setCustomerName(String customerName) {
    this.customerName = customerName;
  }

  @ApiModelProperty(value = "支付方式")
  public String getPayment() {
    return payment;
  }
  public void setPayment(String payment) {
    this.payment = payment;
  }

  @ApiModelProperty(value = "下单时间（毫秒）")
  public Long getTimestamp() {
    return timestamp;
  }
  public void setTimestamp(Long timestamp) {
    this.timestamp = timestamp;
  }

  @ApiModelProperty(value = "订单金额")
  public String getAmount() {
    return amount;
  }
  public void setAmount(String amount) {
    this.amount = amount;
  }

  @ApiModelProperty(value = "预约日期")
  public String getDate() {
    return date;
  }
  public void setDate(String date) {
    this.date = date;
  }

  @ApiModelProperty(value = "预约钟点")
  public Integer getHour() {
    return hour;
  }
  public void setHour(Integer hour) {
    this.hour = hour;
  }

  @ApiModelProperty(value = "订单状态")
  public String getState() {
    return state;
  }
  public void setState(String state) {
    this.state = state;
  }

  @ApiModelProperty(value = "顾客评价")
  public Comment getComment() {
    return comment;
  }
  public void setComment(Comment comment) {
    this.comment = comment;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Order {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    itemImg: ").append(toIndentedString(itemImg)).append("\n");
    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
    sb.append("    beauticianName: ").append(toIndentedString(beauticianName)).append("\n");
    sb.append("    customerName: ").append(toIndentedString(customerName)).append("\n");
    sb.append("    payment: ").append(toIndentedString(payment)).append("\n");
    sb.append("    timestamp: ").append(toIndentedString(timestamp)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    hour: ").append(toIndentedString(hour)).append("\n");
    sb.append("    state: ").append(toIndentedString(state)).append("\n");
    sb.append("    comment: ").append(toIndentedString(comment)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null fields print as the word null, so an order without a comment shows comment: null.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
