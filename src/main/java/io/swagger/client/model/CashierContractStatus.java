package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Whether the shop has signed the Alipay and WeChat payment contracts (1 signed, 0 not).
 */
@ApiModel(description = "收银签约状态")
public class CashierContractStatus {

  @SerializedName("alipay")
  private Integer alipay = null;
  @SerializedName("wechat")
  private Integer wechat = null;

  @ApiModelProperty(value = "支付宝签约状态")
  public Integer getAlipay() {
    return alipay;
  }

  @ApiModelProperty(value = "微信签约状态")
  public Integer getWechat() {
    return wechat;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CashierContractStatus {\n");

    sb.append("    alipay: ").append(toIndentedString(alipay)).append("\n");
    sb.append("    wechat: ").append(toIndentedString(wechat)).append("\n");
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
