/*
 * Extends Promotion with the bonus batches, recharge-card rules and group-buy entries of a
 * promotion. Gson reads these from bonus_distributes, card and share_groups alongside the
 * inherited keys, because Gson also binds superclass fields. Several getters repeat Promotion's
 * getters over the same protected fields. getStartTime, getEndTime, getLimits and getBonus expose
 * fields that Promotion only writes, or offers under other names. toString nests Promotion's dump
 * inside its own.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * API type of a promotion. The fields shared with the older screens live in {@link Promotion}.
 */
@ApiModel(description = "促销活动详情")
public class PromotionDetails extends Promotion {
  
  /**
   * The three lists start empty. The setters replace the list object rather than its contents, so
   * a caller still holding the old list no longer sees this object's data.
   */
  @SerializedName("bonus_distributes")
  private List<PromotionBonusDistribute> bonusDistributes = new ArrayList<PromotionBonusDistribute>();
  @SerializedName("card")
  private List<PromotionRechargeCard> card = new ArrayList<PromotionRechargeCard>();
  @SerializedName("share_groups")
  private List<PromotionShareGroup> shareGroups = new ArrayList<PromotionShareGroup>();

  @ApiModelProperty(value = "活动id")
  public Integer getId() {
    return id;
  }

  public void setType(String type) {
    this.type = type;
  }

  @ApiModelProperty(value = "活动开始日期")
  public String getStartDate() {
    return startDate;
  }

  @ApiModelProperty(value = "活动结束日期")
  public String getEndDate() {
    return endDate;
  }

  @ApiModelProperty(value = "活动开始时间")
  public String getStartTime() {
    return startTime;
  }

  @ApiModelProperty(value = "活动结束时间")
  public String getEndTime() {
    return endTime;
  }

  @ApiModelProperty(value = "满减规则")
  public List<PromotionDetailsLimits> getLimits() {
    return limits;
  }

  @ApiModelProperty(value = "红包规则")
  public List<PromotionDetailsBonus> getBonus() {
    return bonuses;
  }

  @ApiModelProperty(value = "发放的红包")
  public List<PromotionBonusDistribute> getBonusDistributes() {
    return bonusDistributes;
  }
  public void setBonusDistributes(List<PromotionBonusDistribute> bonusDistributes) {
    this.bonusDistributes = bonusDistributes;
  }

  @ApiModelProperty(value = "充值卡赠送规则")
  public List<PromotionRechargeCard> getCard() {
    return card;
  }
  public void setCard(List<PromotionRechargeCard> card) {
    this.card = card;
  }

  @ApiModelProperty(value = "拼团")
  public List<PromotionShareGroup> getShareGroups() {
    return shareGroups;
  }

  /**
   * 拓客红包与 {@link #getBonusDistributes()} 是同一个列表。
   */
  public List<PromotionBonusDistribute> getDistributes() {
    // Reads the field on each call, so after setBonusDistributes both getters return the new list.
    return bonusDistributes;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PromotionDetails {\n");
    // super.toString() returns Promotion's whole multi-line block. toIndentedString moves it in by
    // four spaces so it sits as one nested entry.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    bonusDistributes: ").append(toIndentedString(bonusDistributes)).append("\n");
    sb.append("    card: ").append(toIndentedString(card)).append("\n");
    sb.append("    shareGroups: ").append(toIndentedString(shareGroups)).append("\n");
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
