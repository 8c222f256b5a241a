/*
 * Holds one row of a store's promotion list as Gson reads it from JSON, with plain getters and
 * setters over seven fields and a toString dump. Every field starts null and stays null when its
 * key is missing.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "门店促销活动列表项")
public class PromotionItem {
  
  /**
   * id is boxed, so a row without an id gives null, and unboxing it throws NullPointerException.
   */
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("type")
  private String type = null;
  @SerializedName("img_id")
  private String imgId = null;
  /**
   * dateStr is ready-made text, not a date, so it cannot be compared or sorted without parsing.
   */
  @SerializedName("date_str")
  private String dateStr = null;
  /**
   * status holds the numeric code, which the annotation lists from -2 to 2, while statusName holds
   * display text. Nothing here keeps the two in step, so setting one leaves the other unchanged.
   */
  @SerializedName("status")
  private Integer status = null;
  @SerializedName("status_name")
  private String statusName = null;

  @ApiModelProperty(value = "活动id")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "活动名称")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "活动类型代码")
  public String getType() {
    return type;
  }
  public void setType(String type) {
    this.type = type;
  }

  @ApiModelProperty(value = "活动图标图片id")
  public String getImgId() {
    return imgId;
  }
  public void setImgId(String imgId) {
    this.imgId = imgId;
  }

  @ApiModelProperty(value = "活动时间文字")
  public String getDateStr() {
    return dateStr;
  }
  public void setDateStr(String dateStr) {
    this.dateStr = dateStr;
  }

  @ApiModelProperty(value = "活动状态：-2 编辑中，-1 未开始，0 进行中，1 已结束，2 已暂停")
  public Integer getStatus() {
    return status;
  }
  public void setStatus(Integer status) {
    this.status = status;
  }

  @ApiModelProperty(value = "活动状态文字")
  public String getStatusName() {
    return statusName;
  }
  public void setStatusName(String statusName) {
    this.statusName = statusName;
  }

  @Override
  public String toString()  {
    // Prints each field on its own labelled line, and null fields print as the word null.
    StringBuilder sb = new StringBuilder();
    sb.append("class PromotionItem {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    imgId: ").append(toIndentedString(imgId)).append("\n");
    sb.append("    dateStr: ").append(toIndentedString(dateStr)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    statusName: ").append(toIndentedString(statusName)).append("\n");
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
