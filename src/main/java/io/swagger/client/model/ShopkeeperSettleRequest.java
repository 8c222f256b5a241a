/*
 * Holds the five form values of a settle-in request on top of the fields inherited from
 * SettleRequest, ready for Gson to serialize under the key in each SerializedName. The class
 * exposes setters only, so its values can be read back only through Gson's field access or through
 * toString. toString nests the parent's text above this class's own fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

/**
 * Settle-in request built by the register screen; it is a {@link SettleRequest}.
 */
@ApiModel(description = "店主入驻申请")
public class ShopkeeperSettleRequest extends SettleRequest {
  
  /**
   * Private and write-only here: a caller cannot read it back from this class, and sees it only in
   * the JSON or in toString.
   */
  @SerializedName("name")
  private String name = null;
  @SerializedName("phone")
  private String phone = null;
  @SerializedName("captcha")
  private String captcha = null;
  @SerializedName("city")
  private String city = null;
  @SerializedName("address")
  private String address = null;

  public void setName(String name) {
    this.name = name;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setCaptcha(String captcha) {
    this.captcha = captcha;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShopkeeperSettleRequest {\n");
    // Passing the parent's text through toIndentedString adds four spaces after each of its line
    // breaks, so a multi-line parent block sits nested inside this one.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    phone: ").append(toIndentedString(phone)).append("\n");
    sb.append("    captcha: ").append(toIndentedString(captcha)).append("\n");
    sb.append("    city: ").append(toIndentedString(city)).append("\n");
    sb.append("    address: ").append(toIndentedString(address)).append("\n");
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
