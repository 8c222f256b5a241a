/*
 * Holds a bonus rule's spend threshold, bonus amount, date range, applicable item ids and names,
 * and a usage threshold, mapped to JSON keys by Gson and readable and writable through getters and
 * setters. The fields are protected so a subclass shares them, and each setter stores whatever is
 * passed, including null. Unlike the other models here, ids and names start as null rather than as
 * empty lists, so code has to handle null before iterating.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * View of a bonus rule, edited by BonusLayout. PromotionDetailsBonus extends it.
 */
@ApiModel(description = "红包规则")
public class BonusRule {
  
  @SerializedName("limit")
  protected Float limit = null;
  @SerializedName("amount")
  protected Float amount = null;
  @SerializedName("start_date")
  protected String startDate = null;
  @SerializedName("end_date")
  protected String endDate = null;
  /**
   * The annotation documents an empty value as meaning the whole shop. Because the field starts
   * null and setIds stores its argument as given, callers can see either null or an empty list.
   */
  @SerializedName("ids")
  protected List<Integer> ids = null;
  @SerializedName("names")
  protected List<String> names = null;
  /**
   * A separate threshold from limit. The setters do not relate the two, so nothing here keeps them
   * consistent.
   */
  @SerializedName("bonus_limit")
  protected Float bonusLimit = null;

  @ApiModelProperty(value = "满多少元")
  public Float getLimit() {
    return limit;
  }
  public void setLimit(Float limit) {
    this.limit = limit;
  }

  @ApiModelProperty(value = "红包金额")
  public Float getAmount() {
    return amount;
  }
  public void setAmount(Float amount) {
    this.amount = amount;
  }

  @ApiModelProperty(value = "开始日期")
  public String getStartDate() {
    return startDate;
  }
  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  @ApiModelProperty(value = "结束日期")
  public String getEndDate() {
    return endDate;
  }
  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  @ApiModelProperty(value = "适用项目id，为空表示全店")
  public List<Integer> getIds() {
    return ids;
  }
  /**
   * Keeps the caller's list itself, so later changes to that list show up in this rule.
   */
  public void setIds(List<Integer> ids) {
    this.ids = ids;
  }

  @ApiModelProperty(value = "适用项目名称")
  public List<String> getNames() {
    return names;
  }
  public void setNames(List<String> names) {
    this.names = names;
  }

  @ApiModelProperty(value = "红包使用门槛")
  public Float getBonusLimit() {
    return bonusLimit;
  }
  public void setBonusLimit(Float bonusLimit) {
    this.bonusLimit = bonusLimit;
  }

  /**
   * Prints all seven fields in declaration order; null lists show as the word null.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BonusRule {\n");
    sb.append("    limit: ").append(toIndentedString(limit)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
    sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
    sb.append("    ids: ").append(toIndentedString(ids)).append("\n");
    sb.append("    names: ").append(toIndentedString(names)).append("\n");
    sb.append("    bonusLimit: ").append(toIndentedString(bonusLimit)).append("\n");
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
