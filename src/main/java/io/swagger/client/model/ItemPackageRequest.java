/*
 * Write-only body for a package: callers fill it through setters, and because there are no getters
 * the values leave only through Gson serialization under the @SerializedName keys or through
 * toString. Included items are sent as a list of Integer ids rather than the ServiceSimpleItem
 * objects that ItemPackage holds.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Body for creating or updating a package.
 */
@ApiModel(description = "套餐请求")
public class ItemPackageRequest {

  @SerializedName("id")
  private Integer id = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("description")
  private String description = null;
  @SerializedName("duration")
  private Integer duration = null;
  @SerializedName("price")
  private Float price = null;
  @SerializedName("is_valid")
  private Boolean isValid = null;
  /**
   * Starts as an empty list, so a request whose setItemIds is never called still carries item_ids
   * as []. setItemIds keeps the caller's list itself, e.g. [4, 9], so later changes to that list
   * are included.
   */
  @SerializedName("item_ids")
  private List<Integer> itemIds = new ArrayList<Integer>();

  public void setId(Integer id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setDuration(Integer duration) {
    this.duration = duration;
  }

  /**
   * Takes one Float price, where ItemPackage splits the price into cost and saleCost.
   */
  public void setPrice(Float price) {
    this.price = price;
  }

  public void setIsValid(Boolean isValid) {
    this.isValid = isValid;
  }

  public void setItemIds(List<Integer> itemIds) {
    this.itemIds = itemIds;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ItemPackageRequest {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    duration: ").append(toIndentedString(duration)).append("\n");
    sb.append("    price: ").append(toIndentedString(price)).append("\n");
    sb.append("    isValid: ").append(toIndentedString(isValid)).append("\n");
    sb.append("    itemIds: ").append(toIndentedString(itemIds)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A field that was never set, such as isValid, prints as null rather than throwing.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
