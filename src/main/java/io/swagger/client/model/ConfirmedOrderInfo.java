package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Body for creating an imported order from its preview.
 */
@ApiModel(description = "提交订单")
public class ConfirmedOrderInfo {

  @SerializedName("address")
  private DeliveryAddress address = null;
  @SerializedName("order_item_list")
  private List<OrderItem2> orderItemList = new ArrayList<OrderItem2>();

  public void setAddress(DeliveryAddress address) {
    this.address = address;
  }

  public void setOrderItemList(List<OrderItem2> orderItemList) {
    this.orderItemList = orderItemList;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ConfirmedOrderInfo {\n");

    sb.append("    address: ").append(toIndentedString(address)).append("\n");
    sb.append("    orderItemList: ").append(toIndentedString(orderItemList)).append("\n");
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
