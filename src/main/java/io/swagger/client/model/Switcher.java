/*
 * Represents an on/off switch for an object identified by id, with an optional reason, which Gson
 * reads through the keys id, is_on and reason. All three fields start null, so an unknown state
 * can be told apart from off.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "开关")
public class Switcher {
  
  @SerializedName("id")
  private Integer id = null;
  /**
   * isOn has three possible values: true, false or null. Unboxing null throws, so test it with
   * Boolean.TRUE.equals.
   */
  @SerializedName("is_on")
  private Boolean isOn = null;
  /**
   * The reason is plain text; no code here ties it to isOn being false.
   */
  @SerializedName("reason")
  private String reason = null;

  @ApiModelProperty(value = "对象id")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "是否开启")
  public Boolean getIsOn() {
    return isOn;
  }
  public void setIsOn(Boolean isOn) {
    this.isOn = isOn;
  }

  @ApiModelProperty(value = "原因")
  public String getReason() {
    return reason;
  }
  public void setReason(String reason) {
    this.reason = reason;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Switcher {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    isOn: ").append(toIndentedString(isOn)).append("\n");
    sb.append("    reason: ").append(toIndentedString(reason)).append("\n");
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
