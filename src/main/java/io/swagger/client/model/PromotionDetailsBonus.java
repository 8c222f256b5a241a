/*
 * Describes one bonus rule of a promotion, adding the selected service ids and names to the fields
 * inherited from BonusRule. Its getters for limit, amount, the dates, bonusLimit and ids read
 * those inherited fields directly. serviceIds and serviceNames start null and are the only fields
 * declared here. Promotion exposes a list of these both as this type and, through getBonusList, as
 * BonusRule.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * API type of a bonus rule. The fields shared with BonusLayout live in {@link BonusRule}.
 */
@ApiModel(description = "红包规则")
public class PromotionDetailsBonus extends BonusRule {
  
  /**
   * Both lists default to null rather than an empty list, so loops over them need a null check
   * first.
   */
  @SerializedName("service_ids")
  private List<Integer> serviceIds = null;
  @SerializedName("service_names")
  private List<String> serviceNames = null;

  @ApiModelProperty(value = "满多少元")
  public Float getLimit() {
    return limit;
  }

  @ApiModelProperty(value = "红包金额")
  public Float getAmount() {
    return amount;
  }

  @ApiModelProperty(value = "开始日期")
  public String getStartDate() {
    return startDate;
  }

  @ApiModelProperty(value = "结束日期")
  public String getEndDate() {
    return endDate;
  }

  @ApiModelProperty(value = "红包使用门槛")
  public Float getBonusLimit() {
    return bonusLimit;
  }

  @ApiModelProperty(value = "适用项目id，为空表示全店")
  public List<Integer> getIds() {
    return ids;
  }

  @ApiModelProperty(value = "已选服务项目id")
  public List<Integer> getServiceIds() {
    return serviceIds;
  }
  public void setServiceIds(List<Integer> serviceIds) {
    this.serviceIds = serviceIds;
  }

  @ApiModelProperty(value = "已选服务项目名称")
  public List<String> getServiceNames() {
    return serviceNames;
  }
  public void setServiceNames(List<String> serviceNames) {
    this.serviceNames = serviceNames;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PromotionDetailsBonus {\n");
    // Whatever BonusRule's toString returns is nested first, one level deep, followed by the two
    // service lists.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    serviceIds: ").append(toIndentedString(serviceIds)).append("\n");
    sb.append("    serviceNames: ").append(toIndentedString(serviceNames)).append("\n");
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
