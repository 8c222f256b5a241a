/*
 * Holds one festival name with its date, read from JSON by Gson and exposed only through getters;
 * toString prints both in the models' one-field-per-line layout.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * A festival on a date.
 */
@ApiModel(description = "节日")
public class FestivalV4 {

  /**
   * The date stays a string exactly as received; no date parsing or format check happens here.
   */
  @SerializedName("date")
  private String date = null;
  @SerializedName("festival")
  private String festival = null;

  @ApiModelProperty(value = "日期")
  public String getDate() {
    return date;
  }

  @ApiModelProperty(value = "节日名称")
  public String getFestival() {
    return festival;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class FestivalV4 {\n");

    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    festival: ").append(toIndentedString(festival)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Either field, when absent, prints as the text null.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
