package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * View of a shopkeeper's shop, used by MyWorkFragment and SelectStoreActivity.
 * ShopItem, the type the API returns and the app stores, extends it.
 */
@ApiModel(description = "店主的门店")
public class ShopkeeperShop {
  
  @SerializedName("shop_id")
  protected Integer shopId = null;
  @SerializedName("city")
  protected String city = null;
  @SerializedName("name")
  protected String name = null;
  @SerializedName("item_count")
  protected Integer itemCount = null;

  @ApiModelProperty(value = "门店id")
  public Integer getShopId() {
    return shopId;
  }

  @ApiModelProperty(value = "城市id")
  public String getCity() {
    return city;
  }

  @ApiModelProperty(value = "门店名称")
  public String getName() {
    return name;
  }

  @ApiModelProperty(value = "项目数")
  public Integer getItemCount() {
    return itemCount;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShopkeeperShop {\n");
    sb.append("    shopId: ").append(toIndentedString(shopId)).append("\n");
    sb.append("    city: ").append(toIndentedString(city)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    itemCount: ").append(toIndentedString(itemCount)).append("\n");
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
