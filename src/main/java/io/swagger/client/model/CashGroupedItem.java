package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Cash book entries of one category on one date.
 */
@ApiModel(description = "分组收支")
public class CashGroupedItem {

  @SerializedName("date")
  private String date = null;
  @SerializedName("items")
  private List<CashSimpleItem> items = new ArrayList<CashSimpleItem>();

  @ApiModelProperty(value = "日期")
  public String getDate() {
    return date;
  }

  @ApiModelProperty(value = "明细")
  public List<CashSimpleItem> getItems() {
    return items;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CashGroupedItem {\n");

    sb.append("    date: ").append(toIndentedString(date)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
