/*
 * Holds the detailed view of one beautician. It combines scalar fields such as name, scores and
 * star, a list of TypedTag, and three nested objects for share, shop and comments, with Gson
 * binding each field to its snake_case JSON key. equals and hashCode cover all thirteen fields and
 * call the nested objects' own equals and hashCode, so their results depend on those classes.
 * toString indents the nested objects' text to show the tree.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 美容师显示的概况包括评论和信息等
 */
@ApiModel(description = "Beautician details")
public class BeauticianOutlooking {
  /**
   * Beautician id
   */
  @SerializedName("id")
  private Integer id = null;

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
   * Beautician introduction
   */
  @SerializedName("introduction")
  private String introduction = null;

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
   * service_count
   */
  @SerializedName("service_count")
  private Integer serviceCount = null;

  /**
   * is_valid
   */
  @SerializedName("is_valid")
  private Boolean isValid = null;

  /**
   * all top tags of the Beautician in the format tags order by number
   */
  @SerializedName("tags")
  private List<TypedTag> tags = new ArrayList<TypedTag>();

  /**
   * share, shop and comments start null, unlike tags, so callers must check them before
   * dereferencing.
   */
  @SerializedName("share")
  private ShareInfo share = null;

  @SerializedName("shop")
  private ShopOverview shop = null;

  @SerializedName("comments")
  private CommentGroup comments = null;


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
   * Beautician introduction
   * @return introduction
  **/
  @ApiModelProperty(value = "Beautician introduction")
  public String getIntroduction() {
    return introduction;
  }

  public void setIntroduction(String introduction) {
    this.introduction = introduction;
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
   * Accepts null or any float. Float.equals in equals makes two NaN scores equal and makes 0.0f
   * differ from -0.0f.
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
   * service_count
   * @return serviceCount
  **/
  @ApiModelProperty(value = "service_count")
  public Integer getServiceCount() {
    return serviceCount;
  }

  public void setServiceCount(Integer serviceCount) {
    this.serviceCount = serviceCount;
  }

  /**
   * is_valid
   * @return isValid
  **/
  @ApiModelProperty(value = "is_valid")
  public Boolean getIsValid() {
    return isValid;
  }

  public void setIsValid(Boolean isValid) {
    this.isValid = isValid;
  }

  /**
   * all top tags of the Beautician in the format tags order by number
   * @return tags
  **/
  @ApiModelProperty(value = "all top tags of the Beautician in the format tags order by number")
  public List<TypedTag> getTags() {
    // Returns the live list, not a copy. Changing it through this getter changes equals and
    // hashCode results for this object.
    return tags;
  }

  /**
   * Stores the reference without copying. List.equals compares element by element in order, so the
   * same tags in a different order make two instances unequal.
   */
  public void setTags(List<TypedTag> tags) {
    this.tags = tags;
  }

  /**
   * Get share
   * @return share
  **/
  @ApiModelProperty(value = "shareinfo")
  public ShareInfo getShare() {
    return share;
  }

  /**
   * Stores the ShareInfo by reference. Changes made to that object after this call are visible
   * here and alter this object's hash.
   */
  public void setShare(ShareInfo share) {
    this.share = share;
  }

  /**
   * Get shop
   * @return shop
  **/
  @ApiModelProperty(value = "")
  public ShopOverview getShop() {
    return shop;
  }

  public void setShop(ShopOverview shop) {
    this.shop = shop;
  }

  /**
   * Get comments
   * @return comments
  **/
  @ApiModelProperty(value = "")
  public CommentGroup getComments() {
    return comments;
  }

  public void setComments(CommentGroup comments) {
    this.comments = comments;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass rather than instanceof means a subclass instance never compares equal. A null
    // argument is rejected before the cast.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BeauticianOutlooking beauticianOutlooking = (BeauticianOutlooking) o;
    // Nulls on both sides count as equal, and a null on one side only counts as unequal. For
    // share, shop and comments, the comparison delegates to those classes' equals.
    return (this.id == null ? beauticianOutlooking.id == null : this.id.equals(beauticianOutlooking.id)) &&
        (this.imgId == null ? beauticianOutlooking.imgId == null : this.imgId.equals(beauticianOutlooking.imgId)) &&
        (this.chatId == null ? beauticianOutlooking.chatId == null : this.chatId.equals(beauticianOutlooking.chatId)) &&
        (this.name == null ? beauticianOutlooking.name == null : this.name.equals(beauticianOutlooking.name)) &&
        (this.introduction == null ? beauticianOutlooking.introduction == null : this.introduction.equals(beauticianOutlooking.introduction)) &&
        (this.scores == null ? beauticianOutlooking.scores == null : this.scores.equals(beauticianOutlooking.scores)) &&
        (this.star == null ? beauticianOutlooking.star == null : this.star.equals(beauticianOutlooking.star)) &&
        (this.serviceCount == null ? beauticianOutlooking.serviceCount == null : this.serviceCount.equals(beauticianOutlooking.serviceCount)) &&
        (this.isValid == null ? beauticianOutlooking.isValid == null : this.isValid.equals(beauticianOutlooking.isValid)) &&
        (this.tags == null ? beauticianOutlooking.tags == null : this.tags.equals(beauticianOutlooking.tags)) &&
        (this.share == null ? beauticianOutlooking.share == null : this.share.equals(beauticianOutlooking.share)) &&
        (this.shop == null ? beauticianOutlooking.shop == null : this.shop.equals(beauticianOutlooking.shop)) &&
        (this.comments == null ? beauticianOutlooking.comments == null : this.comments.equals(beauticianOutlooking.comments));
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Seeds with 17 and folds each field as 31 * result + hash, with 0 for null. With id 7, the
    // first step gives 31 * 17 + 7 = 534.
    result = 31 * result + (this.id == null ? 0: this.id.hashCode());
    result = 31 * result + (this.imgId == null ? 0: this.imgId.hashCode());
    result = 31 * result + (this.chatId == null ? 0: this.chatId.hashCode());
    result = 31 * result + (this.name == null ? 0: this.name.hashCode());
    result = 31 * result + (this.introduction == null ? 0: this.introduction.hashCode());
    result = 31 * result + (this.scores == null ? 0: this.scores.hashCode());
    result = 31 * result + (this.star == null ? 0: this.star.hashCode());
    result = 31 * result + (this.serviceCount == null ? 0: this.serviceCount.hashCode());
    result = 31 * result + (this.isValid == null ? 0: this.isValid.hashCode());
    result = 31 * result + (this.tags == null ? 0: this.tags.hashCode());
    // A nested object's hash is taken as it is now. Mutating share, shop or comments after this
    // instance is used as a hash key changes its hash.
    result = 31 * result + (this.share == null ? 0: this.share.hashCode());
    result = 31 * result + (this.shop == null ? 0: this.shop.hashCode());
    result = 31 * result + (this.comments == null ? 0: this.comments.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BeauticianOutlooking {\n");

    sb.append("    id: ").append(indent(id)).append("\n");
    sb.append("    imgId: ").append(indent(imgId)).append("\n");
    sb.append("    chatId: ").append(indent(chatId)).append("\n");
    sb.append("    name: ").append(indent(name)).append("\n");
    sb.append("    introduction: ").append(indent(introduction)).append("\n");
    sb.append("    scores: ").append(indent(scores)).append("\n");
    sb.append("    star: ").append(indent(star)).append("\n");
    sb.append("    serviceCount: ").append(indent(serviceCount)).append("\n");
    sb.append("    isValid: ").append(indent(isValid)).append("\n");
    sb.append("    tags: ").append(indent(tags)).append("\n");
    // A nested value printing "A\nB" appears as "share: A" followed by "    B", which keeps its
    // later lines inside this object's braces.
    sb.append("    share: ").append(indent(share)).append("\n");
    sb.append("    shop: ").append(indent(shop)).append("\n");
    sb.append("    comments: ").append(indent(comments)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String indent(java.lang.Object o) {
    // Returns the literal "null" so that absent nested objects print instead of throwing.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
