/*
 * One line of an online order: a name and a price mapped to the JSON keys name and price, with
 * getters, setters, and a toString used when an OnlineOrder prints its items.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "线上订单项目")
public class OnlineOrderItem {
  
  @SerializedName("name")
  private String name = null;
  /**
   * The price is text, so summing items requires parsing each value; a non-numeric price is not
   * rejected here.
   */
  @SerializedName("price")
  private String price = null;

  @ApiModelProperty(value = "项目名称")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "项目价格")
  public String getPrice() {
    return price;
  }
  public void setPrice(String price) {
    this.price = price;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class OnlineOrderItem {\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    price: ").append(toIndentedString(price)).append("\n");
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
