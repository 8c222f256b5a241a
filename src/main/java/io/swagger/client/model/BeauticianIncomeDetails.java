/*
 * Carries one month of a beautician's pay breakdown as Gson reads it: month, total, base salary
 * with its type, handwork, sales and capitation fees, plus a list of Deduction entries. Every
 * amount is a String, so this class neither sums the parts nor checks that total_income matches
 * them; any such check has to parse the text first. Getters return the stored values, and toString
 * prints them with nested indentation.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * One month of a beautician's income. Amounts are text, as the salary screens show them.
 */
@ApiModel(description = "美容师月收入")
public class BeauticianIncomeDetails {

  @SerializedName("month")
  private String month = null;
  @SerializedName("total_income")
  private String totalIncome = null;
  /**
   * The salary type is stored separately from base_salary, and nothing here interprets it or links
   * the two.
   */
  @SerializedName("base_salary_type")
  private String baseSalaryType = null;
  @SerializedName("base_salary")
  private String baseSalary = null;
  @SerializedName("handwork_fee")
  private String handworkFee = null;
  @SerializedName("sales_fee")
  private String salesFee = null;
  @SerializedName("capitation")
  private String capitation = null;
  /**
   * Starts empty, so a month without deductions gives an empty list; getDeductions returns this
   * list itself, not a copy.
   */
  @SerializedName("deductions")
  private List<Deduction> deductions = new ArrayList<Deduction>();

  @ApiModelProperty(value = "月份")
  public String getMonth() {
    return month;
  }

  @ApiModelProperty(value = "总收入")
  public String getTotalIncome() {
    return totalIncome;
  }

  @ApiModelProperty(value = "底薪类型")
  public String getBaseSalaryType() {
    return baseSalaryType;
  }

  @ApiModelProperty(value = "底薪")
  public String getBaseSalary() {
    return baseSalary;
  }

  @ApiModelProperty(value = "手工费")
  public String getHandworkFee() {
    return handworkFee;
  }

  @ApiModelProperty(value = "销售提成")
  public String getSalesFee() {
    return salesFee;
  }

  @ApiModelProperty(value = "人头费")
  public String getCapitation() {
    return capitation;
  }

  @ApiModelProperty(value = "扣款")
  public List<Deduction> getDeductions() {
    return deductions;
  }


  /**
   * The deductions list prints through its own toString. toIndentedString then shifts every
   * embedded newline by four spaces, so each Deduction's lines stay under the deductions label.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BeauticianIncomeDetails {\n");

    sb.append("    month: ").append(toIndentedString(month)).append("\n");
    sb.append("    totalIncome: ").append(toIndentedString(totalIncome)).append("\n");
    sb.append("    baseSalaryType: ").append(toIndentedString(baseSalaryType)).append("\n");
    sb.append("    baseSalary: ").append(toIndentedString(baseSalary)).append("\n");
    sb.append("    handworkFee: ").append(toIndentedString(handworkFee)).append("\n");
    sb.append("    salesFee: ").append(toIndentedString(salesFee)).append("\n");
    sb.append("    capitation: ").append(toIndentedString(capitation)).append("\n");
    sb.append("    deductions: ").append(toIndentedString(deductions)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
