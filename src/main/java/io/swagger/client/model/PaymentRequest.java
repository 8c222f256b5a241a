/*
 * Payment request body: an order number string, an Integer shopkeeper id, an Integer payment
 * method code and a cart flag held as a string. Each field is set through a setter before Gson
 * serializes the object under its snake_case keys. Fields that are left null are left out of the
 * JSON under Gson's default settings.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "支付请求")
public class PaymentRequest {
  
  @SerializedName("id")
  private String id = null;
  @SerializedName("shopkeeper_id")
  private Integer shopkeeperId = null;
  /**
   * Payment method as an Integer code; the meaning of each number is not defined in this class.
   */
  @SerializedName("payment")
  private Integer payment = null;
  /**
   * The cart flag is a string rather than a boolean, so whatever text is set here is sent as is.
   */
  @SerializedName("is_cart")
  private String isCart = null;

  @ApiModelProperty(value = "订单号")
  public String getId() {
    return id;
  }
  public void setId(String id) {
    this.id = id;
  }

  @ApiModelProperty(value = "店主id")
  public Integer getShopkeeperId() {
    return shopkeeperId;
  }
  public void setShopkeeperId(Integer shopkeeperId) {
    this.shopkeeperId = shopkeeperId;
  }

  @ApiModelProperty(value = "支付方式")
  public Integer getPayment() {
    return payment;
  }
  public void setPayment(Integer payment) {
    this.payment = payment;
  }

  @ApiModelProperty(value = "是否购物车订单")
  public String getIsCart() {
    return isCart;
  }
  public void setIsCart(String isCart) {
    this.isCart = isCart;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PaymentRequest {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    shopkeeperId: ").append(toIndentedString(shopkeeperId)).append("\n");
    sb.append("    payment: ").append(toIndentedString(payment)).append("\n");
    sb.append("    isCart: ").append(toIndentedString(isCart)).append("\n");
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
