package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * One announcement. The message list reads text and timestamp, the message groups screen reads
 * content and create_time.
 */
@ApiModel(description = "公告消息")
public class AnnouncementMessage {

  @SerializedName("content")
  private String content = null;
  /**
   * Kept as text in "yyyy-MM-dd HH:mm:ss"; callers parse it.
   */
  @SerializedName("create_time")
  private String createTime = null;
  @SerializedName("text")
  private String text = null;
  /**
   * Kept as text in "yyyy-MM-dd HH:mm:ss"; callers parse it.
   */
  @SerializedName("timestamp")
  private String timestamp = null;

  @ApiModelProperty(value = "公告内容")
  public String getContent() {
    return content;
  }

  @ApiModelProperty(value = "创建时间")
  public String getCreateTime() {
    return createTime;
  }

  @ApiModelProperty(value = "公告文字")
  public String getText() {
    return text;
  }

  @ApiModelProperty(value = "时间")
  public String getTimestamp() {
    return timestamp;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AnnouncementMessage {\n");

    sb.append("    content: ").append(toIndentedString(content)).append("\n");
    sb.append("    createTime: ").append(toIndentedString(createTime)).append("\n");
    sb.append("    text: ").append(toIndentedString(text)).append("\n");
    sb.append("    timestamp: ").append(toIndentedString(timestamp)).append("\n");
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
