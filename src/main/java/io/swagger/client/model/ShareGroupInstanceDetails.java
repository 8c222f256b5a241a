/*
 * Holds one record that Gson reads from or writes to JSON. Each @SerializedName key maps a
 * snake_case JSON field onto a camelCase Java field, and Gson sets the fields by reflection rather
 * than through the setters. The class has an implicit no-argument constructor, so the field
 * initializers run and any key missing from the JSON keeps its default: null for the scalars and
 * an empty ArrayList for items and members. Those two lists nest ShareGroupItems and
 * ShareGroupInstanceDetailsMembers records. equals, hashCode and toString walk the same nineteen
 * fields in the same order, and toString hands each nested record's text to formatValue for
 * indentation.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The description text is only metadata for Swagger documentation; it has no effect on Gson
 * mapping or on any method in this class.
 */
@ApiModel(description = "\u93b7\u714e\u6d1f\u7039\u70b0\u7de5\u7487\ufe3d\u510f")
public class ShareGroupInstanceDetails {
  
  /**
   * Every scalar uses a boxed type so it can hold null. Unboxing, as in int x = getId(), throws
   * NullPointerException when the key was absent.
   */
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("group_id")
  private Integer groupId = null;
  @SerializedName("shop_id")
  private Integer shopId = null;
  @SerializedName("shop_name")
  private String shopName = null;
  /**
   * Stored as received; nothing here converts it or checks it against endDate or expireHours.
   */
  @SerializedName("left_time")
  private Integer leftTime = null;
  /**
   * Kept as the raw JSON string; nothing here parses or validates it as a date.
   */
  @SerializedName("end_date")
  private String endDate = null;
  @SerializedName("expire_hours")
  private Integer expireHours = null;
  /**
   * Float.equals, used in equals, compares bit patterns, so NaN equals NaN but 0.0f and -0.0f are
   * unequal.
   */
  @SerializedName("price")
  private Float price = null;
  @SerializedName("item_id")
  private Integer itemId = null;
  @SerializedName("item_type")
  private Integer itemType = null;
  @SerializedName("item_name")
  private String itemName = null;
  @SerializedName("item_img")
  private String itemImg = null;
  /**
   * Only stored; nothing here compares members.size() with this value.
   */
  @SerializedName("member_limit")
  private Integer memberLimit = null;
  /**
   * A Boolean with three states (true, false, null), so if (getHasJoinGroup()) throws when the key
   * was absent.
   */
  @SerializedName("has_join_group")
  private Boolean hasJoinGroup = null;
  /**
   * No range check is made on either status code, so any integer round-trips unchanged.
   */
  @SerializedName("group_instance_status")
  private Integer groupInstanceStatus = null;
  @SerializedName("join_status")
  private Integer joinStatus = null;
  /**
   * Only stored; nothing here compares items.size() with this value.
   */
  @SerializedName("item_limit")
  private Integer itemLimit = null;
  /**
   * Starting as an empty list lets getItems().add(...) work on a new object. setItems can still
   * store null, and equals, hashCode and toString all handle that.
   */
  @SerializedName("items")
  private List<ShareGroupItems> items = new ArrayList<ShareGroupItems>();
  /**
   * Same defaulting as items: empty on construction, and null only if set so explicitly.
   */
  @SerializedName("members")
  private List<ShareGroupInstanceDetailsMembers> members = new ArrayList<ShareGroupInstanceDetailsMembers>();

  
  @ApiModelProperty("\u93b7\u714e\u6d1f\u7039\u70b0\u7de5ID")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  
  @ApiModelProperty("\u93b7\u714e\u6d1fID")
  public Integer getGroupId() {
    return groupId;
  }
  public void setGroupId(Integer groupId) {
    this.groupId = groupId;
  }

  
  @ApiModelProperty("\u95c2\u3125\u7c35ID")
  public Integer getShopId() {
    return shopId;
  }
  public void setShopId(Integer shopId) {
    this.shopId = shopId;
  }

  
  @ApiModelProperty("\u95c2\u3125\u7c35\u935a\u5d87\u041e")
  public String getShopName() {
    return shopName;
  }
  public void setShopName(String shopName) {
    this.shopName = shopName;
  }

  
  @ApiModelProperty("\u9352\u7248\u5afe\u9365\u3222\u7ca8\u93c9\u71ba\u6b91\u9353\u2540\u7d91\u93c3\u5815\u68ff\u951b\u5822\ue757\u951b\ufffd")
  public Integer getLeftTime() {
    return leftTime;
  }
  public void setLeftTime(Integer leftTime) {
    this.leftTime = leftTime;
  }

  
  @ApiModelProperty("\u5a32\u8bf2\u59e9\u7f01\u64b4\u6f6b\u93c3\u5815\u68ff")
  public String getEndDate() {
    return endDate;
  }
  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  
  @ApiModelProperty("\u93b7\u714e\u6d1f\u93b4\u612c\u6d1f\u93c3\u5815\u68ff\u95c4\u612c\u57d7")
  public Integer getExpireHours() {
    return expireHours;
  }
  public void setExpireHours(Integer expireHours) {
    this.expireHours = expireHours;
  }

  
  @ApiModelProperty("\u93b7\u714e\u6d1f\u6d60\u950b\u7278")
  public Float getPrice() {
    return price;
  }
  public void setPrice(Float price) {
    this.price = price;
  }

  
  @ApiModelProperty("\u6924\u572d\u6d30\u93b4\u682c\ufffd\u546d\ue69c\u6901\u601aD")
  public Integer getItemId() {
    return itemId;
  }
  public void setItemId(Integer itemId) {
    this.itemId = itemId;
  }

  
  @ApiModelProperty("0 \u6924\u572d\u6d30 1 \u6fc2\u6945\ue635 2 \u6d60\ue044\u6ad2\u6924\u572d\u6d30")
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
  public String getItemImg() {
    return itemImg;
  }
  public void setItemImg(String itemImg) {
    this.itemImg = itemImg;
  }

  
  @ApiModelProperty("\u93b7\u714e\u6d1f\u6d5c\u70d8\u669f")
  public Integer getMemberLimit() {
    return memberLimit;
  }
  public void setMemberLimit(Integer memberLimit) {
    this.memberLimit = memberLimit;
  }

  
  @ApiModelProperty("\u93c4\ue21a\u60c1\u9359\u509a\u59de\u6d5c\u55da\ue1da\u9365\ufffd")
  public Boolean getHasJoinGroup() {
    return hasJoinGroup;
  }
  public void setHasJoinGroup(Boolean hasJoinGroup) {
    this.hasJoinGroup = hasJoinGroup;
  }

  
  @ApiModelProperty("\u7487\u30e6\u5afe\u9365\u3222\u6b91\u9418\u8235\ufffd\ufffd \u93c8\ue044\u7d11\u6fee\u5b36\u7d300 \u6769\u6d9c\ue511\u6d93\ue168\u7d301 \u93b4\u612c\u59db\u951b\ufffd2 \u6769\u56e8\u6e61\u951b\ufffd3 \u6d93\u5b2b\u7066\u951b\ufffd4 \u5a32\u8bf2\u59e9\u7f01\u64b4\u6f6b\u951b\ufffd5")
  public Integer getGroupInstanceStatus() {
    return groupInstanceStatus;
  }
  public void setGroupInstanceStatus(Integer groupInstanceStatus) {
    this.groupInstanceStatus = groupInstanceStatus;
  }

  
  @ApiModelProperty("\u93c4\ue21a\u60c1\u9359\u509a\u59de\u6769\u56e7\u6093\u7eeb\u8bf2\u6d1f\u951b\u5c7c\u7ca0\u93c8\ue045\u5afe\u9365\ue76e\u7d300 \u59dd\uff45\u6e6a\u93b7\u714e\u6d1f\u951b\ufffd1 \u93b7\u714e\u6d1f\u93c8\ue045\u579a\u9354\u71bb\u7e43\u951b\u5c7d\u5f72\u6d60\u30e5\u5540\u5a06\u2103\u5afe\u9365\ue76e\u7d302 \u93b7\u714e\u6d1f\u93b4\u612c\u59db\u6769\u56f7\u7d1d\u9359\ue219\u4e92\u9350\u5d86\ue0bc\u93b7\u714e\u6d1f\u951b\ufffd3")
  public Integer getJoinStatus() {
    return joinStatus;
  }
  public void setJoinStatus(Integer joinStatus) {
    this.joinStatus = joinStatus;
  }

  
  @ApiModelProperty("\u93b7\u714e\u6d1f\u93b4\u612c\u59db\u935a\u5ea1\u5f72\u6d63\u8de8\u6564\u6924\u572d\u6d30\u93c1\ufffd")
  public Integer getItemLimit() {
    return itemLimit;
  }
  public void setItemLimit(Integer itemLimit) {
    this.itemLimit = itemLimit;
  }

  
  /**
   * Returns the field itself, not a copy. Changes made through the returned list change this
   * object, including its equals and hashCode results.
   */
  @ApiModelProperty("")
  public List<ShareGroupItems> getItems() {
    return items;
  }
  /**
   * Stores the caller's list reference, so later changes the caller makes to that list show up
   * here.
   */
  public void setItems(List<ShareGroupItems> items) {
    this.items = items;
  }

  
  /**
   * Returns the live members list, with the same aliasing as getItems.
   */
  @ApiModelProperty("")
  public List<ShareGroupInstanceDetailsMembers> getMembers() {
    return members;
  }
  /**
   * Keeps the given reference, as setItems does; null is accepted.
   */
  public void setMembers(List<ShareGroupInstanceDetailsMembers> members) {
    this.members = members;
  }

  

  /**
   * Two objects are equal only when they are exactly the same class and all nineteen fields match.
   * Because getClass is used, a subclass instance is never equal. Lists compare through
   * List.equals: same size and element-wise equals in order, which recurses into
   * ShareGroupItems.equals and ShareGroupInstanceDetailsMembers.equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShareGroupInstanceDetails shareGroupInstanceDetails = (ShareGroupInstanceDetails) o;
    // The && chain stops at the first mismatch. Two nulls count as a match, but null on one side
    // and a value on the other is a mismatch.
    return (this.id == null ? shareGroupInstanceDetails.id == null : this.id.equals(shareGroupInstanceDetails.id)) &&
        (this.groupId == null ? shareGroupInstanceDetails.groupId == null : this.groupId.equals(shareGroupInstanceDetails.groupId)) &&
        (this.shopId == null ? shareGroupInstanceDetails.shopId == null : this.shopId.equals(shareGroupInstanceDetails.shopId)) &&
        (this.shopName == null ? shareGroupInstanceDetails.shopName == null : this.shopName.equals(shareGroupInstanceDetails.shopName)) &&
        (this.leftTime == null ? shareGroupInstanceDetails.leftTime == null : this.leftTime.equals(shareGroupInstanceDetails.leftTime)) &&
        (this.endDate == null ? shareGroupInstanceDetails.endDate == null : this.endDate.equals(shareGroupInstanceDetails.endDate)) &&
        (this.expireHours == null ? shareGroupInstanceDetails.expireHours == null : this.expireHours.equals(shareGroupInstanceDetails.expireHours)) &&
        (this.price == null ? shareGroupInstanceDetails.price == null : this.price.equals(shareGroupInstanceDetails.price)) &&
        (this.itemId == null ? shareGroupInstanceDetails.itemId == null : this.itemId.equals(shareGroupInstanceDetails.itemId)) &&
        (this.itemType == null ? shareGroupInstanceDetails.itemType == null : this.itemType.equals(shareGroupInstanceDetails.itemType)) &&
        (this.itemName == null ? shareGroupInstanceDetails.itemName == null : this.itemName.equals(shareGroupInstanceDetails.itemName)) &&
        (this.itemImg == null ? shareGroupInstanceDetails.itemImg == null : this.itemImg.equals(shareGroupInstanceDetails.itemImg)) &&
        (this.memberLimit == null ? shareGroupInstanceDetails.memberLimit == null : this.memberLimit.equals(shareGroupInstanceDetails.memberLimit)) &&
        (this.hasJoinGroup == null ? shareGroupInstanceDetails.hasJoinGroup == null : this.hasJoinGroup.equals(shareGroupInstanceDetails.hasJoinGroup)) &&
        (this.groupInstanceStatus == null ? shareGroupInstanceDetails.groupInstanceStatus == null : this.groupInstanceStatus.equals(shareGroupInstanceDetails.groupInstanceStatus)) &&
        (this.joinStatus == null ? shareGroupInstanceDetails.joinStatus == null : this.joinStatus.equals(shareGroupInstanceDetails.joinStatus)) &&
        (this.itemLimit == null ? shareGroupInstanceDetails.itemLimit == null : this.itemLimit.equals(shareGroupInstanceDetails.itemLimit)) &&
        (this.items == null ? shareGroupInstanceDetails.items == null : this.items.equals(shareGroupInstanceDetails.items)) &&
        (this.members == null ? shareGroupInstanceDetails.members == null : this.members.equals(shareGroupInstanceDetails.members));
  }

  /**
   * Starts at 17, then for each field multiplies by 31 and adds the field's hash, or 0 for null.
   * It uses the same field order as equals, so equal objects always hash equally. Overflow wraps
   * silently in int arithmetic. Example: with id = 5, the first step gives 17*31 + 5 = 532.
   */
  @Override
  public int hashCode() {
    int hashCode = 17;
    hashCode = hashCode * 31 + (this.id == null ? 0: this.id.hashCode());
    hashCode = hashCode * 31 + (this.groupId == null ? 0: this.groupId.hashCode());
    hashCode = hashCode * 31 + (this.shopId == null ? 0: this.shopId.hashCode());
    hashCode = hashCode * 31 + (this.shopName == null ? 0: this.shopName.hashCode());
    hashCode = hashCode * 31 + (this.leftTime == null ? 0: this.leftTime.hashCode());
    hashCode = hashCode * 31 + (this.endDate == null ? 0: this.endDate.hashCode());
    hashCode = hashCode * 31 + (this.expireHours == null ? 0: this.expireHours.hashCode());
    hashCode = hashCode * 31 + (this.price == null ? 0: this.price.hashCode());
    hashCode = hashCode * 31 + (this.itemId == null ? 0: this.itemId.hashCode());
    hashCode = hashCode * 31 + (this.itemType == null ? 0: this.itemType.hashCode());
    hashCode = hashCode * 31 + (this.itemName == null ? 0: this.itemName.hashCode());
    hashCode = hashCode * 31 + (this.itemImg == null ? 0: this.itemImg.hashCode());
    hashCode = hashCode * 31 + (this.memberLimit == null ? 0: this.memberLimit.hashCode());
    hashCode = hashCode * 31 + (this.hasJoinGroup == null ? 0: this.hasJoinGroup.hashCode());
    hashCode = hashCode * 31 + (this.groupInstanceStatus == null ? 0: this.groupInstanceStatus.hashCode());
    hashCode = hashCode * 31 + (this.joinStatus == null ? 0: this.joinStatus.hashCode());
    hashCode = hashCode * 31 + (this.itemLimit == null ? 0: this.itemLimit.hashCode());
    // An empty list contributes 1, the List.hashCode of an empty list, while a null list
    // contributes 0. An empty list and a null list therefore hash differently, matching equals,
    // which also treats them as unequal.
    hashCode = hashCode * 31 + (this.items == null ? 0: this.items.hashCode());
    hashCode = hashCode * 31 + (this.members == null ? 0: this.members.hashCode());
    return hashCode;
  }

  /**
   * Produces one "name: value" line per field in declaration order. Null fields print as the word
   * null, and the two lists print through their elements' toString, indented by formatValue.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShareGroupInstanceDetails {\n");
    
    sb.append("    id: ").append(formatValue(id)).append("\n");
    sb.append("    groupId: ").append(formatValue(groupId)).append("\n");
    sb.append("    shopId: ").append(formatValue(shopId)).append("\n");
    sb.append("    shopName: ").append(formatValue(shopName)).append("\n");
    sb.append("    leftTime: ").append(formatValue(leftTime)).append("\n");
    sb.append("    endDate: ").append(formatValue(endDate)).append("\n");
    sb.append("    expireHours: ").append(formatValue(expireHours)).append("\n");
    sb.append("    price: ").append(formatValue(price)).append("\n");
    sb.append("    itemId: ").append(formatValue(itemId)).append("\n");
    sb.append("    itemType: ").append(formatValue(itemType)).append("\n");
    sb.append("    itemName: ").append(formatValue(itemName)).append("\n");
    sb.append("    itemImg: ").append(formatValue(itemImg)).append("\n");
    sb.append("    memberLimit: ").append(formatValue(memberLimit)).append("\n");
    sb.append("    hasJoinGroup: ").append(formatValue(hasJoinGroup)).append("\n");
    sb.append("    groupInstanceStatus: ").append(formatValue(groupInstanceStatus)).append("\n");
    sb.append("    joinStatus: ").append(formatValue(joinStatus)).append("\n");
    sb.append("    itemLimit: ").append(formatValue(itemLimit)).append("\n");
    sb.append("    items: ").append(formatValue(items)).append("\n");
    sb.append("    members: ").append(formatValue(members)).append("\n");
    sb.append("}");
    return sb.toString();
  }
  
  /**
   * Indents every line after the first by four spaces so nested blocks sit under their field name.
   * Example: a members list printing as "[class ShareGroupInstanceDetailsMembers {\n    id:
   * 1\n...}]" becomes "[class ShareGroupInstanceDetailsMembers {\n        id: 1\n...    }]", which
   * puts the closing brace under "members:". Single-line values pass through unchanged.
   */
  private String formatValue(Object o) {
    if (o == null) {
      return "null";
    }
    // Only "\n" is matched; a "\r" inside a string value is left as it is.
    return o.toString().replace("\n", "\n    ");
  }
}
