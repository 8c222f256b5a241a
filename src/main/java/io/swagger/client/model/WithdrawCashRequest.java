/*
 * Withdraw request body that adds payment type, amount and request time to the field-less
 * WithdrawRequestV4, under the JSON keys payment_type, amount and request_time. Only setters
 * exist: callers write the values, and Gson reads them by reflecting on the fields during
 * serialization.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

/**
 * Withdraw request built by WithdrawForAlipayActivity; it is a {@link WithdrawRequestV4}.
 */
@ApiModel(description = "提现请求")
public class WithdrawCashRequest extends WithdrawRequestV4 {
  
  @SerializedName("payment_type")
  private String paymentType = null;
  /**
   * The amount travels as text, so the caller picks its formatting, for example "12.50"; nothing
   * here parses or range-checks it.
   */
  @SerializedName("amount")
  private String amount = null;
  @SerializedName("request_time")
  private String requestTime = null;

  public void setPaymentType(String paymentType) {
    this.paymentType = paymentType;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setRequestTime(String requestTime) {
    this.requestTime = requestTime;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class WithdrawCashRequest {\n");
    // WithdrawRequestV4 declares no toString, so this line prints Object's default form, the class
    // name followed by @ and a hex hash code.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    paymentType: ").append(toIndentedString(paymentType)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    requestTime: ").append(toIndentedString(requestTime)).append("\n");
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
