/*
 * Wraps a single pay_info string that Gson maps to and from JSON, with null-safe equals, hashCode
 * and toString over that one field.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "payment")
public class Payment2 {
  
  @SerializedName("pay_info")
  private String payInfo = null;

  /**
   * payment
   **/
  @ApiModelProperty(value = "payment")
  public String getPayInfo() {
    return payInfo;
  }
  public void setPayInfo(String payInfo) {
    this.payInfo = payInfo;
  }



  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Payment2 bPayment = (Payment2) o;
    // Two instances are equal when both payInfo values are null or both are equal strings; any
    // other class, including a subclass, is unequal.
    return (this.payInfo == null ? bPayment.payInfo == null : this.payInfo.equals(bPayment.payInfo))  ;
  }

  @Override
  public int hashCode() {
    int result = 17;
    // With payInfo null this gives 17*31 = 527; with "A" (hash 65) it gives 527+65 = 592.
    result = 31 * result + (payInfo == null ? 0: payInfo.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // Prints payInfo in full, so the whole string appears wherever this object is logged or
    // printed.
    sb.append("class BPayment {\n");
    
    sb.append("    payInfo: ").append(toIndentedString(payInfo)).append("\n");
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
