/*
 * Carries the request body for consuming a card as eight nullable fields, each bound by
 * @SerializedName to a snake_case JSON key. The class has setters and no getters, so callers fill
 * it and the JSON serializer reads the fields directly. Any field a caller leaves unset stays
 * null. toString lists every field on its own line, sending each value through toIndentedString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

/**
 * Body for consuming a customer's card.
 */
@ApiModel(description = "扣卡")
public class CardConsumer {

  @SerializedName("id")
  private Integer id = null;
  @SerializedName("card_type")
  private String cardType = null;
  @SerializedName("source")
  private Integer source = null;
  /**
   * A Boolean rather than a boolean, so unset, true and false remain three distinct states.
   */
  @SerializedName("confirm")
  private Boolean confirm = null;
  @SerializedName("item_id")
  private Integer itemId = null;
  @SerializedName("item_name")
  private String itemName = null;
  /**
   * The amount travels as text, not a number, so its format is whatever string the caller
   * supplies; nothing here parses or checks it.
   */
  @SerializedName("consume_amount")
  private String consumeAmount = null;
  @SerializedName("beautician_id")
  private Integer beauticianId = null;

  public void setId(Integer id) {
    this.id = id;
  }

  public void setCardType(String cardType) {
    this.cardType = cardType;
  }

  public void setSource(Integer source) {
    this.source = source;
  }

  public void setConfirm(Boolean confirm) {
    this.confirm = confirm;
  }

  public void setItemId(Integer itemId) {
    this.itemId = itemId;
  }

  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  public void setConsumeAmount(String consumeAmount) {
    this.consumeAmount = consumeAmount;
  }

  public void setBeauticianId(Integer beauticianId) {
    this.beauticianId = beauticianId;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CardConsumer {\n");

    // Each value goes through toIndentedString, so a null field prints as the word null instead of
    // throwing.
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    cardType: ").append(toIndentedString(cardType)).append("\n");
    sb.append("    source: ").append(toIndentedString(source)).append("\n");
    sb.append("    confirm: ").append(toIndentedString(confirm)).append("\n");
    sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
    sb.append("    consumeAmount: ").append(toIndentedString(consumeAmount)).append("\n");
    sb.append("    beauticianId: ").append(toIndentedString(beauticianId)).append("\n");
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
    // Example: a value whose text is "a\nb" becomes "a\n    b", which lines the second line up
    // under the four-space field indent; the first line needs none because the label already
    // precedes it.
    return o.toString().replace("\n", "\n    ");
  }
}
