/*
 * Summarises how a group-buy campaign went: how many groups succeeded, how many members they held,
 * and the list of individual groups. Gson builds the list of ShareGroupDetailsGroupList objects
 * from the group_list key. toString prints the totals and then the list, with each group's block
 * indented.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "拼团活动成团情况")
public class ShareGroupDetails {
  
  @SerializedName("success_group_number")
  private Integer successGroupNumber = null;
  @SerializedName("success_member_number")
  private Integer successMemberNumber = null;
  /**
   * Starts as an empty list. The getter returns it live, and the setter stores the list it is
   * given, null included.
   */
  @SerializedName("group_list")
  private List<ShareGroupDetailsGroupList> groupList = new ArrayList<ShareGroupDetailsGroupList>();

  /**
   * The totals are taken as sent; nothing here recounts them from groupList.
   */
  @ApiModelProperty(value = "成团数")
  public Integer getSuccessGroupNumber() {
    return successGroupNumber;
  }
  public void setSuccessGroupNumber(Integer successGroupNumber) {
    this.successGroupNumber = successGroupNumber;
  }

  @ApiModelProperty(value = "成团人数")
  public Integer getSuccessMemberNumber() {
    return successMemberNumber;
  }
  public void setSuccessMemberNumber(Integer successMemberNumber) {
    this.successMemberNumber = successMemberNumber;
  }

  @ApiModelProperty(value = "团列表")
  public List<ShareGroupDetailsGroupList> getGroupList() {
    return groupList;
  }
  public void setGroupList(List<ShareGroupDetailsGroupList> groupList) {
    this.groupList = groupList;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShareGroupDetails {\n");
    sb.append("    successGroupNumber: ").append(toIndentedString(successGroupNumber)).append("\n");
    sb.append("    successMemberNumber: ").append(toIndentedString(successMemberNumber)).append("\n");
    // An ArrayList prints as [a, b]. Each group's multi-line text gains four spaces after every
    // newline, so the nested blocks line up.
    sb.append("    groupList: ").append(toIndentedString(groupList)).append("\n");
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
