/*
 * Models a child category with an id, name and description, which Gson maps from JSON. The id and
 * name have setters, so a node can also be built in code, and toString lists all three fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * A category under a parent category.
 */
@ApiModel(description = "类别节点")
public class CategoryNode {

  @SerializedName("id")
  private Integer id = null;
  @SerializedName("name")
  private String name = null;
  /**
   * The description has no setter, so a node built in code keeps it null.
   */
  @SerializedName("desc")
  private String desc = null;

  @ApiModelProperty(value = "类别id")
  public Integer getId() {
    return id;
  }
  /**
   * The setters store the given value as is, null included, with no checks.
   */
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

  @ApiModelProperty(value = "说明")
  public String getDesc() {
    return desc;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CategoryNode {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    desc: ").append(toIndentedString(desc)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null rather than throwing.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
