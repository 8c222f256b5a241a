/*
 * Read-only record of one entry in a list of products and solutions. Gson fills the six fields
 * from the JSON keys named in @SerializedName, each getter returns its field as is, and toString
 * prints the fields in declaration order. Nothing here sets a value, so any key missing from the
 * JSON leaves its field null.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * A product or solution offered for import.
 */
@ApiModel(description = "商品及方案")
public class ItemAndSolutionListItem {

  @SerializedName("id")
  private Integer id = null;
  /**
   * The type is free text with no set of allowed values checked here, so any branching on it has
   * to compare the string itself.
   */
  @SerializedName("type")
  private String type = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("summary")
  private String summary = null;
  @SerializedName("image")
  private String image = null;
  /**
   * Price is kept as a String, so its formatting, such as the number of decimals, is whatever the
   * server sent, and toString prints it unquoted.
   */
  @SerializedName("price")
  private String price = null;

  @ApiModelProperty(value = "id")
  public Integer getId() {
    return id;
  }

  @ApiModelProperty(value = "类型")
  public String getType() {
    return type;
  }

  @ApiModelProperty(value = "名称")
  public String getName() {
    return name;
  }

  @ApiModelProperty(value = "简介")
  public String getSummary() {
    return summary;
  }

  @ApiModelProperty(value = "图片")
  public String getImage() {
    return image;
  }

  @ApiModelProperty(value = "价格")
  public String getPrice() {
    return price;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ItemAndSolutionListItem {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    summary: ").append(toIndentedString(summary)).append("\n");
    sb.append("    image: ").append(toIndentedString(image)).append("\n");
    sb.append("    price: ").append(toIndentedString(price)).append("\n");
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
