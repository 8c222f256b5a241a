/*
 * Gson-mapped holder of a single integer order count. Only a getter is declared, so Gson fills the
 * field from today_order_count.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "门店订单统计")
public class ShopOrderCount {
  
  @SerializedName("today_order_count")
  private Integer todayOrderCount = null;

  @ApiModelProperty(value = "今日订单数")
  public Integer getTodayOrderCount() {
    return todayOrderCount;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShopOrderCount {\n");
    // A missing key leaves the count null, which prints as null rather than 0.
    sb.append("    todayOrderCount: ").append(toIndentedString(todayOrderCount)).append("\n");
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
