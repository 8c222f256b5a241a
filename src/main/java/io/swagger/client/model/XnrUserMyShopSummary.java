/*
 * Carries two shop counts as nullable Integers that Gson reads from and writes to the JSON keys
 * owned_shops and available_shops. Values arrive through the setters or by deserialization and
 * leave through the getters. equals, hashCode and toString each visit the same two fields in the
 * same order, so a new field must be added to all three to keep equal objects hashing and printing
 * alike.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u93b4\u6220\u6b91\u7f01\u5b58\u59e2\u95c2\u3125\u7c35\u59d2\u509d\ue6e6")

public class XnrUserMyShopSummary {
  
  /**
   * Starts null, so a response without owned_shops leaves it null rather than 0.
   */
  @SerializedName("owned_shops")
  private Integer ownedShops = null;
  
  @SerializedName("available_shops")
  private Integer availableShops = null;

  @ApiModelProperty(value = "\u8930\u64b3\u58a0\u5bb8\u832c\u6dee\u93b6\u3089\u68ec\u6434\ufffd")
  public Integer getOwnedShops() {
    return ownedShops;
  }
  public void setOwnedShops(Integer ownedShops) {
    this.ownedShops = ownedShops;
  }

  @ApiModelProperty(value = "\u8930\u64b3\u58a0\u9359\ue21d\ue17b\u68f0\u55db\u68ec\u6434\ufffd")
  public Integer getAvailableShops() {
    return availableShops;
  }
  public void setAvailableShops(Integer availableShops) {
    this.availableShops = availableShops;
  }


  /**
   * Matches only an object of exactly this class, comparing each field null-safely: two nulls
   * match, and a null never matches a number.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    XnrUserMyShopSummary xnrUserMyShopSummary = (XnrUserMyShopSummary) o;
    return (this.ownedShops == null ? xnrUserMyShopSummary.ownedShops == null : this.ownedShops.equals(xnrUserMyShopSummary.ownedShops)) &&
        (this.availableShops == null ? xnrUserMyShopSummary.availableShops == null : this.availableShops.equals(xnrUserMyShopSummary.availableShops));
  }

  @Override
  public int hashCode() {
    // With ownedShops 2 and availableShops 5 the result is 31*17+2 = 529, then 31*529+5 = 16404; a
    // null field adds 0, the same as a count of 0.
    int result = 17;
    result = 31 * result + (this.ownedShops == null ? 0: this.ownedShops.hashCode());
    result = 31 * result + (this.availableShops == null ? 0: this.availableShops.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class XnrUserMyShopSummary {\n");
    
    sb.append("    ownedShops: ").append(indentValue(ownedShops)).append("\n");
    sb.append("    availableShops: ").append(indentValue(availableShops)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String indentValue(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
