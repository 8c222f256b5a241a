/*
 * Holds one log entry made of an id, a date string, text content and a list of image ids, which
 * Gson maps from the JSON keys id, date, content and img_ids. The accessors pass values straight
 * through. equals, hashCode and toString cover the same four fields in the same order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "\u7039\u3221\u57db\u93c8\u5d85\u59df\u93c3\u30e5\u7e54\u7487\ufe3d\u510f")
public class CustomerServiceLogDetails {
  
  @SerializedName("id")
  private Integer logId = null;

  /**
   * Kept as the raw text from JSON and never parsed here, so equals compares dates as strings.
   */
  @SerializedName("date")
  private String logDate = null;

  @SerializedName("content")
  private String content = null;

  /**
   * Starts as an empty ArrayList, so a fresh object already returns a usable list; the getter
   * hands back this same list, so adding to it changes this object's equality and hash.
   */
  @SerializedName("img_ids")
  private List<String> imgIds = new ArrayList<String>();


  @ApiModelProperty(value = "\u93c3\u30e5\u7e54id")
  public Integer getLogId() {
    return logId;
  }
  public void setLogId(Integer logId) {
    this.logId = logId;
  }


  @ApiModelProperty(value = "\u93c3\u30e5\u7e54\u93c3\u30e6\u6e61")
  public String getLogDate() {
    return logDate;
  }
  public void setLogDate(String logDate) {
    this.logDate = logDate;
  }


  @ApiModelProperty(value = "\u93c3\u30e5\u7e54\u7487\ufe3d\u510f")
  public String getContent() {
    return content;
  }
  public void setContent(String content) {
    this.content = content;
  }


  @ApiModelProperty(value = "img id \u93c3\u30e5\u7e54\u9365\u5267\u5896")
  public List<String> getImgIds() {
    return imgIds;
  }
  /**
   * Stores the given list itself, null included, so later changes to the caller's list show
   * through this object.
   */
  public void setImgIds(List<String> imgIds) {
    this.imgIds = imgIds;
  }




  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CustomerServiceLogDetails customerServiceLogDetails = (CustomerServiceLogDetails) o;
    // Lists compare in element order through List.equals, so the same ids in a different order
    // make two entries unequal.
    return (this.logId == null ? customerServiceLogDetails.logId == null : this.logId.equals(customerServiceLogDetails.logId)) &&
        (this.logDate == null ? customerServiceLogDetails.logDate == null : this.logDate.equals(customerServiceLogDetails.logDate)) &&
        (this.content == null ? customerServiceLogDetails.content == null : this.content.equals(customerServiceLogDetails.content)) &&
        (this.imgIds == null ? customerServiceLogDetails.imgIds == null : this.imgIds.equals(customerServiceLogDetails.imgIds));
  }

  @Override
  public int hashCode() {
    // For a fresh object the three null fields take the result through 527, 16337 and 506447, and
    // the empty list then adds its hash of 1, for a final value of 15699858.
    int result = 17;
    result = 31 * result + (logId == null ? 0 : this.logId.hashCode());
    result = 31 * result + (logDate == null ? 0 : this.logDate.hashCode());
    result = 31 * result + (content == null ? 0 : this.content.hashCode());
    result = 31 * result + (imgIds == null ? 0 : this.imgIds.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CustomerServiceLogDetails {\n");
    
    sb.append("    id: ").append(formatField(logId)).append("\n");
    sb.append("    date: ").append(formatField(logDate)).append("\n");
    sb.append("    content: ").append(formatField(content)).append("\n");
    // The list prints through its own toString, such as [a, b], and then passes through
    // formatField like every other field.
    sb.append("    imgIds: ").append(formatField(imgIds)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String formatField(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
