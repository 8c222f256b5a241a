/*
 * Holds one imported solution record as Gson maps it to and from JSON. It has scalar fields for
 * the order and target, plus two nested objects: a ShopTrainingApplication and a
 * ShopSalesApplication. Outside Gson, every field is read and written through a plain getter and
 * setter with no checks and no derived values, so any mix of nulls is allowed. equals, hashCode
 * and toString all walk the same eleven fields in the same order. toString passes each value
 * through toIndentedString so the nested objects' own multi-line text lines up under their labels.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u95c2\u3125\u7c35\u5bee\u66e1\u7e58\u93c2\u89c4\ue50d\u9428\u52eb\u717f\u7481\ue15e\u62f0\u6434\u6945\u6522\u9422\u5ba0\ue1ec\u93af\u546d\u558c\u93ac\u660f\ue74d")
public class ShopImportedSolutionOverview {
  @SerializedName("order_id")
  private String orderId = null;

  /**
   * Boxed types let an absent key stay null, which is distinct from 0. A caller that unboxes this
   * into an int throws NullPointerException when the key was missing.
   */
  @SerializedName("target_id")
  private Integer targetId = null;

  @SerializedName("target_type")
  private String targetType = null;

  /**
   * deliveryStatus is kept as text, not a number, so comparisons must use string equality. No set
   * of allowed values is checked anywhere in this class.
   */
  @SerializedName("delivery_status")
  private String deliveryStatus = null;

  @SerializedName("target_image")
  private String targetImage = null;

  @SerializedName("target_name")
  private String targetName = null;

  @SerializedName("target_summary")
  private String targetSummary = null;

  /**
   * A Boolean has three states here (true, false and null), and null is what an absent key leaves
   * behind.
   */
  @SerializedName("is_exclusive_sale")
  private Boolean isExclusiveSale = null;

  /**
   * equals compares this with Double.equals, which works on bit patterns. So 0.0 and -0.0 count as
   * different, while NaN equals NaN.
   */
  @SerializedName("agreement_amount")
  private Double agreementAmount = null;

  /**
   * Nested objects are held by reference. Comparing, hashing and printing them defer to their own
   * equals, hashCode and toString.
   */
  @SerializedName("shop_training")
  private ShopTrainingApplication shopTraining = null;

  @SerializedName("shop_sales")
  private ShopSalesApplication shopSales = null;

  /**
   * @return orderId
  **/
  @ApiModelProperty(value = "\u7481\u3220\u5d1f\u7f02\u6827\u5f7f")
  public String getOrderId() {
    return orderId;
  }

  /**
   * Setters store any value, including null, and keep no link between fields. For example,
   * changing targetType leaves targetId and targetName as they were.
   */
  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  /**
   * @return targetId
  **/
  @ApiModelProperty(value = "\u6924\u572d\u6d30/\u93c2\u89c4\ue50d\u9428\u522cd")
  public Integer getTargetId() {
    return targetId;
  }

  public void setTargetId(Integer targetId) {
    this.targetId = targetId;
  }

  /**
   * @return targetType
  **/
  @ApiModelProperty(value = "\u7eeb\u8bf2\u7037\u951b\u6b45RODUCT_SOLUTION\u6d5c\u0443\u6427\u93c2\u89c4\ue50d, DEVICE_SOLUTION\u6d60\ue044\u6ad2\u93c2\u89c4\ue50d")
  public String getTargetType() {
    return targetType;
  }

  public void setTargetType(String targetType) {
    this.targetType = targetType;
  }

  /**
   * @return deliveryStatus
  **/
  @ApiModelProperty(value = "0\u5bf0\u546d\u5f42\u7490\u0441\ufffd\ufffd1\u5bf0\u546e\u6579\u7490\u0441\ufffd\ufffd2\u5bb8\u53c9\u6579\u7490\ufffd")
  public String getDeliveryStatus() {
    return deliveryStatus;
  }

  public void setDeliveryStatus(String deliveryStatus) {
    this.deliveryStatus = deliveryStatus;
  }

  /**
   * @return targetImage
  **/
  @ApiModelProperty(value = "\u9365\u5267\u5896")
  public String getTargetImage() {
    return targetImage;
  }

  public void setTargetImage(String targetImage) {
    this.targetImage = targetImage;
  }

  /**
   * @return targetName
  **/
  @ApiModelProperty(value = "\u6924\u572d\u6d30/\u93c2\u89c4\ue50d\u9428\u52eb\u6095\u7ec9\ufffd")
  public String getTargetName() {
    return targetName;
  }

  public void setTargetName(String targetName) {
    this.targetName = targetName;
  }

  /**
   * @return targetSummary
  **/
  @ApiModelProperty(value = "\u6924\u572d\u6d30/\u93c2\u89c4\ue50d\u9428\u52ea\u7af4\u9359\u30e8\u763d\u93bb\u5fda\u582a")
  public String getTargetSummary() {
    return targetSummary;
  }

  public void setTargetSummary(String targetSummary) {
    this.targetSummary = targetSummary;
  }

  /**
   * @return isExclusiveSale
  **/
  @ApiModelProperty(value = "\u93c4\ue21a\u60c1\u9356\u5474\u6522")
  public Boolean getIsExclusiveSale() {
    return isExclusiveSale;
  }

  public void setIsExclusiveSale(Boolean isExclusiveSale) {
    this.isExclusiveSale = isExclusiveSale;
  }

  /**
   * @return agreementAmount
  **/
  @ApiModelProperty(value = "\u9356\u5474\u6522\u95b2\u6226\ue582")
  public Double getAgreementAmount() {
    return agreementAmount;
  }

  public void setAgreementAmount(Double agreementAmount) {
    this.agreementAmount = agreementAmount;
  }

  /**
   * @return shopTraining
  **/
  @ApiModelProperty(value = "\u9369\u7845\ue184\u93af\u546d\u558c")
  public ShopTrainingApplication getShopTraining() {
    return shopTraining;
  }

  public void setShopTraining(ShopTrainingApplication shopTraining) {
    this.shopTraining = shopTraining;
  }

  /**
   * @return shopSales
  **/
  @ApiModelProperty(value = "\u6434\u6945\u6522\u93af\u546d\u558c")
  public ShopSalesApplication getShopSales() {
    return shopSales;
  }

  public void setShopSales(ShopSalesApplication shopSales) {
    this.shopSales = shopSales;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Using getClass rather than instanceof means an instance of a subclass never equals an
    // instance of this class, even with identical fields. This keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShopImportedSolutionOverview bShopImportedSolutionApplicationOverview = (ShopImportedSolutionOverview) o;
    // Each clause treats two nulls as equal and null versus non-null as unequal before it calls
    // equals, so no field can throw NullPointerException. The && chain stops at the first field
    // that differs.
    return (this.orderId == null ? bShopImportedSolutionApplicationOverview.orderId == null : this.orderId.equals(bShopImportedSolutionApplicationOverview.orderId)) &&
        (this.targetId == null ? bShopImportedSolutionApplicationOverview.targetId == null : this.targetId.equals(bShopImportedSolutionApplicationOverview.targetId)) &&
        (this.targetType == null ? bShopImportedSolutionApplicationOverview.targetType == null : this.targetType.equals(bShopImportedSolutionApplicationOverview.targetType)) &&
        (this.deliveryStatus == null ? bShopImportedSolutionApplicationOverview.deliveryStatus == null : this.deliveryStatus.equals(bShopImportedSolutionApplicationOverview.deliveryStatus)) &&
        (this.targetImage == null ? bShopImportedSolutionApplicationOverview.targetImage == null : this.targetImage.equals(bShopImportedSolutionApplicationOverview.targetImage)) &&
        (this.targetName == null ? bShopImportedSolutionApplicationOverview.targetName == null : this.targetName.equals(bShopImportedSolutionApplicationOverview.targetName)) &&
        (this.targetSummary == null ? bShopImportedSolutionApplicationOverview.targetSummary == null : this.targetSummary.equals(bShopImportedSolutionApplicationOverview.targetSummary)) &&
        (this.isExclusiveSale == null ? bShopImportedSolutionApplicationOverview.isExclusiveSale == null : this.isExclusiveSale.equals(bShopImportedSolutionApplicationOverview.isExclusiveSale)) &&
        (this.agreementAmount == null ? bShopImportedSolutionApplicationOverview.agreementAmount == null : this.agreementAmount.equals(bShopImportedSolutionApplicationOverview.agreementAmount)) &&
        (this.shopTraining == null ? bShopImportedSolutionApplicationOverview.shopTraining == null : this.shopTraining.equals(bShopImportedSolutionApplicationOverview.shopTraining)) &&
        (this.shopSales == null ? bShopImportedSolutionApplicationOverview.shopSales == null : this.shopSales.equals(bShopImportedSolutionApplicationOverview.shopSales));
  }

  @Override
  public int hashCode() {
    // Seed 17 and multiplier 31 mix the fields in declaration order, a null adds 0, and int
    // overflow just wraps. Trace: with orderId null, result becomes 31*17 = 527; with targetId 5
    // next, it becomes 31*527+5 = 16342. Because the same fields as equals are used, equal objects
    // get equal hashes.
    int result = 17;
    result = 31 * result + (orderId == null ? 0: orderId.hashCode());
    result = 31 * result + (targetId == null ? 0: targetId.hashCode());
    result = 31 * result + (targetType == null ? 0: targetType.hashCode());
    result = 31 * result + (deliveryStatus == null ? 0: deliveryStatus.hashCode());
    result = 31 * result + (targetImage == null ? 0: targetImage.hashCode());
    result = 31 * result + (targetName == null ? 0: targetName.hashCode());
    result = 31 * result + (targetSummary == null ? 0: targetSummary.hashCode());
    result = 31 * result + (isExclusiveSale == null ? 0: isExclusiveSale.hashCode());
    result = 31 * result + (agreementAmount == null ? 0: agreementAmount.hashCode());
    result = 31 * result + (shopTraining == null ? 0: shopTraining.hashCode());
    result = 31 * result + (shopSales == null ? 0: shopSales.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    // Builds a header line, one label per field indented four spaces, and a closing brace. Every
    // value goes through toIndentedString.
    StringBuilder sb = new StringBuilder();
    sb.append("class BShopImportedSolutionApplicationOverview {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    targetId: ").append(toIndentedString(targetId)).append("\n");
    sb.append("    targetType: ").append(toIndentedString(targetType)).append("\n");
    sb.append("    deliveryStatus: ").append(toIndentedString(deliveryStatus)).append("\n");
    sb.append("    targetImage: ").append(toIndentedString(targetImage)).append("\n");
    sb.append("    targetName: ").append(toIndentedString(targetName)).append("\n");
    sb.append("    targetSummary: ").append(toIndentedString(targetSummary)).append("\n");
    sb.append("    isExclusiveSale: ").append(toIndentedString(isExclusiveSale)).append("\n");
    sb.append("    agreementAmount: ").append(toIndentedString(agreementAmount)).append("\n");
    sb.append("    shopTraining: ").append(toIndentedString(shopTraining)).append("\n");
    sb.append("    shopSales: ").append(toIndentedString(shopSales)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field is written as the text null, so toString never throws on an empty field.
    if (o == null) {
      return "null";
    }
    // Example: a nested value whose text is "class X {\n    a: 1\n}" comes back as "class X {\n
    // a: 1\n    }". Its inner lines sit eight spaces deep, and its closing brace lines up with the
    // parent's field labels.
    return o.toString().replace("\n", "\n    ");
  }


}
