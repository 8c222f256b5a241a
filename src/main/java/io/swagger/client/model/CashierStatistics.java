/*
 * Carries one month's cashier totals, which Gson parses from JSON through the SerializedName keys.
 * The values are read through getters only and printed field by field in toString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Cashier totals of one month.
 */
@ApiModel(description = "收银月统计")
public class CashierStatistics {

  /**
   * Text in yyyy-MM.
   */
  @SerializedName("month")
  private String month = null;
  /**
   * The count is a boxed Integer and the amount a boxed Double, and both are null when the key is
   * absent, so unboxing them needs a null check first.
   */
  @SerializedName("total_count")
  private Integer totalCount = null;
  @SerializedName("total_amount")
  private Double totalAmount = null;

  @ApiModelProperty(value = "月份")
  public String getMonth() {
    return month;
  }

  @ApiModelProperty(value = "总笔数")
  public Integer getTotalCount() {
    return totalCount;
  }

  @ApiModelProperty(value = "总金额")
  public Double getTotalAmount() {
    return totalAmount;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CashierStatistics {\n");

    sb.append("    month: ").append(toIndentedString(month)).append("\n");
    sb.append("    totalCount: ").append(toIndentedString(totalCount)).append("\n");
    sb.append("    totalAmount: ").append(toIndentedString(totalAmount)).append("\n");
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
    // Each line break gains four spaces so a value's later lines line up under its label, and a
    // null prints as the word null.
    return o.toString().replace("\n", "\n    ");
  }
}
