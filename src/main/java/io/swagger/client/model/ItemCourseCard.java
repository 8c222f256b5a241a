/*
 * Read-only record of a course card a customer holds: its name and price, the names of the items
 * it covers, usage counts and payment figures. Gson fills every field from the JSON key named in
 * its @SerializedName, each getter returns its field untouched, and toString lists all ten fields
 * in declaration order. No setters exist, so fields absent from the JSON stay null, except
 * itemNames, which starts as an empty list.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A course card bought by a customer.
 */
@ApiModel(description = "疗程卡")
public class ItemCourseCard {

  @SerializedName("name")
  private String name = null;
  @SerializedName("price")
  private Double price = null;
  @SerializedName("item_names")
  private List<String> itemNames = new ArrayList<String>();
  /**
   * The three counts are stored separately and never cross-checked here: a card with totalTimes 10
   * and consumeTimes 3 shows remainTimes only as the server sent it, whether 7 or any other
   * number.
   */
  @SerializedName("total_times")
  private Integer totalTimes = null;
  @SerializedName("consume_times")
  private Integer consumeTimes = null;
  @SerializedName("remain_times")
  private Integer remainTimes = null;
  @SerializedName("pay_type")
  private String payType = null;
  /**
   * Unlike price, which is a Double, the payment amounts paidAmount, income and redPacket are
   * Strings, so any arithmetic across them needs parsing first.
   */
  @SerializedName("paid_amount")
  private String paidAmount = null;
  @SerializedName("income")
  private String income = null;
  @SerializedName("red_packet")
  private String redPacket = null;

  @ApiModelProperty(value = "名称")
  public String getName() {
    return name;
  }

  @ApiModelProperty(value = "价格")
  public Double getPrice() {
    return price;
  }

  @ApiModelProperty(value = "项目名称")
  public List<String> getItemNames() {
    // Returns the live list, so changes the caller makes show up in later toString output.
    return itemNames;
  }

  @ApiModelProperty(value = "总次数")
  public Integer getTotalTimes() {
    return totalTimes;
  }

  @ApiModelProperty(value = "消耗次数")
  public Integer getConsumeTimes() {
    return consumeTimes;
  }

  @ApiModelProperty(value = "剩余次数")
  public Integer getRemainTimes() {
    return remainTimes;
  }

  @ApiModelProperty(value = "支付方式")
  public String getPayType() {
    return payType;
  }

  @ApiModelProperty(value = "实付金额")
  public String getPaidAmount() {
    return paidAmount;
  }

  @ApiModelProperty(value = "收入")
  public String getIncome() {
    return income;
  }

  @ApiModelProperty(value = "红包")
  public String getRedPacket() {
    return redPacket;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ItemCourseCard {\n");

    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    price: ").append(toIndentedString(price)).append("\n");
    sb.append("    itemNames: ").append(toIndentedString(itemNames)).append("\n");
    sb.append("    totalTimes: ").append(toIndentedString(totalTimes)).append("\n");
    sb.append("    consumeTimes: ").append(toIndentedString(consumeTimes)).append("\n");
    sb.append("    remainTimes: ").append(toIndentedString(remainTimes)).append("\n");
    sb.append("    payType: ").append(toIndentedString(payType)).append("\n");
    sb.append("    paidAmount: ").append(toIndentedString(paidAmount)).append("\n");
    sb.append("    income: ").append(toIndentedString(income)).append("\n");
    sb.append("    redPacket: ").append(toIndentedString(redPacket)).append("\n");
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
