package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

/**
 * One receiver of a bonus: a customer id (0 for a customer not yet in the shop) and a phone.
 */
@ApiModel(description = "红包接收人")
public class BonusSendTargets {

  @SerializedName("cid")
  private Integer cid = null;
  @SerializedName("phone")
  private String phone = null;

  public void setCid(Integer cid) {
    this.cid = cid;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BonusSendTargets {\n");

    sb.append("    cid: ").append(toIndentedString(cid)).append("\n");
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
