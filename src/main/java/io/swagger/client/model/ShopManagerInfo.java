/*
 * Gson-mapped name and phone pair, both nullable strings, with plain accessors and a toString that
 * prints each on its own indented line.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "店长信息")
public class ShopManagerInfo {
  
  @SerializedName("name")
  private String name = null;
  /**
   * Stored as text with no format check, so leading zeros or a plus sign survive.
   */
  @SerializedName("phone")
  private String phone = null;

  @ApiModelProperty(value = "姓名")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "手机号")
  public String getPhone() {
    return phone;
  }
  public void setPhone(String phone) {
    this.phone = phone;
  }

  @Override
  public String toString()  {
    // For name A and no phone, this yields class ShopManagerInfo {, then name: A and phone: null
    // on separate four-space-indented lines, then a closing brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class ShopManagerInfo {\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    phone: ").append(toIndentedString(phone)).append("\n");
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
