package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Base view of the shop metrics, read by MyWorkFragment. ShopMetrics, the type the API returns,
 * extends it.
 */
@ApiModel(description = "门店指标")
public class BaseShopMetrics {
  
  @SerializedName("order_stat")
  private ShopOrderCount orderStat = null;

  @ApiModelProperty(value = "订单统计")
  public ShopOrderCount getOrderStat() {
    return orderStat;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BaseShopMetrics {\n");
    sb.append("    orderStat: ").append(toIndentedString(orderStat)).append("\n");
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
