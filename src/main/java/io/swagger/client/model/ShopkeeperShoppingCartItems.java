/*
 * Models one line of a shopkeeper's shopping cart as Gson reads it: the goods' id, type, name,
 * price and image, the quantity, a validity flag, the chosen cooperation plan and the list of
 * plans that can be picked. Every field except cooperate is a nullable wrapper or String that
 * stays null when its key is absent. cooperate starts as an empty list. toString joins all eleven
 * fields and nests each SolutionCooperate's own text.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "店主购物车中的商品")
public class ShopkeeperShoppingCartItems {
  
  @SerializedName("cart_id")
  private Integer cartId = null;
  @SerializedName("target_id")
  private Integer targetId = null;
  /**
   * The annotation lists PRODUCT_SINGLE_ITEM, PRODUCT_SOLUTION and DEVICE_SOLUTION, but the field
   * is a plain String and the setter accepts any text, so callers must compare the strings
   * themselves.
   */
  @SerializedName("target_type")
  private String targetType = null;
  @SerializedName("target_name")
  private String targetName = null;
  /**
   * The price stays a String exactly as received; any sum or comparison needs the caller to parse
   * it first.
   */
  @SerializedName("target_price")
  private String targetPrice = null;
  @SerializedName("image_id")
  private String imageId = null;
  /**
   * An Integer, not an int, so an absent quantity is null, and auto-unboxing it, as in quantity +
   * 1, throws a NullPointerException.
   */
  @SerializedName("quantity")
  private Integer quantity = null;
  /**
   * Has three states: true, false, or null when the key was absent. Test it with
   * Boolean.TRUE.equals(getIsValid()) instead of unboxing it.
   */
  @SerializedName("is_valid")
  private Boolean isValid = null;
  /**
   * cooperateId and cooperateName describe the selected plan and are stored apart from the
   * cooperate list; nothing in this class checks that the id matches an entry of that list.
   */
  @SerializedName("cooperate_id")
  private Integer cooperateId = null;
  @SerializedName("cooperate_name")
  private String cooperateName = null;
  /**
   * Starts as an empty ArrayList, so a new object, or JSON without "cooperate", gives an empty
   * list; setCooperate(null) still replaces it with null.
   */
  @SerializedName("cooperate")
  private List<SolutionCooperate> cooperate = new ArrayList<SolutionCooperate>();

  @ApiModelProperty(value = "购物车记录id")
  public Integer getCartId() {
    return cartId;
  }
  public void setCartId(Integer cartId) {
    this.cartId = cartId;
  }

  @ApiModelProperty(value = "商品id")
  public Integer getTargetId() {
    return targetId;
  }
  public void setTargetId(Integer targetId) {
    this.targetId = targetId;
  }

  @ApiModelProperty(value = "商品类型：PRODUCT_SINGLE_ITEM，PRODUCT_SOLUTION，DEVICE_SOLUTION")
  public String getTargetType() {
    return targetType;
  }
  public void setTargetType(String targetType) {
    this.targetType = targetType;
  }

  @ApiModelProperty(value = "商品名称")
  public String getTargetName() {
    return targetName;
  }
  public void setTargetName(String targetName) {
    this.targetName = targetName;
  }

  @ApiModelProperty(value = "商品价格")
  public String getTargetPrice() {
    return targetPrice;
  }
  public void setTargetPrice(String targetPrice) {
    this.targetPrice = targetPrice;
  }

  @ApiModelProperty(value = "商品图片id")
  public String getImageId() {
    return imageId;
  }
  public void setImageId(String imageId) {
    this.imageId = imageId;
  }

  @ApiModelProperty(value = "数量")
  public Integer getQuantity() {
    return quantity;
  }
  public void setQuantity(Integer quantity) {
    this.quantity = quantity;
  }

  @ApiModelProperty(value = "是否有效（未下架）")
  public Boolean getIsValid() {
    return isValid;
  }
  public void setIsValid(Boolean isValid) {
    this.isValid = isValid;
  }

  @ApiModelProperty(value = "合作方案id")
  public Integer getCooperateId() {
    return cooperateId;
  }
  public void setCooperateId(Integer cooperateId) {
    this.cooperateId = cooperateId;
  }

  @ApiModelProperty(value = "合作方案名称")
  public String getCooperateName() {
    return cooperateName;
  }
  public void setCooperateName(String cooperateName) {
    this.cooperateName = cooperateName;
  }

  @ApiModelProperty(value = "可选合作方案")
  public List<SolutionCooperate> getCooperate() {
    // Returns the stored list itself, so adding to or removing from it changes this object.
    return cooperate;
  }
  public void setCooperate(List<SolutionCooperate> cooperate) {
    this.cooperate = cooperate;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShopkeeperShoppingCartItems {\n");
    sb.append("    cartId: ").append(toIndentedString(cartId)).append("\n");
    sb.append("    targetId: ").append(toIndentedString(targetId)).append("\n");
    sb.append("    targetType: ").append(toIndentedString(targetType)).append("\n");
    sb.append("    targetName: ").append(toIndentedString(targetName)).append("\n");
    sb.append("    targetPrice: ").append(toIndentedString(targetPrice)).append("\n");
    sb.append("    imageId: ").append(toIndentedString(imageId)).append("\n");
    sb.append("    quantity: ").append(toIndentedString(quantity)).append("\n");
    sb.append("    isValid: ").append(toIndentedString(isValid)).append("\n");
    sb.append("    cooperateId: ").append(toIndentedString(cooperateId)).append("\n");
    sb.append("    cooperateName: ").append(toIndentedString(cooperateName)).append("\n");
    // A list prints through its own toString as [a, b]. Each element's line breaks then become a
    // newline plus four spaces, so nested SolutionCooperate blocks indent under this key.
    sb.append("    cooperate: ").append(toIndentedString(cooperate)).append("\n");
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
