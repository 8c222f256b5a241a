/*
 * Holds a share-group activity as Gson reads it from JSON. It adds an id, the can-delete, can-send
 * and can-edit flags, the success count and the share block to the dates, item list and standard
 * list it inherits from ShareGroupSettings. The getters for items and standard return the parent's
 * protected lists themselves. Changes made through them, through getItemList or through
 * getStandardList all land on the same list. toString nests the parent's printout and then adds
 * its own fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * API type of a share-group activity. The fields shared with the share-group rows live in
 * {@link ShareGroupSettings}.
 */
@ApiModel(description = "拼团活动详情")
public class ShareGroupDetailsV4 extends ShareGroupSettings {
  
  /** The group buy's id: a loaded one carries it back when saved, so the save edits it. */
  @SerializedName("id")
  private Integer id = null;
  /**
   * The three flags, the success count and the share block have getters but no setters. Only
   * Gson's reflective field writes fill them; otherwise they stay null.
   */
  @SerializedName("can_delete")
  private Boolean canDelete = null;
  @SerializedName("can_send")
  private Boolean canSend = null;
  @SerializedName("can_edit")
  private Boolean canEdit = null;
  @SerializedName("group_success_count")
  private Integer groupSuccessCount = null;
  @SerializedName("share")
  private ShareGroupShareInfoV4 share = null;

  /**
   * The body and annotation match the parent getter; the setter for startDate exists only in this
   * class.
   */
  @ApiModelProperty(value = "活动开始日期")
  public String getStartDate() {
    return startDate;
  }
  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public void setExpireHours(Integer expireHours) {
    this.expireHours = expireHours;
  }

  @ApiModelProperty(value = "拼团项目")
  public List<SimpleItemV4> getItems() {
    return items;
  }

  @ApiModelProperty(value = "拼团规格")
  public List<ShareGroupStandard> getStandard() {
    return standard;
  }
  public void setStandard(List<ShareGroupStandard> standard) {
    this.standard = standard;
  }

  @ApiModelProperty(value = "是否可删除")
  public Boolean getCanDelete() {
    return canDelete;
  }

  @ApiModelProperty(value = "是否可发送")
  public Boolean getCanSend() {
    return canSend;
  }

  @ApiModelProperty(value = "是否可修改")
  public Boolean getCanEdit() {
    return canEdit;
  }

  @ApiModelProperty(value = "成团人数")
  public Integer getGroupSuccessCount() {
    return groupSuccessCount;
  }

  @ApiModelProperty(value = "分享信息")
  public ShareGroupShareInfoV4 getShare() {
    return share;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShareGroupDetailsV4 {\n");
    // The parent's printout already begins with "class ShareGroupSettings {", so it is indented
    // here as one nested block.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    canDelete: ").append(toIndentedString(canDelete)).append("\n");
    sb.append("    canSend: ").append(toIndentedString(canSend)).append("\n");
    sb.append("    canEdit: ").append(toIndentedString(canEdit)).append("\n");
    sb.append("    groupSuccessCount: ").append(toIndentedString(groupSuccessCount)).append("\n");
    sb.append("    share: ").append(toIndentedString(share)).append("\n");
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
