/*
 * Represents one entry of a cashier record list, which Gson fills from the JSON keys in the
 * SerializedName annotations and callers read through getters only. Unlike the monthly totals, the
 * amount here is kept as text, so any arithmetic on it must parse it first.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * One cashier record in the month list.
 */
@ApiModel(description = "收银记录")
public class CashierSummary {

  /**
   * The id is a boxed Integer and is left null when the reply omits it.
   */
  @SerializedName("cashier_id")
  private Integer cashierId = null;
  /**
   * The category is a plain String, so a value outside the four listed in the annotation passes
   * through unchanged, and code that switches on it needs a default branch.
   */
  @SerializedName("category")
  private String category = null;
  @SerializedName("time")
  private String time = null;
  /**
   * Amount and time are raw strings from the server, and nothing here parses or validates them.
   */
  @SerializedName("amount")
  private String amount = null;
  @SerializedName("detail")
  private String detail = null;

  @ApiModelProperty(value = "收银记录id")
  public Integer getCashierId() {
    return cashierId;
  }

  @ApiModelProperty(value = "类别: RECHARGE_CARD, COURSE_CARD, UNKNOWN_CUSTOMER, OTHER")
  public String getCategory() {
    return category;
  }

  @ApiModelProperty(value = "时间")
  public String getTime() {
    return time;
  }

  @ApiModelProperty(value = "金额")
  public String getAmount() {
    return amount;
  }

  @ApiModelProperty(value = "说明")
  public String getDetail() {
    return detail;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CashierSummary {\n");

    sb.append("    cashierId: ").append(toIndentedString(cashierId)).append("\n");
    sb.append("    category: ").append(toIndentedString(category)).append("\n");
    sb.append("    time: ").append(toIndentedString(time)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    detail: ").append(toIndentedString(detail)).append("\n");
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
