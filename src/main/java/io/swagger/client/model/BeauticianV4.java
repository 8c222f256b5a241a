/*
 * Holds one beautician record attached to other records, read by Gson from keys such as user_id,
 * chat_id and join_date, with getters only and an indented toString. It keeps two identifiers
 * apart: id for the beautician and userId for the account. Both are boxed and null when their key
 * is missing. join_date stays as raw text, so date comparisons need parsing by the caller.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * A beautician attached to a cashier record, a consume record or a salary summary.
 */
@ApiModel(description = "美容师")
public class BeauticianV4 {

  @SerializedName("id")
  private Integer id = null;
  @SerializedName("user_id")
  private Integer userId = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("title")
  private String title = null;
  @SerializedName("phone")
  private String phone = null;
  /**
   * image and avatar are separate keys read independently, so either may be null while the other
   * is set.
   */
  @SerializedName("image")
  private String image = null;
  @SerializedName("avatar")
  private String avatar = null;
  @SerializedName("chat_id")
  private String chatId = null;
  @SerializedName("join_date")
  private String joinDate = null;

  @ApiModelProperty(value = "美容师id")
  public Integer getId() {
    return id;
  }

  @ApiModelProperty(value = "用户id")
  public Integer getUserId() {
    return userId;
  }

  @ApiModelProperty(value = "姓名")
  public String getName() {
    return name;
  }

  @ApiModelProperty(value = "职称")
  public String getTitle() {
    return title;
  }

  @ApiModelProperty(value = "电话")
  public String getPhone() {
    return phone;
  }

  @ApiModelProperty(value = "头像图片")
  public String getImage() {
    return image;
  }

  @ApiModelProperty(value = "头像")
  public String getAvatar() {
    return avatar;
  }

  @ApiModelProperty(value = "聊天id")
  public String getChatId() {
    return chatId;
  }

  @ApiModelProperty(value = "入职日期")
  public String getJoinDate() {
    return joinDate;
  }


  /**
   * Prints all nine fields in declaration order, each passed through toIndentedString so that null
   * shows as the word null.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BeauticianV4 {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    phone: ").append(toIndentedString(phone)).append("\n");
    sb.append("    image: ").append(toIndentedString(image)).append("\n");
    sb.append("    avatar: ").append(toIndentedString(avatar)).append("\n");
    sb.append("    chatId: ").append(toIndentedString(chatId)).append("\n");
    sb.append("    joinDate: ").append(toIndentedString(joinDate)).append("\n");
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
    // Each newline is followed by four added spaces so multi-line values stay aligned; a plain
    // string without newlines is unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
