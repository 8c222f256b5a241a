/*
 * Gson-mapped pair of SimpleItemV4 lists, one under items and one under packages, with plain
 * getters and setters and a toString that prints both. Both lists start empty, so a new object, or
 * JSON lacking either key, yields an empty list rather than null.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "门店项目和套餐")
public class ShopItemsAndPackages {
  
  @SerializedName("items")
  private List<SimpleItemV4> items = new ArrayList<SimpleItemV4>();
  @SerializedName("packages")
  private List<SimpleItemV4> packages = new ArrayList<SimpleItemV4>();

  @ApiModelProperty(value = "单项")
  public List<SimpleItemV4> getItems() {
    return items;
  }
  public void setItems(List<SimpleItemV4> items) {
    this.items = items;
  }

  @ApiModelProperty(value = "套餐")
  public List<SimpleItemV4> getPackages() {
    return packages;
  }
  public void setPackages(List<SimpleItemV4> packages) {
    this.packages = packages;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShopItemsAndPackages {\n");
    // Each list prints through its own toString, for example [] when empty, and any newlines from
    // its elements are indented four spaces.
    sb.append("    items: ").append(toIndentedString(items)).append("\n");
    sb.append("    packages: ").append(toIndentedString(packages)).append("\n");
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
