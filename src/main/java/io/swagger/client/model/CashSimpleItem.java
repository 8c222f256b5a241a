package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * One cash book entry in a list.
 */
@ApiModel(description = "收支")
public class CashSimpleItem {

  /**
   * The entry's id, time, note and icon: the list hands the row on as JSON to the detail screen,
   * which reads it as a CashItem.
   */
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("pay_time")
  private String payTime = null;
  @SerializedName("remarks")
  private String remarks = null;
  @SerializedName("icon")
  private String icon = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("amount")
  private String amount = null;
  /**
   * Text in yyyy-MM-dd.
   */
  @SerializedName("date")
  private String date = null;
  @SerializedName("img_id")
  private String imgId = null;
  @SerializedName("remark")
  private String remark = null;
  @SerializedName("incoming")
  private Boolean incoming = null;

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

  @ApiModelProperty(value = "图标图片id, 或r,g,b颜色")
  public String getImgId() {
    return imgId;
  }

  @ApiModelProperty(value = "备注")
  public String getRemark() {
    return remark;
  }

  @ApiModelProperty(value = "是否收入")
  public Boolean getIncoming() {
    return incoming;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CashSimpleItem {\n");

    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    imgId: ").append(toIndentedString(imgId)).append("\n");
    sb.append("    remark: ").append(toIndentedString(remark)).append("\n");
    sb.append("    incoming: ").append(toIndentedString(incoming)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
