/*
 * Carries one item chosen for a group buy: its id, its type code and its name, which Gson maps to
 * the item_id, item_type and item_name keys. A toString is provided for logs.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "拼团项目选择")
public class ShareGroupItemSpec {
  
  @SerializedName("item_id")
  private Integer itemId = null;
  @SerializedName("item_type")
  private Integer itemType = null;
  @SerializedName("item_name")
  private String itemName = null;

  @ApiModelProperty(value = "项目id")
  public Integer getItemId() {
    return itemId;
  }

  @ApiModelProperty(value = "项目名称")
  public String getItemName() {
    return itemName;
  }

  /**
   * The annotation documents 0 as a single item and 1 as a package; nothing here checks the value,
   * so any Integer or null passes through.
   */
  @ApiModelProperty(value = "项目类型：0 单项，1 套餐")
  public Integer getItemType() {
    return itemType;
  }
  public void setItemId(Integer itemId) {
    this.itemId = itemId;
  }
  public void setItemType(Integer itemType) {
    this.itemType = itemType;
  }
  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShareGroupItemSpec {\n");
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
    // Example: a nested "a\nb" becomes "a\n    b", which keeps the continuation lines under this
    // field.
    return o.toString().replace("\n", "\n    ");
  }
}
