/*
 * User profile bean with name, nickname, phone, two image fields, a chat id, a gender code and a
 * birthday string. Gson maps each field to its snake_case key, and the setters let callers edit a
 * loaded profile. equals and hashCode cover all eight fields, so two profiles are equal only when
 * every field matches. That makes the class usable as a map key or set member as long as it is not
 * changed while stored.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "用户资料")
public class Profile {
  
  @SerializedName("name")
  private String name = null;
  @SerializedName("nickname")
  private String nickname = null;
  @SerializedName("phone")
  private String phone = null;
  /**
   * head and avatar map the separate keys head and avatar and are stored independently.
   */
  @SerializedName("head")
  private String head = null;
  @SerializedName("avatar")
  private String avatar = null;
  @SerializedName("chat_id")
  private String chatId = null;
  /**
   * Gender as an Integer code; which numbers mean what is not defined here, and null means unset.
   */
  @SerializedName("gender")
  private Integer gender = null;
  /**
   * The yyyy-MM-dd pattern is documented but not checked; any string is accepted.
   */
  @SerializedName("birthday")
  private String birthday = null;

  @ApiModelProperty(value = "姓名")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "昵称")
  public String getNickname() {
    return nickname;
  }
  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  @ApiModelProperty(value = "手机号")
  public String getPhone() {
    return phone;
  }
  public void setPhone(String phone) {
    this.phone = phone;
  }

  @ApiModelProperty(value = "头像")
  public String getHead() {
    return head;
  }
  public void setHead(String head) {
    this.head = head;
  }

  @ApiModelProperty(value = "头像地址")
  public String getAvatar() {
    return avatar;
  }
  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  @ApiModelProperty(value = "聊天账号")
  public String getChatId() {
    return chatId;
  }
  public void setChatId(String chatId) {
    this.chatId = chatId;
  }

  @ApiModelProperty(value = "性别")
  public Integer getGender() {
    return gender;
  }
  public void setGender(Integer gender) {
    this.gender = gender;
  }

  @ApiModelProperty(value = "生日（yyyy-MM-dd）")
  public String getBirthday() {
    return birthday;
  }
  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Profile profile = (Profile) o;
    // Compares the eight fields in declaration order and stops at the first mismatch; a null field
    // matches only another null.
    return (this.name == null ? profile.name == null : this.name.equals(profile.name)) &&
        (this.nickname == null ? profile.nickname == null : this.nickname.equals(profile.nickname)) &&
        (this.phone == null ? profile.phone == null : this.phone.equals(profile.phone)) &&
        (this.head == null ? profile.head == null : this.head.equals(profile.head)) &&
        (this.avatar == null ? profile.avatar == null : this.avatar.equals(profile.avatar)) &&
        (this.chatId == null ? profile.chatId == null : this.chatId.equals(profile.chatId)) &&
        (this.gender == null ? profile.gender == null : this.gender.equals(profile.gender)) &&
        (this.birthday == null ? profile.birthday == null : this.birthday.equals(profile.birthday));
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (this.name == null ? 0: this.name.hashCode());
    result = 31 * result + (this.nickname == null ? 0: this.nickname.hashCode());
    result = 31 * result + (this.phone == null ? 0: this.phone.hashCode());
    result = 31 * result + (this.head == null ? 0: this.head.hashCode());
    result = 31 * result + (this.avatar == null ? 0: this.avatar.hashCode());
    result = 31 * result + (this.chatId == null ? 0: this.chatId.hashCode());
    result = 31 * result + (this.gender == null ? 0: this.gender.hashCode());
    result = 31 * result + (this.birthday == null ? 0: this.birthday.hashCode());
    return result;
  }

  /**
   * Prints the phone number and other personal fields in plain text, so anything that logs this
   * string exposes them.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Profile {\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    nickname: ").append(toIndentedString(nickname)).append("\n");
    sb.append("    phone: ").append(toIndentedString(phone)).append("\n");
    sb.append("    head: ").append(toIndentedString(head)).append("\n");
    sb.append("    avatar: ").append(toIndentedString(avatar)).append("\n");
    sb.append("    chatId: ").append(toIndentedString(chatId)).append("\n");
    sb.append("    gender: ").append(toIndentedString(gender)).append("\n");
    sb.append("    birthday: ").append(toIndentedString(birthday)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Example: "a\nb" becomes "a\n    b"; the profile's single-line strings come back unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
