/*
 * Carries one beautician's summary fields for list results, with Gson mapping snake_case JSON keys
 * such as "img_id" and "shop_name" onto the fields. Every scalar field is a nullable wrapper, so
 * an absent value stays distinct from zero or false. The two lists start empty rather than null.
 * equals, hashCode and toString each walk the same fourteen fields in the same order, which keeps
 * equal objects hashing alike.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 美容师列表显示的概况
 */
@ApiModel(description = "Beautician Item used in list")
public class BeauticianItem {
  /**
   * Beautician id
   */
  @SerializedName("id")
  private Integer id = null;

  /**
   * beautician title
   */
  @SerializedName("title")
  private String title = null;

  /**
   * Image id for head image
   */
  @SerializedName("img_id")
  private String imgId = null;

  /**
   * chat_id for easemobe
   */
  @SerializedName("chat_id")
  private String chatId = null;

  /**
   * Beautician name
   */
  @SerializedName("name")
  private String name = null;

  /**
   * shopName
   */
  @SerializedName("shop_name")
  private String shopName = null;

  /**
   * scores
   */
  @SerializedName("scores")
  private Float scores = null;

  /**
   * star
   */
  @SerializedName("star")
  private Integer star = null;

  /**
   * typedTags
   */
  @SerializedName("business_tag")
  private List<TypedTag> businessTag = new ArrayList<TypedTag>();

  /**
   * top 3 tags of the Beautician
   */
  @SerializedName("tags")
  private List<String> tags = new ArrayList<String>();

  /**
   * distance from the location in query
   */
  @SerializedName("distance")
  private Integer distance = null;

  /**
   * counter of the Service
   */
  @SerializedName("service_count")
  private Integer serviceCount = null;

  /**
   * counter of customers
   */
  @SerializedName("customer_count")
  private Integer customerCount = null;

  /**
   * is_valid
   */
  @SerializedName("is_valid")
  private Boolean isValid = null;


  /**
   * Beautician id
   * @return id
  **/
  @ApiModelProperty(value = "Beautician id")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  /**
   * beautician title
   * @return title
  **/
  @ApiModelProperty(value = "beautician title")
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Image id for head image
   * @return imgId
  **/
  @ApiModelProperty(value = "Image id for head image")
  public String getImgId() {
    return imgId;
  }

  public void setImgId(String imgId) {
    this.imgId = imgId;
  }

  /**
   * chat_id for easemobe
   * @return chatId
  **/
  @ApiModelProperty(value = "chat_id for easemobe")
  public String getChatId() {
    return chatId;
  }

  public void setChatId(String chatId) {
    this.chatId = chatId;
  }

  /**
   * Beautician name
   * @return name
  **/
  @ApiModelProperty(value = "Beautician name")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * shopName
   * @return shopName
  **/
  @ApiModelProperty(value = "shopName")
  public String getShopName() {
    return shopName;
  }

  public void setShopName(String shopName) {
    this.shopName = shopName;
  }

  /**
   * scores
   * @return scores
  **/
  @ApiModelProperty(value = "scores")
  public Float getScores() {
    return scores;
  }

  /**
   * Accepts null as well as any float, including NaN. Because equals goes through Float.equals,
   * two NaN scores compare equal while 0.0f and -0.0f do not.
   */
  public void setScores(Float scores) {
    this.scores = scores;
  }

  /**
   * star
   * @return star
  **/
  @ApiModelProperty(value = "star")
  public Integer getStar() {
    return star;
  }

  public void setStar(Integer star) {
    this.star = star;
  }

  /**
   * typedTags
   * @return businessTag
  **/
  @ApiModelProperty(value = "typedTags")
  public List<TypedTag> getBusinessTag() {
    // Returns the stored list itself, not a copy. Adding or removing entries through it changes
    // this object's equals and hashCode results.
    return businessTag;
  }

  /**
   * Stores the reference as given and accepts null. toString then prints the word null for this
   * field instead of throwing.
   */
  public void setBusinessTag(List<TypedTag> businessTag) {
    this.businessTag = businessTag;
  }

  /**
   * top 3 tags of the Beautician
   * @return tags
  **/
  @ApiModelProperty(value = "top 3 tags of the Beautician")
  public List<String> getTags() {
    return tags;
  }

  /**
   * Any list size is stored; nothing here limits how many entries it holds. List.equals is
   * order-sensitive, so ["a","b"] and ["b","a"] make two instances unequal.
   */
  public void setTags(List<String> tags) {
    this.tags = tags;
  }

  /**
   * distance from the location in query
   * @return distance
  **/
  @ApiModelProperty(value = "distance from the location in query")
  public Integer getDistance() {
    return distance;
  }

  /**
   * Stored as given, with no check on sign or range.
   */
  public void setDistance(Integer distance) {
    this.distance = distance;
  }

  /**
   * counter of the Service
   * @return serviceCount
  **/
  @ApiModelProperty(value = "counter of the Service")
  public Integer getServiceCount() {
    return serviceCount;
  }

  public void setServiceCount(Integer serviceCount) {
    this.serviceCount = serviceCount;
  }

  /**
   * counter of customers
   * @return customerCount
  **/
  @ApiModelProperty(value = "counter of customers")
  public Integer getCustomerCount() {
    return customerCount;
  }

  public void setCustomerCount(Integer customerCount) {
    this.customerCount = customerCount;
  }

  /**
   * is_valid
   * @return isValid
  **/
  @ApiModelProperty(value = "is_valid")
  public Boolean getIsValid() {
    return isValid;
  }

  /**
   * Three states are possible: null, TRUE and FALSE. In equals, null matches only another null.
   */
  public void setIsValid(Boolean isValid) {
    this.isValid = isValid;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass comparison means an instance of any subclass never equals a BeauticianItem. A
    // null argument returns false here, before the cast below can run.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BeauticianItem beauticianItem = (BeauticianItem) o;
    // Each term treats two nulls as equal and a null on one side as unequal. The && chain stops at
    // the first field that differs, so it checks fields in declaration order, from id to isValid.
    return (this.id == null ? beauticianItem.id == null : this.id.equals(beauticianItem.id)) &&
        (this.title == null ? beauticianItem.title == null : this.title.equals(beauticianItem.title)) &&
        (this.imgId == null ? beauticianItem.imgId == null : this.imgId.equals(beauticianItem.imgId)) &&
        (this.chatId == null ? beauticianItem.chatId == null : this.chatId.equals(beauticianItem.chatId)) &&
        (this.name == null ? beauticianItem.name == null : this.name.equals(beauticianItem.name)) &&
        (this.shopName == null ? beauticianItem.shopName == null : this.shopName.equals(beauticianItem.shopName)) &&
        (this.scores == null ? beauticianItem.scores == null : this.scores.equals(beauticianItem.scores)) &&
        (this.star == null ? beauticianItem.star == null : this.star.equals(beauticianItem.star)) &&
        (this.businessTag == null ? beauticianItem.businessTag == null : this.businessTag.equals(beauticianItem.businessTag)) &&
        (this.tags == null ? beauticianItem.tags == null : this.tags.equals(beauticianItem.tags)) &&
        (this.distance == null ? beauticianItem.distance == null : this.distance.equals(beauticianItem.distance)) &&
        (this.serviceCount == null ? beauticianItem.serviceCount == null : this.serviceCount.equals(beauticianItem.serviceCount)) &&
        (this.customerCount == null ? beauticianItem.customerCount == null : this.customerCount.equals(beauticianItem.customerCount)) &&
        (this.isValid == null ? beauticianItem.isValid == null : this.isValid.equals(beauticianItem.isValid));
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Starts from 17 and folds in each field as 31 * result + its hash, using 0 for null. With id
    // 5, the first step gives 31 * 17 + 5 = 532. Int overflow on later steps wraps silently, which
    // is harmless for a hash.
    result = 31 * result + (this.id == null ? 0: this.id.hashCode());
    result = 31 * result + (this.title == null ? 0: this.title.hashCode());
    result = 31 * result + (this.imgId == null ? 0: this.imgId.hashCode());
    result = 31 * result + (this.chatId == null ? 0: this.chatId.hashCode());
    result = 31 * result + (this.name == null ? 0: this.name.hashCode());
    result = 31 * result + (this.shopName == null ? 0: this.shopName.hashCode());
    result = 31 * result + (this.scores == null ? 0: this.scores.hashCode());
    result = 31 * result + (this.star == null ? 0: this.star.hashCode());
    result = 31 * result + (this.businessTag == null ? 0: this.businessTag.hashCode());
    result = 31 * result + (this.tags == null ? 0: this.tags.hashCode());
    result = 31 * result + (this.distance == null ? 0: this.distance.hashCode());
    result = 31 * result + (this.serviceCount == null ? 0: this.serviceCount.hashCode());
    result = 31 * result + (this.customerCount == null ? 0: this.customerCount.hashCode());
    result = 31 * result + (this.isValid == null ? 0: this.isValid.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BeauticianItem {\n");

    // Each value passes through indent, so a value whose own text spans several lines stays lined
    // up under its label inside the braces.
    sb.append("    id: ").append(indent(id)).append("\n");
    sb.append("    title: ").append(indent(title)).append("\n");
    sb.append("    imgId: ").append(indent(imgId)).append("\n");
    sb.append("    chatId: ").append(indent(chatId)).append("\n");
    sb.append("    name: ").append(indent(name)).append("\n");
    sb.append("    shopName: ").append(indent(shopName)).append("\n");
    sb.append("    scores: ").append(indent(scores)).append("\n");
    sb.append("    star: ").append(indent(star)).append("\n");
    sb.append("    businessTag: ").append(indent(businessTag)).append("\n");
    sb.append("    tags: ").append(indent(tags)).append("\n");
    sb.append("    distance: ").append(indent(distance)).append("\n");
    sb.append("    serviceCount: ").append(indent(serviceCount)).append("\n");
    sb.append("    customerCount: ").append(indent(customerCount)).append("\n");
    sb.append("    isValid: ").append(indent(isValid)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String indent(java.lang.Object o) {
    // Returns the literal text "null" so that toString never calls a method on a missing field.
    if (o == null) {
      return "null";
    }
    // Puts four spaces after every newline, so "A\nB" becomes "A\n    B". The first line is left
    // alone because it follows the field label on the same line.
    return o.toString().replace("\n", "\n    ");
  }
}
