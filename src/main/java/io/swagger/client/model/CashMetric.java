package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Income and expense of one day, for the cash book calendar.
 */
@ApiModel(description = "每日收支统计")
public class CashMetric {

  @SerializedName("date")
  private String date = null;
  @SerializedName("incoming")
  private String incoming = null;
  @SerializedName("payment")
  private String payment = null;

  @ApiModelProperty(value = "日期")
  public String getDate() {
    return date;
  }

  @ApiModelProperty(value = "收入")
  public String getIncoming() {
    return incoming;
  }

  @ApiModelProperty(value = "支出")
  public String getPayment() {
    return payment;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CashMetric {\n");

    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    incoming: ").append(toIndentedString(incoming)).append("\n");
    sb.append("    payment: ").append(toIndentedString(payment)).append("\n");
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
