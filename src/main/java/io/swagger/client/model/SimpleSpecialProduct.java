/*
 * Describes one product line of a special-price order: its name, image, price and quantity. Gson
 * fills each field from its matching JSON key and leaves it null when that key is absent. toString
 * prints the four values, and that text is what SpecialProductOrderDetails nests inside its items
 * list.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "特价商品订单中的商品")
public class SimpleSpecialProduct {
  
  @SerializedName("item_name")
  private String itemName = null;
  @SerializedName("image")
  private String image = null;
  /**
   * The price is kept as the text received, so a line total needs the caller to parse it before
   * multiplying by quantity.
   */
  @SerializedName("price")
  private String price = null;
  /**
   * An Integer that may be null when its key is absent; unboxing it to int then throws a
   * NullPointerException.
   */
  @SerializedName("quantity")
  private Integer quantity = null;

  @ApiModelProperty(value = "商品名称")
  public String getItemName() {
    return itemName;
  }
  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  @ApiModelProperty(value = "商品图片")
  public String getImage() {
    return image;
  }
  public void setImage(String image) {
    this.image = image;
  }

  @ApiModelProperty(value = "价格")
  public String getPrice() {
    return price;
  }
  public void setPrice(String price) {
    this.price = price;
  }

  @ApiModelProperty(value = "数量")
  public Integer getQuantity() {
    return quantity;
  }
  public void setQuantity(Integer quantity) {
    this.quantity = quantity;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SimpleSpecialProduct {\n");
    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
    sb.append("    image: ").append(toIndentedString(image)).append("\n");
    sb.append("    price: ").append(toIndentedString(price)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
