/*
 * Holds one month's revenue figure, which Gson fills from the JSON keys month and revenue, and
 * renders itself as an indented, multi-line string for logging.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "月收入概况")
public class RevenueBrief {
  
  @SerializedName("month")
  private String month = null;
  @SerializedName("revenue")
  private Float revenue = null;

  /**
   * The month stays text in yyyy-MM form; because that format is fixed-width, sorting these
   * strings also sorts them by month.
   */
  @ApiModelProperty(value = "月份（yyyy-MM）")
  public String getMonth() {
    return month;
  }
  public void setMonth(String month) {
    this.month = month;
  }

  @ApiModelProperty(value = "当月收入")
  public Float getRevenue() {
    return revenue;
  }
  public void setRevenue(Float revenue) {
    this.revenue = revenue;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class RevenueBrief {\n");
    sb.append("    month: ").append(toIndentedString(month)).append("\n");
    sb.append("    revenue: ").append(toIndentedString(revenue)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A missing value prints as the word null instead of throwing a NullPointerException.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
