/*
 * Pairs a date key with a count, mapped to the JSON keys key and value. Unlike the getter-only
 * models here it has setters, so a caller can build or adjust one as well as receive it.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "按日期统计的计数")
public class Metric {
  
  @SerializedName("key")
  private String key = null;
  /**
   * Integer rather than int, so an absent count stays null and toString shows null instead of 0.
   */
  @SerializedName("value")
  private Integer value = null;

  @ApiModelProperty(value = "日期（yyyy-MM-dd）")
  public String getKey() {
    return key;
  }
  public void setKey(String key) {
    this.key = key;
  }

  @ApiModelProperty(value = "当日数量")
  public Integer getValue() {
    return value;
  }
  public void setValue(Integer value) {
    this.value = value;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Metric {\n");
    sb.append("    key: ").append(toIndentedString(key)).append("\n");
    sb.append("    value: ").append(toIndentedString(value)).append("\n");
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
