/*
 * Customer record that Gson fills from the JSON keys id, user_id, name and avatar. There are
 * getters but no setters and no constructor arguments, so each field stays null until Gson writes
 * it by reflection. toString prints the four fields one per line, passing each through
 * toIndentedString so that an unset value prints as the word null.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "订单中的顾客")
public class OrderCustomer {
  
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("user_id")
  private Integer userId = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("avatar")
  private String avatar = null;

  @ApiModelProperty(value = "顾客id")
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

  @ApiModelProperty(value = "头像")
  public String getAvatar() {
    return avatar;
  }

  /**
   * Produces "class OrderCustomer {", then one "    label: value" line per field, then "}"; the
   * label order matches the field declarations.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderCustomer {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    avatar: ").append(toIndentedString(avatar)).append("\n");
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
    // Example: a value whose text is "x\ny" comes back as "x\n    y", while text without line
    // breaks is returned unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
