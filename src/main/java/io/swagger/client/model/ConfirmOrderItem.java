/*
 * Describes one line of an order preview: the product, its price and quantity, the minimum box
 * quantity, the supplier plan, delivery fee, discounts and subtotal. Gson fills the fields from
 * the SerializedName keys and the getters read them back. Only the minimum box quantity can be
 * changed afterwards, through its setter. toString prints all fourteen fields and expands the
 * discount list through each DiscountInfo's own text.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of an order preview with its supplier, discount and delivery fee.
 */
@ApiModel(description = "确认订单项")
public class ConfirmOrderItem {

  /**
   * Unboxed by the order screen, so it must be present.
   */
  @SerializedName("target_id")
  private Integer targetId = null;
  /**
   * The type is an unchecked string, passed through exactly as the server sent it.
   */
  @SerializedName("target_type")
  private String targetType = null;
  @SerializedName("target_name")
  private String targetName = null;
  @SerializedName("target_image")
  private String targetImage = null;
  /**
   * Money fields are boxed Double and null when missing, so unboxing one that is null throws
   * NullPointerException.
   */
  @SerializedName("target_price")
  private Double targetPrice = null;
  /**
   * Quantity and the minimum box quantity are boxed Integer, and nothing here checks that the
   * quantity is positive or meets the minimum.
   */
  @SerializedName("quantity")
  private Integer quantity = null;
  @SerializedName("box_min_quantity")
  private Integer boxMinQuantity = null;
  @SerializedName("cooperate_id")
  private Integer cooperateId = null;
  @SerializedName("cooperate_name")
  private String cooperateName = null;
  /**
   * The fee, discount and subtotal arrive already computed, and the class does not derive the
   * subtotal from price, quantity, fee or discount.
   */
  @SerializedName("delivery_fee")
  private Double deliveryFee = null;
  @SerializedName("discount_amount")
  private Double discountAmount = null;
  /**
   * The annotation marks this text as HTML, so showing it as plain text would show its tags.
   */
  @SerializedName("discount_description")
  private String discountDescription = null;
  /**
   * Starts as an empty list, so a reply without discounts gives an empty list rather than null.
   * The getter returns this same list, so changing it changes the item.
   */
  @SerializedName("discount_list")
  private List<DiscountInfo> discountList = new ArrayList<DiscountInfo>();
  @SerializedName("subtotal_amount")
  private Double subtotalAmount = null;

  @ApiModelProperty(value = "商品id")
  public Integer getTargetId() {
    return targetId;
  }

  @ApiModelProperty(value = "商品类型")
  public String getTargetType() {
    return targetType;
  }

  @ApiModelProperty(value = "商品名称")
  public String getTargetName() {
    return targetName;
  }

  @ApiModelProperty(value = "商品图片")
  public String getTargetImage() {
    return targetImage;
  }

  @ApiModelProperty(value = "单价")
  public Double getTargetPrice() {
    return targetPrice;
  }

  @ApiModelProperty(value = "数量")
  public Integer getQuantity() {
    return quantity;
  }

  @ApiModelProperty(value = "最小起订量")
  public Integer getBoxMinQuantity() {
    return boxMinQuantity;
  }
  /**
   * This is the only setter, and it overwrites the server's value with no check, null included.
   */
  public void setBoxMinQuantity(Integer boxMinQuantity) {
    this.boxMinQuantity = boxMinQuantity;
  }

  @ApiModelProperty(value = "合作方案id")
  public Integer getCooperateId() {
    return cooperateId;
  }

  @ApiModelProperty(value = "供应商名称")
  public String getCooperateName() {
    return cooperateName;
  }

  @ApiModelProperty(value = "运费")
  public Double getDeliveryFee() {
    return deliveryFee;
  }

  @ApiModelProperty(value = "优惠金额")
  public Double getDiscountAmount() {
    return discountAmount;
  }

  @ApiModelProperty(value = "优惠说明, html")
  public String getDiscountDescription() {
    return discountDescription;
  }

  @ApiModelProperty(value = "优惠列表")
  public List<DiscountInfo> getDiscountList() {
    return discountList;
  }

  @ApiModelProperty(value = "小计")
  public Double getSubtotalAmount() {
    return subtotalAmount;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ConfirmOrderItem {\n");

    sb.append("    targetId: ").append(toIndentedString(targetId)).append("\n");
    sb.append("    targetType: ").append(toIndentedString(targetType)).append("\n");
    sb.append("    targetName: ").append(toIndentedString(targetName)).append("\n");
    sb.append("    targetImage: ").append(toIndentedString(targetImage)).append("\n");
    sb.append("    targetPrice: ").append(toIndentedString(targetPrice)).append("\n");
    sb.append("    quantity: ").append(toIndentedString(quantity)).append("\n");
    sb.append("    boxMinQuantity: ").append(toIndentedString(boxMinQuantity)).append("\n");
    sb.append("    cooperateId: ").append(toIndentedString(cooperateId)).append("\n");
    sb.append("    cooperateName: ").append(toIndentedString(cooperateName)).append("\n");
    sb.append("    deliveryFee: ").append(toIndentedString(deliveryFee)).append("\n");
    sb.append("    discountAmount: ").append(toIndentedString(discountAmount)).append("\n");
    sb.append("    discountDescription: ").append(toIndentedString(discountDescription)).append("\n");
    // Each discount prints through its own toString, and toIndentedString indents the result.
    sb.append("    discountList: ").append(toIndentedString(discountList)).append("\n");
    sb.append("    subtotalAmount: ").append(toIndentedString(subtotalAmount)).append("\n");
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
