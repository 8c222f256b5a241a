/*
 * Holds one beautician's income figures as read from JSON: Gson fills the three private fields by
 * their @SerializedName keys, the getters return them unchanged, and toString nests the
 * beautician's own text one indent deeper. With no setters, the class offers no way to change a
 * value, so any key missing from the JSON leaves its field null.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * A beautician's income of this and last month.
 */
@ApiModel(description = "收入汇总")
public class IncomeSummary {

  @SerializedName("beautician")
  private BeauticianV4 beautician = null;
  /**
   * Amounts stay text as received, and nothing here parses or adds them, so this field and
   * preMonthIncome print exactly as the server wrote them.
   */
  @SerializedName("current_month_income")
  private String currentMonthIncome = null;
  @SerializedName("pre_month_income")
  private String preMonthIncome = null;

  @ApiModelProperty(value = "美容师")
  public BeauticianV4 getBeautician() {
    return beautician;
  }

  @ApiModelProperty(value = "本月收入")
  public String getCurrentMonthIncome() {
    return currentMonthIncome;
  }

  @ApiModelProperty(value = "上月收入")
  public String getPreMonthIncome() {
    return preMonthIncome;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class IncomeSummary {\n");

    sb.append("    beautician: ").append(toIndentedString(beautician)).append("\n");
    sb.append("    currentMonthIncome: ").append(toIndentedString(currentMonthIncome)).append("\n");
    sb.append("    preMonthIncome: ").append(toIndentedString(preMonthIncome)).append("\n");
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
