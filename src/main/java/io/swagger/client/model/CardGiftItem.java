/*
 * Describes one item given when a card is opened: the item id and name, its price as text, a count
 * of times and a flag for whether it has been given. Every field maps to a snake_case JSON key
 * through @SerializedName. itemPrice has a setter but no getter, so it is only written and printed
 * by toString. toString prints all five fields through toIndentedString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "开卡赠送的项目")
public class CardGiftItem {
  
  @SerializedName("item_id")
  private Integer itemId = null;
  @SerializedName("item_name")
  private String itemName = null;
  /**
   * The price is kept as a string, and nothing here parses or validates it.
   */
  @SerializedName("item_price")
  private String itemPrice = null;
  @SerializedName("times")
  private Integer times = null;
  /**
   * A Boolean, so a missing flag reads back as null from getGiftFlag; callers that unbox it must
   * handle that case.
   */
  @SerializedName("gift_flag")
  private Boolean giftFlag = null;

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

  public void setItemPrice(String itemPrice) {
    this.itemPrice = itemPrice;
  }

  @ApiModelProperty(value = "赠送次数")
  public Integer getTimes() {
    return times;
  }
  public void setTimes(Integer times) {
    this.times = times;
  }

  @ApiModelProperty(value = "是否已赠送")
  public Boolean getGiftFlag() {
    return giftFlag;
  }
  public void setGiftFlag(Boolean giftFlag) {
    this.giftFlag = giftFlag;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CardGiftItem {\n");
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
    // Example: a nested value printing "x\ny" comes out as "x\n    y", keeping its later lines
    // under the field's indent.
    return o.toString().replace("\n", "\n    ");
  }
}
