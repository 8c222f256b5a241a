package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Order preview of imported products: the delivery address, the items grouped by supplier and the
 * total.
 */
@ApiModel(description = "确认订单信息")
public class ConfirmOrderInfo {

  @SerializedName("address")
  private DeliveryAddress address = null;
  @SerializedName("order_item_list")
  private List<ConfirmOrderItem> orderItemList = new ArrayList<ConfirmOrderItem>();
  @SerializedName("total_amount")
  private Double totalAmount = null;

  @ApiModelProperty(value = "收货地址")
  public DeliveryAddress getAddress() {
    return address;
  }

  @ApiModelProperty(value = "商品列表")
  public List<ConfirmOrderItem> getOrderItemList() {
    return orderItemList;
  }

  @ApiModelProperty(value = "总金额")
  public Double getTotalAmount() {
    return totalAmount;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ConfirmOrderInfo {\n");

    sb.append("    address: ").append(toIndentedString(address)).append("\n");
    sb.append("    orderItemList: ").append(toIndentedString(orderItemList)).append("\n");
    sb.append("    totalAmount: ").append(toIndentedString(totalAmount)).append("\n");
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
