/*
 * Holds one line of a per-item consumption ranking as Gson reads it: name, type, image, two
 * description texts and a price. Every field is a String that starts null, with a getter and
 * setter for each and a toString dump.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "项目消费排行明细")
public class RankingDetail {
  
  @SerializedName("item_name")
  private String itemName = null;
  /**
   * itemType is free text. The annotation names ITEM and PACKAGE, but nothing here restricts the
   * value to them.
   */
  @SerializedName("item_type")
  private String itemType = null;
  @SerializedName("item_image")
  private String itemImage = null;
  /**
   * The code gives desc1 and desc2 no meaning beyond plain text; the annotations only number them
   * one and two.
   */
  @SerializedName("desc1")
  private String desc1 = null;
  @SerializedName("desc2")
  private String desc2 = null;
  /**
   * price is text, so any arithmetic or sorting needs parsing first. Gson reads a JSON number such
   * as 12.5 into the String "12.5".
   */
  @SerializedName("price")
  private String price = null;

  @ApiModelProperty(value = "项目名称")
  public String getItemName() {
    return itemName;
  }
  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  @ApiModelProperty(value = "项目类型：ITEM 单项，PACKAGE 套餐")
  public String getItemType() {
    return itemType;
  }
  public void setItemType(String itemType) {
    this.itemType = itemType;
  }

  @ApiModelProperty(value = "项目图片")
  public String getItemImage() {
    return itemImage;
  }
  public void setItemImage(String itemImage) {
    this.itemImage = itemImage;
  }

  @ApiModelProperty(value = "说明一")
  public String getDesc1() {
    return desc1;
  }
  public void setDesc1(String desc1) {
    this.desc1 = desc1;
  }

  @ApiModelProperty(value = "说明二")
  public String getDesc2() {
    return desc2;
  }
  public void setDesc2(String desc2) {
    this.desc2 = desc2;
  }

  @ApiModelProperty(value = "价格")
  public String getPrice() {
    return price;
  }
  public void setPrice(String price) {
    this.price = price;
  }

  @Override
  public String toString()  {
    // Prints one labelled line per field, and nulls print as the word null.
    StringBuilder sb = new StringBuilder();
    sb.append("class RankingDetail {\n");
    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
    sb.append("    itemType: ").append(toIndentedString(itemType)).append("\n");
    sb.append("    itemImage: ").append(toIndentedString(itemImage)).append("\n");
    sb.append("    desc1: ").append(toIndentedString(desc1)).append("\n");
    sb.append("    desc2: ").append(toIndentedString(desc2)).append("\n");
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
