/*
 * Builds the request body for adding a product or a plan to the cart. Callers set the five fields
 * through setters, and the JSON serializer reads them under their snake_case keys. There are no
 * getters and no validation, so any combination of nulls or values is sent as set. toString prints
 * every field through toIndentedString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

/**
 * Body for adding a product or a plan to the cart.
 */
@ApiModel(description = "购物车项")
public class CartItem3 {

  @SerializedName("cart_id")
  private Integer cartId = null;
  @SerializedName("target_id")
  private Integer targetId = null;
  /**
   * The type string goes with targetId. Any string is accepted here, because no value is checked.
   */
  @SerializedName("target_type")
  private String targetType = null;
  @SerializedName("cooperate_id")
  private Integer cooperateId = null;
  /**
   * An Integer with no range check, so zero, a negative count or null passes through unchanged.
   */
  @SerializedName("quantity")
  private Integer quantity = null;

  public void setCartId(Integer cartId) {
    this.cartId = cartId;
  }

  public void setTargetId(Integer targetId) {
    this.targetId = targetId;
  }

  public void setTargetType(String targetType) {
    this.targetType = targetType;
  }

  public void setCooperateId(Integer cooperateId) {
    this.cooperateId = cooperateId;
  }

  public void setQuantity(Integer quantity) {
    this.quantity = quantity;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CartItem3 {\n");

    sb.append("    cartId: ").append(toIndentedString(cartId)).append("\n");
    sb.append("    targetId: ").append(toIndentedString(targetId)).append("\n");
    sb.append("    targetType: ").append(toIndentedString(targetType)).append("\n");
    sb.append("    cooperateId: ").append(toIndentedString(cooperateId)).append("\n");
    // Null fields print as the word null, so a partly filled body is still readable in logs.
    sb.append("    quantity: ").append(toIndentedString(quantity)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
