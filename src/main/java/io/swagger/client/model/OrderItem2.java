/*
 * Describes one order line item as a Gson-mapped bean made of a target id with its type, a
 * quantity, a cooperate id, a receiver message and a delivery fee, each under its snake_case JSON
 * key. Fields start as null and change only through the setters or by Gson writing them directly.
 * equals, hashCode and toString cover the same six fields in one order, so all three must change
 * together when a field is added.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u7481\u3220\u5d1f\u935f\u55d7\u6427")
public class OrderItem2 {
  @SerializedName("target_id")
  private Integer targetId = null;

  /**
   * targetType is a free String, not an enum, so any value Gson reads is kept as is and nothing
   * here checks it against the allowed kinds.
   */
  @SerializedName("target_type")
  private String targetType = null;

  /**
   * Quantity is a boxed Integer with no range check, so zero, negative values and null all pass
   * through unchanged.
   */
  @SerializedName("quantity")
  private Integer quantity = null;

  @SerializedName("cooperate_id")
  private Integer cooperateId = null;

  @SerializedName("receiver_message")
  private String receiverMessage = null;

  /**
   * deliveryFee is a Double, so amounts carry binary floating-point rounding; equals relies on
   * Double.equals, where NaN matches NaN and 0.0 differs from -0.0.
   */
  @SerializedName("delivery_fee")
  private Double deliveryFee = null;

  @ApiModelProperty(value = "\u6924\u572d\u6d30/\u93c2\u89c4\ue50d\u9428\u522cd")
  public Integer getTargetId() {
    return targetId;
  }
  public void setTargetId(Integer targetId) {
    this.targetId = targetId;
  }

  @ApiModelProperty(value = "\u7eeb\u8bf2\u7037\u951b\u6b45RODUCT_SINGLE_ITEM\u6d5c\u0443\u6427\u6924\u572d\u6d30, PRODUCT_SOLUTION\u6d5c\u0443\u6427\u93c2\u89c4\ue50d, DEVICE_SOLUTION\u6d60\ue044\u6ad2\u93c2\u89c4\ue50d")
  public String getTargetType() {
    return targetType;
  }
  public void setTargetType(String targetType) {
    this.targetType = targetType;
  }

  @ApiModelProperty(value = "\u93c1\u4f34\u567a")
  public Integer getQuantity() {
    return quantity;
  }
  public void setQuantity(Integer quantity) {
    this.quantity = quantity;
  }

  @ApiModelProperty(value = "\u935a\u581c\u7d94\u93c2\u89c4\ue50did")
  public Integer getCooperateId() {
    return cooperateId;
  }
  public void setCooperateId(Integer cooperateId) {
    this.cooperateId = cooperateId;
  }

  @ApiModelProperty(value = "\u6d94\u677f\ue18d\u9423\u6b12\u2588")
  public String getReceiverMessage() {
    return receiverMessage;
  }
  public void setReceiverMessage(String receiverMessage) {
    this.receiverMessage = receiverMessage;
  }

  @ApiModelProperty(value = "\u6769\u612f\u5782")
  public Double getDeliveryFee() {
    return deliveryFee;
  }
  public void setDeliveryFee(Double deliveryFee) {
    this.deliveryFee = deliveryFee;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o)
      return true;
    // The exact same runtime class is required, so a subclass or any other type returns false.
    if (o == null || getClass() != o.getClass())
      return false;
    OrderItem2 bConfirmedOrderInfoOrderItemList = (OrderItem2) o;
    // Fields are compared pairwise, with null matching only null, and evaluation stops at the
    // first difference.
    return (this.targetId == null ? bConfirmedOrderInfoOrderItemList.targetId == null : this.targetId.equals(bConfirmedOrderInfoOrderItemList.targetId)) &&
        (this.targetType == null ? bConfirmedOrderInfoOrderItemList.targetType == null : this.targetType.equals(bConfirmedOrderInfoOrderItemList.targetType)) &&
        (this.quantity == null ? bConfirmedOrderInfoOrderItemList.quantity == null : this.quantity.equals(bConfirmedOrderInfoOrderItemList.quantity)) &&
        (this.cooperateId == null ? bConfirmedOrderInfoOrderItemList.cooperateId == null : this.cooperateId.equals(bConfirmedOrderInfoOrderItemList.cooperateId)) &&
        (this.receiverMessage == null ? bConfirmedOrderInfoOrderItemList.receiverMessage == null : this.receiverMessage.equals(bConfirmedOrderInfoOrderItemList.receiverMessage)) &&
        (this.deliveryFee == null ? bConfirmedOrderInfoOrderItemList.deliveryFee == null : this.deliveryFee.equals(bConfirmedOrderInfoOrderItemList.deliveryFee));
  }

  @Override
  public int hashCode() {
    // Example with only quantity = 2 set: 17 becomes 527 after targetId, 16337 after targetType,
    // then 31*16337+2 = 506449 after quantity, before the last three steps.
    int result = 17;
    result = 31 * result + (this.targetId == null ? 0 : this.targetId.hashCode());
    result = 31 * result + (this.targetType == null ? 0 : this.targetType.hashCode());
    result = 31 * result + (this.quantity == null ? 0 : this.quantity.hashCode());
    result = 31 * result + (this.cooperateId == null ? 0 : this.cooperateId.hashCode());
    result = 31 * result + (this.receiverMessage == null ? 0 : this.receiverMessage.hashCode());
    result = 31 * result + (this.deliveryFee == null ? 0 : this.deliveryFee.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BConfirmedOrderInfoOrderItemList {\n");

    sb.append("    targetId: ").append(toIndentedString(targetId)).append("\n");
    sb.append("    targetType: ").append(toIndentedString(targetType)).append("\n");
    sb.append("    quantity: ").append(toIndentedString(quantity)).append("\n");
    sb.append("    cooperateId: ").append(toIndentedString(cooperateId)).append("\n");
    sb.append("    receiverMessage: ").append(toIndentedString(receiverMessage)).append("\n");
    sb.append("    deliveryFee: ").append(toIndentedString(deliveryFee)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null prints as the word null, and embedded newlines get four spaces after them so nested
    // output lines up.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
