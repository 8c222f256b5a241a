/*
 * Describes the items offered in a group-buy share: the item names, the total item count and how
 * many may be chosen. Gson maps the snake_case keys onto the fields, and toString prints each
 * field on its own indented line.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "拼团分享的项目信息")
public class SGShareItemInfo {
  
  /**
   * Starts as an empty list, so a new object returns an empty list rather than null; the setter
   * may still store null.
   */
  @SerializedName("item_names")
  private List<String> itemNames = new ArrayList<String>();
  @SerializedName("total_num")
  private Integer totalNum = null;
  @SerializedName("select_num")
  private Integer selectNum = null;

  /**
   * Returns the live list, so adding to it changes this object.
   */
  @ApiModelProperty(value = "项目名称")
  public List<String> getItemNames() {
    return itemNames;
  }
  public void setItemNames(List<String> itemNames) {
    this.itemNames = itemNames;
  }

  @ApiModelProperty(value = "项目总数")
  public Integer getTotalNum() {
    return totalNum;
  }
  public void setTotalNum(Integer totalNum) {
    this.totalNum = totalNum;
  }

  /**
   * Nothing here keeps selectNum at or below totalNum; both are stored as sent.
   */
  @ApiModelProperty(value = "可选项目数")
  public Integer getSelectNum() {
    return selectNum;
  }
  public void setSelectNum(Integer selectNum) {
    this.selectNum = selectNum;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SGShareItemInfo {\n");
    sb.append("    itemNames: ").append(toIndentedString(itemNames)).append("\n");
    sb.append("    totalNum: ").append(toIndentedString(totalNum)).append("\n");
    sb.append("    selectNum: ").append(toIndentedString(selectNum)).append("\n");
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
