/*
 * Holds the date range and discount tiers of a recharge-card rule. Gson fills the protected fields
 * from JSON, and callers can overwrite the two dates through setters. toString prints the dates
 * and the nested tier list, with the list's own line breaks indented by toIndentedString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Base view of a recharge-card rule, used by the promotion rows. PromotionRechargeCard extends it.
 */
@ApiModel(description = "充值卡赠送规则")
public class BasePromotionRechargeCard {
  
  @SerializedName("start_date")
  protected String startDate = null;
  @SerializedName("end_date")
  protected String endDate = null;
  /**
   * Starts as an empty list, so when Gson builds the object through the no-arg constructor and the
   * key is absent, getDiscounts() returns an empty list rather than null.
   */
  @SerializedName("discounts")
  protected List<PromotionRechargeCardDiscounts> discounts = new ArrayList<PromotionRechargeCardDiscounts>();

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  @ApiModelProperty(value = "充值满赠档位")
  public List<PromotionRechargeCardDiscounts> getDiscounts() {
    // Returns the stored list itself, not a copy, so a caller adding or removing tiers changes
    // this object.
    return discounts;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BasePromotionRechargeCard {\n");
    sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
    sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
    sb.append("    discounts: ").append(toIndentedString(discounts)).append("\n");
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
