/*
 * Carries the id of one customer consumption record, filled from the JSON key record_id by Gson
 * and read-only to the app; toString prints it in the same one-field-per-line layout as the other
 * models.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "顾客消费记录")
public class CustomerConsumeRecord {
  
  @SerializedName("record_id")
  private Integer recordId = null;

  @ApiModelProperty(value = "消费记录id")
  public Integer getRecordId() {
    return recordId;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CustomerConsumeRecord {\n");
    sb.append("    recordId: ").append(toIndentedString(recordId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // An absent id prints as the text null instead of throwing.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
