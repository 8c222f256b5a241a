/*
 * Package record read from JSON by Gson and partly editable: name, description, duration, the two
 * prices and the online flag have setters, while id and the list of included items can only be
 * read. toString prints all eight fields in order and nests each ServiceSimpleItem's text one
 * indent deeper.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A package of the shop's items.
 */
@ApiModel(description = "套餐")
public class ItemPackage {

  @SerializedName("id")
  private Integer id = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("description")
  private String description = null;
  /**
   * Duration is a String here, but ItemPackageRequest carries it as an Integer, so moving a value
   * between the two needs a parse that throws on non-numeric text.
   */
  @SerializedName("duration")
  private String duration = null;
  /**
   * cost and saleCost are the original and selling price, as the annotations state, while
   * ItemPackageRequest has one price field where this class has two.
   */
  @SerializedName("cost")
  private Float cost = null;
  @SerializedName("sale_cost")
  private Float saleCost = null;
  /**
   * A Boolean, so null, true and false are three distinct states, and unboxing a null into a
   * boolean throws NullPointerException.
   */
  @SerializedName("is_valid")
  private Boolean isValid = null;
  /**
   * No setter exists for items, so callers change the contents through the list that getItems
   * returns, which is the stored list itself.
   */
  @SerializedName("items")
  private List<ServiceSimpleItem> items = new ArrayList<ServiceSimpleItem>();

  @ApiModelProperty(value = "套餐id")
  public Integer getId() {
    return id;
  }

  @ApiModelProperty(value = "名称")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "描述")
  public String getDescription() {
    return description;
  }
  public void setDescription(String description) {
    this.description = description;
  }

  @ApiModelProperty(value = "时长")
  public String getDuration() {
    return duration;
  }
  public void setDuration(String duration) {
    this.duration = duration;
  }

  @ApiModelProperty(value = "原价")
  public Float getCost() {
    return cost;
  }
  public void setCost(Float cost) {
    this.cost = cost;
  }

  @ApiModelProperty(value = "售价")
  public Float getSaleCost() {
    return saleCost;
  }
  public void setSaleCost(Float saleCost) {
    this.saleCost = saleCost;
  }

  @ApiModelProperty(value = "是否上线")
  public Boolean getIsValid() {
    return isValid;
  }
  public void setIsValid(Boolean isValid) {
    this.isValid = isValid;
  }

  @ApiModelProperty(value = "包含项目")
  public List<ServiceSimpleItem> getItems() {
    return items;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ItemPackage {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    duration: ").append(toIndentedString(duration)).append("\n");
    sb.append("    cost: ").append(toIndentedString(cost)).append("\n");
    sb.append("    saleCost: ").append(toIndentedString(saleCost)).append("\n");
    sb.append("    isValid: ").append(toIndentedString(isValid)).append("\n");
    sb.append("    items: ").append(toIndentedString(items)).append("\n");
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
