package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

/**
 * Body for inviting a beautician to the shop by phone.
 */
@ApiModel(description = "邀请")
public class Invitation {

  @SerializedName("id")
  private Integer id = null;
  @SerializedName("phone")
  private String phone = null;

  public void setId(Integer id) {
    this.id = id;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Invitation {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    phone: ").append(toIndentedString(phone)).append("\n");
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
