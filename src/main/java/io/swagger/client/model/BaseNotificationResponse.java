package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Base view of the home-page notification, read by MyWorkFragment.
 * NotificationResponse, the type the API returns, extends it.
 */
@ApiModel(description = "首页通知")
public class BaseNotificationResponse {
  
  @SerializedName("project_import_time")
  private String projectImportTime = null;
  @SerializedName("activity_time")
  private String activityTime = null;
  @SerializedName("key_activity")
  private KeyActivity keyActivity = null;

  @ApiModelProperty(value = "最新项目引进时间")
  public String getProjectImportTime() {
    return projectImportTime;
  }

  @ApiModelProperty(value = "最新活动时间")
  public String getActivityTime() {
    return activityTime;
  }

  @ApiModelProperty(value = "重点活动")
  public KeyActivity getKeyActivity() {
    return keyActivity;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BaseNotificationResponse {\n");
    sb.append("    projectImportTime: ").append(toIndentedString(projectImportTime)).append("\n");
    sb.append("    activityTime: ").append(toIndentedString(activityTime)).append("\n");
    sb.append("    keyActivity: ").append(toIndentedString(keyActivity)).append("\n");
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
