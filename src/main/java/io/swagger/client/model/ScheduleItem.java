/*
 * Describes one schedule slot: a date, an hour, a start time and a status code, each filled by
 * Gson from its same-named JSON key. Date and time stay strings in yyyy-MM-dd and HH:mm form, so
 * callers parse them.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "排班时段")
public class ScheduleItem {
  
  @SerializedName("date")
  private String date = null;
  @SerializedName("hour")
  private Integer hour = null;
  @SerializedName("time")
  private String time = null;
  @SerializedName("type")
  private Integer type = null;

  @ApiModelProperty(value = "日期（yyyy-MM-dd）")
  public String getDate() {
    return date;
  }
  public void setDate(String date) {
    this.date = date;
  }

  /**
   * Per the annotation, an hour of -1 stands for the whole day. No range check is made here, so
   * any Integer or null is stored.
   */
  @ApiModelProperty(value = "钟点，-1 表示全天")
  public Integer getHour() {
    return hour;
  }
  public void setHour(Integer hour) {
    this.hour = hour;
  }

  @ApiModelProperty(value = "开始时间（HH:mm）")
  public String getTime() {
    return time;
  }
  public void setTime(String time) {
    this.time = time;
  }

  /**
   * The status is a bare Integer; this class defines no meanings for its codes.
   */
  @ApiModelProperty(value = "时段状态")
  public Integer getType() {
    return type;
  }
  public void setType(Integer type) {
    this.type = type;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ScheduleItem {\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    hour: ").append(toIndentedString(hour)).append("\n");
    sb.append("    time: ").append(toIndentedString(time)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null fields print as null rather than failing.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
