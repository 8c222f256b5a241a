/*
 * Holds one order entry as a mutable bean that Gson fills from, and writes back to, the snake_case
 * JSON keys named in each @SerializedName. Every field starts null, so a key missing from the JSON
 * leaves its getter returning null rather than a default such as 0 or false. Getters and setters
 * only read and write the private fields, with no checks or conversions. equals, hashCode and
 * toString each walk the same eighteen fields in declaration order, so adding or removing a field
 * means changing all three together.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * The description here only feeds the Swagger model documentation; it plays no part in Gson
 * mapping or in equals, hashCode and toString.
 */
@ApiModel(description = "\u7481\u3220\u5d1f\u9352\u6944\u3003\u9428\u52ea\u4fca\u93ad\ue21e\u300d")
public class OrderListItem {
  
  /**
   * The JSON key order_id differs from the Java name, so renaming the field leaves the wire format
   * alone, while editing the annotation string changes it.
   */
  @SerializedName("order_id")
  private String orderId = null;
  /**
   * Boxed Integer rather than int, so an absent target_id stays null instead of turning into 0;
   * callers that unbox it to int get a NullPointerException in that case.
   */
  @SerializedName("target_id")
  private Integer targetId = null;
  /**
   * A plain String: no enum or check limits what Gson or setTargetType can store here.
   */
  @SerializedName("target_type")
  private String targetType = null;
  /**
   * Also a free-form String, so equals compares status values as exact, case-sensitive text.
   */
  @SerializedName("order_status")
  private String orderStatus = null;
  @SerializedName("target_image")
  private String targetImage = null;
  @SerializedName("target_name")
  private String targetName = null;
  @SerializedName("target_summary")
  private String targetSummary = null;
  @SerializedName("firm_tel")
  private String firmTel = null;
  @SerializedName("cooperate_id")
  private Integer cooperateId = null;
  @SerializedName("cooperate_name")
  private String cooperateName = null;
  /**
   * Prices are Double, so equals compares them with Double.equals: two NaN values count as equal,
   * while 0.0 and -0.0 do not.
   */
  @SerializedName("target_price")
  private Double targetPrice = null;
  @SerializedName("target_offer_price")
  private Double targetOfferPrice = null;
  /**
   * Boxed for the same reason as targetId: null means the quantity key was absent, not zero.
   */
  @SerializedName("quantity")
  private Integer quantity = null;
  @SerializedName("delivery_fee")
  private Double deliveryFee = null;
  /**
   * Nothing in this class derives the total from targetPrice, quantity and deliveryFee; it holds
   * whatever the JSON or setTotalAmount supplied.
   */
  @SerializedName("total_amount")
  private Double totalAmount = null;
  /**
   * Held as a String, so comparisons in equals are textual; for example "1" and "01" are different
   * values.
   */
  @SerializedName("is_valid")
  private String isValid = null;
  /**
   * Boxed Boolean, so it has three states: true, false, and null when has_commented was absent.
   */
  @SerializedName("has_commented")
  private Boolean hasCommented = null;
  @SerializedName("refund_status")
  private String refundStatus = null;

  @ApiModelProperty(value = "\u7481\u3220\u5d1f\u7f02\u6827\u5f7f")
  public String getOrderId() {
    return orderId;
  }
  /**
   * Setters store the value as given, with no null or range checks; setting null marks the value
   * absent, and Gson with default settings then leaves the key out of its JSON output.
   */
  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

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

  @ApiModelProperty(value = "\u7481\u3220\u5d1f\u9418\u8235\ufffd\u4f8a\u7d30 \u7035\u901b\u7c2c\u6d5c\u0443\u6427\u951b\u6c2c\u7ddf\u6d60\u6a3b\ue0d9WAIT_FOR_PAY\u9286\u4f78\u7ddf\u9359\u6223\u63e3PAYED\u9286\u4f78\u7ddf\u93c0\u60f0\u63e3SHIPPED\u9286\u4f78\u51e1\u93c0\u60f0\u63e3DELIVERED\u9286\ufffd          \u6d5c\u3086\u69d7\u7039\u5c7e\u579aDONE(\u5bb8\u8336\u760e\u6d60\ufffd)\u9286\u4f77\u6c26\u93c4\u64b3\u53e7\u95c2\u747fLOSED(\u95ab\ufffd\u5a06\u70ac\u579a\u9354\ufffd)\u9286\u4f77\u6c26\u93c4\u64b3\u53e7\u95c2\u747fANCELLED(\u7481\u3220\u5d1f\u9359\u6828\u79f7) \u7035\u901b\u7c2c\u6d60\ue044\u6ad2\u951b\u6c31\u6575\u7487\u8702\u8151PENDING\u9286\u4f78\u51e1\u5bee\u66e1\u7e58APPROVED\u9286\u4f78\u51e1\u93b7\u6394\u7cb7REFUSED\u951b\u6d98\u7ddf\u6d60\u6a3b\ue0d9WAIT_FOR_PAY\u951b\u6d98\u51e1\u6d60\u6a3a\u757e\u95b2\u615eAYED\u951b\u6d98\u51e1\u9359\u6828\u79f7CANCELLED ")
  public String getOrderStatus() {
    return orderStatus;
  }
  public void setOrderStatus(String orderStatus) {
    this.orderStatus = orderStatus;
  }

  @ApiModelProperty(value = "\u9365\u5267\u5896")
  public String getTargetImage() {
    return targetImage;
  }
  public void setTargetImage(String targetImage) {
    this.targetImage = targetImage;
  }

  @ApiModelProperty(value = "\u6924\u572d\u6d30/\u93c2\u89c4\ue50d\u9428\u52eb\u6095\u7ec9\ufffd")
  public String getTargetName() {
    return targetName;
  }
  public void setTargetName(String targetName) {
    this.targetName = targetName;
  }

  @ApiModelProperty(value = "\u6924\u572d\u6d30/\u93c2\u89c4\ue50d\u9428\u52ea\u7af4\u9359\u30e8\u763d\u93bb\u5fda\u582a")
  public String getTargetSummary() {
    return targetSummary;
  }
  public void setTargetSummary(String targetSummary) {
    this.targetSummary = targetSummary;
  }

  @ApiModelProperty(value = "\u9358\u509a\u6662\u9422\u4f43\u763d")
  public String getFirmTel() {
    return firmTel;
  }
  public void setFirmTel(String firmTel) {
    this.firmTel = firmTel;
  }

  @ApiModelProperty(value = "\u935a\u581c\u7d94\u93c2\u89c4\ue50did")
  public Integer getCooperateId() {
    return cooperateId;
  }
  public void setCooperateId(Integer cooperateId) {
    this.cooperateId = cooperateId;
  }

  @ApiModelProperty(value = "\u935a\u581c\u7d94\u93c2\u89c4\ue50d\u935a\u5d87\u041e")
  public String getCooperateName() {
    return cooperateName;
  }
  public void setCooperateName(String cooperateName) {
    this.cooperateName = cooperateName;
  }

  @ApiModelProperty(value = "\u7039\u70ba\u6aaf\u9357\u66da\u73af")
  public Double getTargetPrice() {
    return targetPrice;
  }
  public void setTargetPrice(Double targetPrice) {
    this.targetPrice = targetPrice;
  }

  @ApiModelProperty(value = "\u9358\u71b6\u73af(\u93b6\u6a3b\u58b8\u9353\ufffd)")
  public Double getTargetOfferPrice() {
    return targetOfferPrice;
  }
  public void setTargetOfferPrice(Double targetOfferPrice) {
    this.targetOfferPrice = targetOfferPrice;
  }

  @ApiModelProperty(value = "\u93c1\u4f34\u567a")
  public Integer getQuantity() {
    return quantity;
  }
  public void setQuantity(Integer quantity) {
    this.quantity = quantity;
  }

  @ApiModelProperty(value = "\u6769\u612f\u5782")
  public Double getDeliveryFee() {
    return deliveryFee;
  }
  public void setDeliveryFee(Double deliveryFee) {
    this.deliveryFee = deliveryFee;
  }

  @ApiModelProperty(value = "\u935a\u5823\ue178\u7490\u572d\u6564")
  public Double getTotalAmount() {
    return totalAmount;
  }
  public void setTotalAmount(Double totalAmount) {
    this.totalAmount = totalAmount;
  }

  @ApiModelProperty(value = "1\u6d93\u5a44\u568e 0\u6d93\u5b2c\u568e")
  public String getIsValid() {
    return isValid;
  }
  public void setIsValid(String isValid) {
    this.isValid = isValid;
  }

  @ApiModelProperty(value = "\u93c4\ue21a\u60c1\u5bb8\u832c\u7ca1\u7487\u52ee\ue191\u6769\ufffd")
  public Boolean getHasCommented() {
    return hasCommented;
  }
  public void setHasCommented(Boolean hasCommented) {
    this.hasCommented = hasCommented;
  }

  @ApiModelProperty(value = "\u95ab\ufffd\u5a06\u5267\u59f8\u93ac\u4f8a\u7d30\u95ab\ufffd\u5a06\u53e5\u8151PENDING, \u5bb8\u67e5\ufffd\ufffd\u5a06\u7dacEFUNDED")
  public String getRefundStatus() {
    return refundStatus;
  }
  public void setRefundStatus(String refundStatus) {
    this.refundStatus = refundStatus;
  }



  /**
   * Uses getClass rather than instanceof, so a subclass instance never equals an OrderListItem
   * even with identical fields, which keeps equals symmetric.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    OrderListItem bOrderListItem = (OrderListItem) o;
    // Each field compares null-safely: two nulls match, a single null fails, and otherwise the
    // field's own equals decides; the && chain stops at the first field that differs.
    return (this.orderId == null ? bOrderListItem.orderId == null : this.orderId.equals(bOrderListItem.orderId))  &&
        (this.targetId == null ? bOrderListItem.targetId == null : this.targetId.equals(bOrderListItem.targetId))  &&
        (this.targetType == null ? bOrderListItem.targetType == null : this.targetType.equals(bOrderListItem.targetType))  &&
        (this.orderStatus == null ? bOrderListItem.orderStatus == null : this.orderStatus.equals(bOrderListItem.orderStatus))  &&
        (this.targetImage == null ? bOrderListItem.targetImage == null : this.targetImage.equals(bOrderListItem.targetImage))  &&
        (this.targetName == null ? bOrderListItem.targetName == null : this.targetName.equals(bOrderListItem.targetName))  &&
        (this.targetSummary == null ? bOrderListItem.targetSummary == null : this.targetSummary.equals(bOrderListItem.targetSummary))  &&
        (this.firmTel == null ? bOrderListItem.firmTel == null : this.firmTel.equals(bOrderListItem.firmTel))  &&
        (this.cooperateId == null ? bOrderListItem.cooperateId == null : this.cooperateId.equals(bOrderListItem.cooperateId))  &&
        (this.cooperateName == null ? bOrderListItem.cooperateName == null : this.cooperateName.equals(bOrderListItem.cooperateName))  &&
        (this.targetPrice == null ? bOrderListItem.targetPrice == null : this.targetPrice.equals(bOrderListItem.targetPrice))  &&
        (this.targetOfferPrice == null ? bOrderListItem.targetOfferPrice == null : this.targetOfferPrice.equals(bOrderListItem.targetOfferPrice))  &&
        (this.quantity == null ? bOrderListItem.quantity == null : this.quantity.equals(bOrderListItem.quantity))  &&
        (this.deliveryFee == null ? bOrderListItem.deliveryFee == null : this.deliveryFee.equals(bOrderListItem.deliveryFee))  &&
        (this.totalAmount == null ? bOrderListItem.totalAmount == null : this.totalAmount.equals(bOrderListItem.totalAmount))  &&
        (this.isValid == null ? bOrderListItem.isValid == null : this.isValid.equals(bOrderListItem.isValid))  &&
        (this.hasCommented == null ? bOrderListItem.hasCommented == null : this.hasCommented.equals(bOrderListItem.hasCommented))  &&
        (this.refundStatus == null ? bOrderListItem.refundStatus == null : this.refundStatus.equals(bOrderListItem.refundStatus))  ;
  }

  /**
   * Equal objects hash alike because this uses exactly the fields equals compares. Since every
   * field is mutable, changing one after the object goes into a HashSet or becomes a HashMap key
   * changes its hash and strands the entry.
   */
  @Override
  public int hashCode() {
    // Seed 17 and multiplier 31 mix the fields in order, a null field adds 0, and int overflow
    // wraps silently. Example: with only orderId set to "A" (hash 65), the first step gives
    // 17*31+65 = 592, and each later null field just multiplies by 31.
    int result = 17;
    result = 31 * result + (orderId == null ? 0: orderId.hashCode());
    result = 31 * result + (targetId == null ? 0: targetId.hashCode());
    result = 31 * result + (targetType == null ? 0: targetType.hashCode());
    result = 31 * result + (orderStatus == null ? 0: orderStatus.hashCode());
    result = 31 * result + (targetImage == null ? 0: targetImage.hashCode());
    result = 31 * result + (targetName == null ? 0: targetName.hashCode());
    result = 31 * result + (targetSummary == null ? 0: targetSummary.hashCode());
    result = 31 * result + (firmTel == null ? 0: firmTel.hashCode());
    result = 31 * result + (cooperateId == null ? 0: cooperateId.hashCode());
    result = 31 * result + (cooperateName == null ? 0: cooperateName.hashCode());
    result = 31 * result + (targetPrice == null ? 0: targetPrice.hashCode());
    result = 31 * result + (targetOfferPrice == null ? 0: targetOfferPrice.hashCode());
    result = 31 * result + (quantity == null ? 0: quantity.hashCode());
    result = 31 * result + (deliveryFee == null ? 0: deliveryFee.hashCode());
    result = 31 * result + (totalAmount == null ? 0: totalAmount.hashCode());
    result = 31 * result + (isValid == null ? 0: isValid.hashCode());
    result = 31 * result + (hasCommented == null ? 0: hasCommented.hashCode());
    result = 31 * result + (refundStatus == null ? 0: refundStatus.hashCode());
    return result;
  }

  /**
   * Builds a multi-line dump with one "name: value" line per field, each indented four spaces,
   * between a fixed header line and a closing brace; the header comes from the literal below, not
   * from getClass().
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BOrderListItem {\n");
    
    // Values pass through toIndentedString so that a value spanning several lines stays indented
    // under its field name.
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    targetId: ").append(toIndentedString(targetId)).append("\n");
    sb.append("    targetType: ").append(toIndentedString(targetType)).append("\n");
    sb.append("    orderStatus: ").append(toIndentedString(orderStatus)).append("\n");
    sb.append("    targetImage: ").append(toIndentedString(targetImage)).append("\n");
    sb.append("    targetName: ").append(toIndentedString(targetName)).append("\n");
    sb.append("    targetSummary: ").append(toIndentedString(targetSummary)).append("\n");
    sb.append("    firmTel: ").append(toIndentedString(firmTel)).append("\n");
    sb.append("    cooperateId: ").append(toIndentedString(cooperateId)).append("\n");
    sb.append("    cooperateName: ").append(toIndentedString(cooperateName)).append("\n");
    sb.append("    targetPrice: ").append(toIndentedString(targetPrice)).append("\n");
    sb.append("    targetOfferPrice: ").append(toIndentedString(targetOfferPrice)).append("\n");
    sb.append("    quantity: ").append(toIndentedString(quantity)).append("\n");
    sb.append("    deliveryFee: ").append(toIndentedString(deliveryFee)).append("\n");
    sb.append("    totalAmount: ").append(toIndentedString(totalAmount)).append("\n");
    sb.append("    isValid: ").append(toIndentedString(isValid)).append("\n");
    sb.append("    hasCommented: ").append(toIndentedString(hasCommented)).append("\n");
    sb.append("    refundStatus: ").append(toIndentedString(refundStatus)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field becomes the text "null" instead of throwing from o.toString().
    if (o == null) {
      return "null";
    }
    // Example: "a\nb" becomes "a\n    b", which lines continuation lines up with the four-space
    // field indent.
    return o.toString().replace("\n", "\n    ");
  }
}
