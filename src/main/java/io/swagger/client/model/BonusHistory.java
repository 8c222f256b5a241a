/*
 * Records one bonus payout to a customer, read by Gson from name, phone, amount and datetime, with
 * getters only and an indented toString. Amount is a boxed Double and is null when the JSON lacks
 * it.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * One bonus sent to a customer.
 */
@ApiModel(description = "红包发放记录")
public class BonusHistory {

  @SerializedName("name")
  private String name = null;
  @SerializedName("phone")
  private String phone = null;
  /**
   * Boxed, so getAmount returns null rather than zero when no amount was sent.
   */
  @SerializedName("amount")
  private Double amount = null;
  /**
   * Text in the format the history screen parses.
   */
  @SerializedName("datetime")
  private String datetime = null;

  @ApiModelProperty(value = "顾客姓名")
  public String getName() {
    return name;
  }

  @ApiModelProperty(value = "顾客电话")
  public String getPhone() {
    return phone;
  }

  @ApiModelProperty(value = "金额")
  public Double getAmount() {
    return amount;
  }

  @ApiModelProperty(value = "发放时间")
  public String getDatetime() {
    return datetime;
  }


  /**
   * Prints name and phone alongside the amount and time in one block; null fields show as null.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BonusHistory {\n");

    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    phone: ").append(toIndentedString(phone)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    datetime: ").append(toIndentedString(datetime)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null value becomes the text null, so printing never fails on a missing field.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
