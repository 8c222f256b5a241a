/*
 * Describes one recharge-card rule of a promotion. It adds an id, a status code and an active flag
 * to the dates and discount steps inherited from BasePromotionRechargeCard. PromotionDetails holds
 * a list of these under card.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * API type of a recharge-card rule. Dates and discount steps live in {@link BasePromotionRechargeCard}.
 */
@ApiModel(description = "充值卡赠送规则")
public class PromotionRechargeCard extends BasePromotionRechargeCard {
  
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("status")
  private Integer status = null;
  /**
   * isActive has only a setter here, so its value is read back only through toString or when Gson
   * writes the object out. status, by contrast, has both a getter and a setter.
   */
  @SerializedName("is_active")
  private Boolean isActive = null;

  @ApiModelProperty(value = "规则id")
  public Integer getId() {
    return id;
  }

  @ApiModelProperty(value = "状态：0 进行中，2 已暂停")
  public Integer getStatus() {
    return status;
  }
  public void setStatus(Integer status) {
    this.status = status;
  }

  public void setIsActive(Boolean isActive) {
    this.isActive = isActive;
  }

  @ApiModelProperty(value = "开始日期")
  public String getStartDate() {
    return startDate;
  }

  @ApiModelProperty(value = "结束日期")
  public String getEndDate() {
    return endDate;
  }

  /**
   * Assigns the inherited field, replacing the list object itself rather than its contents.
   */
  public void setDiscounts(List<PromotionRechargeCardDiscounts> discounts) {
    this.discounts = discounts;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PromotionRechargeCard {\n");
    // The parent's dump comes first, nested one level deep.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    isActive: ").append(toIndentedString(isActive)).append("\n");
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
