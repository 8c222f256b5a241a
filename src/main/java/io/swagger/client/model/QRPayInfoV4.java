/*
 * Carries the content of a payment QR code under the key code_url, as a plain String that starts
 * null.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "二维码支付信息")
public class QRPayInfoV4 {
  
  /**
   * The text is returned unchanged; this class does not build the image from it.
   */
  @SerializedName("code_url")
  private String codeUrl = null;

  @ApiModelProperty(value = "二维码内容")
  public String getCodeUrl() {
    return codeUrl;
  }
  public void setCodeUrl(String codeUrl) {
    this.codeUrl = codeUrl;
  }

  @Override
  public String toString()  {
    // Dumps the one field on a labelled line.
    StringBuilder sb = new StringBuilder();
    sb.append("class QRPayInfoV4 {\n");
    sb.append("    codeUrl: ").append(toIndentedString(codeUrl)).append("\n");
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
