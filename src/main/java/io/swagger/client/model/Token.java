/*
 * Login token reply holding the token string and the user id, bound to the JSON keys token and id.
 * Both fields are null until Gson fills them or a setter runs. toString prints each field on its
 * own indented line.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "登录令牌")
public class Token {
  
  @SerializedName("token")
  private String token = null;
  @SerializedName("id")
  private Integer id = null;

  @ApiModelProperty(value = "令牌")
  public String getToken() {
    return token;
  }
  public void setToken(String token) {
    this.token = token;
  }

  @ApiModelProperty(value = "用户id")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Token {\n");
    sb.append("    token: ").append(toIndentedString(token)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A missing token or id prints as "null" rather than throwing, so toString works on a partly
    // filled object.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
