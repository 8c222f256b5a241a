/*
 * Gson-mapped training quota record: four nullable integer counts (total, applied, used, left) and
 * a list of ShopApplicationHistory entries. Value equality and hashing cover all five fields, so
 * two objects built from the same JSON compare equal and hash alike, and toString prints the same
 * five fields. Nothing here derives leftTimes from the other counts; each count is stored as
 * received.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "门店培训申请")
public class ShopTrainingApplication {
  
  @SerializedName("total_times")
  private Integer totalTimes = null;
  @SerializedName("apply_times")
  private Integer applyTimes = null;
  @SerializedName("used_times")
  private Integer usedTimes = null;
  @SerializedName("left_times")
  private Integer leftTimes = null;
  /**
   * Starts empty, so a new object, or JSON without history, yields an empty list rather than null.
   */
  @SerializedName("history")
  private List<ShopApplicationHistory> history = new ArrayList<ShopApplicationHistory>();

  @ApiModelProperty(value = "总次数")
  public Integer getTotalTimes() {
    return totalTimes;
  }
  public void setTotalTimes(Integer totalTimes) {
    this.totalTimes = totalTimes;
  }

  @ApiModelProperty(value = "已申请次数")
  public Integer getApplyTimes() {
    return applyTimes;
  }
  public void setApplyTimes(Integer applyTimes) {
    this.applyTimes = applyTimes;
  }

  @ApiModelProperty(value = "已培训次数")
  public Integer getUsedTimes() {
    return usedTimes;
  }
  public void setUsedTimes(Integer usedTimes) {
    this.usedTimes = usedTimes;
  }

  @ApiModelProperty(value = "剩余次数")
  public Integer getLeftTimes() {
    return leftTimes;
  }
  public void setLeftTimes(Integer leftTimes) {
    this.leftTimes = leftTimes;
  }

  @ApiModelProperty(value = "申请记录")
  public List<ShopApplicationHistory> getHistory() {
    // Returns the live list, so changing it also changes the results of equals and hashCode; avoid
    // mutating an object while it is a key in a hash-based collection.
    return history;
  }
  public void setHistory(List<ShopApplicationHistory> history) {
    this.history = history;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // This compares getClass, not instanceof, so a subclass instance never equals a
    // ShopTrainingApplication, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShopTrainingApplication shopTrainingApplication = (ShopTrainingApplication) o;
    // Each field matches when both sides are null or when equals agrees. history is compared
    // element by element through List.equals, so list equality rests on ShopApplicationHistory's
    // own equals.
    return (this.totalTimes == null ? shopTrainingApplication.totalTimes == null : this.totalTimes.equals(shopTrainingApplication.totalTimes)) &&
        (this.applyTimes == null ? shopTrainingApplication.applyTimes == null : this.applyTimes.equals(shopTrainingApplication.applyTimes)) &&
        (this.usedTimes == null ? shopTrainingApplication.usedTimes == null : this.usedTimes.equals(shopTrainingApplication.usedTimes)) &&
        (this.leftTimes == null ? shopTrainingApplication.leftTimes == null : this.leftTimes.equals(shopTrainingApplication.leftTimes)) &&
        (this.history == null ? shopTrainingApplication.history == null : this.history.equals(shopTrainingApplication.history));
  }

  @Override
  public int hashCode() {
    // Starts at 17 and folds in each field with multiplier 31, counting null as 0. For a new
    // object, the four counts are null and history is an empty list with hash 1, giving 17·31⁵ + 1
    // = 486695568. Larger values may overflow and wrap, which is harmless for hashing.
    int result = 17;
    result = 31 * result + (this.totalTimes == null ? 0: this.totalTimes.hashCode());
    result = 31 * result + (this.applyTimes == null ? 0: this.applyTimes.hashCode());
    result = 31 * result + (this.usedTimes == null ? 0: this.usedTimes.hashCode());
    result = 31 * result + (this.leftTimes == null ? 0: this.leftTimes.hashCode());
    result = 31 * result + (this.history == null ? 0: this.history.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShopTrainingApplication {\n");
    sb.append("    totalTimes: ").append(toIndentedString(totalTimes)).append("\n");
    sb.append("    applyTimes: ").append(toIndentedString(applyTimes)).append("\n");
    sb.append("    usedTimes: ").append(toIndentedString(usedTimes)).append("\n");
    sb.append("    leftTimes: ").append(toIndentedString(leftTimes)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
