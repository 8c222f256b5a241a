/*
 * Models a cash book entry, and also a category row of a report that carries a share and entries
 * grouped by date. Every field is bound to a snake_case JSON key and exposed only through getters,
 * so values come from JSON. Several fields overlap: remark and remarks, and imgId, icon and
 * iconColor. Each has its own key, and the class never merges them. isIncome turns the nullable
 * incoming flag into a plain boolean. toString prints all thirteen fields through
 * toIndentedString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A cash book entry, also a category row of the report with its share and grouped entries.
 */
@ApiModel(description = "收支明细")
public class CashItem {

  /**
   * An Integer, so getId can return null; unboxing it without a check throws.
   */
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("name")
  private String name = null;
  /**
   * The amount is text, and the class neither parses nor formats it.
   */
  @SerializedName("amount")
  private String amount = null;
  @SerializedName("date")
  private String date = null;
  @SerializedName("pay_time")
  private String payTime = null;
  /**
   * remark and remarks are separate keys with separate getters. Either can be null while the other
   * holds text.
   */
  @SerializedName("remark")
  private String remark = null;
  @SerializedName("remarks")
  private String remarks = null;
  /**
   * imgId, icon and iconColor are filled independently from their own keys, and nothing here picks
   * between them.
   */
  @SerializedName("img_id")
  private String imgId = null;
  @SerializedName("icon")
  private String icon = null;
  @SerializedName("icon_color")
  private String iconColor = null;
  /**
   * The share is kept as the server sends it, as a string with no parsing.
   */
  @SerializedName("percentage")
  private String percentage = null;
  /**
   * The incoming flag is a Boolean with three states: true, false and null when absent.
   */
  @SerializedName("incoming")
  private Boolean incoming = null;
  /**
   * A new object starts with an empty list, so getItems returns an empty list rather than null
   * until the list is replaced.
   */
  @SerializedName("items")
  private List<CashGroupedItem> items = new ArrayList<CashGroupedItem>();

  @ApiModelProperty(value = "记录id")
  public Integer getId() {
    return id;
  }

  @ApiModelProperty(value = "名称")
  public String getName() {
    return name;
  }

  @ApiModelProperty(value = "金额")
  public String getAmount() {
    return amount;
  }

  @ApiModelProperty(value = "日期")
  public String getDate() {
    return date;
  }

  @ApiModelProperty(value = "发生时间")
  public String getPayTime() {
    return payTime;
  }

  @ApiModelProperty(value = "备注")
  public String getRemark() {
    return remark;
  }

  @ApiModelProperty(value = "备注")
  public String getRemarks() {
    return remarks;
  }

  @ApiModelProperty(value = "图标图片id, 或r,g,b颜色")
  public String getImgId() {
    return imgId;
  }

  @ApiModelProperty(value = "图标")
  public String getIcon() {
    return icon;
  }

  @ApiModelProperty(value = "图标颜色r,g,b")
  public String getIconColor() {
    return iconColor;
  }

  @ApiModelProperty(value = "占比")
  public String getPercentage() {
    return percentage;
  }

  @ApiModelProperty(value = "是否收入")
  public Boolean getIncoming() {
    return incoming;
  }

  @ApiModelProperty(value = "分组明细")
  public List<CashGroupedItem> getItems() {
    return items;
  }

  /**
   * True only for an income entry; an absent incoming flag counts as an expense.
   */
  public boolean isIncome() {
    // Example: for null, Boolean.TRUE.equals returns false, so the entry is an expense; false
    // gives false and true gives true. Unboxing getIncoming directly would throw a
    // NullPointerException on the null case.
    return Boolean.TRUE.equals(incoming);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CashItem {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    payTime: ").append(toIndentedString(payTime)).append("\n");
    sb.append("    remark: ").append(toIndentedString(remark)).append("\n");
    sb.append("    remarks: ").append(toIndentedString(remarks)).append("\n");
    sb.append("    imgId: ").append(toIndentedString(imgId)).append("\n");
    sb.append("    icon: ").append(toIndentedString(icon)).append("\n");
    sb.append("    iconColor: ").append(toIndentedString(iconColor)).append("\n");
    sb.append("    percentage: ").append(toIndentedString(percentage)).append("\n");
    sb.append("    incoming: ").append(toIndentedString(incoming)).append("\n");
    // The nested CashGroupedItem objects print across several lines. toIndentedString shifts those
    // lines four spaces so they nest under "items:".
    sb.append("    items: ").append(toIndentedString(items)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Example: "a\nb" becomes "a\n    b", keeping later lines under the field indent.
    return o.toString().replace("\n", "\n    ");
  }
}
