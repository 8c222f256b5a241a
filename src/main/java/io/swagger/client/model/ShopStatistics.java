/*
 * Gson-mapped shop totals: a nested OrderStatistics object plus two integer counts, with plain
 * accessors and a toString that prints all three.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "门店统计")
public class ShopStatistics {
  
  /**
   * Gson builds this nested object as an OrderStatistics, and it stays null when order_stat is
   * absent.
   */
  @SerializedName("order_stat")
  private OrderStatistics orderStat = null;
  /**
   * The counts are Integers, so absent keys read as null, not 0, and unboxing them into an int
   * would throw a NullPointerException.
   */
  @SerializedName("sum_item")
  private Integer sumItem = null;
  @SerializedName("sum_beautician")
  private Integer sumBeautician = null;

  @ApiModelProperty(value = "订单统计")
  public OrderStatistics getOrderStat() {
    return orderStat;
  }
  public void setOrderStat(OrderStatistics orderStat) {
    this.orderStat = orderStat;
  }

  @ApiModelProperty(value = "上线项目数")
  public Integer getSumItem() {
    return sumItem;
  }
  public void setSumItem(Integer sumItem) {
    this.sumItem = sumItem;
  }

  @ApiModelProperty(value = "上线美容师数")
  public Integer getSumBeautician() {
    return sumBeautician;
  }
  public void setSumBeautician(Integer sumBeautician) {
    this.sumBeautician = sumBeautician;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShopStatistics {\n");
    // Any newlines in the nested object's toString gain four spaces, so its inner lines sit one
    // level deeper than the orderStat label.
    sb.append("    orderStat: ").append(toIndentedString(orderStat)).append("\n");
    sb.append("    sumItem: ").append(toIndentedString(sumItem)).append("\n");
    sb.append("    sumBeautician: ").append(toIndentedString(sumBeautician)).append("\n");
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
