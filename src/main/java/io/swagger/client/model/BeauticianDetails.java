/*
 * Holds a shop beautician's profile as Gson reads it from JSON, each field bound to its snake_case
 * key through @SerializedName, with read-only getters and an indented toString. Almost every value
 * is kept as the raw text the server sent, including countable ones such as career_age and
 * customer_num and the birthday. Any arithmetic or date handling therefore has to parse the text
 * first. Only itemType and online are boxed non-string types, and a key missing from the JSON
 * leaves them null.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * A shop's beautician with the profile fields the shop keeper edits.
 */
@ApiModel(description = "美容师详情")
public class BeauticianDetails {

  @SerializedName("name")
  private String name = null;
  @SerializedName("nickname")
  private String nickname = null;
  @SerializedName("image_id")
  private String imageId = null;
  @SerializedName("gender")
  private String gender = null;
  @SerializedName("phone")
  private String phone = null;
  @SerializedName("birthday")
  private String birthday = null;
  @SerializedName("identity")
  private String identity = null;
  /**
   * Years in the trade are stored as text, so this class never checks that the value is numeric.
   */
  @SerializedName("career_age")
  private String careerAge = null;
  /**
   * The regular-customer count is also text, so it has to be parsed before it can be compared or
   * summed.
   */
  @SerializedName("customer_num")
  private String customerNum = null;
  @SerializedName("good_at")
  private String goodAt = null;
  @SerializedName("introduction")
  private String introduction = null;
  @SerializedName("experience")
  private String experience = null;
  /**
   * Switched on, so it must be present.
   */
  @SerializedName("item_type")
  private Integer itemType = null;
  /**
   * Unboxed in tests, so it must be present.
   */
  @SerializedName("online")
  private Boolean online = null;

  @ApiModelProperty(value = "姓名")
  public String getName() {
    return name;
  }

  @ApiModelProperty(value = "职称")
  public String getNickname() {
    return nickname;
  }

  @ApiModelProperty(value = "头像图片id")
  public String getImageId() {
    return imageId;
  }

  @ApiModelProperty(value = "性别")
  public String getGender() {
    return gender;
  }

  @ApiModelProperty(value = "电话")
  public String getPhone() {
    return phone;
  }

  @ApiModelProperty(value = "生日")
  public String getBirthday() {
    return birthday;
  }

  @ApiModelProperty(value = "身份证")
  public String getIdentity() {
    return identity;
  }

  @ApiModelProperty(value = "从业年数")
  public String getCareerAge() {
    return careerAge;
  }

  @ApiModelProperty(value = "常顾客数")
  public String getCustomerNum() {
    return customerNum;
  }

  @ApiModelProperty(value = "擅长项目")
  public String getGoodAt() {
    return goodAt;
  }

  @ApiModelProperty(value = "简介")
  public String getIntroduction() {
    return introduction;
  }

  @ApiModelProperty(value = "从业经历")
  public String getExperience() {
    return experience;
  }

  /**
   * The annotation documents three values: 0 for no items, 1 for some and 2 for all. Nothing in
   * this class keeps the value inside that range.
   */
  @ApiModelProperty(value = "可做项目: 0无, 1部分, 2全部")
  public Integer getItemType() {
    return itemType;
  }

  /**
   * getOnline returns the boxed value exactly as stored, with no default, so an absent key reaches
   * the caller as null.
   */
  @ApiModelProperty(value = "是否在线")
  public Boolean getOnline() {
    return online;
  }


  /**
   * Prints all fourteen fields in declaration order, including the phone and identity values
   * verbatim, so nested values pass through toIndentedString.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BeauticianDetails {\n");

    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    nickname: ").append(toIndentedString(nickname)).append("\n");
    sb.append("    imageId: ").append(toIndentedString(imageId)).append("\n");
    sb.append("    gender: ").append(toIndentedString(gender)).append("\n");
    sb.append("    phone: ").append(toIndentedString(phone)).append("\n");
    sb.append("    birthday: ").append(toIndentedString(birthday)).append("\n");
    sb.append("    identity: ").append(toIndentedString(identity)).append("\n");
    sb.append("    careerAge: ").append(toIndentedString(careerAge)).append("\n");
    sb.append("    customerNum: ").append(toIndentedString(customerNum)).append("\n");
    sb.append("    goodAt: ").append(toIndentedString(goodAt)).append("\n");
    sb.append("    introduction: ").append(toIndentedString(introduction)).append("\n");
    sb.append("    experience: ").append(toIndentedString(experience)).append("\n");
    sb.append("    itemType: ").append(toIndentedString(itemType)).append("\n");
    sb.append("    online: ").append(toIndentedString(online)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Inserting four spaces after each newline keeps a multi-line value aligned under its label;
    // text without newlines is unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
