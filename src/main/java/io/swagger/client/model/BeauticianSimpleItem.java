/*
 * Extends BeauticianWorkStatus with an image id, chat user id, role, and appointment and order
 * counts, so one Gson pass fills both its own keys and the inherited id, avatar, name, position
 * and status. Gson also walks the superclass fields, so each JSON key may be declared in only one
 * of the two classes; reusing an inherited key here would make Gson reject the type. The inherited
 * accessors are redeclared here but read and write the same protected fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * A beautician as lists and pickers show it. The status list of the work logs reads it as
 * {@link BeauticianWorkStatus}, which holds the fields they share.
 */
@ApiModel(description = "美容师简要信息")
public class BeauticianSimpleItem extends BeauticianWorkStatus {

  @SerializedName("img_id")
  private String imgId = null;
  @SerializedName("im_user_id")
  private String imUserId = null;
  @SerializedName("role")
  private String role = null;
  @SerializedName("app_count")
  private Integer appCount = null;
  @SerializedName("orders_count")
  private Integer ordersCount = null;

  /**
   * These accessors behave exactly like the inherited ones. The value lives in the parent's id
   * field, so setting it through either type changes the same field.
   */
  @ApiModelProperty(value = "美容师id")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "姓名")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "头像图片id")
  public String getImgId() {
    return imgId;
  }

  @ApiModelProperty(value = "头像")
  public String getAvatar() {
    return avatar;
  }

  @ApiModelProperty(value = "聊天用户id")
  public String getImUserId() {
    return imUserId;
  }

  @ApiModelProperty(value = "职位")
  public String getPosition() {
    return position;
  }

  @ApiModelProperty(value = "角色")
  public String getRole() {
    return role;
  }

  @ApiModelProperty(value = "状态")
  public String getStatus() {
    return status;
  }

  @ApiModelProperty(value = "预约数")
  public Integer getAppCount() {
    return appCount;
  }

  @ApiModelProperty(value = "订单数")
  public Integer getOrdersCount() {
    return ordersCount;
  }


  /**
   * Prints only ten fields. The parent's logCount, unread and workDate are still filled by Gson
   * but do not appear in this output.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BeauticianSimpleItem {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    imgId: ").append(toIndentedString(imgId)).append("\n");
    sb.append("    avatar: ").append(toIndentedString(avatar)).append("\n");
    sb.append("    imUserId: ").append(toIndentedString(imUserId)).append("\n");
    sb.append("    position: ").append(toIndentedString(position)).append("\n");
    sb.append("    role: ").append(toIndentedString(role)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    appCount: ").append(toIndentedString(appCount)).append("\n");
    sb.append("    ordersCount: ").append(toIndentedString(ordersCount)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
