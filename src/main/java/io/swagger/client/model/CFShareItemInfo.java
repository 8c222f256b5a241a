/*
 * Carries a nullable String under the JSON key "item_name" and a nullable Integer under "num" for
 * Gson to read and write, and builds equals, hashCode and toString from both fields in that order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u7441\u509a\u5f49\u9352\u55d5\u97e9\u935f\u55d7\u6427\u6dc7\u2103\u4f05")
public class CFShareItemInfo   {
  
  @SerializedName("item_name")
  private String itemName = null;
  /**
   * num is a boxed Integer, so a missing count stays null rather than 0, and auto-unboxing it
   * throws NullPointerException.
   */
  @SerializedName("num")
  private Integer num = null;

  @ApiModelProperty("\u935f\u55d7\u6427\u935a\u5d87\u041e")
  public String getItemName() {
    return itemName;
  }
  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  @ApiModelProperty("\u9359\ue219\u5a07\u9422\u3126\ue0bc\u93c1\ufffd")
  public Integer getNum() {
    return num;
  }
  public void setNum(Integer num) {
    this.num = num;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CFShareItemInfo _cFShareItemInfo = (CFShareItemInfo) o;
    // Both fields must match, null only matching null, and num compares by Integer value, not by
    // reference.
    return (this.itemName== null ? _cFShareItemInfo.itemName == null : this.itemName.equals(_cFShareItemInfo.itemName)) &&
        (this.num== null ? _cFShareItemInfo.num == null : this.num.equals(_cFShareItemInfo.num));
  }

  @Override
  public int hashCode() {
  // Worked example: with itemName null and num 5, the hash is 17*31 + 0 = 527, then 527*31 + 5 =
  // 16342.
  int _hash = 17;
    _hash = _hash * 31 + (this.itemName== null ? 0: this.itemName.hashCode());
    _hash = _hash * 31 + (this.num== null ? 0: this.num.hashCode());
    return _hash;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CFShareItemInfo {\n");
    
    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
    sb.append("    num: ").append(toIndentedString(num)).append("\n");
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
