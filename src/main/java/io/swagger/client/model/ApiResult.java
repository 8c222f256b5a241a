/*
 * Holds one decoded API reply. Gson fills the private fields from the JSON keys named in each
 * @SerializedName, and callers read them back through getters. Only message has a setter, so every
 * other value comes from deserialization alone. Keys missing from the JSON leave their field null.
 * toString prints each field on its own line through toIndentedString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Common reply of the API, also the body of error responses. code 1 means success; data carries a
 * plain value (an id, an order number, a message) as text.
 */
@ApiModel(description = "通用返回结果")
public class ApiResult {

  /**
   * Boxed rather than int, so a reply without a code key gives null, and unboxing that null throws
   * NullPointerException.
   */
  @SerializedName("code")
  private Integer code = null;
  @SerializedName("message")
  private String message = null;
  @SerializedName("data")
  private String data = null;
  @SerializedName("status")
  private Integer status = null;
  @SerializedName("id")
  private String id = null;
  @SerializedName("chat_id")
  private String chatId = null;
  @SerializedName("image_url")
  private String imageUrl = null;
  @SerializedName("url")
  private String url = null;
  @SerializedName("result")
  private String result = null;

  @ApiModelProperty(value = "返回码")
  public Integer getCode() {
    return code;
  }

  @ApiModelProperty(value = "提示信息")
  public String getMessage() {
    return message;
  }
  /**
   * The only mutator: a caller can overwrite the text after decoding, and the change shows in
   * later getMessage() and toString() calls.
   */
  public void setMessage(String message) {
    this.message = message;
  }

  @ApiModelProperty(value = "返回数据")
  public String getData() {
    return data;
  }

  @ApiModelProperty(value = "状态, 1为成功")
  public Integer getStatus() {
    return status;
  }

  @ApiModelProperty(value = "新建记录的id")
  public String getId() {
    return id;
  }

  @ApiModelProperty(value = "聊天id")
  public String getChatId() {
    return chatId;
  }

  @ApiModelProperty(value = "图片地址")
  public String getImageUrl() {
    return imageUrl;
  }

  @ApiModelProperty(value = "链接地址")
  public String getUrl() {
    return url;
  }

  @ApiModelProperty(value = "结果说明")
  public String getResult() {
    return result;
  }


  @Override
  public String toString()  {
    // Fields appear in declaration order, one per line, each rendered by toIndentedString so a
    // null prints as the word null.
    StringBuilder sb = new StringBuilder();
    sb.append("class ApiResult {\n");

    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    sb.append("    data: ").append(toIndentedString(data)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    chatId: ").append(toIndentedString(chatId)).append("\n");
    sb.append("    imageUrl: ").append(toIndentedString(imageUrl)).append("\n");
    sb.append("    url: ").append(toIndentedString(url)).append("\n");
    sb.append("    result: ").append(toIndentedString(result)).append("\n");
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
    // Re-indents line breaks inside a value's own text: a message a\nb prints as a, then four
    // spaces and b, keeping it under its field label.
    return o.toString().replace("\n", "\n    ");
  }
}
