/*
 * Request body for entering an offline order: the setters fill the private fields, and Gson writes
 * them out under the shown snake_case keys. With a default Gson, any field left unset is dropped
 * from the JSON.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "线下订单录入请求")
public class OfflineOrderRequest {

  @SerializedName("customer_name")
  private String customerName = null;
  /**
   * The phone number goes out under the key mobile, unlike the customer_phone key used by the
   * other offline models.
   */
  @SerializedName("mobile")
  private String mobile = null;
  @SerializedName("beautician_id")
  private Integer beauticianId = null;
  @SerializedName("item_id")
  private Integer itemId = null;
  @SerializedName("appoint_time")
  private String appointTime = null;

  public void setCustomerName(String customerName) {
    this.customerName = customerName;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setBeauticianId(Integer beauticianId) {
    this.beauticianId = beauticianId;
  }

  public void setItemId(Integer itemId) {
    this.itemId = itemId;
  }

  /**
   * 预约时间, 格式 yyyy-MM-dd HH:mm.
   */
  public void setAppointTime(String appointTime) {
    this.appointTime = appointTime;
  }
}
