/*
 * Pairs a beautician, held as a BeauticianV4, with a list of per-month BeauticianIncomeDetails.
 * Gson fills both from the beautician and details keys, and they are read back through getters.
 * toString nests both through toIndentedString, so each month's block appears indented under
 * details.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A beautician's monthly income details.
 */
@ApiModel(description = "美容师收入明细")
public class BeauticianIncomeDetail {

  @SerializedName("beautician")
  private BeauticianV4 beautician = null;
  /**
   * Empty by default, so a response with no details key gives an empty list; the getter returns
   * this list itself.
   */
  @SerializedName("details")
  private List<BeauticianIncomeDetails> details = new ArrayList<BeauticianIncomeDetails>();

  @ApiModelProperty(value = "美容师")
  public BeauticianV4 getBeautician() {
    return beautician;
  }

  @ApiModelProperty(value = "每月明细")
  public List<BeauticianIncomeDetails> getDetails() {
    return details;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BeauticianIncomeDetail {\n");

    sb.append("    beautician: ").append(toIndentedString(beautician)).append("\n");
    sb.append("    details: ").append(toIndentedString(details)).append("\n");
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
