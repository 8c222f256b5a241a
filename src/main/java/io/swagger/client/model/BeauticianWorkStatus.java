/*
 * Base type for a beautician's work status and log summary. Gson fills its protected fields from
 * id, avatar, name, position, status, log_count, unread and work_date, and subclasses such as
 * BeauticianSimpleItem read and write the same fields directly. Only id and name have setters; the
 * other fields change only through deserialization or subclass code. The JSON keys declared here
 * are taken for the whole hierarchy, so a subclass must not declare them again.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "美容师（工作状态与日志）")
public class BeauticianWorkStatus {
  
  @SerializedName("id")
  protected Integer id = null;
  @SerializedName("avatar")
  protected String avatar = null;
  @SerializedName("name")
  protected String name = null;
  @SerializedName("position")
  protected String position = null;
  @SerializedName("status")
  protected String status = null;
  @SerializedName("log_count")
  protected Integer logCount = null;
  @SerializedName("unread")
  protected Boolean unread = null;
  @SerializedName("work_date")
  protected String workDate = null;

  @ApiModelProperty(value = "美容师id")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "头像")
  public String getAvatar() {
    return avatar;
  }

  @ApiModelProperty(value = "姓名")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  /**
   * Position is text. The annotation documents 10 as store manager and any other value as
   * beautician, so comparisons have to use the string 10, not the number.
   */
  @ApiModelProperty(value = "职位：10 店长，其他为美容师")
  public String getPosition() {
    return position;
  }

  @ApiModelProperty(value = "工作状态")
  public String getStatus() {
    return status;
  }

  @ApiModelProperty(value = "工作日志篇数")
  public Integer getLogCount() {
    return logCount;
  }

  /**
   * Boxed Boolean that is null when the key is absent, so a caller sees three states rather than
   * two.
   */
  @ApiModelProperty(value = "是否有未读日志")
  public Boolean getUnread() {
    return unread;
  }

  @ApiModelProperty(value = "最近工作日期")
  public String getWorkDate() {
    return workDate;
  }

  /**
   * Prints all eight fields of this level. A subclass that overrides toString chooses its own
   * subset.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BeauticianWorkStatus {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    avatar: ").append(toIndentedString(avatar)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    position: ").append(toIndentedString(position)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    logCount: ").append(toIndentedString(logCount)).append("\n");
    sb.append("    unread: ").append(toIndentedString(unread)).append("\n");
    sb.append("    workDate: ").append(toIndentedString(workDate)).append("\n");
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
