/*
 * Describes one amount entry made of a category code, its description text, an amount, a date and
 * a remark. All five are strings that Gson maps from the JSON keys named in @SerializedName. No
 * field is parsed or checked, so the amount and date stay as text and nothing here limits category
 * to particular values. equals, hashCode and toString cover all five fields in the same order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u93b5\uff46\ue0d9\u7487\ufe3d\u510f")
public class Deduction {
  
  /**
   * Any string is accepted; no check in this class restricts it to a fixed set of codes.
   */
  @SerializedName("category")
  private String category = null;

  /**
   * Stored separately from category, so the two can disagree; nothing here derives one from the
   * other.
   */
  @SerializedName("category_desc")
  private String categoryDesc = null;

  /**
   * Held as text, so any arithmetic needs parsing by the caller, and "5" and "5.0" compare
   * unequal.
   */
  @SerializedName("amount")
  private String amount = null;

  @SerializedName("date")
  private String date = null;

  @SerializedName("remark")
  private String remark = null;


  @ApiModelProperty(value = "\u93b5\uff46\ue0d9\u7eeb\u8bf2\u7037\u951b\u5823\ue1ec\u934b\u5617EAVE/\u6769\u71b7\u57ccLATE/\u7f03\u6c2d\ue0d9PENALTY/\u934f\u6735\u7cacETC\u951b\ufffd")
  public String getCategory() {
    return category;
  }
  public void setCategory(String category) {
    this.category = category;
  }


  @ApiModelProperty(value = "\u93b5\uff46\ue0d9\u7eeb\u8bf2\u7037\u6d93\ue15f\u6783\u93bb\u5fda\u582a")
  public String getCategoryDesc() {
    return categoryDesc;
  }
  public void setCategoryDesc(String categoryDesc) {
    this.categoryDesc = categoryDesc;
  }


  @ApiModelProperty(value = "\u95b2\u6226\ue582")
  public String getAmount() {
    return amount;
  }
  public void setAmount(String amount) {
    this.amount = amount;
  }


  @ApiModelProperty(value = "\u93c3\u30e6\u6e61")
  public String getDate() {
    return date;
  }
  public void setDate(String date) {
    this.date = date;
  }


  @ApiModelProperty(value = "\u6fb6\u56e8\u655e")
  public String getRemark() {
    return remark;
  }
  public void setRemark(String remark) {
    this.remark = remark;
  }




  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Deduction deduction = (Deduction) o;
    // Equal only when the runtime class matches and each of the five strings matches exactly, with
    // null matching only null.
    return (this.category == null ? deduction.category == null : this.category.equals(deduction.category)) &&
        (this.categoryDesc == null ? deduction.categoryDesc == null : this.categoryDesc.equals(deduction.categoryDesc)) &&
        (this.amount == null ? deduction.amount == null : this.amount.equals(deduction.amount)) &&
        (this.date == null ? deduction.date == null : this.date.equals(deduction.date)) &&
        (this.remark == null ? deduction.remark == null : this.remark.equals(deduction.remark));
  }

  @Override
  public int hashCode() {
    // With every field null, the result is 17 times 31 to the fifth, 486695567, which fits in an
    // int; each field that is set adds its String.hashCode at its own step.
    int result = 17;
    result = 31 * result + (category == null ? 0 : this.category.hashCode());
    result = 31 * result + (categoryDesc == null ? 0 : this.categoryDesc.hashCode());
    result = 31 * result + (amount == null ? 0 : this.amount.hashCode());
    result = 31 * result + (date == null ? 0 : this.date.hashCode());
    result = 31 * result + (remark == null ? 0 : this.remark.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Deduction {\n");
    
    // Prints one "label: value" line per field in declaration order; an unset field shows as null.
    sb.append("    category: ").append(formatField(category)).append("\n");
    sb.append("    categoryDesc: ").append(formatField(categoryDesc)).append("\n");
    sb.append("    amount: ").append(formatField(amount)).append("\n");
    sb.append("    date: ").append(formatField(date)).append("\n");
    sb.append("    remark: ").append(formatField(remark)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Indents embedded line breaks by four spaces so a multi-line remark stays aligned under its
   * label.
   */
  private String formatField(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
