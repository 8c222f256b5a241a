package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Income details of a beautician in a month, with the month's total.
 */
@ApiModel(description = "收入明细")
public class IncomeList {

  @SerializedName("total_amount")
  private String totalAmount = null;
  @SerializedName("incomes")
  private List<WorkIncomeDetail> incomes = new ArrayList<WorkIncomeDetail>();

  @ApiModelProperty(value = "合计")
  public String getTotalAmount() {
    return totalAmount;
  }

  @ApiModelProperty(value = "明细")
  public List<WorkIncomeDetail> getIncomes() {
    return incomes;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class IncomeList {\n");

    sb.append("    totalAmount: ").append(toIndentedString(totalAmount)).append("\n");
    sb.append("    incomes: ").append(toIndentedString(incomes)).append("\n");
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
