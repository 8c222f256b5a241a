/*
 * Holds one promotion as Gson fills it from JSON keys such as start_date and limits, and hands it
 * to screens through getters and setters. Its fields are protected, and the subclass
 * PromotionDetails reads them directly, adding start and end time getters and typed list getters.
 * The limits and bonuses lists can also be viewed as lists of FullReductionRule and BonusRule
 * through getLimitList and getBonusList. Each view is the same list object, so a change made
 * through one shows in the other. toString prints every field and nests multi-line values one
 * level deeper.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * View of a promotion, used by BasePromoDetailActivity and the promotion rows.
 * PromotionDetails, the type the API reads and returns, extends it; the lists of limits and bonuses hold
 * PromotionDetailsLimits and PromotionDetailsBonus, which extend {@link FullReductionRule} and
 * {@link BonusRule}.
 */
@ApiModel(description = "促销活动详情")
public class Promotion {
  
  @SerializedName("id")
  protected Integer id = null;
  @SerializedName("type")
  protected String type = null;
  @SerializedName("summary")
  protected String summary = null;
  @SerializedName("status")
  protected Integer status = null;
  @SerializedName("start_date")
  protected String startDate = null;
  @SerializedName("end_date")
  protected String endDate = null;
  @SerializedName("start_time")
  protected String startTime = null;
  @SerializedName("end_time")
  protected String endTime = null;
  @SerializedName("discount")
  protected Float discount = null;
  @SerializedName("ids")
  protected List<Integer> ids = null;
  @SerializedName("names")
  protected List<String> names = null;
  /**
   * Unlike the other fields, the two rule lists start empty, so a payload without limits or
   * bonuses still gives a list that can be iterated. A payload that sets the key to null replaces
   * the list with null.
   */
  @SerializedName("limits")
  protected List<PromotionDetailsLimits> limits = new ArrayList<PromotionDetailsLimits>();
  @SerializedName("bonuses")
  protected List<PromotionDetailsBonus> bonuses = new ArrayList<PromotionDetailsBonus>();

  @ApiModelProperty(value = "活动id")
  public Integer getId() {
    return id;
  }

  @ApiModelProperty(value = "活动类型代码")
  public String getType() {
    return type;
  }
  public void setType(String type) {
    this.type = type;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  @ApiModelProperty(value = "活动状态：0 进行中，2 已暂停")
  public Integer getStatus() {
    return status;
  }
  public void setStatus(Integer status) {
    this.status = status;
  }

  @ApiModelProperty(value = "活动开始日期")
  public String getStartDate() {
    return startDate;
  }
  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  @ApiModelProperty(value = "活动结束日期")
  public String getEndDate() {
    return endDate;
  }
  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public void setDiscount(Float discount) {
    this.discount = discount;
  }

  @ApiModelProperty(value = "折扣")
  public Float getDiscount() {
    return discount;
  }

  /**
   * This starts as null rather than an empty list, so code testing for the whole-store case has to
   * accept null as well as an empty list.
   */
  @ApiModelProperty(value = "适用项目id，为空表示全店")
  public List<Integer> getIds() {
    return ids;
  }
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

  @ApiModelProperty(value = "红包规则")
  public List<PromotionDetailsBonus> getBonuses() {
    return bonuses;
  }

  /**
   * 满减规则（与 {@link PromotionDetails#getLimits()} 是同一个列表）。
   */
  @SuppressWarnings("unchecked")
  public List<FullReductionRule> getLimitList() {
    // The raw cast changes the element type without copying, and it compiles only with the
    // unchecked warning suppressed. It holds because every PromotionDetailsLimits is a
    // FullReductionRule. Anything added through this view must be a PromotionDetailsLimits, or
    // later typed reads of limits throw ClassCastException.
    return (List) limits;
  }

  /**
   * 红包规则（与 {@link #getBonuses()} 是同一个列表）。
   */
  @SuppressWarnings("unchecked")
  public List<BonusRule> getBonusList() {
    // This is the same raw cast as getLimitList and relies on PromotionDetailsBonus extending
    // BonusRule. Elements added here must be PromotionDetailsBonus so that typed reads of bonuses
    // keep working.
    return (List) bonuses;
  }

  @Override
  public String toString()  {
    // Builds a multi-line dump with one labelled line per field. This includes summary, startTime
    // and endTime, which have no getter in this class.
    StringBuilder sb = new StringBuilder();
    sb.append("class Promotion {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    summary: ").append(toIndentedString(summary)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
    sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
    sb.append("    startTime: ").append(toIndentedString(startTime)).append("\n");
    sb.append("    endTime: ").append(toIndentedString(endTime)).append("\n");
    sb.append("    discount: ").append(toIndentedString(discount)).append("\n");
    sb.append("    ids: ").append(toIndentedString(ids)).append("\n");
    sb.append("    names: ").append(toIndentedString(names)).append("\n");
    sb.append("    limits: ").append(toIndentedString(limits)).append("\n");
    sb.append("    bonuses: ").append(toIndentedString(bonuses)).append("\n");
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
    // Moving every line break four spaces to the right keeps nested dumps aligned: a list that
    // prints as "[a\nb]" becomes "[a\n    b]" after its field label.
    return o.toString().replace("\n", "\n    ");
  }
}
