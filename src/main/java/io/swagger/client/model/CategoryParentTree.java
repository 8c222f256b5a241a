/*
 * Models a parent category and its list of CategoryNode children, which Gson maps from JSON or
 * callers build through the setters. toString prints the id, name and children, and the children's
 * text comes from each node's toString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A parent category with its sub-categories.
 */
@ApiModel(description = "父类别")
public class CategoryParentTree {

  /**
   * The id has a setter but no getter, so outside this class it can only be written or seen
   * through toString.
   */
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("name")
  private String name = null;
  /**
   * Starts as an empty list, and setChildren replaces it with whatever list it is given, null
   * included.
   */
  @SerializedName("children")
  private List<CategoryNode> children = new ArrayList<CategoryNode>();

  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "名称")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "子类别")
  public List<CategoryNode> getChildren() {
    return children;
  }
  public void setChildren(List<CategoryNode> children) {
    this.children = children;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CategoryParentTree {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    children: ").append(toIndentedString(children)).append("\n");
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
