/*
 * Groups the commission rules of one item group under its label, as read from JSON by Gson; both
 * fields are read-only to the app. toString prints the label and then the rules list, and
 * toIndentedString indents the nested ExtIncomeRule blocks.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Commission rules of one item group.
 */
@ApiModel(description = "分组提成规则")
public class ExtIncomeRuleWithLabel {

  @SerializedName("label")
  private String label = null;
  /**
   * Starts empty, so a group with no income_rules key yields an empty list rather than null.
   */
  @SerializedName("income_rules")
  private List<ExtIncomeRule> incomeRules = new ArrayList<ExtIncomeRule>();

  @ApiModelProperty(value = "分组名称")
  public String getLabel() {
    return label;
  }

  @ApiModelProperty(value = "规则")
  public List<ExtIncomeRule> getIncomeRules() {
    return incomeRules;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ExtIncomeRuleWithLabel {\n");

    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("    incomeRules: ").append(toIndentedString(incomeRules)).append("\n");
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
    // Nested rule blocks shift four spaces right so they sit under incomeRules.
    return o.toString().replace("\n", "\n    ");
  }
}
