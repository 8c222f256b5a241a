/*
 * Holds one card record of 31 fields that Gson binds to JSON through the @SerializedName keys: ids
 * and names, Integer, BigDecimal and Double amounts, String totals and dates, Boolean flags and
 * two lists. Every field is read and written only through plain getters and setters, which do no
 * checks or conversions. equals, hashCode and toString each walk all 31 fields in declaration
 * order, so a new field has to be added to all three together. The list contents take part in
 * equality, hashing and the printed text just like the scalar fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * user card
 **/

@ApiModel(description = "user card")
public class Card   {
  
  /**
   * Scalar fields use wrapper types that start as null, so an absent JSON key leaves null;
   * unboxing such a value, as in int n = card.getLeft(), throws NullPointerException.
   */
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("shop_id")
  private Integer shopId = null;
  /**
   * Gson matches by the annotation string, so renaming the Java field keeps the wire key str_name,
   * while editing the string changes what is read and written.
   */
  @SerializedName("str_name")
  private String strName = null;
  @SerializedName("shop_tel")
  private String shopTel = null;
  @SerializedName("item_id")
  private Integer itemId = null;
  @SerializedName("item_type")
  private Integer itemType = null;
  @SerializedName("item_status")
  private Integer itemStatus = null;
  /**
   * itemIds starts as an empty ArrayList, so JSON without "item_ids" leaves an empty list, while
   * an explicit JSON null replaces it with null; code reading it has to handle both.
   */
  @SerializedName("item_ids")
  private List<Integer> itemIds = new ArrayList<Integer>();
  @SerializedName("type")
  private String type = null;
  @SerializedName("type_name")
  private String typeName = null;
  @SerializedName("left")
  private Integer left = null;
  /**
   * The JSON key and the Java name are both spelled totle, so incoming JSON must use exactly that
   * key for the value to bind.
   */
  @SerializedName("totle")
  private Integer totle = null;
  /**
   * The recharge amounts are BigDecimal, so they keep the exact decimal digits of the JSON number,
   * whereas timesFee and the bonus fields are Double and are rounded to binary floating point.
   */
  @SerializedName("recharge_total")
  private BigDecimal rechargeTotal = null;
  @SerializedName("recharge_left")
  private BigDecimal rechargeLeft = null;
  @SerializedName("times_fee")
  private Double timesFee = null;
  @SerializedName("bonus_left")
  private Double bonusLeft = null;
  @SerializedName("bonus_total")
  private Double bonusTotal = null;
  /**
   * endTime is a plain String, so no date parsing or format check happens here, and comparing two
   * end times compares their text.
   */
  @SerializedName("end_time")
  private String endTime = null;
  /**
   * allLeft and allTotal are Strings, not numbers, so any arithmetic on them needs parsing by the
   * caller first.
   */
  @SerializedName("all_left")
  private String allLeft = null;
  @SerializedName("all_total")
  private String allTotal = null;
  /**
   * These flags are Boolean wrappers and can be true, false or null; an if test on one that is
   * null throws NullPointerException on unboxing.
   */
  @SerializedName("is_offline")
  private Boolean isOffline = null;
  @SerializedName("is_valid")
  private Boolean isValid = null;
  @SerializedName("is_refunded")
  private Boolean isRefunded = null;
  @SerializedName("is_present")
  private Boolean isPresent = null;
  @SerializedName("is_online")
  private Boolean isOnline = null;
  @SerializedName("card_type")
  private String cardType = null;
  @SerializedName("is_multi_item")
  private Boolean isMultiItem = null;
  @SerializedName("beautician_id")
  private Integer beauticianId = null;
  @SerializedName("beautician_name")
  private String beauticianName = null;
  /**
   * cardGifts also starts as an empty list rather than null.
   */
  @SerializedName("card_gifts")
  private List<CardGiftItem> cardGifts = new ArrayList<CardGiftItem>();

  /**
   * card id
   **/
  @ApiModelProperty(required = true, value = "card id")
  public Integer getId() {
    // The required = true flag on id is only Swagger metadata; this getter returns null when no id
    // was set, and nothing here enforces the flag.
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  /**
   * card name
   **/
  @ApiModelProperty("card name")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  /**
   * shop id
   **/
  @ApiModelProperty("shop id")
  public Integer getShopId() {
    return shopId;
  }
  public void setShopId(Integer shopId) {
    this.shopId = shopId;
  }

  /**
   * name of the shop
   **/
  @ApiModelProperty("name of the shop")
  public String getStrName() {
    return strName;
  }
  public void setStrName(String strName) {
    this.strName = strName;
  }

  /**
   * tel of the shop
   **/
  @ApiModelProperty("tel of the shop")
  public String getShopTel() {
    return shopTel;
  }
  public void setShopTel(String shopTel) {
    this.shopTel = shopTel;
  }

  /**
   * item id
   **/
  @ApiModelProperty("item id")
  public Integer getItemId() {
    return itemId;
  }
  public void setItemId(Integer itemId) {
    this.itemId = itemId;
  }

  /**
   * item type
   **/
  @ApiModelProperty("item type")
  public Integer getItemType() {
    return itemType;
  }
  public void setItemType(Integer itemType) {
    this.itemType = itemType;
  }

  @ApiModelProperty("\u6924\u572d\u6d30\u9418\u8235\ufffd\ufffd \u6fe1\u509b\u7049\u93c4\ue21a\u5d1f\u5a06\u2103\ue0bc\u9357\u2032\u7d30\u93c8\u590c\u59f8\u93ac\ufffd 0 -> \u93c8\u5909\u7b05\u7efe\ufffd 1 -> \u59dd\uff45\u7236")
  public Integer getItemStatus() {
    return itemStatus;
  }
  public void setItemStatus(Integer itemStatus) {
    this.itemStatus = itemStatus;
  }

  @ApiModelProperty("\u6fb6\u6c31\ue752\u6924\u572d\u6d30\u9428\u52ec\u6e47\u9354\ue4efd")
  public List<Integer> getItemIds() {
    // Returns the stored list itself, not a copy, so adding to or clearing the result changes this
    // card, including its equals and hashCode results.
    return itemIds;
  }
  public void setItemIds(List<Integer> itemIds) {
    // Keeps the caller's list reference, so later changes the caller makes to that list show up in
    // this card; passing null replaces the default empty list.
    this.itemIds = itemIds;
  }

  /**
   * Card type * amount * count 
   **/
  @ApiModelProperty("Card type * amount * count ")
  public String getType() {
    return type;
  }
  public void setType(String type) {
    this.type = type;
  }

  /**
   * card type name
   **/
  @ApiModelProperty("card type name")
  public String getTypeName() {
    return typeName;
  }
  public void setTypeName(String typeName) {
    this.typeName = typeName;
  }

  /**
   * card left point
   **/
  @ApiModelProperty("card left point")
  public Integer getLeft() {
    return left;
  }
  public void setLeft(Integer left) {
    this.left = left;
  }

  /**
   * card totle point
   **/
  @ApiModelProperty("card totle point")
  public Integer getTotle() {
    return totle;
  }
  public void setTotle(Integer totle) {
    this.totle = totle;
  }

  @ApiModelProperty("")
  public BigDecimal getRechargeTotal() {
    return rechargeTotal;
  }
  public void setRechargeTotal(BigDecimal rechargeTotal) {
    this.rechargeTotal = rechargeTotal;
  }

  @ApiModelProperty("")
  public BigDecimal getRechargeLeft() {
    return rechargeLeft;
  }
  public void setRechargeLeft(BigDecimal rechargeLeft) {
    this.rechargeLeft = rechargeLeft;
  }

  @ApiModelProperty("")
  public Double getTimesFee() {
    return timesFee;
  }
  public void setTimesFee(Double timesFee) {
    this.timesFee = timesFee;
  }

  @ApiModelProperty("")
  public Double getBonusLeft() {
    return bonusLeft;
  }
  public void setBonusLeft(Double bonusLeft) {
    this.bonusLeft = bonusLeft;
  }

  @ApiModelProperty("")
  public Double getBonusTotal() {
    return bonusTotal;
  }
  public void setBonusTotal(Double bonusTotal) {
    this.bonusTotal = bonusTotal;
  }

  @ApiModelProperty("\u9352\u7248\u6e61\u93c3\u5815\u68ff")
  public String getEndTime() {
    return endTime;
  }
  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  @ApiModelProperty("\u93b5\ufffd\u93c8\u590c\u6b91\u9353\u2540\u7d91\u934a\ufffd \u6d60\u546f\u6564\u6d5c\u5ea2\u6a09\u7ec0\ufffd")
  public String getAllLeft() {
    return allLeft;
  }
  public void setAllLeft(String allLeft) {
    this.allLeft = allLeft;
  }

  @ApiModelProperty("\u93b5\ufffd\u93c8\u590c\u6b91\u93ac\u5a5a\ue582 \u6d60\u546f\u6564\u6d5c\u5ea2\u6a09\u7ec0\ufffd")
  public String getAllTotal() {
    return allTotal;
  }
  public void setAllTotal(String allTotal) {
    this.allTotal = allTotal;
  }

  @ApiModelProperty("\u7efe\u5938\u7b02\u7efe\u5938\u7b05")
  public Boolean getIsOffline() {
    return isOffline;
  }
  public void setIsOffline(Boolean isOffline) {
    this.isOffline = isOffline;
  }

  /**
   * is valid
   **/
  @ApiModelProperty("is valid")
  public Boolean getIsValid() {
    return isValid;
  }
  public void setIsValid(Boolean isValid) {
    this.isValid = isValid;
  }

  /**
   * is refunded
   **/
  @ApiModelProperty("is refunded")
  public Boolean getIsRefunded() {
    return isRefunded;
  }
  public void setIsRefunded(Boolean isRefunded) {
    this.isRefunded = isRefunded;
  }

  @ApiModelProperty("\u93c4\ue21a\u60c1\u74a7\u72bb\ufffd\ufffd")
  public Boolean getIsPresent() {
    return isPresent;
  }
  public void setIsPresent(Boolean isPresent) {
    this.isPresent = isPresent;
  }

  /**
   * is online
   **/
  @ApiModelProperty("is online")
  public Boolean getIsOnline() {
    return isOnline;
  }
  public void setIsOnline(Boolean isOnline) {
    this.isOnline = isOnline;
  }

  @ApiModelProperty("\u9357\uff04\u5896\u7eeb\u8bf2\u7037\u951b\u5b4dXPENSE\u934f\u546d\ufffd\u714e\u5d31\u951b\u5b74IMES\u9424\u6943\u25bc\u9357\u2605\u7d1dVIP\u95b2\u621d\u5d31")
  public String getCardType() {
    return cardType;
  }
  public void setCardType(String cardType) {
    this.cardType = cardType;
  }

  @ApiModelProperty("\u7487\u30e5\u5d31\u93c4\ue21a\u60c1\u93c0\ue21b\u5bd4\u6fb6\u6c36\u300d\u9429\ue1c6\u7d1d\u6fe1\u509b\u7049\u93c4\ue224\u7d1d\u74ba\u5ba0\u6d46\u9352\u4f34\u300d\u9429\ue1bc\u57aa\u741b\ue7d2\u7d1d\u6fe1\u509b\u7049\u935a\ufe3c\u7d1d\u9429\u5b58\u5e34\u68f0\u52ed\u5bb3")
  public Boolean getIsMultiItem() {
    return isMultiItem;
  }
  public void setIsMultiItem(Boolean isMultiItem) {
    this.isMultiItem = isMultiItem;
  }

  @ApiModelProperty("\u5bee\ufffd\u9357\uff04\u7de8\u7039\u7470\u7b00id")
  public Integer getBeauticianId() {
    return beauticianId;
  }
  public void setBeauticianId(Integer beauticianId) {
    this.beauticianId = beauticianId;
  }

  @ApiModelProperty("\u5bee\ufffd\u9357\uff04\u7de8\u7039\u7470\u7b00\u6fee\u64b3\u6095")
  public String getBeauticianName() {
    return beauticianName;
  }
  public void setBeauticianName(String beauticianName) {
    this.beauticianName = beauticianName;
  }

  @ApiModelProperty("\u9357\u00a4\u5904\u74a7\u72bb\ufffd\u4f80\u300d\u9429\ufffd")
  public List<CardGiftItem> getCardGifts() {
    // Hands out the live cardGifts list, so edits made through the result change this card's
    // state.
    return cardGifts;
  }
  public void setCardGifts(List<CardGiftItem> cardGifts) {
    // Stores the reference as given; null here makes getCardGifts return null instead of an empty
    // list.
    this.cardGifts = cardGifts;
  }


  /**
   * Two cards are equal only when all 31 fields match pairwise, with null matching only null;
   * getClass rather than instanceof keeps subclasses unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Card _card = (Card) o;
    // Lists compare element by element in order, so [1, 2] and [2, 1] differ, and an empty list
    // never equals null: a fresh card and one after setItemIds(null) are unequal. BigDecimal
    // equals also counts scale, so 1.0 against 1.00 in rechargeTotal makes two cards unequal, and
    // Double equals compares bit patterns, so 0.0 and -0.0 differ while NaN equals NaN.
    return (this.id== null ? _card.id == null : this.id.equals(_card.id)) &&
        (this.name== null ? _card.name == null : this.name.equals(_card.name)) &&
        (this.shopId== null ? _card.shopId == null : this.shopId.equals(_card.shopId)) &&
        (this.strName== null ? _card.strName == null : this.strName.equals(_card.strName)) &&
        (this.shopTel== null ? _card.shopTel == null : this.shopTel.equals(_card.shopTel)) &&
        (this.itemId== null ? _card.itemId == null : this.itemId.equals(_card.itemId)) &&
        (this.itemType== null ? _card.itemType == null : this.itemType.equals(_card.itemType)) &&
        (this.itemStatus== null ? _card.itemStatus == null : this.itemStatus.equals(_card.itemStatus)) &&
        (this.itemIds== null ? _card.itemIds == null : this.itemIds.equals(_card.itemIds)) &&
        (this.type== null ? _card.type == null : this.type.equals(_card.type)) &&
        (this.typeName== null ? _card.typeName == null : this.typeName.equals(_card.typeName)) &&
        (this.left== null ? _card.left == null : this.left.equals(_card.left)) &&
        (this.totle== null ? _card.totle == null : this.totle.equals(_card.totle)) &&
        (this.rechargeTotal== null ? _card.rechargeTotal == null : this.rechargeTotal.equals(_card.rechargeTotal)) &&
        (this.rechargeLeft== null ? _card.rechargeLeft == null : this.rechargeLeft.equals(_card.rechargeLeft)) &&
        (this.timesFee== null ? _card.timesFee == null : this.timesFee.equals(_card.timesFee)) &&
        (this.bonusLeft== null ? _card.bonusLeft == null : this.bonusLeft.equals(_card.bonusLeft)) &&
        (this.bonusTotal== null ? _card.bonusTotal == null : this.bonusTotal.equals(_card.bonusTotal)) &&
        (this.endTime== null ? _card.endTime == null : this.endTime.equals(_card.endTime)) &&
        (this.allLeft== null ? _card.allLeft == null : this.allLeft.equals(_card.allLeft)) &&
        (this.allTotal== null ? _card.allTotal == null : this.allTotal.equals(_card.allTotal)) &&
        (this.isOffline== null ? _card.isOffline == null : this.isOffline.equals(_card.isOffline)) &&
        (this.isValid== null ? _card.isValid == null : this.isValid.equals(_card.isValid)) &&
        (this.isRefunded== null ? _card.isRefunded == null : this.isRefunded.equals(_card.isRefunded)) &&
        (this.isPresent== null ? _card.isPresent == null : this.isPresent.equals(_card.isPresent)) &&
        (this.isOnline== null ? _card.isOnline == null : this.isOnline.equals(_card.isOnline)) &&
        (this.cardType== null ? _card.cardType == null : this.cardType.equals(_card.cardType)) &&
        (this.isMultiItem== null ? _card.isMultiItem == null : this.isMultiItem.equals(_card.isMultiItem)) &&
        (this.beauticianId== null ? _card.beauticianId == null : this.beauticianId.equals(_card.beauticianId)) &&
        (this.beauticianName== null ? _card.beauticianName == null : this.beauticianName.equals(_card.beauticianName)) &&
        (this.cardGifts== null ? _card.cardGifts == null : this.cardGifts.equals(_card.cardGifts));
  }

  @Override
  public int hashCode() {
  // Each field is folded in as hash*31 + fieldHash, with 0 for null, in the same order as equals,
  // and int overflow wraps without error. An empty list hashes to 1 while null contributes 0, so
  // changing itemIds from the default empty list to null changes the result.
  int _hash = 17;
    // Worked example of the first steps: with id 7 the running value is 17*31 + 7 = 534, and with
    // name null it becomes 534*31 + 0 = 16554.
    _hash = _hash * 31 + (this.id== null ? 0: this.id.hashCode());
    _hash = _hash * 31 + (this.name== null ? 0: this.name.hashCode());
    _hash = _hash * 31 + (this.shopId== null ? 0: this.shopId.hashCode());
    _hash = _hash * 31 + (this.strName== null ? 0: this.strName.hashCode());
    _hash = _hash * 31 + (this.shopTel== null ? 0: this.shopTel.hashCode());
    _hash = _hash * 31 + (this.itemId== null ? 0: this.itemId.hashCode());
    _hash = _hash * 31 + (this.itemType== null ? 0: this.itemType.hashCode());
    _hash = _hash * 31 + (this.itemStatus== null ? 0: this.itemStatus.hashCode());
    _hash = _hash * 31 + (this.itemIds== null ? 0: this.itemIds.hashCode());
    _hash = _hash * 31 + (this.type== null ? 0: this.type.hashCode());
    _hash = _hash * 31 + (this.typeName== null ? 0: this.typeName.hashCode());
    _hash = _hash * 31 + (this.left== null ? 0: this.left.hashCode());
    _hash = _hash * 31 + (this.totle== null ? 0: this.totle.hashCode());
    _hash = _hash * 31 + (this.rechargeTotal== null ? 0: this.rechargeTotal.hashCode());
    _hash = _hash * 31 + (this.rechargeLeft== null ? 0: this.rechargeLeft.hashCode());
    _hash = _hash * 31 + (this.timesFee== null ? 0: this.timesFee.hashCode());
    _hash = _hash * 31 + (this.bonusLeft== null ? 0: this.bonusLeft.hashCode());
    _hash = _hash * 31 + (this.bonusTotal== null ? 0: this.bonusTotal.hashCode());
    _hash = _hash * 31 + (this.endTime== null ? 0: this.endTime.hashCode());
    _hash = _hash * 31 + (this.allLeft== null ? 0: this.allLeft.hashCode());
    _hash = _hash * 31 + (this.allTotal== null ? 0: this.allTotal.hashCode());
    _hash = _hash * 31 + (this.isOffline== null ? 0: this.isOffline.hashCode());
    _hash = _hash * 31 + (this.isValid== null ? 0: this.isValid.hashCode());
    _hash = _hash * 31 + (this.isRefunded== null ? 0: this.isRefunded.hashCode());
    _hash = _hash * 31 + (this.isPresent== null ? 0: this.isPresent.hashCode());
    _hash = _hash * 31 + (this.isOnline== null ? 0: this.isOnline.hashCode());
    _hash = _hash * 31 + (this.cardType== null ? 0: this.cardType.hashCode());
    _hash = _hash * 31 + (this.isMultiItem== null ? 0: this.isMultiItem.hashCode());
    _hash = _hash * 31 + (this.beauticianId== null ? 0: this.beauticianId.hashCode());
    _hash = _hash * 31 + (this.beauticianName== null ? 0: this.beauticianName.hashCode());
    _hash = _hash * 31 + (this.cardGifts== null ? 0: this.cardGifts.hashCode());
    return _hash;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Emits one indented "name: value" line per field between "class Card {" and the closing
    // brace; null fields print as null.
    sb.append("class Card {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    shopId: ").append(toIndentedString(shopId)).append("\n");
    sb.append("    strName: ").append(toIndentedString(strName)).append("\n");
    sb.append("    shopTel: ").append(toIndentedString(shopTel)).append("\n");
    sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
    sb.append("    itemType: ").append(toIndentedString(itemType)).append("\n");
    sb.append("    itemStatus: ").append(toIndentedString(itemStatus)).append("\n");
    // A List prints through its own toString, such as [1, 2] for itemIds; an empty list prints as
    // [], which tells it apart from a null field printed as null.
    sb.append("    itemIds: ").append(toIndentedString(itemIds)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    typeName: ").append(toIndentedString(typeName)).append("\n");
    sb.append("    left: ").append(toIndentedString(left)).append("\n");
    sb.append("    totle: ").append(toIndentedString(totle)).append("\n");
    sb.append("    rechargeTotal: ").append(toIndentedString(rechargeTotal)).append("\n");
    sb.append("    rechargeLeft: ").append(toIndentedString(rechargeLeft)).append("\n");
    sb.append("    timesFee: ").append(toIndentedString(timesFee)).append("\n");
    sb.append("    bonusLeft: ").append(toIndentedString(bonusLeft)).append("\n");
    sb.append("    bonusTotal: ").append(toIndentedString(bonusTotal)).append("\n");
    sb.append("    endTime: ").append(toIndentedString(endTime)).append("\n");
    sb.append("    allLeft: ").append(toIndentedString(allLeft)).append("\n");
    sb.append("    allTotal: ").append(toIndentedString(allTotal)).append("\n");
    sb.append("    isOffline: ").append(toIndentedString(isOffline)).append("\n");
    sb.append("    isValid: ").append(toIndentedString(isValid)).append("\n");
    sb.append("    isRefunded: ").append(toIndentedString(isRefunded)).append("\n");
    sb.append("    isPresent: ").append(toIndentedString(isPresent)).append("\n");
    sb.append("    isOnline: ").append(toIndentedString(isOnline)).append("\n");
    sb.append("    cardType: ").append(toIndentedString(cardType)).append("\n");
    sb.append("    isMultiItem: ").append(toIndentedString(isMultiItem)).append("\n");
    sb.append("    beauticianId: ").append(toIndentedString(beauticianId)).append("\n");
    sb.append("    beauticianName: ").append(toIndentedString(beauticianName)).append("\n");
    // cardGifts prints through List.toString, which calls each element's toString, and any
    // newlines in that text get the extra indent so the nested lines sit under this key.
    sb.append("    cardGifts: ").append(toIndentedString(cardGifts)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null value returns the literal text null before o.toString() is reached, which would
    // otherwise throw NullPointerException.
    if (o == null) {
      return "null";
    }
    // Only "\n" is replaced, so a "\r\n" line break keeps its "\r" and still gets the four-space
    // indent after the "\n".
    return o.toString().replace("\n", "\n    ");
  }

}
