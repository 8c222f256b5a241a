/*
 * Holds one entry of the items list inside ShareGroupInstanceDetails, mapped from JSON by Gson
 * through the @SerializedName keys. Seven scalar fields start as null. tags starts as an empty
 * ArrayList of TypedTag records that Gson fills from a JSON array. equals, hashCode and toString
 * walk the eight fields in one order, and for the tags list they rely on TypedTag's own equals,
 * hashCode and toString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "\u93b7\u714e\u6d1f\u9350\u546d\ue190")
public class ShareGroupItems {
  
  @SerializedName("item_id")
  private Integer itemId = null;
  @SerializedName("item_type")
  private Integer itemType = null;
  @SerializedName("item_name")
  private String itemName = null;
  @SerializedName("item_img")
  private Integer itemImg = null;
  /**
   * duration and score are kept as the strings received, with no numeric parsing. equals compares
   * them as text, so "4.5" and "4.50" differ.
   */
  @SerializedName("duration")
  private String duration = null;
  /**
   * Stored as received, with no range check.
   */
  @SerializedName("stars")
  private Integer stars = null;
  @SerializedName("score")
  private String score = null;
  /**
   * Defaults to an empty list so a new object can be added to directly. setTags may still store
   * null, which equals, hashCode and toString handle.
   */
  @SerializedName("tags")
  private List<TypedTag> tags = new ArrayList<TypedTag>();

  
  @ApiModelProperty("\u6924\u572d\u6d30/\u6fc2\u6945\ue635id")
  public Integer getItemId() {
    return itemId;
  }
  public void setItemId(Integer itemId) {
    this.itemId = itemId;
  }

  
  @ApiModelProperty("\u6924\u572d\u6d30\u7eeb\u8bf2\u7037\u951b\ufffd0\u951b\u6c36\u300d\u9429\ue1c6\u7d311\u951b\u6c2c\ue69c\u6901\u6136\u7d312\u951b\u6c2b\u534e\u9363\u3129\u300d\u9429\ufffd")
  public Integer getItemType() {
    return itemType;
  }
  public void setItemType(Integer itemType) {
    this.itemType = itemType;
  }

  
  @ApiModelProperty("\u6924\u572d\u6d30\u935a\u5d87\u041e")
  public String getItemName() {
    return itemName;
  }
  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  
  @ApiModelProperty("\u6924\u572d\u6d30\u9365\u5267\u5896")
  public Integer getItemImg() {
    return itemImg;
  }
  public void setItemImg(Integer itemImg) {
    this.itemImg = itemImg;
  }

  
  @ApiModelProperty("\u6924\u572d\u6d30\u93c3\u5815\u66b1")
  public String getDuration() {
    return duration;
  }
  public void setDuration(String duration) {
    this.duration = duration;
  }

  
  @ApiModelProperty("\u6924\u572d\u6d30\u93c4\u71ba\u9a87")
  public Integer getStars() {
    return stars;
  }
  public void setStars(Integer stars) {
    this.stars = stars;
  }

  
  @ApiModelProperty("\u6924\u572d\u6d30\u7487\u52eb\u578e")
  public String getScore() {
    return score;
  }
  public void setScore(String score) {
    this.score = score;
  }

  
  /**
   * Returns the live list, so adding to it changes this object's equality and hash. If the object
   * sits in a HashSet or is a HashMap key, remove it before changing the list and re-insert it
   * afterwards.
   */
  @ApiModelProperty("")
  public List<TypedTag> getTags() {
    return tags;
  }
  /**
   * Keeps the caller's reference rather than copying it.
   */
  public void setTags(List<TypedTag> tags) {
    this.tags = tags;
  }

  

  /**
   * Equal only for the exact same class with every field equal, and nulls match nulls. tags must
   * hold equal TypedTag entries in the same order.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShareGroupItems shareGroupItems = (ShareGroupItems) o;
    return (this.itemId == null ? shareGroupItems.itemId == null : this.itemId.equals(shareGroupItems.itemId)) &&
        (this.itemType == null ? shareGroupItems.itemType == null : this.itemType.equals(shareGroupItems.itemType)) &&
        (this.itemName == null ? shareGroupItems.itemName == null : this.itemName.equals(shareGroupItems.itemName)) &&
        (this.itemImg == null ? shareGroupItems.itemImg == null : this.itemImg.equals(shareGroupItems.itemImg)) &&
        (this.duration == null ? shareGroupItems.duration == null : this.duration.equals(shareGroupItems.duration)) &&
        (this.stars == null ? shareGroupItems.stars == null : this.stars.equals(shareGroupItems.stars)) &&
        (this.score == null ? shareGroupItems.score == null : this.score.equals(shareGroupItems.score)) &&
        (this.tags == null ? shareGroupItems.tags == null : this.tags.equals(shareGroupItems.tags));
  }

  /**
   * Same 17/31 scheme as ShareGroupInstanceDetails, in the equals field order. A new object
   * contributes 1 for its empty tags list, so its hash differs from one whose tags were set to
   * null.
   */
  @Override
  public int hashCode() {
    int hashCode = 17;
    hashCode = hashCode * 31 + (this.itemId == null ? 0: this.itemId.hashCode());
    hashCode = hashCode * 31 + (this.itemType == null ? 0: this.itemType.hashCode());
    hashCode = hashCode * 31 + (this.itemName == null ? 0: this.itemName.hashCode());
    hashCode = hashCode * 31 + (this.itemImg == null ? 0: this.itemImg.hashCode());
    hashCode = hashCode * 31 + (this.duration == null ? 0: this.duration.hashCode());
    hashCode = hashCode * 31 + (this.stars == null ? 0: this.stars.hashCode());
    hashCode = hashCode * 31 + (this.score == null ? 0: this.score.hashCode());
    hashCode = hashCode * 31 + (this.tags == null ? 0: this.tags.hashCode());
    return hashCode;
  }

  /**
   * Null fields print as null, and the tags list prints its TypedTag entries through formatValue.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShareGroupItems {\n");
    
    sb.append("    itemId: ").append(formatValue(itemId)).append("\n");
    sb.append("    itemType: ").append(formatValue(itemType)).append("\n");
    sb.append("    itemName: ").append(formatValue(itemName)).append("\n");
    sb.append("    itemImg: ").append(formatValue(itemImg)).append("\n");
    sb.append("    duration: ").append(formatValue(duration)).append("\n");
    sb.append("    stars: ").append(formatValue(stars)).append("\n");
    sb.append("    score: ").append(formatValue(score)).append("\n");
    sb.append("    tags: ").append(formatValue(tags)).append("\n");
    sb.append("}");
    return sb.toString();
  }
  
  /**
   * Moves every line after the first four spaces right, so nested TypedTag text sits under
   * "tags:"; null becomes the text null.
   */
  private String formatValue(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
