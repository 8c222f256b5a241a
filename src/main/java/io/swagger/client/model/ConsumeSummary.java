/*
 * Holds one row of a consume list, which Gson fills from the SerializedName keys and callers read
 * through getters. There are no setters. Every value except the record id is text as sent by the
 * server, including the date and amount, and toString prints the six fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * One consume record of the shop's consume list.
 */
@ApiModel(description = "消费记录")
public class ConsumeSummary {

  /**
   * The record id is a boxed Integer and is null if the key is missing.
   */
  @SerializedName("record_id")
  private Integer recordId = null;
  /**
   * The category has no fixed set of values here, unlike CashierSummary, whose annotation lists
   * its categories.
   */
  @SerializedName("category")
  private String category = null;
  @SerializedName("date")
  private String date = null;
  /**
   * The amount is a string, so arithmetic needs a parse step that can fail on non-numeric text.
   */
  @SerializedName("amount")
  private String amount = null;
  @SerializedName("detail")
  private String detail = null;
  @SerializedName("operator")
  private String operator = null;

  @ApiModelProperty(value = "记录id")
  public Integer getRecordId() {
    return recordId;
  }

  @ApiModelProperty(value = "类别")
  public String getCategory() {
    return category;
  }

  @ApiModelProperty(value = "日期")
  public String getDate() {
    return date;
  }

  @ApiModelProperty(value = "金额")
  public String getAmount() {
    return amount;
  }

  @ApiModelProperty(value = "说明")
  public String getDetail() {
    return detail;
  }

  @ApiModelProperty(value = "操作人")
  public String getOperator() {
    return operator;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ConsumeSummary {\n");

    sb.append("    recordId: ").append(toIndentedString(recordId)).append("\n");
    sb.append("    category: ").append(toIndentedString(category)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    detail: ").append(toIndentedString(detail)).append("\n");
    sb.append("    operator: ").append(toIndentedString(operator)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as null, and any other value prints through its own toString.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
