/*
 * Mutable course record that Gson reads and writes by its @SerializedName keys and that callers
 * change through setters. Every field has a setter, and all but courseType also have a getter.
 * toString prints all eleven fields in declaration order, so outside serialization courseType can
 * only be seen there.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A course of the shop with the fields the course form edits.
 */
@ApiModel(description = "疗程详情")
public class ItemCourseDetails {

  @SerializedName("id")
  private Integer id = null;
  @SerializedName("shop_id")
  private Integer shopId = null;
  @SerializedName("course_name")
  private String courseName = null;
  @SerializedName("course_times")
  private Integer courseTimes = null;
  /**
   * Has a setter but no getter, so once set the value leaves this object only through
   * serialization or toString.
   */
  @SerializedName("course_type")
  private Integer courseType = null;
  @SerializedName("description")
  private String description = null;
  @SerializedName("price")
  private Double price = null;
  @SerializedName("is_valid")
  private Integer isValid = null;
  /**
   * Item ids travel as one comma-separated String, e.g. "3,7,12", while itemNames is a list;
   * nothing here keeps the two in step, so setting one does not update the other.
   */
  @SerializedName("item_ids")
  private String itemIds = null;
  @SerializedName("item_names")
  private List<String> itemNames = new ArrayList<String>();
  /**
   * Holds an image id as text, as the annotation states, not the image itself.
   */
  @SerializedName("course_image")
  private String courseImage = null;

  @ApiModelProperty(value = "疗程id")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "店铺id")
  public Integer getShopId() {
    return shopId;
  }
  public void setShopId(Integer shopId) {
    this.shopId = shopId;
  }

  @ApiModelProperty(value = "名称")
  public String getCourseName() {
    return courseName;
  }
  public void setCourseName(String courseName) {
    this.courseName = courseName;
  }

  @ApiModelProperty(value = "次数")
  public Integer getCourseTimes() {
    return courseTimes;
  }
  /**
   * courseTimes is stored as given, and zero or negative counts are not rejected here.
   */
  public void setCourseTimes(Integer courseTimes) {
    this.courseTimes = courseTimes;
  }

  public void setCourseType(Integer courseType) {
    this.courseType = courseType;
  }

  @ApiModelProperty(value = "描述")
  public String getDescription() {
    return description;
  }
  public void setDescription(String description) {
    this.description = description;
  }

  @ApiModelProperty(value = "价格")
  public Double getPrice() {
    return price;
  }
  public void setPrice(Double price) {
    this.price = price;
  }

  @ApiModelProperty(value = "状态: 0下线, 1上线")
  public Integer getIsValid() {
    return isValid;
  }
  /**
   * Takes the Integer flag 0 or 1 that the annotation lists; nothing checks the range, so any
   * other value is stored as is.
   */
  public void setIsValid(Integer isValid) {
    this.isValid = isValid;
  }

  @ApiModelProperty(value = "项目id, 逗号分隔")
  public String getItemIds() {
    return itemIds;
  }
  public void setItemIds(String itemIds) {
    this.itemIds = itemIds;
  }

  @ApiModelProperty(value = "项目名称")
  public List<String> getItemNames() {
    return itemNames;
  }
  /**
   * Stores the given list reference without copying; passing null makes getItemNames return null
   * and makes toString print "null" where an empty list would print [].
   */
  public void setItemNames(List<String> itemNames) {
    this.itemNames = itemNames;
  }

  @ApiModelProperty(value = "疗程图片id")
  public String getCourseImage() {
    return courseImage;
  }
  public void setCourseImage(String courseImage) {
    this.courseImage = courseImage;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ItemCourseDetails {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    shopId: ").append(toIndentedString(shopId)).append("\n");
    sb.append("    courseName: ").append(toIndentedString(courseName)).append("\n");
    sb.append("    courseTimes: ").append(toIndentedString(courseTimes)).append("\n");
    sb.append("    courseType: ").append(toIndentedString(courseType)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    price: ").append(toIndentedString(price)).append("\n");
    sb.append("    isValid: ").append(toIndentedString(isValid)).append("\n");
    sb.append("    itemIds: ").append(toIndentedString(itemIds)).append("\n");
    sb.append("    itemNames: ").append(toIndentedString(itemNames)).append("\n");
    sb.append("    courseImage: ").append(toIndentedString(courseImage)).append("\n");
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
