package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

import java.util.List;

/**
 * Copy-items request built by SelectStoreActivity; it is a {@link CopyItemDetail}.
 */
@ApiModel(description = "复制项目到门店的请求")
public class CopyItemsToShopsRequest extends CopyItemDetail {
  
  @SerializedName("shop_ids")
  private List<Integer> shopIds = null;
  @SerializedName("item_ids")
  private List<Integer> itemIds = null;

  public void setShopIds(List<Integer> shopIds) {
    this.shopIds = shopIds;
  }

  public void setItemIds(List<Integer> itemIds) {
    this.itemIds = itemIds;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CopyItemsToShopsRequest {\n");
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    shopIds: ").append(toIndentedString(shopIds)).append("\n");
    sb.append("    itemIds: ").append(toIndentedString(itemIds)).append("\n");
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
