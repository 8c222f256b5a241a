/*
 * Records one offline consumption, each part mapped to a snake_case JSON key: the customer, the
 * serving beautician, the item, the service date and the amount. Every field has a getter and a
 * setter and no value is checked, so the object can be filled from parsed JSON or built by hand
 * before sending. toString prints all eleven fields in declaration order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "线下消费记录")
public class OfflineConsume {
  
  /**
   * name is kept apart from itemName; the two are stored and printed independently.
   */
  @SerializedName("name")
  private String name = null;
  @SerializedName("customer_name")
  private String customerName = null;
  @SerializedName("customer_phone")
  private String customerPhone = null;
  /**
   * The beautician's id and name are stored separately, so setting one does not update the other;
   * keep them consistent when building a record.
   */
  @SerializedName("beautician_id")
  private Integer beauticianId = null;
  @SerializedName("beautician_name")
  private String beauticianName = null;
  @SerializedName("item_id")
  private Integer itemId = null;
  @SerializedName("item_name")
  private String itemName = null;
  /**
   * itemType is free text; this class enforces no list of allowed values.
   */
  @SerializedName("item_type")
  private String itemType = null;
  /**
   * Kept as a string in yyyy-MM-dd form per the getter's annotation; nothing here parses or
   * validates it, so a malformed date passes through unchanged.
   */
  @SerializedName("service_date")
  private String serviceDate = null;
  /**
   * The amount is text, so any arithmetic requires the caller to parse it; an unparsable value is
   * not rejected here.
   */
  @SerializedName("amount")
  private String amount = null;
  @SerializedName("remark")
  private String remark = null;

  @ApiModelProperty(value = "消费名称")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "顾客姓名")
  public String getCustomerName() {
    return customerName;
  }
  public void setCustomerName(String customerName) {
    this.customerName = customerName;
  }

  @ApiModelProperty(value = "顾客手机号")
  public String getCustomerPhone() {
    return customerPhone;
  }
  public void setCustomerPhone(String customerPhone) {
    this.customerPhone = customerPhone;
  }

  @ApiModelProperty(value = "服务美容师id")
  public Integer getBeauticianId() {
    return beauticianId;
  }
  public void setBeauticianId(Integer beauticianId) {
    this.beauticianId = beauticianId;
  }

  @ApiModelProperty(value = "服务美容师姓名")
  public String getBeauticianName() {
    return beauticianName;
  }
  public void setBeauticianName(String beauticianName) {
    this.beauticianName = beauticianName;
  }

  @ApiModelProperty(value = "项目id")
  public Integer getItemId() {
    return itemId;
  }
  public void setItemId(Integer itemId) {
    this.itemId = itemId;
  }

  @ApiModelProperty(value = "项目名称")
  public String getItemName() {
    return itemName;
  }
  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  @ApiModelProperty(value = "项目类型")
  public String getItemType() {
    return itemType;
  }
  public void setItemType(String itemType) {
    this.itemType = itemType;
  }

  @ApiModelProperty(value = "服务日期（yyyy-MM-dd）")
  public String getServiceDate() {
    return serviceDate;
  }
  public void setServiceDate(String serviceDate) {
    this.serviceDate = serviceDate;
  }

  @ApiModelProperty(value = "消费金额")
  public String getAmount() {
    return amount;
  }
  public void setAmount(String amount) {
    this.amount = amount;
  }

  @ApiModelProperty(value = "备注")
  public String getRemark() {
    return remark;
  }
  public void setRemark(String remark) {
    this.remark = remark;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class OfflineConsume {\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    customerName: ").append(toIndentedString(customerName)).append("\n");
    sb.append("    customerPhone: ").append(toIndentedString(customerPhone)).append("\n");
    sb.append("    beauticianId: ").append(toIndentedString(beauticianId)).append("\n");
    sb.append("    beauticianName: ").append(toIndentedString(beauticianName)).append("\n");
    sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
    sb.append("    itemType: ").append(toIndentedString(itemType)).append("\n");
    sb.append("    serviceDate: ").append(toIndentedString(serviceDate)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    remark: ").append(toIndentedString(remark)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A field that was never set prints as null; for example, a record with only name set shows
    // "remark: null".
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
