/*
 * Holds sales counters and a list of ShopApplicationHistory entries as Gson maps them from JSON;
 * this is the type of the shopSales field in ShopImportedSolutionOverview. Each counter is stored
 * on its own: none is computed from another, and nothing checks that they add up or stay
 * non-negative. equals, hashCode and toString use all nine fields in declaration order. The
 * history list is compared and hashed entry by entry in list order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "\u95c2\u3125\u7c35\u6434\u6945\u6522\u9422\u5ba0\ue1ec\u93af\u546d\u558c")
public class ShopSalesApplication {
  /**
   * All counters are boxed, so an absent JSON key reads back as null, and unboxing such a value
   * into an int throws NullPointerException.
   */
  @SerializedName("total_times")
  private Integer totalTimes = null;

  @SerializedName("apply_times")
  private Integer applyTimes = null;

  @SerializedName("used_times")
  private Integer usedTimes = null;

  /**
   * leftTimes is stored as received, not derived. For example, totalTimes 10 and usedTimes 3 do
   * not make leftTimes 7 unless the data says so, and changing usedTimes leaves leftTimes
   * untouched.
   */
  @SerializedName("left_times")
  private Integer leftTimes = null;

  @SerializedName("total_guide_times")
  private Integer totalGuideTimes = null;

  @SerializedName("total_expert_times")
  private Integer totalExpertTimes = null;

  /**
   * guideLeftTimes and expertLeftTimes are likewise kept apart from totalGuideTimes and
   * totalExpertTimes, with no arithmetic tying them together.
   */
  @SerializedName("guide_left_times")
  private Integer guideLeftTimes = null;

  @SerializedName("expert_left_times")
  private Integer expertLeftTimes = null;

  /**
   * Unlike the other fields, history starts as an empty ArrayList when the object is built through
   * its constructor, so callers can add entries without a null check. setHistory can still replace
   * it with null, and equals, hashCode and toString handle that case.
   */
  @SerializedName("history")
  private List<ShopApplicationHistory> history = new ArrayList<ShopApplicationHistory>();

  /**
   * @return totalTimes
  **/
  @ApiModelProperty(value = "\u93ac\u660f\ue178\u6434\u6945\u6522\u5a06\u2103\u669f")
  public Integer getTotalTimes() {
    return totalTimes;
  }

  public void setTotalTimes(Integer totalTimes) {
    this.totalTimes = totalTimes;
  }

  /**
   * @return applyTimes
  **/
  @ApiModelProperty(value = "\u5bb8\u832c\u6575\u7487\u950b\ue0bc\u93c1\ufffd")
  public Integer getApplyTimes() {
    return applyTimes;
  }

  public void setApplyTimes(Integer applyTimes) {
    this.applyTimes = applyTimes;
  }

  /**
   * @return usedTimes
  **/
  @ApiModelProperty(value = "\u5bb8\u63d2\u7c35\u95bf\ufffd\u5a06\u2103\u669f")
  public Integer getUsedTimes() {
    return usedTimes;
  }

  public void setUsedTimes(Integer usedTimes) {
    this.usedTimes = usedTimes;
  }

  /**
   * @return leftTimes
  **/
  @ApiModelProperty(value = "\u6434\u6945\u6522\u9353\u2540\u7d91\u5a06\u2103\u669f")
  public Integer getLeftTimes() {
    return leftTimes;
  }

  public void setLeftTimes(Integer leftTimes) {
    this.leftTimes = leftTimes;
  }

  /**
   * @return totalGuideTimes
  **/
  @ApiModelProperty(value = "\u93ac\u660f\ue178\u93c5\ue1c0\ufffd\u6c31\u7de8\u7035\u714e\u7c35\u95bf\ufffd\u5a06\u2103\u669f")
  public Integer getTotalGuideTimes() {
    return totalGuideTimes;
  }

  public void setTotalGuideTimes(Integer totalGuideTimes) {
    this.totalGuideTimes = totalGuideTimes;
  }

  /**
   * @return totalExpertTimes
  **/
  @ApiModelProperty(value = "\u93ac\u660f\ue178\u6d93\u64b3\ue18d\u7f07\u5ea1\ue1f1\u6434\u6945\u6522\u5a06\u2103\u669f")
  public Integer getTotalExpertTimes() {
    return totalExpertTimes;
  }

  public void setTotalExpertTimes(Integer totalExpertTimes) {
    this.totalExpertTimes = totalExpertTimes;
  }

  /**
   * @return guideLeftTimes
  **/
  @ApiModelProperty(value = "\u93c5\ue1c0\ufffd\u6c31\u7de8\u7035\u714e\u7c35\u95bf\ufffd\u9353\u2540\u7d91\u5a06\u2103\u669f")
  public Integer getGuideLeftTimes() {
    return guideLeftTimes;
  }

  public void setGuideLeftTimes(Integer guideLeftTimes) {
    this.guideLeftTimes = guideLeftTimes;
  }

  /**
   * @return expertLeftTimes
  **/
  @ApiModelProperty(value = "\u6d93\u64b3\ue18d\u7f07\u5ea1\ue1f1\u6434\u6945\u6522\u9353\u2540\u7d91\u5a06\u2103\u669f")
  public Integer getExpertLeftTimes() {
    return expertLeftTimes;
  }

  public void setExpertLeftTimes(Integer expertLeftTimes) {
    this.expertLeftTimes = expertLeftTimes;
  }

  /**
   * @return history
  **/
  @ApiModelProperty(value = "\u9422\u5ba0\ue1ec\u9358\u55d7\u5f76")
  public List<ShopApplicationHistory> getHistory() {
    // Returns the stored list itself, not a copy. Adding to or removing from it changes this
    // object's state, its equality and its hashCode.
    return history;
  }

  /**
   * Keeps the caller's list reference, so later changes the caller makes to that list show up in
   * this object too.
   */
  public void setHistory(List<ShopApplicationHistory> history) {
    this.history = history;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass equality means a subclass instance never matches, even with identical counters and
    // history.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShopSalesApplication bShopSalesApplication = (ShopSalesApplication) o;
    // List.equals is order-sensitive, so two histories holding the same entries in a different
    // order make the objects unequal. Each pair of entries is compared with
    // ShopApplicationHistory.equals.
    return (this.totalTimes == null ? bShopSalesApplication.totalTimes == null : this.totalTimes.equals(bShopSalesApplication.totalTimes)) &&
        (this.applyTimes == null ? bShopSalesApplication.applyTimes == null : this.applyTimes.equals(bShopSalesApplication.applyTimes)) &&
        (this.usedTimes == null ? bShopSalesApplication.usedTimes == null : this.usedTimes.equals(bShopSalesApplication.usedTimes)) &&
        (this.leftTimes == null ? bShopSalesApplication.leftTimes == null : this.leftTimes.equals(bShopSalesApplication.leftTimes)) &&
        (this.totalGuideTimes == null ? bShopSalesApplication.totalGuideTimes == null : this.totalGuideTimes.equals(bShopSalesApplication.totalGuideTimes)) &&
        (this.totalExpertTimes == null ? bShopSalesApplication.totalExpertTimes == null : this.totalExpertTimes.equals(bShopSalesApplication.totalExpertTimes)) &&
        (this.guideLeftTimes == null ? bShopSalesApplication.guideLeftTimes == null : this.guideLeftTimes.equals(bShopSalesApplication.guideLeftTimes)) &&
        (this.expertLeftTimes == null ? bShopSalesApplication.expertLeftTimes == null : this.expertLeftTimes.equals(bShopSalesApplication.expertLeftTimes)) &&
        (this.history == null ? bShopSalesApplication.history == null : this.history.equals(bShopSalesApplication.history));
  }

  @Override
  public int hashCode() {
    // An empty history list hashes to 1 while a null history adds 0. So an empty list and a null
    // list give different hashes, which matches equals, since that also tells them apart.
    int result = 17;
    result = 31 * result + (totalTimes == null ? 0: totalTimes.hashCode());
    result = 31 * result + (applyTimes == null ? 0: applyTimes.hashCode());
    result = 31 * result + (usedTimes == null ? 0: usedTimes.hashCode());
    result = 31 * result + (leftTimes == null ? 0: leftTimes.hashCode());
    result = 31 * result + (totalGuideTimes == null ? 0: totalGuideTimes.hashCode());
    result = 31 * result + (totalExpertTimes == null ? 0: totalExpertTimes.hashCode());
    result = 31 * result + (guideLeftTimes == null ? 0: guideLeftTimes.hashCode());
    result = 31 * result + (expertLeftTimes == null ? 0: expertLeftTimes.hashCode());
    result = 31 * result + (history == null ? 0: history.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // The same layout as the other models: a header, one indented line per field, then a closing
    // brace.
    sb.append("class BShopSalesApplication {\n");
    sb.append("    totalTimes: ").append(toIndentedString(totalTimes)).append("\n");
    sb.append("    applyTimes: ").append(toIndentedString(applyTimes)).append("\n");
    sb.append("    usedTimes: ").append(toIndentedString(usedTimes)).append("\n");
    sb.append("    leftTimes: ").append(toIndentedString(leftTimes)).append("\n");
    sb.append("    totalGuideTimes: ").append(toIndentedString(totalGuideTimes)).append("\n");
    sb.append("    totalExpertTimes: ").append(toIndentedString(totalExpertTimes)).append("\n");
    sb.append("    guideLeftTimes: ").append(toIndentedString(guideLeftTimes)).append("\n");
    sb.append("    expertLeftTimes: ").append(toIndentedString(expertLeftTimes)).append("\n");
    // history prints through the list's toString, and toIndentedString then shifts any newlines
    // inside its entries four more spaces.
    sb.append("    history: ").append(toIndentedString(history)).append("\n");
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
    // Only line breaks are changed. The first line gets no added indent because it follows the
    // field label on the same line.
    return o.toString().replace("\n", "\n    ");
  }


}
