/*
 * Holds the id, type and name of a group-buy item, which Gson maps from item_id, item_type and
 * item_name. The fields are protected, so the subclass SimpleItemV4 reads them directly, and
 * toString lists all three under this base class's name.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Fields of an item of a share group, built by ItemSpecBean. SimpleItemV4 extends it.
 */
@ApiModel(description = "拼团项目")
public class SimpleItemV4Base {
  
  /**
   * Protected rather than private: subclasses read itemId, itemType and itemName without the
   * getters, so renaming a field here must be carried into them.
   */
  @SerializedName("item_id")
  protected Integer itemId = null;
  @SerializedName("item_type")
  protected String itemType = null;
  @SerializedName("item_name")
  protected String itemName = null;

  @ApiModelProperty(value = "项目id")
  public Integer getItemId() {
    return itemId;
  }
  public void setItemId(Integer itemId) {
    this.itemId = itemId;
  }

  @ApiModelProperty(value = "项目类型")
  public String getItemType() {
    return itemType;
  }
  public void setItemType(String itemType) {
    this.itemType = itemType;
  }

  @ApiModelProperty(value = "项目名称")
  public String getItemName() {
    return itemName;
  }
  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // The header is a fixed literal, so a SimpleItemV4, which does not override toString, also
    // prints as SimpleItemV4Base.
    sb.append("class SimpleItemV4Base {\n");
    sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
    sb.append("    itemType: ").append(toIndentedString(itemType)).append("\n");
    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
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
