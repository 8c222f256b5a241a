/*
 * One request and response shape shared by login, registration and password change, as its
 * annotation says, so any one call fills only the fields it needs. All fields are null by default,
 * and Gson serializes each under the JSON key given in its annotation. toString prints the eight
 * fields one per line in declaration order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "用户（登录、注册、修改密码）")
public class User {
  
  @SerializedName("phone")
  private String phone = null;
  @SerializedName("username")
  private String username = null;
  @SerializedName("password")
  private String password = null;
  /**
   * The JSON key is old_password while the Java field is oldPassword, so renaming the field leaves
   * the wire format unchanged, but editing the annotation changes it.
   */
  @SerializedName("old_password")
  private String oldPassword = null;
  /**
   * Travels as a string, so a code with leading zeros, such as "0123", keeps them.
   */
  @SerializedName("captcha")
  private String captcha = null;
  /**
   * A boxed Boolean holds three states: null when the reply has no first_login, otherwise true or
   * false. Unboxing it into a boolean while it is null throws NullPointerException.
   */
  @SerializedName("first_login")
  private Boolean firstLogin = null;
  /**
   * Maps to user_type, which is a separate JSON key from the type field below. Each is set and
   * read on its own, and the two are never compared.
   */
  @SerializedName("user_type")
  private String userType = null;
  @SerializedName("type")
  private String type = null;

  @ApiModelProperty(value = "手机号")
  public String getPhone() {
    return phone;
  }
  public void setPhone(String phone) {
    this.phone = phone;
  }

  @ApiModelProperty(value = "账号")
  public String getUsername() {
    return username;
  }
  public void setUsername(String username) {
    this.username = username;
  }

  @ApiModelProperty(value = "密码")
  public String getPassword() {
    return password;
  }
  public void setPassword(String password) {
    this.password = password;
  }

  @ApiModelProperty(value = "原密码")
  public String getOldPassword() {
    return oldPassword;
  }
  public void setOldPassword(String oldPassword) {
    this.oldPassword = oldPassword;
  }

  @ApiModelProperty(value = "验证码")
  public String getCaptcha() {
    return captcha;
  }
  public void setCaptcha(String captcha) {
    this.captcha = captcha;
  }

  @ApiModelProperty(value = "是否首次登录")
  public Boolean getFirstLogin() {
    return firstLogin;
  }
  public void setFirstLogin(Boolean firstLogin) {
    this.firstLogin = firstLogin;
  }

  @ApiModelProperty(value = "用户类型")
  public String getUserType() {
    return userType;
  }
  public void setUserType(String userType) {
    this.userType = userType;
  }

  @ApiModelProperty(value = "类型")
  public String getType() {
    return type;
  }
  public void setType(String type) {
    this.type = type;
  }

  @Override
  public String toString()  {
    // Nested values go through toIndentedString, so a multi-line value keeps its later lines
    // indented four spaces under its label.
    StringBuilder sb = new StringBuilder();
    sb.append("class User {\n");
    sb.append("    phone: ").append(toIndentedString(phone)).append("\n");
    sb.append("    username: ").append(toIndentedString(username)).append("\n");
    sb.append("    password: ").append(toIndentedString(password)).append("\n");
    sb.append("    oldPassword: ").append(toIndentedString(oldPassword)).append("\n");
    sb.append("    captcha: ").append(toIndentedString(captcha)).append("\n");
    sb.append("    firstLogin: ").append(toIndentedString(firstLogin)).append("\n");
    sb.append("    userType: ").append(toIndentedString(userType)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
