package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * A handwork fee or sales commission rule: a type (fixed amount or percentage) and its number as
 * entered text.
 */
@ApiModel(description = "提成规则")
public class ExtIncomeRule {

  @SerializedName("rule_type")
  private String ruleType = null;
  @SerializedName("rule_number")
  private String ruleNumber = null;

  @ApiModelProperty(value = "规则类型")
  public String getRuleType() {
    return ruleType;
  }
  public void setRuleType(String ruleType) {
    this.ruleType = ruleType;
  }

  @ApiModelProperty(value = "规则数值")
  public String getRuleNumber() {
    return ruleNumber;
  }
  public void setRuleNumber(String ruleNumber) {
    this.ruleNumber = ruleNumber;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ExtIncomeRule {\n");

    sb.append("    ruleType: ").append(toIndentedString(ruleType)).append("\n");
    sb.append("    ruleNumber: ").append(toIndentedString(ruleNumber)).append("\n");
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
