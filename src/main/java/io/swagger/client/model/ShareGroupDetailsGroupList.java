/*
 * Describes one group within a group-buy campaign: its instance id, whether it succeeded, the
 * members joined, the members still needed and its date. Gson fills the fields from snake_case
 * JSON keys, and ShareGroupDetails holds a list of these objects. Each getter and setter passes
 * its value through unchanged.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "一个拼团")
public class ShareGroupDetailsGroupList {
  
  @SerializedName("share_group_instance_id")
  private Integer shareGroupInstanceId = null;
  /**
   * Per the annotation, this has three states: true or false once the group ends, and null while
   * it is still open, so test for null before unboxing.
   */
  @SerializedName("is_success")
  private Boolean isSuccess = null;
  @SerializedName("success_member_number")
  private Integer successMemberNumber = null;
  /**
   * Members still needed, as sent. The joined and still-needed counts are independent fields; for
   * instance, a reply might give 3 joined and 2 still needed.
   */
  @SerializedName("left_member_number")
  private Integer leftMemberNumber = null;
  /**
   * The date is kept as text and not parsed.
   */
  @SerializedName("date")
  private String date = null;

  @ApiModelProperty(value = "团id")
  public Integer getShareGroupInstanceId() {
    return shareGroupInstanceId;
  }
  public void setShareGroupInstanceId(Integer shareGroupInstanceId) {
    this.shareGroupInstanceId = shareGroupInstanceId;
  }

  @ApiModelProperty(value = "是否成团，未结束时为空")
  public Boolean getIsSuccess() {
    return isSuccess;
  }
  public void setIsSuccess(Boolean isSuccess) {
    this.isSuccess = isSuccess;
  }

  @ApiModelProperty(value = "已参团人数")
  public Integer getSuccessMemberNumber() {
    return successMemberNumber;
  }
  public void setSuccessMemberNumber(Integer successMemberNumber) {
    this.successMemberNumber = successMemberNumber;
  }

  @ApiModelProperty(value = "还差人数")
  public Integer getLeftMemberNumber() {
    return leftMemberNumber;
  }
  public void setLeftMemberNumber(Integer leftMemberNumber) {
    this.leftMemberNumber = leftMemberNumber;
  }

  @ApiModelProperty(value = "成团日期")
  public String getDate() {
    return date;
  }
  public void setDate(String date) {
    this.date = date;
  }

  /**
   * Lists all five fields in declaration order; a null isSuccess prints as null.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShareGroupDetailsGroupList {\n");
    sb.append("    shareGroupInstanceId: ").append(toIndentedString(shareGroupInstanceId)).append("\n");
    sb.append("    isSuccess: ").append(toIndentedString(isSuccess)).append("\n");
    sb.append("    successMemberNumber: ").append(toIndentedString(successMemberNumber)).append("\n");
    sb.append("    leftMemberNumber: ").append(toIndentedString(leftMemberNumber)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null values print as null instead of throwing.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
