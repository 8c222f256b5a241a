/*
 * Describes one group-buy tier: how many members form the group, the member cap and the group
 * price. Gson reads them from member_number, member_limit and price.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * API type of a share-group standard.
 */
@ApiModel(description = "拼团规格")
public class ShareGroupStandard extends ShareGroupSpec {
  
  @SerializedName("member_number")
  private Integer memberNumber = null;
  /**
   * memberLimit has a getter but no setter, so only Gson's reflective write sets it.
   */
  @SerializedName("member_limit")
  private Integer memberLimit = null;
  /**
   * Kept as the JSON string, with no numeric parsing.
   */
  @SerializedName("price")
  private String price = null;

  @ApiModelProperty(value = "成团人数")
  public Integer getMemberNumber() {
    return memberNumber;
  }
  public void setMemberNumber(Integer memberNumber) {
    this.memberNumber = memberNumber;
  }

  @ApiModelProperty(value = "人数上限")
  public Integer getMemberLimit() {
    return memberLimit;
  }

  @ApiModelProperty(value = "拼团价")
  public String getPrice() {
    return price;
  }
  public void setPrice(String price) {
    this.price = price;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShareGroupStandard {\n");
    // ShareGroupSpec defines no toString, so this prints Object's form: the runtime class name, an
    // @ sign and the hex hash code.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    memberNumber: ").append(toIndentedString(memberNumber)).append("\n");
    sb.append("    memberLimit: ").append(toIndentedString(memberLimit)).append("\n");
    sb.append("    price: ").append(toIndentedString(price)).append("\n");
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
