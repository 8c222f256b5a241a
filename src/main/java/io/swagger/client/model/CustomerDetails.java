/*
 * Models one customer of the shop as Gson reads and writes it, with each field mapped to a
 * snake_case JSON key through @SerializedName. Every field has a getter, and all but id and
 * belongs have setters, so an object loaded from the server keeps its id while the form edits the
 * rest. The two lists start empty rather than null. Because belongs has no setter, callers change
 * it through the list that getBelongs returns. toString lists all sixteen fields in declaration
 * order and indents nested list items through toIndentedString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop's customer with the fields the customer form edits.
 */
@ApiModel(description = "顾客详情")
public class CustomerDetails {

  /**
   * Set only by Gson from the JSON; with no setter, an object built in the app keeps id null.
   */
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("name")
  private String name = null;
  /**
   * Gender, birthday, source and type are free strings; no format or allowed value is checked
   * here.
   */
  @SerializedName("gender")
  private String gender = null;
  @SerializedName("phone")
  private String phone = null;
  @SerializedName("birthday")
  private String birthday = null;
  /**
   * Holds an image id as a string, not the image itself.
   */
  @SerializedName("img_id")
  private String imgId = null;
  /**
   * Income is the one numeric field besides id; a JSON number with a fraction would fail to parse
   * into this Integer.
   */
  @SerializedName("income")
  private Integer income = null;
  @SerializedName("occupation")
  private String occupation = null;
  @SerializedName("residence")
  private String residence = null;
  @SerializedName("hobby")
  private String hobby = null;
  @SerializedName("characteristic")
  private String characteristic = null;
  @SerializedName("customer_source")
  private String customerSource = null;
  @SerializedName("customer_type")
  private String customerType = null;
  @SerializedName("remark")
  private String remark = null;
  /**
   * Initialized empty, so when the key is absent getBelongs returns an empty list, not null; an
   * explicit JSON null would still replace it.
   */
  @SerializedName("belongs")
  private List<VisitCard> belongs = new ArrayList<VisitCard>();
  /**
   * Same empty default as belongs; setCards replaces the whole list, including with null if given
   * null.
   */
  @SerializedName("cards")
  private List<Card> cards = new ArrayList<Card>();

  @ApiModelProperty(value = "顾客id")
  public Integer getId() {
    return id;
  }

  @ApiModelProperty(value = "姓名")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "性别")
  public String getGender() {
    return gender;
  }
  public void setGender(String gender) {
    this.gender = gender;
  }

  @ApiModelProperty(value = "电话")
  public String getPhone() {
    return phone;
  }
  public void setPhone(String phone) {
    this.phone = phone;
  }

  @ApiModelProperty(value = "生日")
  public String getBirthday() {
    return birthday;
  }
  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  @ApiModelProperty(value = "头像图片id")
  public String getImgId() {
    return imgId;
  }
  public void setImgId(String imgId) {
    this.imgId = imgId;
  }

  @ApiModelProperty(value = "收入")
  public Integer getIncome() {
    return income;
  }
  public void setIncome(Integer income) {
    this.income = income;
  }

  @ApiModelProperty(value = "职业")
  public String getOccupation() {
    return occupation;
  }
  public void setOccupation(String occupation) {
    this.occupation = occupation;
  }

  @ApiModelProperty(value = "户籍地址")
  public String getResidence() {
    return residence;
  }
  public void setResidence(String residence) {
    this.residence = residence;
  }

  @ApiModelProperty(value = "爱好")
  public String getHobby() {
    return hobby;
  }
  public void setHobby(String hobby) {
    this.hobby = hobby;
  }

  @ApiModelProperty(value = "特征")
  public String getCharacteristic() {
    return characteristic;
  }
  public void setCharacteristic(String characteristic) {
    this.characteristic = characteristic;
  }

  @ApiModelProperty(value = "顾客来源")
  public String getCustomerSource() {
    return customerSource;
  }
  public void setCustomerSource(String customerSource) {
    this.customerSource = customerSource;
  }

  @ApiModelProperty(value = "顾客类型")
  public String getCustomerType() {
    return customerType;
  }
  public void setCustomerType(String customerType) {
    this.customerType = customerType;
  }

  @ApiModelProperty(value = "备注")
  public String getRemark() {
    return remark;
  }
  public void setRemark(String remark) {
    this.remark = remark;
  }

  /**
   * Returns the stored list itself, so adding or removing items changes this object.
   */
  @ApiModelProperty(value = "所属美容师")
  public List<VisitCard> getBelongs() {
    return belongs;
  }

  @ApiModelProperty(value = "卡")
  public List<Card> getCards() {
    return cards;
  }
  /**
   * Stores the caller's list without copying it, so later changes to that list also show up here.
   */
  public void setCards(List<Card> cards) {
    this.cards = cards;
  }


  /**
   * Prints each of the sixteen fields one per line under the class name; lists print through their
   * own toString.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CustomerDetails {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    gender: ").append(toIndentedString(gender)).append("\n");
    sb.append("    phone: ").append(toIndentedString(phone)).append("\n");
    sb.append("    birthday: ").append(toIndentedString(birthday)).append("\n");
    sb.append("    imgId: ").append(toIndentedString(imgId)).append("\n");
    sb.append("    income: ").append(toIndentedString(income)).append("\n");
    sb.append("    occupation: ").append(toIndentedString(occupation)).append("\n");
    sb.append("    residence: ").append(toIndentedString(residence)).append("\n");
    sb.append("    hobby: ").append(toIndentedString(hobby)).append("\n");
    sb.append("    characteristic: ").append(toIndentedString(characteristic)).append("\n");
    sb.append("    customerSource: ").append(toIndentedString(customerSource)).append("\n");
    sb.append("    customerType: ").append(toIndentedString(customerType)).append("\n");
    sb.append("    remark: ").append(toIndentedString(remark)).append("\n");
    sb.append("    belongs: ").append(toIndentedString(belongs)).append("\n");
    sb.append("    cards: ").append(toIndentedString(cards)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields print as the text null, so a customer with no remark shows remark: null.
    if (o == null) {
      return "null";
    }
    // Example: a list printing as [a\nb] becomes [a\n    b], which keeps nested lines under the
    // field label.
    return o.toString().replace("\n", "\n    ");
  }
}
