package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

/**
 * Body for binding an Alipay account: the auth code and user id that the Alipay SDK returned.
 */
@ApiModel(description = "支付宝绑定账户")
public class AlipayBindAccountData {

  @SerializedName("auth_code")
  private String authCode = null;
  @SerializedName("user_id")
  private String userId = null;

  public void setAuthCode(String authCode) {
    this.authCode = authCode;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AlipayBindAccountData {\n");

    sb.append("    authCode: ").append(toIndentedString(authCode)).append("\n");
    sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
