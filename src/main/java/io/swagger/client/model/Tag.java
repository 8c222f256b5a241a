/*
 * Gson-mapped count entry that pairs a key, which its annotation describes as a date or a name,
 * with an integer count. Both fields start as null and stay null when the JSON omits them.
 * toString prints both fields through the null-safe indenting helper.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "计数标签")
public class Tag {
  
  @SerializedName("key")
  private String key = null;
  @SerializedName("value")
  private Integer value = null;

  @ApiModelProperty(value = "标签（日期或名称）")
  public String getKey() {
    return key;
  }
  public void setKey(String key) {
    this.key = key;
  }

  @ApiModelProperty(value = "数量")
  public Integer getValue() {
    return value;
  }
  public void setValue(Integer value) {
    this.value = value;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Tag {\n");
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
    // For example, a value whose text is "a\nb" becomes "a\n    b", which keeps the following
    // lines lined up under the field label.
    return o.toString().replace("\n", "\n    ");
  }
}
