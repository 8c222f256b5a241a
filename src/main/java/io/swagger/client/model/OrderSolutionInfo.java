/*
 * Holds one order's target details plus six Integer counters read from the *_left_times and
 * *_total_times keys, as a mutable bean that Gson fills from the snake_case keys in each
 * @SerializedName. It repeats the order_id and target_* keys of OrderListItem but is a separate
 * type, and nothing here links the two. All fields start null, getters and setters pass values
 * through unchecked, and equals, hashCode and toString each cover the same thirteen fields in
 * declaration order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u7481\u3220\u5d1f\u6d93\ue15f\u67df\u5997\u581c\u4fca\u93ad\ufffd")
public class OrderSolutionInfo {
  
  /**
   * Same key and type as OrderListItem's orderId, so one JSON order_id value deserializes into
   * either model.
   */
  @SerializedName("order_id")
  private String orderId = null;
  @SerializedName("target_id")
  private Integer targetId = null;
  @SerializedName("target_type")
  private String targetType = null;
  @SerializedName("target_image")
  private String targetImage = null;
  @SerializedName("target_name")
  private String targetName = null;
  @SerializedName("target_summary")
  private String targetSummary = null;
  /**
   * Held as a String with no check on its value, so equals compares delivery states as exact text.
   */
  @SerializedName("delivery_status")
  private String deliveryStatus = null;
  /**
   * The left counters are independent boxed Integers: nothing here keeps a left count at or below
   * its total or stops it going negative, and unboxing one whose key was absent throws a
   * NullPointerException.
   */
  @SerializedName("training_left_times")
  private Integer trainingLeftTimes = null;
  @SerializedName("sales_left_times")
  private Integer salesLeftTimes = null;
  @SerializedName("guide_left_times")
  private Integer guideLeftTimes = null;
  /**
   * Guide and expert have left counters only; matching total fields exist just for training and
   * sales.
   */
  @SerializedName("expert_left_times")
  private Integer expertLeftTimes = null;
  /**
   * Totals are stored as received, never recomputed from the left counters, so a caller comparing
   * left against total must handle either side being null.
   */
  @SerializedName("training_total_times")
  private Integer trainingTotalTimes = null;
  @SerializedName("sales_total_times")
  private Integer salesTotalTimes = null;

  @ApiModelProperty(value = "\u7481\u3220\u5d1f\u7f02\u6827\u5f7f")
  public String getOrderId() {
    return orderId;
  }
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

  @ApiModelProperty(value = "0\u5bf0\u546d\u5f42\u7490\u0441\ufffd\ufffd1\u5bf0\u546e\u6579\u7490\u0441\ufffd\ufffd2\u5bb8\u53c9\u6579\u7490\ufffd")
  public String getDeliveryStatus() {
    return deliveryStatus;
  }
  public void setDeliveryStatus(String deliveryStatus) {
    this.deliveryStatus = deliveryStatus;
  }

  @ApiModelProperty(value = "\u9353\u2540\u7d91\u9369\u7845\ue184\u5a06\u2103\u669f")
  public Integer getTrainingLeftTimes() {
    return trainingLeftTimes;
  }
  /**
   * Stores any Integer, including null or a negative number; a caller that decrements the count
   * must check bounds itself, then call the setter so equals and hashCode see the new value.
   */
  public void setTrainingLeftTimes(Integer trainingLeftTimes) {
    this.trainingLeftTimes = trainingLeftTimes;
  }

  @ApiModelProperty(value = "\u9353\u2540\u7d91\u6434\u6945\u6522\u5a06\u2103\u669f")
  public Integer getSalesLeftTimes() {
    return salesLeftTimes;
  }
  public void setSalesLeftTimes(Integer salesLeftTimes) {
    this.salesLeftTimes = salesLeftTimes;
  }

  @ApiModelProperty(value = "\u93c5\ue1c0\ufffd\u6c31\u7de8\u7035\u714e\u7c35\u95bf\ufffd\u9353\u2540\u7d91\u5a06\u2103\u669f")
  public Integer getGuideLeftTimes() {
    return guideLeftTimes;
  }
  public void setGuideLeftTimes(Integer guideLeftTimes) {
    this.guideLeftTimes = guideLeftTimes;
  }

  @ApiModelProperty(value = "\u6d93\u64b3\ue18d\u7f07\u5ea1\ue1f1\u6434\u6945\u6522\u9353\u2540\u7d91\u5a06\u2103\u669f")
  public Integer getExpertLeftTimes() {
    return expertLeftTimes;
  }
  public void setExpertLeftTimes(Integer expertLeftTimes) {
    this.expertLeftTimes = expertLeftTimes;
  }

  @ApiModelProperty(value = "\u93ac\u8bf2\u717f\u7481\ue15f\ue0bc\u93c1\ufffd")
  public Integer getTrainingTotalTimes() {
    return trainingTotalTimes;
  }
  public void setTrainingTotalTimes(Integer trainingTotalTimes) {
    this.trainingTotalTimes = trainingTotalTimes;
  }

  @ApiModelProperty(value = "\u93ac\u8bf2\u7c35\u95bf\ufffd\u5a06\u2103\u669f")
  public Integer getSalesTotalTimes() {
    return salesTotalTimes;
  }
  public void setSalesTotalTimes(Integer salesTotalTimes) {
    this.salesTotalTimes = salesTotalTimes;
  }



  /**
   * getClass() equality means a subclass instance is never equal to an OrderSolutionInfo, even
   * with matching fields.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    OrderSolutionInfo bOrderSolutionInfo = (OrderSolutionInfo) o;
    // Integer counters compare with Integer.equals, so values match by number rather than by boxed
    // identity; 1000 equals 1000 even when the two are distinct objects.
    return (this.orderId == null ? bOrderSolutionInfo.orderId == null : this.orderId.equals(bOrderSolutionInfo.orderId))  &&
        (this.targetId == null ? bOrderSolutionInfo.targetId == null : this.targetId.equals(bOrderSolutionInfo.targetId))  &&
        (this.targetType == null ? bOrderSolutionInfo.targetType == null : this.targetType.equals(bOrderSolutionInfo.targetType))  &&
        (this.targetImage == null ? bOrderSolutionInfo.targetImage == null : this.targetImage.equals(bOrderSolutionInfo.targetImage))  &&
        (this.targetName == null ? bOrderSolutionInfo.targetName == null : this.targetName.equals(bOrderSolutionInfo.targetName))  &&
        (this.targetSummary == null ? bOrderSolutionInfo.targetSummary == null : this.targetSummary.equals(bOrderSolutionInfo.targetSummary))  &&
        (this.deliveryStatus == null ? bOrderSolutionInfo.deliveryStatus == null : this.deliveryStatus.equals(bOrderSolutionInfo.deliveryStatus))  &&
        (this.trainingLeftTimes == null ? bOrderSolutionInfo.trainingLeftTimes == null : this.trainingLeftTimes.equals(bOrderSolutionInfo.trainingLeftTimes))  &&
        (this.salesLeftTimes == null ? bOrderSolutionInfo.salesLeftTimes == null : this.salesLeftTimes.equals(bOrderSolutionInfo.salesLeftTimes))  &&
        (this.guideLeftTimes == null ? bOrderSolutionInfo.guideLeftTimes == null : this.guideLeftTimes.equals(bOrderSolutionInfo.guideLeftTimes))  &&
        (this.expertLeftTimes == null ? bOrderSolutionInfo.expertLeftTimes == null : this.expertLeftTimes.equals(bOrderSolutionInfo.expertLeftTimes))  &&
        (this.trainingTotalTimes == null ? bOrderSolutionInfo.trainingTotalTimes == null : this.trainingTotalTimes.equals(bOrderSolutionInfo.trainingTotalTimes))  &&
        (this.salesTotalTimes == null ? bOrderSolutionInfo.salesTotalTimes == null : this.salesTotalTimes.equals(bOrderSolutionInfo.salesTotalTimes))  ;
  }

  /**
   * Covers exactly the thirteen fields equals checks, so equal objects always share a hash;
   * changing a counter after the object is stored as a map key or set element makes the entry
   * unreachable by lookup.
   */
  @Override
  public int hashCode() {
    // Example: with only targetId set to 5, the orderId step gives 17*31 = 527, the targetId step
    // 527*31+5 = 16342, and each remaining null field multiplies by 31, wrapping on int overflow.
    int result = 17;
    result = 31 * result + (orderId == null ? 0: orderId.hashCode());
    result = 31 * result + (targetId == null ? 0: targetId.hashCode());
    result = 31 * result + (targetType == null ? 0: targetType.hashCode());
    result = 31 * result + (targetImage == null ? 0: targetImage.hashCode());
    result = 31 * result + (targetName == null ? 0: targetName.hashCode());
    result = 31 * result + (targetSummary == null ? 0: targetSummary.hashCode());
    result = 31 * result + (deliveryStatus == null ? 0: deliveryStatus.hashCode());
    result = 31 * result + (trainingLeftTimes == null ? 0: trainingLeftTimes.hashCode());
    result = 31 * result + (salesLeftTimes == null ? 0: salesLeftTimes.hashCode());
    result = 31 * result + (guideLeftTimes == null ? 0: guideLeftTimes.hashCode());
    result = 31 * result + (expertLeftTimes == null ? 0: expertLeftTimes.hashCode());
    result = 31 * result + (trainingTotalTimes == null ? 0: trainingTotalTimes.hashCode());
    result = 31 * result + (salesTotalTimes == null ? 0: salesTotalTimes.hashCode());
    return result;
  }

  /**
   * Produces one indented "name: value" line per field in declaration order, so counters print as
   * plain numbers and absent ones as null.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BOrderSolutionInfo {\n");
    
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    targetId: ").append(toIndentedString(targetId)).append("\n");
    sb.append("    targetType: ").append(toIndentedString(targetType)).append("\n");
    sb.append("    targetImage: ").append(toIndentedString(targetImage)).append("\n");
    sb.append("    targetName: ").append(toIndentedString(targetName)).append("\n");
    sb.append("    targetSummary: ").append(toIndentedString(targetSummary)).append("\n");
    sb.append("    deliveryStatus: ").append(toIndentedString(deliveryStatus)).append("\n");
    sb.append("    trainingLeftTimes: ").append(toIndentedString(trainingLeftTimes)).append("\n");
    sb.append("    salesLeftTimes: ").append(toIndentedString(salesLeftTimes)).append("\n");
    sb.append("    guideLeftTimes: ").append(toIndentedString(guideLeftTimes)).append("\n");
    sb.append("    expertLeftTimes: ").append(toIndentedString(expertLeftTimes)).append("\n");
    sb.append("    trainingTotalTimes: ").append(toIndentedString(trainingTotalTimes)).append("\n");
    sb.append("    salesTotalTimes: ").append(toIndentedString(salesTotalTimes)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Returning "null" here is what lets unset counters print without a NullPointerException.
    if (o == null) {
      return "null";
    }
    // A value containing "\n" gets four spaces after each break, keeping its later lines under the
    // field's indent.
    return o.toString().replace("\n", "\n    ");
  }
}
