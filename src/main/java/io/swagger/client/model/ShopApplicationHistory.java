/*
 * Records one store application: its id, date, status text and a completion percentage, as Gson
 * maps them. equals and hashCode are defined over these four fields with null-safe comparisons, so
 * records with the same values compare and hash alike. toString prints each field on its own line.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "门店申请记录")
public class ShopApplicationHistory {
  
  @SerializedName("id")
  private Integer id = null;
  /**
   * date and status are free strings that nothing here parses, so the same date written in two
   * formats compares unequal.
   */
  @SerializedName("date")
  private String date = null;
  @SerializedName("status")
  private String status = null;
  /**
   * Per the annotation this is a percentage, so 85.5 means 85.5 %; no range is enforced.
   */
  @SerializedName("exclusive_sale_finish_percentage")
  private Double exclusiveSaleFinishPercentage = null;

  @ApiModelProperty(value = "记录id")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "日期")
  public String getDate() {
    return date;
  }
  public void setDate(String date) {
    this.date = date;
  }

  @ApiModelProperty(value = "状态")
  public String getStatus() {
    return status;
  }
  public void setStatus(String status) {
    this.status = status;
  }

  @ApiModelProperty(value = "独家销售完成率（%）")
  public Double getExclusiveSaleFinishPercentage() {
    return exclusiveSaleFinishPercentage;
  }
  public void setExclusiveSaleFinishPercentage(Double exclusiveSaleFinishPercentage) {
    this.exclusiveSaleFinishPercentage = exclusiveSaleFinishPercentage;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShopApplicationHistory shopApplicationHistory = (ShopApplicationHistory) o;
    // The percentage compares with Double.equals, so two NaN values count as equal while 0.0 and
    // -0.0 do not.
    return (this.id == null ? shopApplicationHistory.id == null : this.id.equals(shopApplicationHistory.id)) &&
        (this.date == null ? shopApplicationHistory.date == null : this.date.equals(shopApplicationHistory.date)) &&
        (this.status == null ? shopApplicationHistory.status == null : this.status.equals(shopApplicationHistory.status)) &&
        (this.exclusiveSaleFinishPercentage == null ? shopApplicationHistory.exclusiveSaleFinishPercentage == null : this.exclusiveSaleFinishPercentage.equals(shopApplicationHistory.exclusiveSaleFinishPercentage));
  }

  @Override
  public int hashCode() {
    // Uses the same fields and order as equals, with null counting as 0. Double.hashCode agrees
    // with Double.equals on NaN and signed zero, which keeps equal records hashing alike.
    int result = 17;
    result = 31 * result + (this.id == null ? 0: this.id.hashCode());
    result = 31 * result + (this.date == null ? 0: this.date.hashCode());
    result = 31 * result + (this.status == null ? 0: this.status.hashCode());
    result = 31 * result + (this.exclusiveSaleFinishPercentage == null ? 0: this.exclusiveSaleFinishPercentage.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShopApplicationHistory {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    // The Double prints through its own toString, so 85.0 shows as 85.0 and a null shows as null.
    sb.append("    exclusiveSaleFinishPercentage: ").append(toIndentedString(exclusiveSaleFinishPercentage)).append("\n");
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
