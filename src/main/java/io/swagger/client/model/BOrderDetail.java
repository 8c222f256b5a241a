/*
 * A Gson-mapped data holder for one order's details, as read from or written to JSON whose
 * snake_case keys the @SerializedName annotations bind to camelCase fields. It holds an address, a
 * list of OrderLogistics entries, prices, amounts, a quantity, status strings and time strings.
 * Callers fill it through setters, or Gson fills it reflectively, and read it through getters. No
 * method checks or derives one field from another. equals, hashCode and toString each walk the
 * same 26 fields in the same order, so changing the field list means editing all three plus the
 * accessors.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The Swagger model description feeds API documentation tooling only; Gson ignores it, so editing
 * it never changes the JSON shape.
 */
@ApiModel(description = "\u7481\u3220\u5d1f\u9428\u52ee\ue1db\u7f01\u55d5\u4fca\u93ad\ufffd")
public class BOrderDetail   {
  /**
   * Gson matches the JSON key exactly, so renaming the Java field is harmless but changing the
   * annotation string breaks reading and writing of existing payloads.
   */
  @SerializedName("address")
  private DeliveryAddress address = null;

  @SerializedName("order_id")
  private String orderId = null;

  /**
   * Boxed Integer rather than int, so a key absent from the JSON stays null and is distinguishable
   * from an explicit 0.
   */
  @SerializedName("target_id")
  private Integer targetId = null;

  @SerializedName("target_type")
  private String targetType = null;

  /**
   * Kept as a String, not a Boolean, so equals compares the exact text Gson read; two payloads
   * that spell the same flag differently are unequal.
   */
  @SerializedName("is_valid")
  private String isValid = null;

  /**
   * Status values are carried as free-form strings; nothing here restricts them to a fixed set.
   */
  @SerializedName("order_status")
  private String orderStatus = null;

  @SerializedName("target_image")
  private String targetImage = null;

  @SerializedName("target_name")
  private String targetName = null;

  @SerializedName("target_summary")
  private String targetSummary = null;

  @SerializedName("cooperate_id")
  private Integer cooperateId = null;

  @SerializedName("cooperate_name")
  private String cooperateName = null;

  /**
   * The money fields are Doubles, and equals uses Double.equals: 0.0 and -0.0 compare unequal, NaN
   * equals NaN, and values differing only by floating-point rounding are unequal.
   */
  @SerializedName("target_price")
  private Double targetPrice = null;

  @SerializedName("target_offer_price")
  private Double targetOfferPrice = null;

  @SerializedName("quantity")
  private Integer quantity = null;

  @SerializedName("delivery_fee")
  private Double deliveryFee = null;

  @SerializedName("discount_amount")
  private Double discountAmount = null;

  @SerializedName("total_amount")
  private Double totalAmount = null;

  @SerializedName("pay_amount")
  private Double payAmount = null;

  /**
   * The time fields are plain strings with no parsing, so ordering or validity checks are up to
   * the caller, and equality is purely textual.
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
   * A Boolean object gives three states (true, false, or null when the key was missing), and
   * equals and hashCode treat null as its own value.
   */
  @SerializedName("has_commented")
  private Boolean hasCommented = null;

  @SerializedName("firm_tel")
  private String firmTel = null;

  /**
   * This is the only field not null by default. It starts as an empty ArrayList, so a JSON object
   * without "delivery" yields an empty list. An explicit JSON null, or setDelivery(null), can
   * still leave it null, which equals, hashCode and toString all tolerate.
   */
  @SerializedName("delivery")
  private List<OrderLogistics> delivery = new ArrayList<OrderLogistics>();

  @SerializedName("refund_status")
  private String refundStatus = null;

  @ApiModelProperty("\u7481\u3220\u5d1f\u95b0\u5d89\ufffd\u4f78\u6e74\u9367\ufffd")
  public DeliveryAddress getAddress() {
    return address;
  }
  public void setAddress(DeliveryAddress address) {
    this.address = address;
  }

  @ApiModelProperty("\u7481\u3220\u5d1f\u7f02\u6827\u5f7f")
  public String getOrderId() {
    return orderId;
  }
  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  @ApiModelProperty("\u6924\u572d\u6d30/\u93c2\u89c4\ue50d\u9428\u522cd")
  public Integer getTargetId() {
    return targetId;
  }
  public void setTargetId(Integer targetId) {
    this.targetId = targetId;
  }

  @ApiModelProperty("\u7eeb\u8bf2\u7037\u951b\u6b45RODUCT_SINGLE_ITEM\u6d5c\u0443\u6427\u6924\u572d\u6d30, PRODUCT_SOLUTION\u6d5c\u0443\u6427\u93c2\u89c4\ue50d, DEVICE_SOLUTION\u6d60\ue044\u6ad2\u93c2\u89c4\ue50d")
  public String getTargetType() {
    return targetType;
  }
  public void setTargetType(String targetType) {
    this.targetType = targetType;
  }

  @ApiModelProperty("1\u6d93\u5a44\u568e 0\u6d93\u5b2c\u568e")
  public String getIsValid() {
    return isValid;
  }
  public void setIsValid(String isValid) {
    this.isValid = isValid;
  }

  @ApiModelProperty("\u7481\u3220\u5d1f\u9418\u8235\ufffd\u4f8a\u7d30 \u7035\u901b\u7c2c\u6d5c\u0443\u6427\u951b\u6c2c\u7ddf\u6d60\u6a3b\ue0d9WAIT_FOR_PAY\u9286\u4f78\u7ddf\u9359\u6223\u63e3PAYED\u9286\u4f78\u7ddf\u93c0\u60f0\u63e3SHIPPED\u9286\u4f78\u51e1\u93c0\u60f0\u63e3DELIVERED\u9286\ufffd          \u6d5c\u3086\u69d7\u7039\u5c7e\u579aDONE(\u5bb8\u8336\u760e\u6d60\ufffd)\u9286\u4f77\u6c26\u93c4\u64b3\u53e7\u95c2\u747fLOSED(\u95ab\ufffd\u5a06\u70ac\u579a\u9354\ufffd)\u9286\u4f77\u6c26\u93c4\u64b3\u53e7\u95c2\u747fANCELLED(\u7481\u3220\u5d1f\u9359\u6828\u79f7) \u7035\u901b\u7c2c\u6d60\ue044\u6ad2\u951b\u6c31\u6575\u7487\u8702\u8151PENDING\u9286\u4f78\u51e1\u5bee\u66e1\u7e58APPROVED\u9286\u4f78\u51e1\u93b7\u6394\u7cb7REFUSED ")
  public String getOrderStatus() {
    return orderStatus;
  }
  public void setOrderStatus(String orderStatus) {
    this.orderStatus = orderStatus;
  }

  @ApiModelProperty("\u9365\u5267\u5896")
  public String getTargetImage() {
    return targetImage;
  }
  public void setTargetImage(String targetImage) {
    this.targetImage = targetImage;
  }

  @ApiModelProperty("\u6924\u572d\u6d30/\u93c2\u89c4\ue50d\u9428\u52eb\u6095\u7ec9\ufffd")
  public String getTargetName() {
    return targetName;
  }
  public void setTargetName(String targetName) {
    this.targetName = targetName;
  }

  @ApiModelProperty("\u6924\u572d\u6d30/\u93c2\u89c4\ue50d\u9428\u52ea\u7af4\u9359\u30e8\u763d\u93bb\u5fda\u582a")
  public String getTargetSummary() {
    return targetSummary;
  }
  public void setTargetSummary(String targetSummary) {
    this.targetSummary = targetSummary;
  }

  @ApiModelProperty("\u935a\u581c\u7d94\u93c2\u89c4\ue50did")
  public Integer getCooperateId() {
    return cooperateId;
  }
  public void setCooperateId(Integer cooperateId) {
    this.cooperateId = cooperateId;
  }

  @ApiModelProperty("\u935a\u581c\u7d94\u93c2\u89c4\ue50d\u935a\u5d87\u041e")
  public String getCooperateName() {
    return cooperateName;
  }
  public void setCooperateName(String cooperateName) {
    this.cooperateName = cooperateName;
  }

  @ApiModelProperty("\u7039\u70ba\u6aaf\u9357\u66da\u73af")
  public Double getTargetPrice() {
    return targetPrice;
  }
  public void setTargetPrice(Double targetPrice) {
    this.targetPrice = targetPrice;
  }

  @ApiModelProperty("\u9358\u71b6\u73af(\u93b6\u6a3b\u58b8\u9353\ufffd)")
  public Double getTargetOfferPrice() {
    return targetOfferPrice;
  }
  public void setTargetOfferPrice(Double targetOfferPrice) {
    this.targetOfferPrice = targetOfferPrice;
  }

  @ApiModelProperty("\u93c1\u4f34\u567a")
  public Integer getQuantity() {
    return quantity;
  }
  public void setQuantity(Integer quantity) {
    this.quantity = quantity;
  }

  @ApiModelProperty("\u6769\u612f\u5782")
  public Double getDeliveryFee() {
    return deliveryFee;
  }
  public void setDeliveryFee(Double deliveryFee) {
    this.deliveryFee = deliveryFee;
  }

  @ApiModelProperty("\u6d7c\u6a3b\u512c\u95b2\u6226\ue582")
  public Double getDiscountAmount() {
    return discountAmount;
  }
  public void setDiscountAmount(Double discountAmount) {
    this.discountAmount = discountAmount;
  }

  @ApiModelProperty("\u935a\u5823\ue178\u7490\u572d\u6564")
  public Double getTotalAmount() {
    return totalAmount;
  }
  public void setTotalAmount(Double totalAmount) {
    this.totalAmount = totalAmount;
  }

  @ApiModelProperty("\u7039\u70b0\u7caf\u5a06\ufffd")
  public Double getPayAmount() {
    return payAmount;
  }
  public void setPayAmount(Double payAmount) {
    this.payAmount = payAmount;
  }

  @ApiModelProperty("\u9352\u6d98\u7f13\u93c3\u5815\u68ff")
  public String getCreateTime() {
    return createTime;
  }
  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  @ApiModelProperty("\u6d60\u6a3b\ue0d9\u93c3\u5815\u68ff")
  public String getPayTime() {
    return payTime;
  }
  public void setPayTime(String payTime) {
    this.payTime = payTime;
  }

  @ApiModelProperty("\u9359\u6223\u63e3\u93c3\u5815\u68ff")
  public String getDeliverySendTime() {
    return deliverySendTime;
  }
  public void setDeliverySendTime(String deliverySendTime) {
    this.deliverySendTime = deliverySendTime;
  }

  @ApiModelProperty("\u93b4\u612a\u6c26\u93c3\u5815\u68ff")
  public String getDoneTime() {
    return doneTime;
  }
  public void setDoneTime(String doneTime) {
    this.doneTime = doneTime;
  }

  @ApiModelProperty("\u93c4\ue21a\u60c1\u5bb8\u832c\u7ca1\u7487\u52ee\ue191\u6769\ufffd")
  public Boolean getHasCommented() {
    return hasCommented;
  }
  public void setHasCommented(Boolean hasCommented) {
    this.hasCommented = hasCommented;
  }

  @ApiModelProperty("\u9358\u509a\ue18d\u9422\u4f43\u763d")
  public String getFirmTel() {
    return firmTel;
  }
  public void setFirmTel(String firmTel) {
    this.firmTel = firmTel;
  }

  @ApiModelProperty("\u9417\u2542\u7966\u95b0\u5d89\ufffd\u4f77\u4fca\u93ad\ufffd")
  public List<OrderLogistics> getDelivery() {
    return delivery;
  }
  /**
   * Stores the caller's list reference as is; later changes the caller makes to that list show up
   * in this object.
   */
  public void setDelivery(List<OrderLogistics> delivery) {
    this.delivery = delivery;
  }

  @ApiModelProperty("\u95ab\ufffd\u5a06\u5267\u59f8\u93ac\u4f8a\u7d30\u95ab\ufffd\u5a06\u53e5\u8151PENDING, \u5bb8\u67e5\ufffd\ufffd\u5a06\u7dacEFUNDED")
  public String getRefundStatus() {
    return refundStatus;
  }
  public void setRefundStatus(String refundStatus) {
    this.refundStatus = refundStatus;
  }


  /**
   * Two instances are equal only when their runtime classes match exactly, so a subclass instance
   * never equals a BOrderDetail even with identical fields.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The cast cannot fail because the getClass comparison above already guarantees the same
    // class.
    BOrderDetail bOrderDetail = (BOrderDetail) o;
    // Each clause treats two nulls as equal and a null against a non-null as unequal. Otherwise it
    // defers to the field's own equals, which for delivery means List.equals: same size and
    // pairwise-equal entries in order. The && chain stops at the first mismatching field.
    return (this.address == null ? bOrderDetail.address == null : this.address.equals(bOrderDetail.address)) &&
        (this.orderId == null ? bOrderDetail.orderId == null : this.orderId.equals(bOrderDetail.orderId)) &&
        (this.targetId == null ? bOrderDetail.targetId == null : this.targetId.equals(bOrderDetail.targetId)) &&
        (this.targetType == null ? bOrderDetail.targetType == null : this.targetType.equals(bOrderDetail.targetType)) &&
        (this.isValid == null ? bOrderDetail.isValid == null : this.isValid.equals(bOrderDetail.isValid)) &&
        (this.orderStatus == null ? bOrderDetail.orderStatus == null : this.orderStatus.equals(bOrderDetail.orderStatus)) &&
        (this.targetImage == null ? bOrderDetail.targetImage == null : this.targetImage.equals(bOrderDetail.targetImage)) &&
        (this.targetName == null ? bOrderDetail.targetName == null : this.targetName.equals(bOrderDetail.targetName)) &&
        (this.targetSummary == null ? bOrderDetail.targetSummary == null : this.targetSummary.equals(bOrderDetail.targetSummary)) &&
        (this.cooperateId == null ? bOrderDetail.cooperateId == null : this.cooperateId.equals(bOrderDetail.cooperateId)) &&
        (this.cooperateName == null ? bOrderDetail.cooperateName == null : this.cooperateName.equals(bOrderDetail.cooperateName)) &&
        (this.targetPrice == null ? bOrderDetail.targetPrice == null : this.targetPrice.equals(bOrderDetail.targetPrice)) &&
        (this.targetOfferPrice == null ? bOrderDetail.targetOfferPrice == null : this.targetOfferPrice.equals(bOrderDetail.targetOfferPrice)) &&
        (this.quantity == null ? bOrderDetail.quantity == null : this.quantity.equals(bOrderDetail.quantity)) &&
        (this.deliveryFee == null ? bOrderDetail.deliveryFee == null : this.deliveryFee.equals(bOrderDetail.deliveryFee)) &&
        (this.discountAmount == null ? bOrderDetail.discountAmount == null : this.discountAmount.equals(bOrderDetail.discountAmount)) &&
        (this.totalAmount == null ? bOrderDetail.totalAmount == null : this.totalAmount.equals(bOrderDetail.totalAmount)) &&
        (this.payAmount == null ? bOrderDetail.payAmount == null : this.payAmount.equals(bOrderDetail.payAmount)) &&
        (this.createTime == null ? bOrderDetail.createTime == null : this.createTime.equals(bOrderDetail.createTime)) &&
        (this.payTime == null ? bOrderDetail.payTime == null : this.payTime.equals(bOrderDetail.payTime)) &&
        (this.deliverySendTime == null ? bOrderDetail.deliverySendTime == null : this.deliverySendTime.equals(bOrderDetail.deliverySendTime)) &&
        (this.doneTime == null ? bOrderDetail.doneTime == null : this.doneTime.equals(bOrderDetail.doneTime)) &&
        (this.hasCommented == null ? bOrderDetail.hasCommented == null : this.hasCommented.equals(bOrderDetail.hasCommented)) &&
        (this.firmTel == null ? bOrderDetail.firmTel == null : this.firmTel.equals(bOrderDetail.firmTel)) &&
        (this.delivery == null ? bOrderDetail.delivery == null : this.delivery.equals(bOrderDetail.delivery)) &&
        (this.refundStatus == null ? bOrderDetail.refundStatus == null : this.refundStatus.equals(bOrderDetail.refundStatus));
  }

  /**
   * Uses the same 26 fields as equals, so equal objects always get equal hashes. Because every
   * field is mutable, changing any field after putting the object in a HashSet or HashMap key
   * makes it unfindable there.
   */
  @Override
  public int hashCode() {
    // Starts from 17 and folds in each field as hash * 31 + fieldHash, so field order matters.
    // Swapping two non-equal values between fields usually changes the result.
    int hash = 17;
     // A null field contributes 0. The int arithmetic silently wraps on overflow, which is
     // expected and keeps the result deterministic.
     hash = hash * 31 + (this.address == null ? 0: this.address.hashCode());
     hash = hash * 31 + (this.orderId == null ? 0: this.orderId.hashCode());
     hash = hash * 31 + (this.targetId == null ? 0: this.targetId.hashCode());
     hash = hash * 31 + (this.targetType == null ? 0: this.targetType.hashCode());
     hash = hash * 31 + (this.isValid == null ? 0: this.isValid.hashCode());
     hash = hash * 31 + (this.orderStatus == null ? 0: this.orderStatus.hashCode());
     hash = hash * 31 + (this.targetImage == null ? 0: this.targetImage.hashCode());
     hash = hash * 31 + (this.targetName == null ? 0: this.targetName.hashCode());
     hash = hash * 31 + (this.targetSummary == null ? 0: this.targetSummary.hashCode());
     hash = hash * 31 + (this.cooperateId == null ? 0: this.cooperateId.hashCode());
     hash = hash * 31 + (this.cooperateName == null ? 0: this.cooperateName.hashCode());
     hash = hash * 31 + (this.targetPrice == null ? 0: this.targetPrice.hashCode());
     hash = hash * 31 + (this.targetOfferPrice == null ? 0: this.targetOfferPrice.hashCode());
     hash = hash * 31 + (this.quantity == null ? 0: this.quantity.hashCode());
     hash = hash * 31 + (this.deliveryFee == null ? 0: this.deliveryFee.hashCode());
     hash = hash * 31 + (this.discountAmount == null ? 0: this.discountAmount.hashCode());
     hash = hash * 31 + (this.totalAmount == null ? 0: this.totalAmount.hashCode());
     hash = hash * 31 + (this.payAmount == null ? 0: this.payAmount.hashCode());
     hash = hash * 31 + (this.createTime == null ? 0: this.createTime.hashCode());
     hash = hash * 31 + (this.payTime == null ? 0: this.payTime.hashCode());
     hash = hash * 31 + (this.deliverySendTime == null ? 0: this.deliverySendTime.hashCode());
     hash = hash * 31 + (this.doneTime == null ? 0: this.doneTime.hashCode());
     hash = hash * 31 + (this.hasCommented == null ? 0: this.hasCommented.hashCode());
     hash = hash * 31 + (this.firmTel == null ? 0: this.firmTel.hashCode());
     // An empty delivery list contributes 1 rather than 0, because List.hashCode starts at 1, so
     // an empty list and a null list hash differently.
     hash = hash * 31 + (this.delivery == null ? 0: this.delivery.hashCode());
     hash = hash * 31 + (this.refundStatus == null ? 0: this.refundStatus.hashCode());
    return hash;
  }

  /**
   * Builds a multi-line dump that starts with "class BOrderDetail {", has one "    name: value"
   * line per field in declaration order, and ends with "}".
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BOrderDetail {\n");

    // The nested address is printed with its own toString. Any line breaks in that text get
    // re-indented by toIndentedString so the nested block sits under this field.
    sb.append("    address: ").append(toIndentedString(address)).append("\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    targetId: ").append(toIndentedString(targetId)).append("\n");
    sb.append("    targetType: ").append(toIndentedString(targetType)).append("\n");
    sb.append("    isValid: ").append(toIndentedString(isValid)).append("\n");
    sb.append("    orderStatus: ").append(toIndentedString(orderStatus)).append("\n");
    sb.append("    targetImage: ").append(toIndentedString(targetImage)).append("\n");
    sb.append("    targetName: ").append(toIndentedString(targetName)).append("\n");
    sb.append("    targetSummary: ").append(toIndentedString(targetSummary)).append("\n");
    sb.append("    cooperateId: ").append(toIndentedString(cooperateId)).append("\n");
    sb.append("    cooperateName: ").append(toIndentedString(cooperateName)).append("\n");
    sb.append("    targetPrice: ").append(toIndentedString(targetPrice)).append("\n");
    sb.append("    targetOfferPrice: ").append(toIndentedString(targetOfferPrice)).append("\n");
    sb.append("    quantity: ").append(toIndentedString(quantity)).append("\n");
    sb.append("    deliveryFee: ").append(toIndentedString(deliveryFee)).append("\n");
    sb.append("    discountAmount: ").append(toIndentedString(discountAmount)).append("\n");
    sb.append("    totalAmount: ").append(toIndentedString(totalAmount)).append("\n");
    sb.append("    payAmount: ").append(toIndentedString(payAmount)).append("\n");
    sb.append("    createTime: ").append(toIndentedString(createTime)).append("\n");
    sb.append("    payTime: ").append(toIndentedString(payTime)).append("\n");
    sb.append("    deliverySendTime: ").append(toIndentedString(deliverySendTime)).append("\n");
    sb.append("    doneTime: ").append(toIndentedString(doneTime)).append("\n");
    sb.append("    hasCommented: ").append(toIndentedString(hasCommented)).append("\n");
    sb.append("    firmTel: ").append(toIndentedString(firmTel)).append("\n");
    // The list prints through ArrayList.toString as "[...]", with each OrderLogistics entry's own
    // text inside; their inner newlines are indented the same way.
    sb.append("    delivery: ").append(toIndentedString(delivery)).append("\n");
    sb.append("    refundStatus: ").append(toIndentedString(refundStatus)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the four letters null, so in this output it looks the same as a
    // String field whose value is literally "null".
    if (o == null) {
      return "null";
    }
    // Every newline gains four spaces after it, so a nested value "class X {\n    a: 1\n}" becomes
    // "class X {\n        a: 1\n    }" and lines up one level deeper.
    return o.toString().replace("\n", "\n    ");
  }

}
