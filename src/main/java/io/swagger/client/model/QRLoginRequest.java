package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

/**
 * QR login request built by BarcodeScannerActivity; it is a {@link QRLogin}.
 */
@ApiModel(description = "扫码登录请求")
public class QRLoginRequest extends QRLogin {
  
  @SerializedName("code")
  private String code = null;
  @SerializedName("confirm")
  private Boolean confirm = null;

  public void setCode(String code) {
    this.code = code;
  }

  public void setConfirm(Boolean confirm) {
    this.confirm = confirm;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class QRLoginRequest {\n");
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    confirm: ").append(toIndentedString(confirm)).append("\n");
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
