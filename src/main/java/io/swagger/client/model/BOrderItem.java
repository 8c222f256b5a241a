/*
 * A Gson-mapped request item that names one target by id and type, with a cooperate id and a
 * quantity. It is filled through setters or by Gson from snake_case JSON keys. equals, hashCode
 * and toString all cover the same four fields in the same order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u7481\u3220\u5d1f\u6d93\ue160\u6b91\u935f\u55d7\u6427\u6924\ufffd")
public class BOrderItem   {
  /**
   * All four fields default to null, so an item built without setters, or parsed from JSON missing
   * these keys, carries nulls. Nothing here rejects them.
   */
  @SerializedName("target_id")
  private Integer targetId = null;

  @SerializedName("target_type")
  private String targetType = null;

  @SerializedName("cooperate_id")
  private Integer cooperateId = null;

  @SerializedName("quantity")
  private Integer quantity = null;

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

  @ApiModelProperty("\u935a\u581c\u7d94\u93c2\u89c4\ue50did")
  public Integer getCooperateId() {
    return cooperateId;
  }
  public void setCooperateId(Integer cooperateId) {
    this.cooperateId = cooperateId;
  }

  @ApiModelProperty("\u93c1\u4f34\u567a")
  public Integer getQuantity() {
    return quantity;
  }
  public void setQuantity(Integer quantity) {
    this.quantity = quantity;
  }


  /**
   * Equality requires the exact same runtime class and null-safe equality of all four fields; a
   * null matches only another null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BOrderItem bOrderItem = (BOrderItem) o;
    return (this.targetId == null ? bOrderItem.targetId == null : this.targetId.equals(bOrderItem.targetId)) &&
        (this.targetType == null ? bOrderItem.targetType == null : this.targetType.equals(bOrderItem.targetType)) &&
        (this.cooperateId == null ? bOrderItem.cooperateId == null : this.cooperateId.equals(bOrderItem.cooperateId)) &&
        (this.quantity == null ? bOrderItem.quantity == null : this.quantity.equals(bOrderItem.quantity));
  }

  /**
   * With all four fields null the result is 17 * 31^4 = 15699857, since each null adds 0 after
   * multiplying by 31. Mutating a field changes the hash, so items should not be modified while
   * used as hash keys.
   */
  @Override
  public int hashCode() {
    int hash = 17;
     hash = hash * 31 + (this.targetId == null ? 0: this.targetId.hashCode());
     hash = hash * 31 + (this.targetType == null ? 0: this.targetType.hashCode());
     hash = hash * 31 + (this.cooperateId == null ? 0: this.cooperateId.hashCode());
     hash = hash * 31 + (this.quantity == null ? 0: this.quantity.hashCode());
    return hash;
  }

  /**
   * Produces "class BOrderItem {", one indented "name: value" line per field, then "}". Null
   * fields appear as the word null.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BOrderItem {\n");

    sb.append("    targetId: ").append(toIndentedString(targetId)).append("\n");
    sb.append("    targetType: ").append(toIndentedString(targetType)).append("\n");
    sb.append("    cooperateId: ").append(toIndentedString(cooperateId)).append("\n");
    sb.append("    quantity: ").append(toIndentedString(quantity)).append("\n");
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
    // Indents every line after the first by four spaces, so multi-line values nest under their
    // field name; single-line values such as these Integers and Strings are unaffected.
    return o.toString().replace("\n", "\n    ");
  }

}
