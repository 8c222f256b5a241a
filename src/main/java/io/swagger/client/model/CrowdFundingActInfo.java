/*
 * Carries one record of 26 JSON-mapped fields: each private field is bound to a snake_case JSON
 * key by @SerializedName, and plain getters and setters read and replace the fields without any
 * checks. Nested values (two lists of CrowdFundingActItem, a CrowdFundingViTemplate, and the share
 * and team objects) are held by reference. equals, hashCode and toString reach into those values
 * through their own methods. equals and hashCode cover the same 26 fields, so equal objects hash
 * alike, and toString prints every field on its own line with nested output indented.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The class declares no constructor, so the implicit no-arg one leaves every scalar and object
 * field null and both item lists empty; a record built that way equals any other record in the
 * same state.
 */
@ApiModel(description = "\u7441\u509a\u5f49\u93b7\u714e\u6d1f\u6dc7\u2103\u4f05")
public class CrowdFundingActInfo {
  
  /**
   * Every field uses a wrapper or reference type that starts at null, so an absent value stays
   * distinct from zero; code that unboxes an Integer getter into an int must check for null first
   * or it throws NullPointerException.
   */
  @SerializedName("id")
  private Integer id = null;

  @SerializedName("shop_id")
  private Integer shopId = null;

  @SerializedName("success_group")
  private Integer successGroup = null;

  /**
   * Amounts are kept as the exact strings received or set, with no parsing or rounding, so
   * equality is textual: "9.9" and "9.90" count as different values here.
   */
  @SerializedName("leader_amount")
  private String leaderAmount = null;

  @SerializedName("leader_giftamount")
  private String leaderGiftAmount = null;

  /**
   * Starts as an empty mutable list rather than null, so items can be added through
   * getLeaderItem() on a fresh object; once setLeaderItem(null) is called the field is null, a
   * case equals, hashCode and toString each handle.
   */
  @SerializedName("leader_item")
  private List<CrowdFundingActItem> leaderItem = new ArrayList<CrowdFundingActItem>();

  @SerializedName("member_amount")
  private String memberAmount = null;

  @SerializedName("member_giftamount")
  private String memberGiftAmount = null;

  @SerializedName("member_itemnumlimit")
  private Integer memberItemNumLimit = null;

  /**
   * Follows the same list rules as leaderItem, and the same CrowdFundingActItem.equals decides
   * whether two member lists match.
   */
  @SerializedName("member_item")
  private List<CrowdFundingActItem> memberItem = new ArrayList<CrowdFundingActItem>();

  @SerializedName("member_limit")
  private Integer memberLimit = null;

  @SerializedName("expire_hours")
  private Integer expireHours = null;

  /**
   * This and the two ins time fields are plain strings that are never parsed, so their format is
   * whatever the JSON or the caller supplies and comparisons between records are by exact text.
   */
  @SerializedName("card_expire_date")
  private String cardExpireDate = null;

  @SerializedName("fail_solution_type")
  private Integer failSolutionType = null;

  @SerializedName("fail_solution_giftname")
  private String failSolutionGiftName = null;

  /**
   * Held by reference, so changes made to the template object after it is set are seen through
   * this record, including in its equals and hashCode.
   */
  @SerializedName("vi_template")
  private CrowdFundingViTemplate viTemplate = null;

  @SerializedName("share")
  private ShareGroupShareInfoV4 share = null;

  @SerializedName("status")
  private Integer status = null;

  @SerializedName("activity_address")
  private String activityAddress = null;

  @SerializedName("activity_tel")
  private String activityTel = null;

  @SerializedName("shop_image")
  private String shopImage = null;

  @SerializedName("user_teaminfo")
  private UserTeamInfo userTeamInfo = null;

  @SerializedName("ins_createtime")
  private String insCreateTime = null;

  @SerializedName("ins_endtime")
  private String insEndTime = null;

  @SerializedName("leader_item_desc")
  private String leaderItemDesc = null;

  @SerializedName("member_item_desc")
  private String memberItemDesc = null;

  /**
   * Each getter returns its field as stored, null until set or deserialized; the annotation text
   * feeds Swagger model documentation and does not change what the getter returns.
   */
  @ApiModelProperty("\u5a32\u8bf2\u59e9ID")
  public Integer getId() {
    return id;
  }

  /**
   * Setters assign without validation, so null, zero or negative values are all accepted and
   * stored unchanged.
   */
  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty("\u95c2\u3125\u7c35ID")
  public Integer getShopId() {
    return shopId;
  }

  public void setShopId(Integer shopId) {
    this.shopId = shopId;
  }

  @ApiModelProperty("\u93b4\u612c\u6d1f\u93c1\ufffd")
  public Integer getSuccessGroup() {
    return successGroup;
  }

  public void setSuccessGroup(Integer successGroup) {
    this.successGroup = successGroup;
  }

  @ApiModelProperty("\u9359\u6223\u6363\u9470\u546d\u7c32\u6d60\u6a40\u567e\u68f0\ufffd")
  public String getLeaderAmount() {
    return leaderAmount;
  }

  public void setLeaderAmount(String leaderAmount) {
    this.leaderAmount = leaderAmount;
  }

  @ApiModelProperty("\u9359\u6223\u6363\u9470\u546d\u3047\u7ec0\u714e\u5bd8\u6d60\u5cf0\ufffd\ufffd")
  public String getLeaderGiftAmount() {
    return leaderGiftAmount;
  }

  public void setLeaderGiftAmount(String leaderGiftAmount) {
    this.leaderGiftAmount = leaderGiftAmount;
  }

  /**
   * Returns the live list, not a copy: adding or removing items through it changes this record and
   * its hashCode, so avoid mutating it while the record is a key in a hash-based collection.
   */
  @ApiModelProperty("\u9359\u6223\u6363\u9470\u5474\u300d\u9429\ufffd")
  public List<CrowdFundingActItem> getLeaderItem() {
    return leaderItem;
  }

  /**
   * Stores the caller's list reference itself, so later changes the caller makes to that list show
   * up in this record too.
   */
  public void setLeaderItem(List<CrowdFundingActItem> leaderItem) {
    this.leaderItem = leaderItem;
  }

  @ApiModelProperty("\u7edb\u7845\u796b\u9470\u546d\u7c32\u6d60\u6a40\u567e\u68f0\ufffd")
  public String getMemberAmount() {
    return memberAmount;
  }

  public void setMemberAmount(String memberAmount) {
    this.memberAmount = memberAmount;
  }

  @ApiModelProperty("\u7edb\u7845\u796b\u9470\u546d\u3047\u7ec0\u714e\u5bd8\u6d60\u5cf0\ufffd\ufffd")
  public String getMemberGiftAmount() {
    return memberGiftAmount;
  }

  public void setMemberGiftAmount(String memberGiftAmount) {
    this.memberGiftAmount = memberGiftAmount;
  }

  @ApiModelProperty("\u7edb\u7845\u796b\u9470\u546d\u5f72\u6d5c\ue0a2\u5f48\u6924\u572d\u6d30\u6d93\ue045\u669f")
  public Integer getMemberItemNumLimit() {
    return memberItemNumLimit;
  }

  public void setMemberItemNumLimit(Integer memberItemNumLimit) {
    this.memberItemNumLimit = memberItemNumLimit;
  }

  /**
   * Returns the live member list, with the same mutation and hashing effects as getLeaderItem.
   */
  @ApiModelProperty("\u7edb\u7845\u796b\u9470\u5474\u300d\u9429\ufffd")
  public List<CrowdFundingActItem> getMemberItem() {
    return memberItem;
  }

  /**
   * Keeps the given reference as is, so one list passed to both list setters would be shared by
   * the two fields.
   */
  public void setMemberItem(List<CrowdFundingActItem> memberItem) {
    this.memberItem = memberItem;
  }

  @ApiModelProperty("\u93b4\u612c\u6d1f\u6d5c\u70d8\u669f")
  public Integer getMemberLimit() {
    return memberLimit;
  }

  public void setMemberLimit(Integer memberLimit) {
    this.memberLimit = memberLimit;
  }

  @ApiModelProperty("\u93b7\u714e\u6d1f\u93c8\u590b\u6665\u93c8\ufffd")
  public Integer getExpireHours() {
    return expireHours;
  }

  public void setExpireHours(Integer expireHours) {
    this.expireHours = expireHours;
  }

  @ApiModelProperty("\u93b7\u714e\u6d1f\u9350\u546d\ue190\u6d63\u8de8\u6564\u93b4\ue047\u56a6\u93c3\u30e6\u6e61")
  public String getCardExpireDate() {
    return cardExpireDate;
  }

  public void setCardExpireDate(String cardExpireDate) {
    this.cardExpireDate = cardExpireDate;
  }

  @ApiModelProperty("\u93c8\ue045\u5f27\u9365\u3220\ue629\u941e\u55d8\u67df\u5bee\ufffd")
  public Integer getFailSolutionType() {
    return failSolutionType;
  }

  public void setFailSolutionType(Integer failSolutionType) {
    this.failSolutionType = failSolutionType;
  }

  @ApiModelProperty("\u6d7c\u6943\ue132\u6fb6\u8fab\u89e6\u74a7\u72bb\ufffd\u4f7a\u305c\u9417\u2541\u6095\u7ec9\ufffd")
  public String getFailSolutionGiftName() {
    return failSolutionGiftName;
  }

  public void setFailSolutionGiftName(String failSolutionGiftName) {
    this.failSolutionGiftName = failSolutionGiftName;
  }

  @ApiModelProperty("VI\u59af\u2103\u6f98\u6dc7\u2103\u4f05")
  public CrowdFundingViTemplate getViTemplate() {
    return viTemplate;
  }

  public void setViTemplate(CrowdFundingViTemplate viTemplate) {
    this.viTemplate = viTemplate;
  }

  @ApiModelProperty("\u7441\u509a\u5f49\u93b7\u714e\u6d1f\u9352\u55d5\u97e9\u6dc7\u2103\u4f05")
  public ShareGroupShareInfoV4 getShare() {
    return share;
  }

  public void setShare(ShareGroupShareInfoV4 share) {
    this.share = share;
  }

  @ApiModelProperty("\u5a32\u8bf2\u59e9\u9418\u8235\ufffd\ufffd")
  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  @ApiModelProperty("\u5a32\u8bf2\u59e9\u9366\u677f\u6f43")
  public String getActivityAddress() {
    return activityAddress;
  }

  public void setActivityAddress(String activityAddress) {
    this.activityAddress = activityAddress;
  }

  @ApiModelProperty("\u5a32\u8bf2\u59e9\u9411\ue160\u568e")
  public String getActivityTel() {
    return activityTel;
  }

  public void setActivityTel(String activityTel) {
    this.activityTel = activityTel;
  }

  @ApiModelProperty("\u95c2\u3125\u7c35\u9365\u5267\u5896")
  public String getShopImage() {
    return shopImage;
  }

  public void setShopImage(String shopImage) {
    this.shopImage = shopImage;
  }

  @ApiModelProperty("\u9422\u3126\u57db\u9428\u52ec\u579a\u9365\ue76d\u4fca\u93ad\ufffd")
  public UserTeamInfo getUserTeamInfo() {
    return userTeamInfo;
  }

  public void setUserTeamInfo(UserTeamInfo userTeamInfo) {
    this.userTeamInfo = userTeamInfo;
  }

  @ApiModelProperty("\u9359\u509b\u669f\u9365\u3222\u6b91\u9352\u6d98\u7f13\u93c3\u5815\u68ff")
  public String getInsCreateTime() {
    return insCreateTime;
  }

  public void setInsCreateTime(String insCreateTime) {
    this.insCreateTime = insCreateTime;
  }

  @ApiModelProperty("\u9359\u509b\u669f\u9365\u3222\u6b91\u7f01\u64b4\u6f6b\u93c3\u5815\u68ff")
  public String getInsEndTime() {
    return insEndTime;
  }

  public void setInsEndTime(String insEndTime) {
    this.insEndTime = insEndTime;
  }

  @ApiModelProperty("\u9365\u3224\u66b1\u6924\u572d\u6d30\u6fb6\u56e8\u655e\u7487\u5b58\u69d1")
  public String getLeaderItemDesc() {
    return leaderItemDesc;
  }

  public void setLeaderItemDesc(String leaderItemDesc) {
    this.leaderItemDesc = leaderItemDesc;
  }

  @ApiModelProperty("\u9365\u3220\u61b3\u6924\u572d\u6d30\u6fb6\u56e8\u655e\u7487\u5b58\u69d1")
  public String getMemberItemDesc() {
    return memberItemDesc;
  }

  public void setMemberItemDesc(String memberItemDesc) {
    this.memberItemDesc = memberItemDesc;
  }


  /**
   * First checks identity, then requires exactly the same runtime class via getClass, so an
   * instance of a subclass never equals a CrowdFundingActInfo even with identical fields.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CrowdFundingActInfo crowdFundingActInfo = (CrowdFundingActInfo) o;
    // Each field uses a null-safe test (two nulls match, a null and a value do not) and calls
    // equals rather than ==, so two separate Integer objects holding 1000 still match. Lists
    // compare by size and order, so the same items in a different order are unequal. The && chain
    // stops at the first field that differs.
    return (this.id == null ? crowdFundingActInfo.id == null : this.id.equals(crowdFundingActInfo.id)) &&
        (this.shopId == null ? crowdFundingActInfo.shopId == null : this.shopId.equals(crowdFundingActInfo.shopId)) &&
        (this.successGroup == null ? crowdFundingActInfo.successGroup == null : this.successGroup.equals(crowdFundingActInfo.successGroup)) &&
        (this.leaderAmount == null ? crowdFundingActInfo.leaderAmount == null : this.leaderAmount.equals(crowdFundingActInfo.leaderAmount)) &&
        (this.leaderGiftAmount == null ? crowdFundingActInfo.leaderGiftAmount == null : this.leaderGiftAmount.equals(crowdFundingActInfo.leaderGiftAmount)) &&
        (this.leaderItem == null ? crowdFundingActInfo.leaderItem == null : this.leaderItem.equals(crowdFundingActInfo.leaderItem)) &&
        (this.memberAmount == null ? crowdFundingActInfo.memberAmount == null : this.memberAmount.equals(crowdFundingActInfo.memberAmount)) &&
        (this.memberGiftAmount == null ? crowdFundingActInfo.memberGiftAmount == null : this.memberGiftAmount.equals(crowdFundingActInfo.memberGiftAmount)) &&
        (this.memberItemNumLimit == null ? crowdFundingActInfo.memberItemNumLimit == null : this.memberItemNumLimit.equals(crowdFundingActInfo.memberItemNumLimit)) &&
        (this.memberItem == null ? crowdFundingActInfo.memberItem == null : this.memberItem.equals(crowdFundingActInfo.memberItem)) &&
        (this.memberLimit == null ? crowdFundingActInfo.memberLimit == null : this.memberLimit.equals(crowdFundingActInfo.memberLimit)) &&
        (this.expireHours == null ? crowdFundingActInfo.expireHours == null : this.expireHours.equals(crowdFundingActInfo.expireHours)) &&
        (this.cardExpireDate == null ? crowdFundingActInfo.cardExpireDate == null : this.cardExpireDate.equals(crowdFundingActInfo.cardExpireDate)) &&
        (this.failSolutionType == null ? crowdFundingActInfo.failSolutionType == null : this.failSolutionType.equals(crowdFundingActInfo.failSolutionType)) &&
        (this.failSolutionGiftName == null ? crowdFundingActInfo.failSolutionGiftName == null : this.failSolutionGiftName.equals(crowdFundingActInfo.failSolutionGiftName)) &&
        (this.viTemplate == null ? crowdFundingActInfo.viTemplate == null : this.viTemplate.equals(crowdFundingActInfo.viTemplate)) &&
        (this.share == null ? crowdFundingActInfo.share == null : this.share.equals(crowdFundingActInfo.share)) &&
        (this.status == null ? crowdFundingActInfo.status == null : this.status.equals(crowdFundingActInfo.status)) &&
        (this.activityAddress == null ? crowdFundingActInfo.activityAddress == null : this.activityAddress.equals(crowdFundingActInfo.activityAddress)) &&
        (this.activityTel == null ? crowdFundingActInfo.activityTel == null : this.activityTel.equals(crowdFundingActInfo.activityTel)) &&
        (this.shopImage == null ? crowdFundingActInfo.shopImage == null : this.shopImage.equals(crowdFundingActInfo.shopImage)) &&
        (this.userTeamInfo == null ? crowdFundingActInfo.userTeamInfo == null : this.userTeamInfo.equals(crowdFundingActInfo.userTeamInfo)) &&
        (this.insCreateTime == null ? crowdFundingActInfo.insCreateTime == null : this.insCreateTime.equals(crowdFundingActInfo.insCreateTime)) &&
        (this.insEndTime == null ? crowdFundingActInfo.insEndTime == null : this.insEndTime.equals(crowdFundingActInfo.insEndTime)) &&
        (this.leaderItemDesc == null ? crowdFundingActInfo.leaderItemDesc == null : this.leaderItemDesc.equals(crowdFundingActInfo.leaderItemDesc)) &&
        (this.memberItemDesc == null ? crowdFundingActInfo.memberItemDesc == null : this.memberItemDesc.equals(crowdFundingActInfo.memberItemDesc));
  }

  /**
   * Folds in the same fields, in the same order, as equals, which keeps equal records at equal
   * hashes; a field added to one of the two methods must be added to the other.
   */
  @Override
  public int hashCode() {
    // Each step computes result = 31 * result + fieldHash, with 0 for a null field; with id = 5
    // the first step gives 31 * 17 + 5 = 532. int arithmetic wraps on overflow, so large or
    // negative results are normal.
    int result = 17;
    result = 31 * result + (id == null ? 0 : id.hashCode());
    result = 31 * result + (shopId == null ? 0 : shopId.hashCode());
    result = 31 * result + (successGroup == null ? 0 : successGroup.hashCode());
    result = 31 * result + (leaderAmount == null ? 0 : leaderAmount.hashCode());
    result = 31 * result + (leaderGiftAmount == null ? 0 : leaderGiftAmount.hashCode());
    // List.hashCode depends on element order and on each item's own hashCode, so reordering or
    // editing items changes this result.
    result = 31 * result + (leaderItem == null ? 0 : leaderItem.hashCode());
    result = 31 * result + (memberAmount == null ? 0 : memberAmount.hashCode());
    result = 31 * result + (memberGiftAmount == null ? 0 : memberGiftAmount.hashCode());
    result = 31 * result + (memberItemNumLimit == null ? 0 : memberItemNumLimit.hashCode());
    result = 31 * result + (memberItem == null ? 0 : memberItem.hashCode());
    result = 31 * result + (memberLimit == null ? 0 : memberLimit.hashCode());
    result = 31 * result + (expireHours == null ? 0 : expireHours.hashCode());
    result = 31 * result + (cardExpireDate == null ? 0 : cardExpireDate.hashCode());
    result = 31 * result + (failSolutionType == null ? 0 : failSolutionType.hashCode());
    result = 31 * result + (failSolutionGiftName == null ? 0 : failSolutionGiftName.hashCode());
    result = 31 * result + (viTemplate == null ? 0 : viTemplate.hashCode());
    result = 31 * result + (share == null ? 0 : share.hashCode());
    result = 31 * result + (status == null ? 0 : status.hashCode());
    result = 31 * result + (activityAddress == null ? 0 : activityAddress.hashCode());
    result = 31 * result + (activityTel == null ? 0 : activityTel.hashCode());
    result = 31 * result + (shopImage == null ? 0 : shopImage.hashCode());
    result = 31 * result + (userTeamInfo == null ? 0 : userTeamInfo.hashCode());
    result = 31 * result + (insCreateTime == null ? 0 : insCreateTime.hashCode());
    result = 31 * result + (insEndTime == null ? 0 : insEndTime.hashCode());
    result = 31 * result + (leaderItemDesc == null ? 0 : leaderItemDesc.hashCode());
    result = 31 * result + (memberItemDesc == null ? 0 : memberItemDesc.hashCode());
    return result;
  }

  /**
   * Builds a multi-line text dump with one field per line between a header and a closing brace;
   * the labels are fixed string literals, so renaming a field leaves its printed label as it is.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CrowdFundingActInfo {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    shopId: ").append(toIndentedString(shopId)).append("\n");
    sb.append("    successGroup: ").append(toIndentedString(successGroup)).append("\n");
    sb.append("    leaderAmount: ").append(toIndentedString(leaderAmount)).append("\n");
    sb.append("    leaderGiftamount: ").append(toIndentedString(leaderGiftAmount)).append("\n");
    // Lists and nested objects go through toIndentedString so their own multi-line toString output
    // stays indented under this field's label.
    sb.append("    leaderItem: ").append(toIndentedString(leaderItem)).append("\n");
    sb.append("    memberAmount: ").append(toIndentedString(memberAmount)).append("\n");
    sb.append("    memberGiftamount: ").append(toIndentedString(memberGiftAmount)).append("\n");
    sb.append("    memberItemnumlimit: ").append(toIndentedString(memberItemNumLimit)).append("\n");
    sb.append("    memberItem: ").append(toIndentedString(memberItem)).append("\n");
    sb.append("    memberLimit: ").append(toIndentedString(memberLimit)).append("\n");
    sb.append("    expireHours: ").append(toIndentedString(expireHours)).append("\n");
    sb.append("    cardExpireDate: ").append(toIndentedString(cardExpireDate)).append("\n");
    sb.append("    failSolutionType: ").append(toIndentedString(failSolutionType)).append("\n");
    sb.append("    failSolutionGiftname: ").append(toIndentedString(failSolutionGiftName)).append("\n");
    sb.append("    viTemplate: ").append(toIndentedString(viTemplate)).append("\n");
    sb.append("    share: ").append(toIndentedString(share)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    activityAddress: ").append(toIndentedString(activityAddress)).append("\n");
    sb.append("    activityTel: ").append(toIndentedString(activityTel)).append("\n");
    sb.append("    shopImage: ").append(toIndentedString(shopImage)).append("\n");
    sb.append("    userTeaminfo: ").append(toIndentedString(userTeamInfo)).append("\n");
    sb.append("    insCreatetime: ").append(toIndentedString(insCreateTime)).append("\n");
    sb.append("    insEndtime: ").append(toIndentedString(insEndTime)).append("\n");
    sb.append("    leaderItemDesc: ").append(toIndentedString(leaderItemDesc)).append("\n");
    sb.append("    memberItemDesc: ").append(toIndentedString(memberItemDesc)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Prints the literal text null for an unset field instead of calling toString on null, which
    // would throw NullPointerException.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each newline, so nested "class X {\n    a: 1\n}" becomes "class X {\n
    // a: 1\n    }" and sits one level inside the parent block; the first line gets no indent
    // because it follows the label on the same line.
    return o.toString().replace("\n", "\n    ");
  }

}
