/*
 * Extends the brief shop item with image id, online price, duration, description, status and item
 * type. It also re-declares the parent's id, name and price getters with their own Swagger
 * annotations. Apart from setId, the fields have getters only, so they are filled by Gson
 * reflection, which also fills the parent's protected fields. toString embeds the parent's output
 * as a nested block.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * API type of a shop item. Id, name and price live in {@link ServiceItemBrief}.
 */
@ApiModel(description = "门店项目")
public class ServiceSimpleItem extends ServiceItemBrief {
  
  @SerializedName("img_id")
  private String imgId = null;
  @SerializedName("online_price")
  private Float onlinePrice = null;
  @SerializedName("duration")
  private String duration = null;
  @SerializedName("description")
  private String description = null;
  @SerializedName("status")
  private String status = null;
  @SerializedName("item_type")
  private Integer itemType = null;

  /**
   * Returns the parent's protected field; the id is the only value with a setter here.
   */
  @ApiModelProperty(value = "项目id")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "项目名称")
  public String getName() {
    return name;
  }

  @ApiModelProperty(value = "价格")
  public Float getPrice() {
    return price;
  }

  @ApiModelProperty(value = "项目图片id")
  public String getImgId() {
    return imgId;
  }

  @ApiModelProperty(value = "线上价格")
  public Float getOnlinePrice() {
    return onlinePrice;
  }

  @ApiModelProperty(value = "服务时长（分钟）")
  public String getDuration() {
    return duration;
  }

  @ApiModelProperty(value = "项目描述")
  public String getDescription() {
    return description;
  }

  @ApiModelProperty(value = "项目状态")
  public String getStatus() {
    return status;
  }

  /**
   * Per the annotation, 0 marks a single item and 1 a package.
   */
  @ApiModelProperty(value = "项目类型：0 单项，1 套餐")
  public Integer getItemType() {
    return itemType;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ServiceSimpleItem {\n");
    // The parent's multi-line text is indented, giving "    class ServiceItemBrief {", then "
    // id: 5" and so on, closed by "    }".
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    imgId: ").append(toIndentedString(imgId)).append("\n");
    sb.append("    onlinePrice: ").append(toIndentedString(onlinePrice)).append("\n");
    sb.append("    duration: ").append(toIndentedString(duration)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    itemType: ").append(toIndentedString(itemType)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Each class keeps its own copy of this helper because the parent's version is private.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
