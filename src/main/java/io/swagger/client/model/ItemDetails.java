/*
 * Mutable record of a service item that Gson maps to and from JSON by its @SerializedName keys,
 * with a getter and a setter for each of its fourteen fields. category and categoryId are held and
 * set separately, so keeping the name matched to the id is up to the caller. toString prints every
 * field in declaration order and nests list contents such as the tags through their own toString
 * and toIndentedString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A service item of the shop with the fields the item form edits.
 */
@ApiModel(description = "项目详情")
public class ItemDetails {

  @SerializedName("name")
  private String name = null;
  @SerializedName("category")
  private String category = null;
  @SerializedName("category_id")
  private Integer categoryId = null;
  @SerializedName("description")
  private String description = null;
  /**
   * Duration is a plain Integer with no unit stated in this class, and it is stored and printed as
   * given.
   */
  @SerializedName("duration")
  private Integer duration = null;
  /**
   * Image ids are Strings in a list that starts empty, so a JSON body without img_ids leaves it
   * empty rather than null.
   */
  @SerializedName("img_ids")
  private List<String> imgIds = new ArrayList<String>();
  /**
   * Two independent Float prices, online and in-store as the annotations state; nothing here
   * requires one to be below the other or either to be non-null.
   */
  @SerializedName("online_price")
  private Float onlinePrice = null;
  @SerializedName("offline_price")
  private Float offlinePrice = null;
  @SerializedName("products")
  private String products = null;
  @SerializedName("steps")
  private String steps = null;
  @SerializedName("target")
  private String target = null;
  /**
   * Tags are TypedTag objects, so the toString output for this list depends on TypedTag's own
   * toString, indented one level by toIndentedString.
   */
  @SerializedName("tags")
  private List<TypedTag> tags = new ArrayList<TypedTag>();
  /**
   * Online status is a Boolean here, where ItemCourse uses an Integer 0/1, and null means no value
   * was given.
   */
  @SerializedName("is_valid")
  private Boolean isValid = null;
  /**
   * Per the annotation, true means customers still hold cards for this item; this class only
   * carries the flag and enforces nothing with it.
   */
  @SerializedName("has_unused")
  private Boolean hasUnused = null;

  @ApiModelProperty(value = "名称")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "类别")
  public String getCategory() {
    return category;
  }
  public void setCategory(String category) {
    this.category = category;
  }

  @ApiModelProperty(value = "类别id")
  public Integer getCategoryId() {
    return categoryId;
  }
  /**
   * Setting categoryId leaves category unchanged, and setCategory likewise leaves categoryId
   * unchanged.
   */
  public void setCategoryId(Integer categoryId) {
    this.categoryId = categoryId;
  }

  @ApiModelProperty(value = "描述")
  public String getDescription() {
    return description;
  }
  public void setDescription(String description) {
    this.description = description;
  }

  @ApiModelProperty(value = "服务时长")
  public Integer getDuration() {
    return duration;
  }
  public void setDuration(Integer duration) {
    this.duration = duration;
  }

  @ApiModelProperty(value = "图片id")
  public List<String> getImgIds() {
    return imgIds;
  }
  /**
   * Replaces the list reference rather than copying it, so later changes to the caller's list show
   * up here, and null replaces the initial empty list.
   */
  public void setImgIds(List<String> imgIds) {
    this.imgIds = imgIds;
  }

  @ApiModelProperty(value = "线上价格")
  public Float getOnlinePrice() {
    return onlinePrice;
  }
  public void setOnlinePrice(Float onlinePrice) {
    this.onlinePrice = onlinePrice;
  }

  @ApiModelProperty(value = "门店价格")
  public Float getOfflinePrice() {
    return offlinePrice;
  }
  public void setOfflinePrice(Float offlinePrice) {
    this.offlinePrice = offlinePrice;
  }

  @ApiModelProperty(value = "适用产品")
  public String getProducts() {
    return products;
  }
  public void setProducts(String products) {
    this.products = products;
  }

  @ApiModelProperty(value = "步骤")
  public String getSteps() {
    return steps;
  }
  public void setSteps(String steps) {
    this.steps = steps;
  }

  @ApiModelProperty(value = "注意事项")
  public String getTarget() {
    return target;
  }
  public void setTarget(String target) {
    this.target = target;
  }

  @ApiModelProperty(value = "标签")
  public List<TypedTag> getTags() {
    return tags;
  }
  public void setTags(List<TypedTag> tags) {
    this.tags = tags;
  }

  @ApiModelProperty(value = "是否上线")
  public Boolean getIsValid() {
    return isValid;
  }
  public void setIsValid(Boolean isValid) {
    this.isValid = isValid;
  }

  @ApiModelProperty(value = "是否仍有顾客持有该项目的卡")
  public Boolean getHasUnused() {
    return hasUnused;
  }
  public void setHasUnused(Boolean hasUnused) {
    this.hasUnused = hasUnused;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ItemDetails {\n");

    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    category: ").append(toIndentedString(category)).append("\n");
    sb.append("    categoryId: ").append(toIndentedString(categoryId)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    duration: ").append(toIndentedString(duration)).append("\n");
    sb.append("    imgIds: ").append(toIndentedString(imgIds)).append("\n");
    sb.append("    onlinePrice: ").append(toIndentedString(onlinePrice)).append("\n");
    sb.append("    offlinePrice: ").append(toIndentedString(offlinePrice)).append("\n");
    sb.append("    products: ").append(toIndentedString(products)).append("\n");
    sb.append("    steps: ").append(toIndentedString(steps)).append("\n");
    sb.append("    target: ").append(toIndentedString(target)).append("\n");
    sb.append("    tags: ").append(toIndentedString(tags)).append("\n");
    sb.append("    isValid: ").append(toIndentedString(isValid)).append("\n");
    sb.append("    hasUnused: ").append(toIndentedString(hasUnused)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A field that is null, such as isValid before any value is set, prints as the word null
    // instead of throwing.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
