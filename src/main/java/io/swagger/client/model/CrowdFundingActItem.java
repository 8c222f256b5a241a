/*
 * Holds one entry of the item lists in CrowdFundingActInfo: six JSON-mapped fields with plain
 * accessors, plus equals, hashCode and toString built over those same six fields. Those equals and
 * hashCode methods decide how the parent's lists compare and hash, so changing them changes
 * equality of whole records.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u5a32\u8bf2\u59e9\u6924\u572d\u6d30\u6dc7\u2103\u4f05")
public class CrowdFundingActItem {
  
  @SerializedName("item_id")
  private Integer itemId = null;

  @SerializedName("item_name")
  private String itemName = null;

  @SerializedName("item_summary")
  private String itemSummary = null;

  /**
   * The price is stored as text and never parsed, so two items match only on an identical string.
   */
  @SerializedName("base_price")
  private String basePrice = null;

  @SerializedName("image")
  private String image = null;

  /**
   * A boxed Integer that stays null when the key is absent; callers unboxing it must check for
   * null first.
   */
  @SerializedName("num")
  private Integer num = null;

  @ApiModelProperty("\u6924\u572d\u6d30ID")
  public Integer getItemId() {
    return itemId;
  }

  public void setItemId(Integer itemId) {
    this.itemId = itemId;
  }

  @ApiModelProperty("\u6924\u572d\u6d30\u935a\u5d87\u041e")
  public String getItemName() {
    return itemName;
  }

  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  @ApiModelProperty("\u6924\u572d\u6d30\u59d2\u509d\ue6e6")
  public String getItemSummary() {
    return itemSummary;
  }

  public void setItemSummary(String itemSummary) {
    this.itemSummary = itemSummary;
  }

  @ApiModelProperty("\u6924\u572d\u6d30\u6d60\u950b\u7278")
  public String getBasePrice() {
    return basePrice;
  }

  public void setBasePrice(String basePrice) {
    this.basePrice = basePrice;
  }

  @ApiModelProperty("\u9365\u5267\u5896")
  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  @ApiModelProperty("\u93c8\u5d85\u59df\u5a06\u2103\u669f")
  public Integer getNum() {
    return num;
  }

  public void setNum(Integer num) {
    this.num = num;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CrowdFundingActItem crowdFundingActItem = (CrowdFundingActItem) o;
    // Two items are equal only when all six fields match under the null-safe test, after an exact
    // class check; list comparison in CrowdFundingActInfo relies on this.
    return (this.itemId == null ? crowdFundingActItem.itemId == null : this.itemId.equals(crowdFundingActItem.itemId)) &&
        (this.itemName == null ? crowdFundingActItem.itemName == null : this.itemName.equals(crowdFundingActItem.itemName)) &&
        (this.itemSummary == null ? crowdFundingActItem.itemSummary == null : this.itemSummary.equals(crowdFundingActItem.itemSummary)) &&
        (this.basePrice == null ? crowdFundingActItem.basePrice == null : this.basePrice.equals(crowdFundingActItem.basePrice)) &&
        (this.image == null ? crowdFundingActItem.image == null : this.image.equals(crowdFundingActItem.image)) &&
        (this.num == null ? crowdFundingActItem.num == null : this.num.equals(crowdFundingActItem.num));
  }

  @Override
  public int hashCode() {
    // With all six fields null the result is 17 * 31^6, which overflows int and wraps to
    // -2092306607; each non-null field adds its own hash at its step.
    int result = 17;
    result = 31 * result + (itemId == null ? 0 : itemId.hashCode());
    result = 31 * result + (itemName == null ? 0 : itemName.hashCode());
    result = 31 * result + (itemSummary == null ? 0 : itemSummary.hashCode());
    result = 31 * result + (basePrice == null ? 0 : basePrice.hashCode());
    result = 31 * result + (image == null ? 0 : image.hashCode());
    result = 31 * result + (num == null ? 0 : num.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CrowdFundingActItem {\n");
    
    sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
    sb.append("    itemSummary: ").append(toIndentedString(itemSummary)).append("\n");
    sb.append("    basePrice: ").append(toIndentedString(basePrice)).append("\n");
    sb.append("    image: ").append(toIndentedString(image)).append("\n");
    sb.append("    num: ").append(toIndentedString(num)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Returns "null" for an unset field so toString never calls a method on null.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
