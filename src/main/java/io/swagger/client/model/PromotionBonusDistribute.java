/*
 * Describes one batch of bonuses handed out by a promotion, filled by Gson from keys such as
 * amount, max_limit and bonus_limit, with a ShareInfo nested under share. Every field starts null
 * and stays null when its key is missing. PromotionDetails holds a list of these under
 * bonus_distributes. toString prints every field and nests ShareInfo's own dump one level deeper.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "发放的红包")
public class PromotionBonusDistribute {
  
  /**
   * id and share have getters only, and itemType has only a setter. Apart from toString,
   * itemType's value leaves the object only when Gson writes it out to JSON.
   */
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("item_type")
  private Integer itemType = null;
  @SerializedName("amount")
  private Double amount = null;
  /**
   * The count is an Integer, while amount and bonusLimit are Doubles. Unboxing any of them without
   * a null check throws NullPointerException when the key was absent.
   */
  @SerializedName("max_limit")
  private Integer maxLimit = null;
  @SerializedName("bonus_limit")
  private Double bonusLimit = null;
  @SerializedName("end_date")
  private String endDate = null;
  /**
   * As in Promotion, ids defaults to null rather than an empty list, so code testing for the
   * whole-store case has to accept both.
   */
  @SerializedName("ids")
  private List<Integer> ids = null;
  @SerializedName("names")
  private List<String> names = null;
  @SerializedName("share")
  private ShareInfo share = null;

  @ApiModelProperty(value = "红包id")
  public Integer getId() {
    return id;
  }

  public void setItemType(Integer itemType) {
    this.itemType = itemType;
  }

  @ApiModelProperty(value = "红包金额")
  public Double getAmount() {
    return amount;
  }
  public void setAmount(Double amount) {
    this.amount = amount;
  }

  @ApiModelProperty(value = "红包数量")
  public Integer getMaxLimit() {
    return maxLimit;
  }
  public void setMaxLimit(Integer maxLimit) {
    this.maxLimit = maxLimit;
  }

  @ApiModelProperty(value = "使用门槛（满多少元可用）")
  public Double getBonusLimit() {
    return bonusLimit;
  }
  public void setBonusLimit(Double bonusLimit) {
    this.bonusLimit = bonusLimit;
  }

  @ApiModelProperty(value = "有效期截止日期")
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

  @ApiModelProperty(value = "分享内容")
  public ShareInfo getShare() {
    return share;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PromotionBonusDistribute {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    itemType: ").append(toIndentedString(itemType)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    maxLimit: ").append(toIndentedString(maxLimit)).append("\n");
    sb.append("    bonusLimit: ").append(toIndentedString(bonusLimit)).append("\n");
    sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
    sb.append("    ids: ").append(toIndentedString(ids)).append("\n");
    sb.append("    names: ").append(toIndentedString(names)).append("\n");
    sb.append("    share: ").append(toIndentedString(share)).append("\n");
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
