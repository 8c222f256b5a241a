/*
 * Holds the full detail view of a service item: name, images, sale and original price, text
 * blurbs, brand, target group, the serving shop, and lists of cautions, tags and steps. Gson fills
 * the fields from snake_case JSON keys, and the getters and setters pass values through untouched.
 * The four list fields start as empty ArrayLists, and their getters hand back the live lists.
 * toString nests the Shop and each list beneath its label through toIndentedString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "服务项目详情")
public class ServiceDetails {
  
  @SerializedName("name")
  private String name = null;
  /**
   * Holds image ids, not images. It starts empty, so a new object returns an empty list; setImgIds
   * can still store null.
   */
  @SerializedName("img_ids")
  private List<String> imgIds = new ArrayList<String>();
  /**
   * Both prices are kept as strings, so any arithmetic on them needs parsing first.
   */
  @SerializedName("sale_cost")
  private String saleCost = null;
  @SerializedName("cost")
  private String cost = null;
  @SerializedName("summary")
  private String summary = null;
  @SerializedName("description")
  private String description = null;
  @SerializedName("brand")
  private String brand = null;
  @SerializedName("target")
  private String target = null;
  /**
   * A nested Shop object rather than an id; setLocation stores whatever reference it is given.
   */
  @SerializedName("location")
  private Shop location = null;
  @SerializedName("cautions")
  private List<String> cautions = new ArrayList<String>();
  @SerializedName("tags")
  private List<String> tags = new ArrayList<String>();
  /**
   * Gson keeps the JSON array order, so the steps come back in the order the reply lists them.
   */
  @SerializedName("steps")
  private List<String> steps = new ArrayList<String>();

  @ApiModelProperty(value = "项目名称")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "项目图片id")
  public List<String> getImgIds() {
    return imgIds;
  }
  /**
   * Stores the caller's list as is, so later changes to that list show through here.
   */
  public void setImgIds(List<String> imgIds) {
    this.imgIds = imgIds;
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

  @ApiModelProperty(value = "简介")
  public String getSummary() {
    return summary;
  }
  public void setSummary(String summary) {
    this.summary = summary;
  }

  @ApiModelProperty(value = "描述")
  public String getDescription() {
    return description;
  }
  public void setDescription(String description) {
    this.description = description;
  }

  @ApiModelProperty(value = "品牌")
  public String getBrand() {
    return brand;
  }
  public void setBrand(String brand) {
    this.brand = brand;
  }

  @ApiModelProperty(value = "适用人群")
  public String getTarget() {
    return target;
  }
  public void setTarget(String target) {
    this.target = target;
  }

  @ApiModelProperty(value = "服务门店")
  public Shop getLocation() {
    return location;
  }
  public void setLocation(Shop location) {
    this.location = location;
  }

  @ApiModelProperty(value = "注意事项")
  public List<String> getCautions() {
    return cautions;
  }
  public void setCautions(List<String> cautions) {
    this.cautions = cautions;
  }

  @ApiModelProperty(value = "标签")
  public List<String> getTags() {
    return tags;
  }
  public void setTags(List<String> tags) {
    this.tags = tags;
  }

  @ApiModelProperty(value = "服务步骤")
  public List<String> getSteps() {
    return steps;
  }
  public void setSteps(List<String> steps) {
    this.steps = steps;
  }

  /**
   * Fields print in declaration order, one per line, each line starting with four spaces.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ServiceDetails {\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    imgIds: ").append(toIndentedString(imgIds)).append("\n");
    sb.append("    saleCost: ").append(toIndentedString(saleCost)).append("\n");
    sb.append("    cost: ").append(toIndentedString(cost)).append("\n");
    sb.append("    summary: ").append(toIndentedString(summary)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    brand: ").append(toIndentedString(brand)).append("\n");
    sb.append("    target: ").append(toIndentedString(target)).append("\n");
    // Whatever the Shop's toString returns is indented four more spaces so its lines sit under
    // this label.
    sb.append("    location: ").append(toIndentedString(location)).append("\n");
    sb.append("    cautions: ").append(toIndentedString(cautions)).append("\n");
    sb.append("    tags: ").append(toIndentedString(tags)).append("\n");
    sb.append("    steps: ").append(toIndentedString(steps)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null location or list prints as null; an empty list prints as [].
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
