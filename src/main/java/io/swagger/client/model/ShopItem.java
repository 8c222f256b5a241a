/*
 * Shop summary that extends ShopkeeperShop with a record id, today's and this month's order counts
 * and sales, and a shopkeeper type, all mapped by Gson from snake_case keys. The getters for shop
 * id, name and city read fields inherited from the superclass, while the rest read this class's
 * private fields, which have no setters here and are filled by Gson. toString prints the
 * superclass's output first, then this class's six fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * API type of a shopkeeper's shop. Shop id, name and city live in {@link ShopkeeperShop}.
 */
@ApiModel(description = "店主的门店")
public class ShopItem extends ShopkeeperShop {
  
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("today_order_num")
  private Integer todayOrderNum = null;
  /**
   * Sales figures are kept as strings, so no numeric parsing or rounding happens here, while order
   * counts are Integers.
   */
  @SerializedName("today_sales")
  private String todaySales = null;
  @SerializedName("current_month_order_num")
  private Integer currentMonthOrderNum = null;
  @SerializedName("current_month_sales")
  private String currentMonthSales = null;
  @SerializedName("extra_shopkeeper_type")
  private String extraShopkeeperType = null;

  @ApiModelProperty(value = "记录id")
  public Integer getId() {
    return id;
  }

  @ApiModelProperty(value = "门店id")
  public Integer getShopId() {
    return shopId;
  }

  @ApiModelProperty(value = "门店名称")
  public String getName() {
    return name;
  }

  @ApiModelProperty(value = "城市id")
  public String getCity() {
    return city;
  }

  @ApiModelProperty(value = "今日订单数")
  public Integer getTodayOrderNum() {
    return todayOrderNum;
  }

  @ApiModelProperty(value = "今日营业额")
  public String getTodaySales() {
    return todaySales;
  }

  @ApiModelProperty(value = "本月订单数")
  public Integer getCurrentMonthOrderNum() {
    return currentMonthOrderNum;
  }

  @ApiModelProperty(value = "本月营业额")
  public String getCurrentMonthSales() {
    return currentMonthSales;
  }

  @ApiModelProperty(value = "店主类型")
  public String getExtraShopkeeperType() {
    return extraShopkeeperType;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShopItem {\n");
    // The superclass's toString comes first and passes through toIndentedString, so any newlines
    // in it gain four spaces and its inner lines sit under this class's header.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    todayOrderNum: ").append(toIndentedString(todayOrderNum)).append("\n");
    sb.append("    todaySales: ").append(toIndentedString(todaySales)).append("\n");
    sb.append("    currentMonthOrderNum: ").append(toIndentedString(currentMonthOrderNum)).append("\n");
    sb.append("    currentMonthSales: ").append(toIndentedString(currentMonthSales)).append("\n");
    sb.append("    extraShopkeeperType: ").append(toIndentedString(extraShopkeeperType)).append("\n");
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
