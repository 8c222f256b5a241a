/*
 * Builds the request body for a solution application. The app fills it only through setters, and
 * Gson writes each field under its snake_case key. No getters exist, so once the object is built
 * its values can only be seen through toString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

/**
 * Body for applying for a device or product solution.
 */
@ApiModel(description = "方案申请")
public class DeviceSolutionApplyRequest {

  /**
   * The shop and shop keeper ids are boxed, so an unset id stays null rather than 0.
   */
  @SerializedName("shop_id")
  private Integer shopId = null;
  @SerializedName("shopkeeper_id")
  private Integer shopkeeperId = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("mobile")
  private String mobile = null;
  /**
   * Optional free text; nothing here limits its length or content.
   */
  @SerializedName("comment")
  private String comment = null;

  public void setShopId(Integer shopId) {
    this.shopId = shopId;
  }

  public void setShopkeeperId(Integer shopkeeperId) {
    this.shopkeeperId = shopkeeperId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }


  /**
   * Lists all five fields and prints unset ones as null, which shows which setters were not
   * called.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class DeviceSolutionApplyRequest {\n");

    sb.append("    shopId: ").append(toIndentedString(shopId)).append("\n");
    sb.append("    shopkeeperId: ").append(toIndentedString(shopkeeperId)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    mobile: ").append(toIndentedString(mobile)).append("\n");
    sb.append("    comment: ").append(toIndentedString(comment)).append("\n");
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
