/*
 * Holds two nullable Double amounts, bound by Gson to available_coin and withdrawed_coin, with a
 * getter and setter for each field. Nothing ties the two values together or checks their sign.
 * equals, hashCode and toString visit both fields in the same order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u9359\ue21a\u53ac\u93b9\u3222\u7de8\u93cc\u72b2\u7af5")

public class XnrUserMyWithdrawCoin {
  
  @SerializedName("available_coin")
  private Double availableCoin = null;
  
  @SerializedName("withdrawed_coin")
  private Double withdrawedCoin = null;

  @ApiModelProperty(value = "")
  public Double getAvailableCoin() {
    return availableCoin;
  }
  public void setAvailableCoin(Double availableCoin) {
    this.availableCoin = availableCoin;
  }

  @ApiModelProperty(value = "")
  public Double getWithdrawedCoin() {
    return withdrawedCoin;
  }
  public void setWithdrawedCoin(Double withdrawedCoin) {
    this.withdrawedCoin = withdrawedCoin;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    XnrUserMyWithdrawCoin xnrUserMyWithdrawCoin = (XnrUserMyWithdrawCoin) o;
    // Double.equals compares bit patterns, so NaN matches NaN while 0.0 and -0.0 do not match,
    // unlike the == operator.
    return (this.availableCoin == null ? xnrUserMyWithdrawCoin.availableCoin == null : this.availableCoin.equals(xnrUserMyWithdrawCoin.availableCoin)) &&
        (this.withdrawedCoin == null ? xnrUserMyWithdrawCoin.withdrawedCoin == null : this.withdrawedCoin.equals(xnrUserMyWithdrawCoin.withdrawedCoin));
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Double.hashCode mixes the upper and lower halves of the bit pattern, so amounts that are
    // equal under equals always hash alike here.
    result = 31 * result + (this.availableCoin == null ? 0: this.availableCoin.hashCode());
    result = 31 * result + (this.withdrawedCoin == null ? 0: this.withdrawedCoin.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class XnrUserMyWithdrawCoin {\n");
    
    // Amounts print through Double.toString, so a value of ten million or more appears in exponent
    // form, for example 1.0E7.
    sb.append("    availableCoin: ").append(indentValue(availableCoin)).append("\n");
    sb.append("    withdrawedCoin: ").append(indentValue(withdrawedCoin)).append("\n");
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
