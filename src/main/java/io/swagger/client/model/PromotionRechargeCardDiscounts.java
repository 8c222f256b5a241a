/*
 * Holds one recharge tier: the amount a recharge must reach and the bonus it earns, both boxed
 * Doubles that start null. For example, limit 500.0 with bonus 50.0 reads, by the annotations, as
 * "recharge 500, get 50 more".
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "充值满赠档位")
public class PromotionRechargeCardDiscounts {
  
  /**
   * Either value is null when its key is missing, so unboxing it before a null check throws
   * NullPointerException.
   */
  @SerializedName("limit")
  private Double limit = null;
  @SerializedName("bonus")
  private Double bonus = null;

  @ApiModelProperty(value = "充值满多少元")
  public Double getLimit() {
    return limit;
  }
  public void setLimit(Double limit) {
    this.limit = limit;
  }

  @ApiModelProperty(value = "赠送多少元")
  public Double getBonus() {
    return bonus;
  }
  public void setBonus(Double bonus) {
    this.bonus = bonus;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PromotionRechargeCardDiscounts {\n");
    sb.append("    limit: ").append(toIndentedString(limit)).append("\n");
    sb.append("    bonus: ").append(toIndentedString(bonus)).append("\n");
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
