/*
 * A customer list entry that Gson fills from JSON and writes back, mapping each snake_case key
 * such as chat_id or in_shop to a camelCase field through @SerializedName. The getters and setters
 * read and write the fields directly, with no checks or conversions. The Swagger annotations only
 * describe the fields for API documentation and do not affect serialization. equals, hashCode and
 * toString all walk the same ten fields in the same order, so they stay consistent with one
 * another. relationship has a getter only, so it gets its value from JSON and never from Java.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 客户条目, 列表使用
 */
@ApiModel(description = "used in customer list")
public class CustomerItem {
  
  /**
   * Starts at 0 rather than null, so a fresh item reports 0, as does one Gson builds through the
   * no-argument constructor from JSON without an id key; equals treats 0 and null as different
   * values.
   */
  @SerializedName("id")
  private Integer customerId = 0;

  @SerializedName("name")
  private String name = null;

  @SerializedName("chat_id")
  private String chatId = null;

  /**
   * Starts at false rather than null, so a fresh item is unequal to one whose flag was explicitly
   * set to null; in hashCode it contributes Boolean.FALSE's hash, 1237.
   */
  @SerializedName("has_cards")
  private Boolean hasCards = false;

  @SerializedName("img_id")
  private Integer imgId = null;

  @SerializedName("phone")
  private String phone = null;

  @SerializedName("type")
  private String type = null;

  @SerializedName("gender")
  private String gender = null;

  /**
   * Left null until set, so callers face three states: true, false and absent; unboxing it into a
   * boolean while absent throws NullPointerException.
   */
  @SerializedName("in_shop")
  private Boolean inShop = null;

  @SerializedName("spell")
  private String spell = null;

  /**
   * The customer's relation to the shop as the contacts list labels it beside the name; not part
   * of equals, hashCode or toString.
   */
  @SerializedName("relationship")
  private String relationship = null;


  /**
   * customer id
   **/
  @ApiModelProperty(required = true, value = "customer id")
  public Integer getCustomerId() {
    // The required flag on the annotation only documents the field, so this can still return null
    // after setCustomerId(null).
    return customerId;
  }
  public void setCustomerId(Integer customerId) {
    this.customerId = customerId;
  }


  /**
   * customer name
   **/
  @ApiModelProperty(value = "customer name")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }


  /**
   * chat_id for easemobe
   **/
  @ApiModelProperty(value = "chat_id for easemobe")
  public String getChatId() {
    return chatId;
  }
  public void setChatId(String chatId) {
    this.chatId = chatId;
  }


  /**
   * has cards
   **/
  @ApiModelProperty(value = "has cards")
  public Boolean getHasCards() {
    return hasCards;
  }
  public void setHasCards(Boolean hasCards) {
    this.hasCards = hasCards;
  }


  /**
   * customer image id
   **/
  @ApiModelProperty(value = "customer image id")
  public Integer getImgId() {
    return imgId;
  }
  public void setImgId(Integer imgId) {
    this.imgId = imgId;
  }


  /**
   * cutomer phone
   **/
  @ApiModelProperty(value = "cutomer phone")
  public String getPhone() {
    return phone;
  }
  public void setPhone(String phone) {
    this.phone = phone;
  }


  /**
   * A  B  C
   **/
  @ApiModelProperty(value = "A  B  C")
  public String getType() {
    return type;
  }
  public void setType(String type) {
    this.type = type;
  }


  /**
   * gender type
   **/
  @ApiModelProperty(value = "gender type")
  public String getGender() {
    return gender;
  }
  public void setGender(String gender) {
    this.gender = gender;
  }


  /**
   * is in shop
   **/
  @ApiModelProperty(value = "is in shop")
  public Boolean getInShop() {
    return inShop;
  }
  public void setInShop(Boolean inShop) {
    this.inShop = inShop;
  }


  @ApiModelProperty(value = "\u9422\u3126\u57db\u935a\u5d86\u5afe\u95ca\ufffd")
  public String getSpell() {
    // Returned exactly as stored; equals compares it character for character, so a difference in
    // case or spacing makes two items unequal.
    return spell;
  }
  public void setSpell(String spell) {
    this.spell = spell;
  }


  @ApiModelProperty(value = "relationship")
  public String getRelationship() {
    return relationship;
  }




  /**
   * Two items are equal only when they have the same runtime class and each of the ten fields
   * matches, with null matching only null; because of the getClass test, a subclass instance never
   * equals a plain CustomerItem.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CustomerItem customerItem = (CustomerItem) o;
    return (this.customerId == null ? customerItem.customerId == null : this.customerId.equals(customerItem.customerId)) &&
        (this.name == null ? customerItem.name == null : this.name.equals(customerItem.name)) &&
        (this.chatId == null ? customerItem.chatId == null : this.chatId.equals(customerItem.chatId)) &&
        (this.hasCards == null ? customerItem.hasCards == null : this.hasCards.equals(customerItem.hasCards)) &&
        (this.imgId == null ? customerItem.imgId == null : this.imgId.equals(customerItem.imgId)) &&
        (this.phone == null ? customerItem.phone == null : this.phone.equals(customerItem.phone)) &&
        (this.type == null ? customerItem.type == null : this.type.equals(customerItem.type)) &&
        (this.gender == null ? customerItem.gender == null : this.gender.equals(customerItem.gender)) &&
        (this.inShop == null ? customerItem.inShop == null : this.inShop.equals(customerItem.inShop)) &&
        (this.spell == null ? customerItem.spell == null : this.spell.equals(customerItem.spell));
  }

  @Override
  public int hashCode() {
    // Uses the 17/31 scheme over the same fields that equals compares, so equal items always hash
    // alike. For a fresh item the steps run 17, 527, 16337, 506447, then 15701094 once hasCards
    // adds 1237; later steps may wrap past the int range, which still yields a valid hash.
    // Changing a field while the item sits in a hash-based set or map moves its hash, so it must
    // not be mutated there.
    int result = 17;
    result = 31 * result + (customerId == null ? 0 : this.customerId.hashCode());
    result = 31 * result + (name == null ? 0 : this.name.hashCode());
    result = 31 * result + (chatId == null ? 0 : this.chatId.hashCode());
    result = 31 * result + (hasCards == null ? 0 : this.hasCards.hashCode());
    result = 31 * result + (imgId == null ? 0 : this.imgId.hashCode());
    result = 31 * result + (phone == null ? 0 : this.phone.hashCode());
    result = 31 * result + (type == null ? 0 : this.type.hashCode());
    result = 31 * result + (gender == null ? 0 : this.gender.hashCode());
    result = 31 * result + (inShop == null ? 0 : this.inShop.hashCode());
    result = 31 * result + (spell == null ? 0 : this.spell.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    // Builds one indented "label: value" line per field inside braces; customerId is labelled id,
    // matching its JSON key rather than its field name.
    StringBuilder sb = new StringBuilder();
    sb.append("class CustomerItem {\n");
    
    sb.append("    id: ").append(formatField(customerId)).append("\n");
    sb.append("    name: ").append(formatField(name)).append("\n");
    sb.append("    chatId: ").append(formatField(chatId)).append("\n");
    sb.append("    hasCards: ").append(formatField(hasCards)).append("\n");
    sb.append("    imgId: ").append(formatField(imgId)).append("\n");
    sb.append("    phone: ").append(formatField(phone)).append("\n");
    sb.append("    type: ").append(formatField(type)).append("\n");
    sb.append("    gender: ").append(formatField(gender)).append("\n");
    sb.append("    inShop: ").append(formatField(inShop)).append("\n");
    sb.append("    spell: ").append(formatField(spell)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Prints null as the text null and indents each embedded line break by four spaces, so a
   * multi-line value stays under its label: "a\nb" becomes "a\n    b".
   */
  private String formatField(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
