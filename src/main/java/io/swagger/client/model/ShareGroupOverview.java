/*
 * Summarises one share-group activity for lists: its id and title plus three Integer counters for
 * groups formed, new members gained and views. Each stays null until Gson or a setter fills it.
 * There are plain getters and setters and no equals, so two overviews are equal only when they are
 * the same object.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "拼团活动概况")
public class ShareGroupOverview {
  
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("title")
  private String title = null;
  /**
   * These three counts are boxed Integers, so a missing key reads as null rather than 0, and
   * callers that do arithmetic must check for null before unboxing.
   */
  @SerializedName("group_success_count")
  private Integer groupSuccessCount = null;
  @SerializedName("member_success_count")
  private Integer memberSuccessCount = null;
  @SerializedName("view_count")
  private Integer viewCount = null;

  @ApiModelProperty(value = "活动id")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "活动标题")
  public String getTitle() {
    return title;
  }
  public void setTitle(String title) {
    this.title = title;
  }

  @ApiModelProperty(value = "成团人数")
  public Integer getGroupSuccessCount() {
    return groupSuccessCount;
  }
  public void setGroupSuccessCount(Integer groupSuccessCount) {
    this.groupSuccessCount = groupSuccessCount;
  }

  @ApiModelProperty(value = "拓新客数")
  public Integer getMemberSuccessCount() {
    return memberSuccessCount;
  }
  public void setMemberSuccessCount(Integer memberSuccessCount) {
    this.memberSuccessCount = memberSuccessCount;
  }

  @ApiModelProperty(value = "浏览人数")
  public Integer getViewCount() {
    return viewCount;
  }
  public void setViewCount(Integer viewCount) {
    this.viewCount = viewCount;
  }

  @Override
  public String toString()  {
    // Each field goes on its own line as "name: value", and toIndentedString prints null as the
    // word null.
    StringBuilder sb = new StringBuilder();
    sb.append("class ShareGroupOverview {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    groupSuccessCount: ").append(toIndentedString(groupSuccessCount)).append("\n");
    sb.append("    memberSuccessCount: ").append(toIndentedString(memberSuccessCount)).append("\n");
    sb.append("    viewCount: ").append(toIndentedString(viewCount)).append("\n");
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
