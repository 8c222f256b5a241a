package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * One logistics step of a special product order; the same JSON as OrderLogistics.
 */
@ApiModel(description = "物流信息")
public class LogisticsV4 {

  @SerializedName("description")
  private String description = null;
  @SerializedName("time")
  private String time = null;

  @ApiModelProperty(value = "物流描述")
  public String getDescription() {
    return description;
  }

  @ApiModelProperty(value = "时间")
  public String getTime() {
    return time;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class LogisticsV4 {\n");

    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    time: ").append(toIndentedString(time)).append("\n");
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
