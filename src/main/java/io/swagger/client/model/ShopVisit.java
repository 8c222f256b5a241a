/*
 * Carries one shop visit record as a flat, mutable Gson bean of thirty-five fields, each mapped to
 * a snake_case JSON key by @SerializedName; six are Integer and the other twenty-nine are String.
 * No field is derived from another and no setter validates input, so the object stores only what
 * Gson or a caller puts in. equals, hashCode and toString each run through all thirty-five fields
 * in declaration order, which ties them together: a field added or removed must be reflected in
 * all three, and two visits are equal only when every field matches.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u93b7\u6ec6\ue196")
public class ShopVisit {
  /**
   * visitId is boxed, so null marks a missing value; null and 0 both add 0 to the hash, but equals
   * still tells them apart.
   */
  @SerializedName("visit_id")
  private Integer visitId = null;

  /**
   * visitTime is held as raw text with no parsing, so its format is whatever the JSON carried, and
   * equals does an exact string match, so two spellings of the same moment count as different.
   */
  @SerializedName("visit_time")
  private String visitTime = null;

  /**
   * type is free-form text, and nothing here restricts it to a known set of values.
   */
  @SerializedName("type")
  private String type = null;

  /**
   * shopId and shopName, like userId and visitor further down, are stored side by side, and
   * nothing here ties the id to the name; setting one leaves the other as it was.
   */
  @SerializedName("shop_id")
  private Integer shopId = null;

  @SerializedName("shop_name")
  private String shopName = null;

  /**
   * address, city and district are text only, with no numeric ids beside them.
   */
  @SerializedName("address")
  private String address = null;

  @SerializedName("user_id")
  private Integer userId = null;

  @SerializedName("visitor")
  private String visitor = null;

  @SerializedName("city")
  private String city = null;

  @SerializedName("district")
  private String district = null;

  /**
   * image is a plain String; nothing here loads, checks or encodes it.
   */
  @SerializedName("image")
  private String image = null;

  /**
   * visitTarget through visitFollow are free text kept exactly as received; an absent JSON key
   * leaves the field null, and with Gson's default settings a null field is left out when the
   * object is written back to JSON.
   */
  @SerializedName("visit_target")
  private String visitTarget = null;

  @SerializedName("visit_purpose")
  private String visitPurpose = null;

  /**
   * isAchieve, isSuccess1, isSuccess2, hasOnline and hasTrain read like flags but are Strings, so
   * any text is accepted and equals is case-sensitive; "1" and "true" would not match.
   */
  @SerializedName("is_achieve")
  private String isAchieve = null;

  @SerializedName("shop_need")
  private String shopNeed = null;

  @SerializedName("visit_note")
  private String visitNote = null;

  @SerializedName("visit_follow")
  private String visitFollow = null;

  /**
   * Placement item, success flag and follow plan come as two fixed numbered triples (suffix 1 and
   * 2) rather than a list, so a third set would need three new fields plus matching lines in
   * equals, hashCode and toString.
   */
  @SerializedName("placement_item_1")
  private String placementItem1 = null;

  @SerializedName("is_success_1")
  private String isSuccess1 = null;

  @SerializedName("follow_plan_1")
  private String followPlan1 = null;

  @SerializedName("placement_item_2")
  private String placementItem2 = null;

  @SerializedName("is_success_2")
  private String isSuccess2 = null;

  @SerializedName("follow_plan_2")
  private String followPlan2 = null;

  /**
   * difficulty and remark are unconstrained text with no length limit applied here.
   */
  @SerializedName("difficulty")
  private String difficulty = null;

  @SerializedName("remark")
  private String remark = null;

  /**
   * beauticianNum, bedNum and sellingArea are Integer counts or sizes with no range check, so
   * negatives, zero and null are stored as given.
   */
  @SerializedName("beautician_num")
  private Integer beauticianNum = null;

  @SerializedName("bed_num")
  private Integer bedNum = null;

  @SerializedName("selling_area")
  private Integer sellingArea = null;

  /**
   * shopLocation and visitMode are Strings, not enums, so new values from the server pass through
   * without code changes.
   */
  @SerializedName("shop_location")
  private String shopLocation = null;

  @SerializedName("visit_mode")
  private String visitMode = null;

  @SerializedName("has_online")
  private String hasOnline = null;

  @SerializedName("has_train")
  private String hasTrain = null;

  /**
   * cooperation, coVisitor and intention are each a single String; whatever the JSON puts there is
   * kept as one value.
   */
  @SerializedName("cooperation")
  private String cooperation = null;

  @SerializedName("co_visitor")
  private String coVisitor = null;

  @SerializedName("intention")
  private String intention = null;

  /**
   * Getters return the stored reference as is, and setters replace it without copying or checks;
   * passing null returns a field to its initial state.
   */
  @ApiModelProperty(value = "")
  public Integer getVisitId() {
    return visitId;
  }
  public void setVisitId(Integer visitId) {
    this.visitId = visitId;
  }

  @ApiModelProperty(value = "")
  public String getVisitTime() {
    return visitTime;
  }
  public void setVisitTime(String visitTime) {
    this.visitTime = visitTime;
  }

  @ApiModelProperty(value = "")
  public String getType() {
    return type;
  }
  public void setType(String type) {
    this.type = type;
  }

  @ApiModelProperty(value = "")
  public Integer getShopId() {
    return shopId;
  }
  public void setShopId(Integer shopId) {
    this.shopId = shopId;
  }

  @ApiModelProperty(value = "")
  public String getShopName() {
    return shopName;
  }
  public void setShopName(String shopName) {
    this.shopName = shopName;
  }

  @ApiModelProperty(value = "")
  public String getAddress() {
    return address;
  }
  public void setAddress(String address) {
    this.address = address;
  }

  @ApiModelProperty(value = "")
  public Integer getUserId() {
    return userId;
  }
  public void setUserId(Integer userId) {
    this.userId = userId;
  }

  @ApiModelProperty(value = "")
  public String getVisitor() {
    return visitor;
  }
  public void setVisitor(String visitor) {
    this.visitor = visitor;
  }

  @ApiModelProperty(value = "")
  public String getCity() {
    return city;
  }
  public void setCity(String city) {
    this.city = city;
  }

  @ApiModelProperty(value = "")
  public String getDistrict() {
    return district;
  }
  public void setDistrict(String district) {
    this.district = district;
  }

  @ApiModelProperty(value = "")
  public String getImage() {
    return image;
  }
  public void setImage(String image) {
    this.image = image;
  }

  @ApiModelProperty(value = "")
  public String getVisitTarget() {
    return visitTarget;
  }
  public void setVisitTarget(String visitTarget) {
    this.visitTarget = visitTarget;
  }

  @ApiModelProperty(value = "")
  public String getVisitPurpose() {
    return visitPurpose;
  }
  public void setVisitPurpose(String visitPurpose) {
    this.visitPurpose = visitPurpose;
  }

  @ApiModelProperty(value = "")
  public String getIsAchieve() {
    return isAchieve;
  }
  public void setIsAchieve(String isAchieve) {
    this.isAchieve = isAchieve;
  }

  @ApiModelProperty(value = "")
  public String getShopNeed() {
    return shopNeed;
  }
  public void setShopNeed(String shopNeed) {
    this.shopNeed = shopNeed;
  }

  @ApiModelProperty(value = "")
  public String getVisitNote() {
    return visitNote;
  }
  public void setVisitNote(String visitNote) {
    this.visitNote = visitNote;
  }

  @ApiModelProperty(value = "")
  public String getVisitFollow() {
    return visitFollow;
  }
  public void setVisitFollow(String visitFollow) {
    this.visitFollow = visitFollow;
  }

  @ApiModelProperty(value = "")
  public String getPlacementItem1() {
    return placementItem1;
  }
  public void setPlacementItem1(String placementItem1) {
    this.placementItem1 = placementItem1;
  }

  @ApiModelProperty(value = "")
  public String getIsSuccess1() {
    return isSuccess1;
  }
  public void setIsSuccess1(String isSuccess1) {
    this.isSuccess1 = isSuccess1;
  }

  @ApiModelProperty(value = "")
  public String getFollowPlan1() {
    return followPlan1;
  }
  public void setFollowPlan1(String followPlan1) {
    this.followPlan1 = followPlan1;
  }

  @ApiModelProperty(value = "")
  public String getPlacementItem2() {
    return placementItem2;
  }
  public void setPlacementItem2(String placementItem2) {
    this.placementItem2 = placementItem2;
  }

  @ApiModelProperty(value = "")
  public String getIsSuccess2() {
    return isSuccess2;
  }
  public void setIsSuccess2(String isSuccess2) {
    this.isSuccess2 = isSuccess2;
  }

  @ApiModelProperty(value = "")
  public String getFollowPlan2() {
    return followPlan2;
  }
  public void setFollowPlan2(String followPlan2) {
    this.followPlan2 = followPlan2;
  }

  @ApiModelProperty(value = "")
  public String getDifficulty() {
    return difficulty;
  }
  public void setDifficulty(String difficulty) {
    this.difficulty = difficulty;
  }

  @ApiModelProperty(value = "")
  public String getRemark() {
    return remark;
  }
  public void setRemark(String remark) {
    this.remark = remark;
  }

  @ApiModelProperty(value = "")
  public Integer getBeauticianNum() {
    return beauticianNum;
  }
  public void setBeauticianNum(Integer beauticianNum) {
    this.beauticianNum = beauticianNum;
  }

  @ApiModelProperty(value = "")
  public Integer getBedNum() {
    return bedNum;
  }
  public void setBedNum(Integer bedNum) {
    this.bedNum = bedNum;
  }

  @ApiModelProperty(value = "")
  public Integer getSellingArea() {
    return sellingArea;
  }
  public void setSellingArea(Integer sellingArea) {
    this.sellingArea = sellingArea;
  }

  @ApiModelProperty(value = "")
  public String getShopLocation() {
    return shopLocation;
  }
  public void setShopLocation(String shopLocation) {
    this.shopLocation = shopLocation;
  }

  @ApiModelProperty(value = "")
  public String getVisitMode() {
    return visitMode;
  }
  public void setVisitMode(String visitMode) {
    this.visitMode = visitMode;
  }

  @ApiModelProperty(value = "")
  public String getHasOnline() {
    return hasOnline;
  }
  public void setHasOnline(String hasOnline) {
    this.hasOnline = hasOnline;
  }

  @ApiModelProperty(value = "")
  public String getHasTrain() {
    return hasTrain;
  }
  public void setHasTrain(String hasTrain) {
    this.hasTrain = hasTrain;
  }

  @ApiModelProperty(value = "")
  public String getCooperation() {
    return cooperation;
  }
  public void setCooperation(String cooperation) {
    this.cooperation = cooperation;
  }

  @ApiModelProperty(value = "")
  public String getCoVisitor() {
    return coVisitor;
  }
  public void setCoVisitor(String coVisitor) {
    this.coVisitor = coVisitor;
  }

  @ApiModelProperty(value = "")
  public String getIntention() {
    return intention;
  }
  public void setIntention(String intention) {
    this.intention = intention;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // The same-reference check returns early, so comparing an object to itself skips the field
    // walk.
    if (this == o)
      return true;
    // An exact runtime class match is required, so a subclass instance or any other type compares
    // unequal even with the same field values.
    if (o == null || getClass() != o.getClass())
      return false;
    // The cast cannot fail here because the class check above has already passed.
    ShopVisit shopVisit = (ShopVisit) o;
    // Thirty-five null-safe comparisons are joined by &&: both null counts as a match, one null
    // does not, and the first mismatching field ends evaluation, so visitId is checked before any
    // text field.
    return (this.visitId == null ? shopVisit.visitId == null : this.visitId.equals(shopVisit.visitId)) &&
        (this.visitTime == null ? shopVisit.visitTime == null : this.visitTime.equals(shopVisit.visitTime)) &&
        (this.type == null ? shopVisit.type == null : this.type.equals(shopVisit.type)) &&
        (this.shopId == null ? shopVisit.shopId == null : this.shopId.equals(shopVisit.shopId)) &&
        (this.shopName == null ? shopVisit.shopName == null : this.shopName.equals(shopVisit.shopName)) &&
        (this.address == null ? shopVisit.address == null : this.address.equals(shopVisit.address)) &&
        (this.userId == null ? shopVisit.userId == null : this.userId.equals(shopVisit.userId)) &&
        (this.visitor == null ? shopVisit.visitor == null : this.visitor.equals(shopVisit.visitor)) &&
        (this.city == null ? shopVisit.city == null : this.city.equals(shopVisit.city)) &&
        (this.district == null ? shopVisit.district == null : this.district.equals(shopVisit.district)) &&
        (this.image == null ? shopVisit.image == null : this.image.equals(shopVisit.image)) &&
        (this.visitTarget == null ? shopVisit.visitTarget == null : this.visitTarget.equals(shopVisit.visitTarget)) &&
        (this.visitPurpose == null ? shopVisit.visitPurpose == null : this.visitPurpose.equals(shopVisit.visitPurpose)) &&
        (this.isAchieve == null ? shopVisit.isAchieve == null : this.isAchieve.equals(shopVisit.isAchieve)) &&
        (this.shopNeed == null ? shopVisit.shopNeed == null : this.shopNeed.equals(shopVisit.shopNeed)) &&
        (this.visitNote == null ? shopVisit.visitNote == null : this.visitNote.equals(shopVisit.visitNote)) &&
        (this.visitFollow == null ? shopVisit.visitFollow == null : this.visitFollow.equals(shopVisit.visitFollow)) &&
        (this.placementItem1 == null ? shopVisit.placementItem1 == null : this.placementItem1.equals(shopVisit.placementItem1)) &&
        (this.isSuccess1 == null ? shopVisit.isSuccess1 == null : this.isSuccess1.equals(shopVisit.isSuccess1)) &&
        (this.followPlan1 == null ? shopVisit.followPlan1 == null : this.followPlan1.equals(shopVisit.followPlan1)) &&
        (this.placementItem2 == null ? shopVisit.placementItem2 == null : this.placementItem2.equals(shopVisit.placementItem2)) &&
        (this.isSuccess2 == null ? shopVisit.isSuccess2 == null : this.isSuccess2.equals(shopVisit.isSuccess2)) &&
        (this.followPlan2 == null ? shopVisit.followPlan2 == null : this.followPlan2.equals(shopVisit.followPlan2)) &&
        (this.difficulty == null ? shopVisit.difficulty == null : this.difficulty.equals(shopVisit.difficulty)) &&
        (this.remark == null ? shopVisit.remark == null : this.remark.equals(shopVisit.remark)) &&
        (this.beauticianNum == null ? shopVisit.beauticianNum == null : this.beauticianNum.equals(shopVisit.beauticianNum)) &&
        (this.bedNum == null ? shopVisit.bedNum == null : this.bedNum.equals(shopVisit.bedNum)) &&
        (this.sellingArea == null ? shopVisit.sellingArea == null : this.sellingArea.equals(shopVisit.sellingArea)) &&
        (this.shopLocation == null ? shopVisit.shopLocation == null : this.shopLocation.equals(shopVisit.shopLocation)) &&
        (this.visitMode == null ? shopVisit.visitMode == null : this.visitMode.equals(shopVisit.visitMode)) &&
        (this.hasOnline == null ? shopVisit.hasOnline == null : this.hasOnline.equals(shopVisit.hasOnline)) &&
        (this.hasTrain == null ? shopVisit.hasTrain == null : this.hasTrain.equals(shopVisit.hasTrain)) &&
        (this.cooperation == null ? shopVisit.cooperation == null : this.cooperation.equals(shopVisit.cooperation)) &&
        (this.coVisitor == null ? shopVisit.coVisitor == null : this.coVisitor.equals(shopVisit.coVisitor)) &&
        (this.intention == null ? shopVisit.intention == null : this.intention.equals(shopVisit.intention));
  }

  @Override
  public int hashCode() {
    // Seeded with 17 and multiplied by 31 per field across all thirty-five fields; the int product
    // wraps around many times, which is fine because it only needs to agree with equals. With
    // visitId 7 and everything else null, the first step gives 31*17+7 = 534, and each later null
    // field only multiplies by 31.
    int result = 17;
    result = 31 * result + (this.visitId == null ? 0 : this.visitId.hashCode());
    result = 31 * result + (this.visitTime == null ? 0 : this.visitTime.hashCode());
    result = 31 * result + (this.type == null ? 0 : this.type.hashCode());
    result = 31 * result + (this.shopId == null ? 0 : this.shopId.hashCode());
    result = 31 * result + (this.shopName == null ? 0 : this.shopName.hashCode());
    result = 31 * result + (this.address == null ? 0 : this.address.hashCode());
    result = 31 * result + (this.userId == null ? 0 : this.userId.hashCode());
    result = 31 * result + (this.visitor == null ? 0 : this.visitor.hashCode());
    result = 31 * result + (this.city == null ? 0 : this.city.hashCode());
    result = 31 * result + (this.district == null ? 0 : this.district.hashCode());
    result = 31 * result + (this.image == null ? 0 : this.image.hashCode());
    result = 31 * result + (this.visitTarget == null ? 0 : this.visitTarget.hashCode());
    result = 31 * result + (this.visitPurpose == null ? 0 : this.visitPurpose.hashCode());
    result = 31 * result + (this.isAchieve == null ? 0 : this.isAchieve.hashCode());
    result = 31 * result + (this.shopNeed == null ? 0 : this.shopNeed.hashCode());
    result = 31 * result + (this.visitNote == null ? 0 : this.visitNote.hashCode());
    result = 31 * result + (this.visitFollow == null ? 0 : this.visitFollow.hashCode());
    result = 31 * result + (this.placementItem1 == null ? 0 : this.placementItem1.hashCode());
    result = 31 * result + (this.isSuccess1 == null ? 0 : this.isSuccess1.hashCode());
    result = 31 * result + (this.followPlan1 == null ? 0 : this.followPlan1.hashCode());
    result = 31 * result + (this.placementItem2 == null ? 0 : this.placementItem2.hashCode());
    result = 31 * result + (this.isSuccess2 == null ? 0 : this.isSuccess2.hashCode());
    result = 31 * result + (this.followPlan2 == null ? 0 : this.followPlan2.hashCode());
    result = 31 * result + (this.difficulty == null ? 0 : this.difficulty.hashCode());
    result = 31 * result + (this.remark == null ? 0 : this.remark.hashCode());
    result = 31 * result + (this.beauticianNum == null ? 0 : this.beauticianNum.hashCode());
    result = 31 * result + (this.bedNum == null ? 0 : this.bedNum.hashCode());
    result = 31 * result + (this.sellingArea == null ? 0 : this.sellingArea.hashCode());
    result = 31 * result + (this.shopLocation == null ? 0 : this.shopLocation.hashCode());
    result = 31 * result + (this.visitMode == null ? 0 : this.visitMode.hashCode());
    result = 31 * result + (this.hasOnline == null ? 0 : this.hasOnline.hashCode());
    result = 31 * result + (this.hasTrain == null ? 0 : this.hasTrain.hashCode());
    result = 31 * result + (this.cooperation == null ? 0 : this.cooperation.hashCode());
    result = 31 * result + (this.coVisitor == null ? 0 : this.coVisitor.hashCode());
    result = 31 * result + (this.intention == null ? 0 : this.intention.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // Lists each field on its own line under its Java name rather than its JSON key, in
    // declaration order; a null field shows as null, and a value holding newlines spreads over
    // extra indented lines.
    sb.append("class XnrVisit {\n");

    sb.append("    visitId: ").append(toIndentedString(visitId)).append("\n");
    sb.append("    visitTime: ").append(toIndentedString(visitTime)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    shopId: ").append(toIndentedString(shopId)).append("\n");
    sb.append("    shopName: ").append(toIndentedString(shopName)).append("\n");
    sb.append("    address: ").append(toIndentedString(address)).append("\n");
    sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
    sb.append("    visitor: ").append(toIndentedString(visitor)).append("\n");
    sb.append("    city: ").append(toIndentedString(city)).append("\n");
    sb.append("    district: ").append(toIndentedString(district)).append("\n");
    sb.append("    image: ").append(toIndentedString(image)).append("\n");
    sb.append("    visitTarget: ").append(toIndentedString(visitTarget)).append("\n");
    sb.append("    visitPurpose: ").append(toIndentedString(visitPurpose)).append("\n");
    sb.append("    isAchieve: ").append(toIndentedString(isAchieve)).append("\n");
    sb.append("    shopNeed: ").append(toIndentedString(shopNeed)).append("\n");
    sb.append("    visitNote: ").append(toIndentedString(visitNote)).append("\n");
    sb.append("    visitFollow: ").append(toIndentedString(visitFollow)).append("\n");
    sb.append("    placementItem1: ").append(toIndentedString(placementItem1)).append("\n");
    sb.append("    isSuccess1: ").append(toIndentedString(isSuccess1)).append("\n");
    sb.append("    followPlan1: ").append(toIndentedString(followPlan1)).append("\n");
    sb.append("    placementItem2: ").append(toIndentedString(placementItem2)).append("\n");
    sb.append("    isSuccess2: ").append(toIndentedString(isSuccess2)).append("\n");
    sb.append("    followPlan2: ").append(toIndentedString(followPlan2)).append("\n");
    sb.append("    difficulty: ").append(toIndentedString(difficulty)).append("\n");
    sb.append("    remark: ").append(toIndentedString(remark)).append("\n");
    sb.append("    beauticianNum: ").append(toIndentedString(beauticianNum)).append("\n");
    sb.append("    bedNum: ").append(toIndentedString(bedNum)).append("\n");
    sb.append("    sellingArea: ").append(toIndentedString(sellingArea)).append("\n");
    sb.append("    shopLocation: ").append(toIndentedString(shopLocation)).append("\n");
    sb.append("    visitMode: ").append(toIndentedString(visitMode)).append("\n");
    sb.append("    hasOnline: ").append(toIndentedString(hasOnline)).append("\n");
    sb.append("    hasTrain: ").append(toIndentedString(hasTrain)).append("\n");
    sb.append("    cooperation: ").append(toIndentedString(cooperation)).append("\n");
    sb.append("    coVisitor: ").append(toIndentedString(coVisitor)).append("\n");
    sb.append("    intention: ").append(toIndentedString(intention)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Guards against null so toString never dereferences a missing field; any other value has each
    // newline followed by four spaces, e.g. a remark of "x\ny" prints as x with "    y" on the
    // next line beneath its label.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
