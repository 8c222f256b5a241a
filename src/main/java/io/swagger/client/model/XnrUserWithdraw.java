/*
 * Holds one withdrawal request: a nullable Double amount and two strings, bound by Gson to coin,
 * alipay_account and alipay_name. Each field is set and read independently, and nothing here
 * validates the amount or the account text before it is serialized. equals and hashCode combine
 * all three fields in the same order, so two requests match only when amount, account and name all
 * match.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u934f\u621e\u5d32\u7f07\u5ea2\u715a\u752f\ufffd")

public class XnrUserWithdraw {
  
  @SerializedName("coin")
  private Double coin = null;
  
  @SerializedName("alipay_account")
  private String alipayAccount = null;
  
  @SerializedName("alipay_name")
  private String alipayName = null;

  @ApiModelProperty(value = "")
  public Double getCoin() {
    return coin;
  }
  public void setCoin(Double coin) {
    this.coin = coin;
  }

  @ApiModelProperty(value = "")
  public String getAlipayAccount() {
    return alipayAccount;
  }
  public void setAlipayAccount(String alipayAccount) {
    this.alipayAccount = alipayAccount;
  }

  @ApiModelProperty(value = "")
  public String getAlipayName() {
    return alipayName;
  }
  public void setAlipayName(String alipayName) {
    this.alipayName = alipayName;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    XnrUserWithdraw xnrUserWithdraw = (XnrUserWithdraw) o;
    // Strings compare case-sensitively and without trimming, so "abc" and "abc " make different
    // requests; the amount follows Double.equals, under which 0.0 and -0.0 differ.
    return (this.coin == null ? xnrUserWithdraw.coin == null : this.coin.equals(xnrUserWithdraw.coin)) &&
        (this.alipayAccount == null ? xnrUserWithdraw.alipayAccount == null : this.alipayAccount.equals(xnrUserWithdraw.alipayAccount)) &&
        (this.alipayName == null ? xnrUserWithdraw.alipayName == null : this.alipayName.equals(xnrUserWithdraw.alipayName));
  }

  @Override
  public int hashCode() {
    // With all three fields null each step adds 0, giving 17*31*31*31 = 506447.
    int result = 17;
    result = 31 * result + (this.coin == null ? 0: this.coin.hashCode());
    result = 31 * result + (this.alipayAccount == null ? 0: this.alipayAccount.hashCode());
    result = 31 * result + (this.alipayName == null ? 0: this.alipayName.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class XnrUserWithdraw {\n");
    
    // The full account and name text is written out, and a null field appears as the word null.
    sb.append("    coin: ").append(indentValue(coin)).append("\n");
    sb.append("    alipayAccount: ").append(indentValue(alipayAccount)).append("\n");
    sb.append("    alipayName: ").append(indentValue(alipayName)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String indentValue(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
