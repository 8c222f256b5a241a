/*
 * Holds one cashier record as read from JSON: Gson fills each private field from the key named in
 * its SerializedName, and the getters return those values unchanged. The customer, beautician,
 * course card and recharge card arrive as nested model objects. There are no setters, so values
 * come only from deserialization, and toString prints every field with nested objects indented
 * under their labels.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Details of one cashier record.
 */
@ApiModel(description = "收银详情")
public class CashierDetails {

  /**
   * Every field starts null and stays null when its key is missing from the JSON, so any getter
   * may return null.
   */
  @SerializedName("item_name")
  private String itemName = null;
  @SerializedName("operation_time")
  private String operationTime = null;
  /**
   * Boxed Double, so unboxing it when the key was absent throws NullPointerException.
   */
  @SerializedName("payed_amount")
  private Double payedAmount = null;
  @SerializedName("payment_type")
  private String paymentType = null;
  @SerializedName("remark")
  private String remark = null;
  /**
   * Each nested object is parsed by its own type's Gson mapping, and a missing key or JSON null
   * leaves the reference null.
   */
  @SerializedName("customer")
  private CustomerV4 customer = null;
  @SerializedName("beautician")
  private BeauticianV4 beautician = null;
  @SerializedName("item_course_card")
  private ItemCourseCard itemCourseCard = null;
  @SerializedName("recharge_card")
  private RechargeCard rechargeCard = null;

  @ApiModelProperty(value = "项目名称")
  public String getItemName() {
    return itemName;
  }

  @ApiModelProperty(value = "操作时间")
  public String getOperationTime() {
    return operationTime;
  }

  @ApiModelProperty(value = "实付金额")
  public Double getPayedAmount() {
    return payedAmount;
  }

  @ApiModelProperty(value = "支付方式")
  public String getPaymentType() {
    return paymentType;
  }

  @ApiModelProperty(value = "备注")
  public String getRemark() {
    return remark;
  }

  @ApiModelProperty(value = "顾客")
  public CustomerV4 getCustomer() {
    return customer;
  }

  @ApiModelProperty(value = "美容师")
  public BeauticianV4 getBeautician() {
    return beautician;
  }

  @ApiModelProperty(value = "疗程卡")
  public ItemCourseCard getItemCourseCard() {
    return itemCourseCard;
  }

  @ApiModelProperty(value = "充值卡")
  public RechargeCard getRechargeCard() {
    return rechargeCard;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CashierDetails {\n");

    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
    sb.append("    operationTime: ").append(toIndentedString(operationTime)).append("\n");
    sb.append("    payedAmount: ").append(toIndentedString(payedAmount)).append("\n");
    sb.append("    paymentType: ").append(toIndentedString(paymentType)).append("\n");
    sb.append("    remark: ").append(toIndentedString(remark)).append("\n");
    // If a nested model's text spans several lines, toIndentedString shifts those lines right so
    // they sit under this label.
    sb.append("    customer: ").append(toIndentedString(customer)).append("\n");
    sb.append("    beautician: ").append(toIndentedString(beautician)).append("\n");
    sb.append("    itemCourseCard: ").append(toIndentedString(itemCourseCard)).append("\n");
    sb.append("    rechargeCard: ").append(toIndentedString(rechargeCard)).append("\n");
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
    // Four spaces are added after each line break, so "class A {\n    x: 1\n}" becomes "class A
    // {\n        x: 1\n    }".
    return o.toString().replace("\n", "\n    ");
  }
}
