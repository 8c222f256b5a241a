/*
 * Gson-mapped item record holding id, name, image, summary, price and type under matching JSON
 * keys. The accessors read and write the fields directly, and toString lists all six in
 * declaration order, with nulls shown as null.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "已引进厂家的项目")
public class ShopImportedFirmItem {
  
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("image")
  private String image = null;
  @SerializedName("summary")
  private String summary = null;
  /**
   * Price is kept as text, so no numeric parsing or rounding happens here;
   * ShopPlatformItemListItem, by contrast, holds its prices as Double.
   */
  @SerializedName("price")
  private String price = null;
  /**
   * Any string is accepted: the two values listed in the getter's annotation are documentation
   * only and are not checked by the setter.
   */
  @SerializedName("type")
  private String type = null;

  @ApiModelProperty(value = "项目id")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "项目名称")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "项目图片")
  public String getImage() {
    return image;
  }
  public void setImage(String image) {
    this.image = image;
  }

  @ApiModelProperty(value = "简介")
  public String getSummary() {
    return summary;
  }
  public void setSummary(String summary) {
    this.summary = summary;
  }

  @ApiModelProperty(value = "价格")
  public String getPrice() {
    return price;
  }
  public void setPrice(String price) {
    this.price = price;
  }

  @ApiModelProperty(value = "类型：DEVICE_SOLUTION 仪器方案，PRODUCT_SINGLE_ITEM 产品单项")
  public String getType() {
    return type;
  }
  public void setType(String type) {
    this.type = type;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShopImportedFirmItem {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    image: ").append(toIndentedString(image)).append("\n");
    sb.append("    summary: ").append(toIndentedString(summary)).append("\n");
    sb.append("    price: ").append(toIndentedString(price)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null prints as null; otherwise every newline in the value gets four spaces after it, so a
    // multi-line summary stays indented under its field label.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
