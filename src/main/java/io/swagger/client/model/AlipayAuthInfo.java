package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Signed Alipay authorization string that the finance screen hands to the Alipay SDK.
 */
@ApiModel(description = "支付宝授权信息")
public class AlipayAuthInfo {

  @SerializedName("auth_info")
  private String authInfo = null;

  @ApiModelProperty(value = "授权信息串")
  public String getAuthInfo() {
    return authInfo;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AlipayAuthInfo {\n");

    sb.append("    authInfo: ").append(toIndentedString(authInfo)).append("\n");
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
