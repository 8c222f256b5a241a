/*
 * Compact order-list row: order id, item name, image id, amount, a display date, a display status
 * and an online flag. Every value is held as display-ready text except isOnline, which is a
 * nullable Boolean. Fields start null and are set either by Gson from the snake_case keys or
 * through the setters. toString prints the seven fields in declaration order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "订单列表项")
public class OrderItemV4 {
  
  @SerializedName("order_id")
  private String orderId = null;
  @SerializedName("item_name")
  private String itemName = null;
  @SerializedName("img_id")
  private String imgId = null;
  /**
   * A string here, unlike the Double amount in OrderItem, so any arithmetic needs parsing first.
   */
  @SerializedName("amount")
  private String amount = null;
  /**
   * Preformatted date text, stored and returned without any parsing.
   */
  @SerializedName("date_str")
  private String dateStr = null;
  @SerializedName("status_desc")
  private String statusDesc = null;
  /**
   * Boxed Boolean: null means the key was absent. Unboxing it with something like if
   * (getIsOnline()) throws NullPointerException in that case.
   */
  @SerializedName("is_online")
  private Boolean isOnline = null;

  @ApiModelProperty(value = "订单号")
  public String getOrderId() {
    return orderId;
  }
  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  @ApiModelProperty(value = "项目名称")
  public String getItemName() {
    return itemName;
  }
  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  @ApiModelProperty(value = "项目图片id")
  public String getImgId() {
    return imgId;
  }
  public void setImgId(String imgId) {
    this.imgId = imgId;
  }

  @ApiModelProperty(value = "订单金额")
  public String getAmount() {
    return amount;
  }
  public void setAmount(String amount) {
    this.amount = amount;
  }

  @ApiModelProperty(value = "下单日期文字")
  public String getDateStr() {
    return dateStr;
  }
  public void setDateStr(String dateStr) {
    this.dateStr = dateStr;
  }

  @ApiModelProperty(value = "订单状态文字")
  public String getStatusDesc() {
    return statusDesc;
  }
  public void setStatusDesc(String statusDesc) {
    this.statusDesc = statusDesc;
  }

  /**
   * The getter is named getIsOnline rather than isOnline, matching the field name.
   */
  @ApiModelProperty(value = "是否线上订单")
  public Boolean getIsOnline() {
    return isOnline;
  }
  public void setIsOnline(Boolean isOnline) {
    this.isOnline = isOnline;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderItemV4 {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
    sb.append("    imgId: ").append(toIndentedString(imgId)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    dateStr: ").append(toIndentedString(dateStr)).append("\n");
    sb.append("    statusDesc: ").append(toIndentedString(statusDesc)).append("\n");
    sb.append("    isOnline: ").append(toIndentedString(isOnline)).append("\n");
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
