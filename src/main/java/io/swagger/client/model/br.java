package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "开卡赠送的项目")
public class br {
  
  @SerializedName("item_id")
  private Integer itemId = null;
  @SerializedName("item_name")
  private String itemName = null;
  @SerializedName("item_price")
  private String itemPrice = null;
  @SerializedName("times")
  private Integer times = null;
  @SerializedName("gift_flag")
  private Boolean giftFlag = null;

  @ApiModelProperty(value = "项目id")
  public Integer b() {
    return itemId;
  }
  public void b(Integer itemId) {
    this.itemId = itemId;
  }

  @ApiModelProperty(value = "项目名称")
  public String d() {
    return itemName;
  }
  public void b(String itemName) {
    this.itemName = itemName;
  }

  public void a(String itemPrice) {
    this.itemPrice = itemPrice;
  }

  @ApiModelProperty(value = "赠送次数")
  public Integer e() {
    return times;
  }
  public void c(Integer times) {
    this.times = times;
  }

  @ApiModelProperty(value = "是否已赠送")
  public Boolean f() {
    return giftFlag;
  }
  public void a(Boolean giftFlag) {
    this.giftFlag = giftFlag;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class br {\n");
    sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
    sb.append("    itemPrice: ").append(toIndentedString(itemPrice)).append("\n");
    sb.append("    times: ").append(toIndentedString(times)).append("\n");
    sb.append("    giftFlag: ").append(toIndentedString(giftFlag)).append("\n");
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
