/*
 * Read-only view of a course and the service items it includes, filled by Gson from JSON and
 * exposed through getters only. The items list starts empty rather than null, so a course whose
 * JSON lacks the items key still yields an empty list. toString prints that list through its own
 * toString, and toIndentedString shifts its line breaks one level in.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A course of the shop's items.
 */
@ApiModel(description = "疗程")
public class ItemCourse {

  @SerializedName("id")
  private Integer id = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("description")
  private String description = null;
  @SerializedName("price")
  private Double price = null;
  /**
   * Integer flag whose values the annotation gives as 0 offline and 1 online, while ItemPackage
   * and ItemDetails hold the same status as a Boolean.
   */
  @SerializedName("is_valid")
  private Integer isValid = null;
  @SerializedName("items")
  private List<ServiceSimpleItem> items = new ArrayList<ServiceSimpleItem>();

  @ApiModelProperty(value = "疗程id")
  public Integer getId() {
    return id;
  }

  @ApiModelProperty(value = "名称")
  public String getName() {
    return name;
  }

  @ApiModelProperty(value = "描述")
  public String getDescription() {
    return description;
  }

  @ApiModelProperty(value = "价格")
  public Double getPrice() {
    return price;
  }

  @ApiModelProperty(value = "状态: 0已下线, 1已上线")
  public Integer getIsValid() {
    return isValid;
  }

  @ApiModelProperty(value = "包含项目")
  public List<ServiceSimpleItem> getItems() {
    // Returns the stored list itself, so adding to it or removing from it changes this course's
    // contents.
    return items;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ItemCourse {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    price: ").append(toIndentedString(price)).append("\n");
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
