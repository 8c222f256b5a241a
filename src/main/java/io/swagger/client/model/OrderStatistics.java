/*
 * Order statistics bean with today's appointment count, this month's order count, the monthly
 * volume as text and a growth rate in percent. It is the only model in this group besides Profile
 * with value-based equals and hashCode, so two instances compare equal when all four fields match.
 * Null fields count as equal to null and add 0 to the hash.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "订单统计")
public class OrderStatistics {
  
  @SerializedName("day_apps")
  private Integer dayApps = null;
  @SerializedName("month_orders")
  private Integer monthOrders = null;
  /**
   * Kept as a string while the counts are Integers, so totals must be parsed before comparing or
   * summing.
   */
  @SerializedName("month_volume")
  private String monthVolume = null;
  /**
   * Whole percent as an Integer, so 12 means 12%; fractional rates cannot be represented here.
   */
  @SerializedName("amount_growth_rate")
  private Integer amountGrowthRate = null;

  @ApiModelProperty(value = "今日预约数")
  public Integer getDayApps() {
    return dayApps;
  }
  public void setDayApps(Integer dayApps) {
    this.dayApps = dayApps;
  }

  @ApiModelProperty(value = "本月完成订单数")
  public Integer getMonthOrders() {
    return monthOrders;
  }
  public void setMonthOrders(Integer monthOrders) {
    this.monthOrders = monthOrders;
  }

  @ApiModelProperty(value = "本月成交额")
  public String getMonthVolume() {
    return monthVolume;
  }
  public void setMonthVolume(String monthVolume) {
    this.monthVolume = monthVolume;
  }

  @ApiModelProperty(value = "成交额增长率（%）")
  public Integer getAmountGrowthRate() {
    return amountGrowthRate;
  }
  public void setAmountGrowthRate(Integer amountGrowthRate) {
    this.amountGrowthRate = amountGrowthRate;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OrderStatistics orderStatistics = (OrderStatistics) o;
    // Each field is compared null-safely: two nulls match, and a null against a non-null value
    // fails.
    return (this.dayApps == null ? orderStatistics.dayApps == null : this.dayApps.equals(orderStatistics.dayApps)) &&
        (this.monthOrders == null ? orderStatistics.monthOrders == null : this.monthOrders.equals(orderStatistics.monthOrders)) &&
        (this.monthVolume == null ? orderStatistics.monthVolume == null : this.monthVolume.equals(orderStatistics.monthVolume)) &&
        (this.amountGrowthRate == null ? orderStatistics.amountGrowthRate == null : this.amountGrowthRate.equals(orderStatistics.amountGrowthRate));
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (this.dayApps == null ? 0: this.dayApps.hashCode());
    result = 31 * result + (this.monthOrders == null ? 0: this.monthOrders.hashCode());
    result = 31 * result + (this.monthVolume == null ? 0: this.monthVolume.hashCode());
    result = 31 * result + (this.amountGrowthRate == null ? 0: this.amountGrowthRate.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderStatistics {\n");
    sb.append("    dayApps: ").append(toIndentedString(dayApps)).append("\n");
    sb.append("    monthOrders: ").append(toIndentedString(monthOrders)).append("\n");
    sb.append("    monthVolume: ").append(toIndentedString(monthVolume)).append("\n");
    sb.append("    amountGrowthRate: ").append(toIndentedString(amountGrowthRate)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
