/*
 * Gson-mapped listing entry for an item, with id, text fields, a type, a price and a price range,
 * an online flag and a list of dates. The accessors read and write fields directly without checks,
 * and toString prints all ten fields in declaration order. Nothing here ties price to minPrice and
 * maxPrice; all three are independent nullable Doubles.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "门店上架的平台项目")
public class ShopPlatformItemListItem {
  
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("summary")
  private String summary = null;
  @SerializedName("image")
  private String image = null;
  @SerializedName("type")
  private String type = null;
  /**
   * No check keeps minPrice at or below maxPrice, or price between them; each is set and read on
   * its own.
   */
  @SerializedName("price")
  private Double price = null;
  @SerializedName("min_price")
  private Double minPrice = null;
  @SerializedName("max_price")
  private Double maxPrice = null;
  /**
   * A string, not a Boolean: the setter stores any text, so callers must compare it as a string,
   * for example "1".equals(getIsValid()).
   */
  @SerializedName("is_valid")
  private String isValid = null;
  /**
   * Starts empty, so a new object, or JSON lacking spare_date, returns an empty list rather than
   * null; the dates stay unparsed strings.
   */
  @SerializedName("spare_date")
  private List<String> spareDate = new ArrayList<String>();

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

  @ApiModelProperty(value = "简介")
  public String getSummary() {
    return summary;
  }
  public void setSummary(String summary) {
    this.summary = summary;
  }

  @ApiModelProperty(value = "项目图片")
  public String getImage() {
    return image;
  }
  public void setImage(String image) {
    this.image = image;
  }

  @ApiModelProperty(value = "项目类型")
  public String getType() {
    return type;
  }
  public void setType(String type) {
    this.type = type;
  }

  @ApiModelProperty(value = "价格")
  public Double getPrice() {
    return price;
  }
  public void setPrice(Double price) {
    this.price = price;
  }

  @ApiModelProperty(value = "最低价")
  public Double getMinPrice() {
    return minPrice;
  }
  public void setMinPrice(Double minPrice) {
    this.minPrice = minPrice;
  }

  @ApiModelProperty(value = "最高价")
  public Double getMaxPrice() {
    return maxPrice;
  }
  public void setMaxPrice(Double maxPrice) {
    this.maxPrice = maxPrice;
  }

  @ApiModelProperty(value = "上线状态：1 已上线，0 已下线")
  public String getIsValid() {
    return isValid;
  }
  public void setIsValid(String isValid) {
    this.isValid = isValid;
  }

  @ApiModelProperty(value = "可预约日期")
  public List<String> getSpareDate() {
    // Returns the live list, not a copy, so changes made by the caller alter this object.
    return spareDate;
  }
  public void setSpareDate(List<String> spareDate) {
    this.spareDate = spareDate;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShopPlatformItemListItem {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    summary: ").append(toIndentedString(summary)).append("\n");
    sb.append("    image: ").append(toIndentedString(image)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    // Doubles print through Double.toString, for example 99.0 for a whole price, and null when
    // unset.
    sb.append("    price: ").append(toIndentedString(price)).append("\n");
    sb.append("    minPrice: ").append(toIndentedString(minPrice)).append("\n");
    sb.append("    maxPrice: ").append(toIndentedString(maxPrice)).append("\n");
    sb.append("    isValid: ").append(toIndentedString(isValid)).append("\n");
    sb.append("    spareDate: ").append(toIndentedString(spareDate)).append("\n");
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
