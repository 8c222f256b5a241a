/*
 * Carries a revenue breakdown that Gson fills from snake_case JSON keys such as total_revenue:
 * total income, order count, order income and online recharge income. Every field is a boxed type
 * starting at null, so a key absent from the reply reads back as null, not zero. Nothing here
 * derives the total from its parts or checks it against them.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "收入明细")
public class RevenueDetails {
  
  @SerializedName("total_revenue")
  private Float totalRevenue = null;
  /**
   * An Integer rather than an int, so a missing count stays null and must be checked before
   * unboxing.
   */
  @SerializedName("order_count")
  private Integer orderCount = null;
  @SerializedName("order_revenue")
  private Float orderRevenue = null;
  @SerializedName("recharge_revenue")
  private Float rechargeRevenue = null;

  @ApiModelProperty(value = "总收入")
  public Float getTotalRevenue() {
    return totalRevenue;
  }
  public void setTotalRevenue(Float totalRevenue) {
    this.totalRevenue = totalRevenue;
  }

  @ApiModelProperty(value = "订单数")
  public Integer getOrderCount() {
    return orderCount;
  }
  public void setOrderCount(Integer orderCount) {
    this.orderCount = orderCount;
  }

  @ApiModelProperty(value = "订单收入")
  public Float getOrderRevenue() {
    return orderRevenue;
  }
  public void setOrderRevenue(Float orderRevenue) {
    this.orderRevenue = orderRevenue;
  }

  @ApiModelProperty(value = "线上充值收入")
  public Float getRechargeRevenue() {
    return rechargeRevenue;
  }
  public void setRechargeRevenue(Float rechargeRevenue) {
    this.rechargeRevenue = rechargeRevenue;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class RevenueDetails {\n");
    // Each line reads name, colon, value; a null field shows as the text null.
    sb.append("    totalRevenue: ").append(toIndentedString(totalRevenue)).append("\n");
    sb.append("    orderCount: ").append(toIndentedString(orderCount)).append("\n");
    sb.append("    orderRevenue: ").append(toIndentedString(orderRevenue)).append("\n");
    sb.append("    rechargeRevenue: ").append(toIndentedString(rechargeRevenue)).append("\n");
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
    // Any later lines of a multi-line value get four spaces of indent so they sit under the field
    // label.
    return o.toString().replace("\n", "\n    ");
  }
}
