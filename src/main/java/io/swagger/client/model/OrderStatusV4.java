/*
 * Payment state reply holding a status code string and an explanatory message, mapped by Gson to
 * the keys status and message. Both start null, and toString prints each one on its own indented
 * line.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "订单支付状态")
public class OrderStatusV4 {
  
  /**
   * Free text, so callers compare exact strings; no enum limits the values.
   */
  @SerializedName("status")
  private String status = null;
  /**
   * Descriptive text meant to accompany status; this class does not relate the two.
   */
  @SerializedName("message")
  private String message = null;

  @ApiModelProperty(value = "订单状态")
  public String getStatus() {
    return status;
  }
  public void setStatus(String status) {
    this.status = status;
  }

  @ApiModelProperty(value = "状态说明")
  public String getMessage() {
    return message;
  }
  public void setMessage(String message) {
    this.message = message;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderStatusV4 {\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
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
