/*
 * Holds one logistics entry as two strings, description and time, which Gson maps to and from the
 * JSON keys in @SerializedName; both start null and stay null when their key is absent. equals,
 * hashCode and toString all cover both fields, so a new field must be added to all three.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u9417\u2542\u7966\u6dc7\u2103\u4f05")
public class OrderLogistics {
  
  @SerializedName("description")
  private String description = null;
  /**
   * Time is kept as the raw JSON string and nothing here parses it, so any ordering or comparison
   * by time on this field is textual.
   */
  @SerializedName("time")
  private String time = null;

  @ApiModelProperty(value = "\u95b0\u5d89\ufffd\u4f79\ue11e\u6960\u3086\u5f3f\u6769\ufffd")
  public String getDescription() {
    return description;
  }
  public void setDescription(String description) {
    this.description = description;
  }

  @ApiModelProperty(value = "\u93c3\u5815\u68ff")
  public String getTime() {
    return time;
  }
  public void setTime(String time) {
    this.time = time;
  }



  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    OrderLogistics bOrderLogistics = (OrderLogistics) o;
    return (this.description == null ? bOrderLogistics.description == null : this.description.equals(bOrderLogistics.description))  &&
        (this.time == null ? bOrderLogistics.time == null : this.time.equals(bOrderLogistics.time))  ;
  }

  @Override
  public int hashCode() {
    // Example: with both fields null the result is 17*31 = 527, then 527*31 = 16337.
    int result = 17;
    result = 31 * result + (description == null ? 0: description.hashCode());
    result = 31 * result + (time == null ? 0: time.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BOrderLogistics {\n");
    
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
