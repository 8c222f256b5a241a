/*
 * Holds one service item as shown in a list: id, name, description, image id, sale and original
 * price, score, listed flag, duration, shop name and distance. Gson fills each field from its
 * snake_case JSON key, and each getter and setter passes the value through unchanged. Every field
 * is boxed and starts null, so a key missing from the reply reads as null.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "服务项目")
public class ServiceItem {
  
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("description")
  private String description = null;
  @SerializedName("img_id")
  private String imgId = null;
  /**
   * Prices are strings, so comparing two of them as text does not give numeric order: "9" sorts
   * after "10".
   */
  @SerializedName("sale_cost")
  private String saleCost = null;
  @SerializedName("cost")
  private String cost = null;
  /**
   * The score is a Float; no range is enforced here.
   */
  @SerializedName("scores")
  private Float scores = null;
  /**
   * A Boolean, so null means the value was not sent, which is distinct from false.
   */
  @SerializedName("is_valid")
  private Boolean isValid = null;
  @SerializedName("duration")
  private String duration = null;
  @SerializedName("shop_name")
  private String shopName = null;
  @SerializedName("distance")
  private Integer distance = null;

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

  @ApiModelProperty(value = "项目描述")
  public String getDescription() {
    return description;
  }
  public void setDescription(String description) {
    this.description = description;
  }

  @ApiModelProperty(value = "项目图片id")
  public String getImgId() {
    return imgId;
  }
  public void setImgId(String imgId) {
    this.imgId = imgId;
  }

  @ApiModelProperty(value = "售价")
  public String getSaleCost() {
    return saleCost;
  }
  public void setSaleCost(String saleCost) {
    this.saleCost = saleCost;
  }

  @ApiModelProperty(value = "原价")
  public String getCost() {
    return cost;
  }
  public void setCost(String cost) {
    this.cost = cost;
  }

  @ApiModelProperty(value = "评分")
  public Float getScores() {
    return scores;
  }
  public void setScores(Float scores) {
    this.scores = scores;
  }

  /**
   * The getter is named getIsValid to match the field name, not the isValid form common for
   * booleans.
   */
  @ApiModelProperty(value = "是否上架")
  public Boolean getIsValid() {
    return isValid;
  }
  public void setIsValid(Boolean isValid) {
    this.isValid = isValid;
  }

  /**
   * Minutes are kept as a string such as "60" and need parsing before any time arithmetic.
   */
  @ApiModelProperty(value = "服务时长（分钟）")
  public String getDuration() {
    return duration;
  }
  public void setDuration(String duration) {
    this.duration = duration;
  }

  @ApiModelProperty(value = "门店名称")
  public String getShopName() {
    return shopName;
  }
  public void setShopName(String shopName) {
    this.shopName = shopName;
  }

  /**
   * Whole meters as an Integer, so 1500 means 1.5 km; unboxing a null distance throws.
   */
  @ApiModelProperty(value = "距离（米）")
  public Integer getDistance() {
    return distance;
  }
  public void setDistance(Integer distance) {
    this.distance = distance;
  }

  /**
   * Prints every field on its own line in declaration order, with nulls written as null.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ServiceItem {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    imgId: ").append(toIndentedString(imgId)).append("\n");
    sb.append("    saleCost: ").append(toIndentedString(saleCost)).append("\n");
    sb.append("    cost: ").append(toIndentedString(cost)).append("\n");
    sb.append("    scores: ").append(toIndentedString(scores)).append("\n");
    sb.append("    isValid: ").append(toIndentedString(isValid)).append("\n");
    sb.append("    duration: ").append(toIndentedString(duration)).append("\n");
    sb.append("    shopName: ").append(toIndentedString(shopName)).append("\n");
    sb.append("    distance: ").append(toIndentedString(distance)).append("\n");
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
    // Newlines inside a value, such as a multi-line description, get four spaces after them so the
    // block stays indented.
    return o.toString().replace("\n", "\n    ");
  }
}
