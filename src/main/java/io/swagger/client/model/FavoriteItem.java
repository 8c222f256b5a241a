/*
 * Holds one item with a customer's accumulated figures on it, read from JSON by Gson and exposed
 * only through getters. Price and expense are strings as received, while times is a boxed Integer
 * that is null when its key is absent. toString prints the five fields through toIndentedString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * The item a customer buys most, with her totals on it.
 */
@ApiModel(description = "顾客喜爱项目")
public class FavoriteItem {

  @SerializedName("item_name")
  private String itemName = null;
  @SerializedName("item_image")
  private String itemImage = null;
  @SerializedName("price")
  private String price = null;
  /**
   * A whole-number count; unboxing it without a null check throws when the key was absent.
   */
  @SerializedName("times")
  private Integer times = null;
  /**
   * Accumulated spend is kept as text; parse it before comparing or summing.
   */
  @SerializedName("expense")
  private String expense = null;

  @ApiModelProperty(value = "项目名称")
  public String getItemName() {
    return itemName;
  }

  @ApiModelProperty(value = "项目图片")
  public String getItemImage() {
    return itemImage;
  }

  @ApiModelProperty(value = "价格")
  public String getPrice() {
    return price;
  }

  @ApiModelProperty(value = "累计体验次数")
  public Integer getTimes() {
    return times;
  }

  @ApiModelProperty(value = "累计消费")
  public String getExpense() {
    return expense;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class FavoriteItem {\n");

    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
    sb.append("    itemImage: ").append(toIndentedString(itemImage)).append("\n");
    sb.append("    price: ").append(toIndentedString(price)).append("\n");
    sb.append("    times: ").append(toIndentedString(times)).append("\n");
    sb.append("    expense: ").append(toIndentedString(expense)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Absent fields print as the text null.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
