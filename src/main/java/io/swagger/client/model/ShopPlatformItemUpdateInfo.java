/*
 * Gson-mapped set of per-shop settings for one item: the item id, a shop price, a status string,
 * an is_valid flag string and a list of date strings. The accessors assign and return fields
 * directly, and toString prints all five fields in declaration order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "平台项目的门店设置")
public class ShopPlatformItemUpdateInfo {
  
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("price")
  private Double price = null;
  /**
   * status and isValid are separate keys, and setting one never changes the other.
   */
  @SerializedName("status")
  private String status = null;
  @SerializedName("is_valid")
  private String isValid = null;
  /**
   * Initialised empty, so serialising a new object without setting dates sends spare_date as an
   * empty array instead of leaving the key out.
   */
  @SerializedName("spare_date")
  private List<String> spareDate = new ArrayList<String>();

  @ApiModelProperty(value = "项目id")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "门店价格")
  public Double getPrice() {
    return price;
  }
  public void setPrice(Double price) {
    this.price = price;
  }

  @ApiModelProperty(value = "状态")
  public String getStatus() {
    return status;
  }
  public void setStatus(String status) {
    this.status = status;
  }

  @ApiModelProperty(value = "是否可预约：1 可预约，0 不可预约")
  public String getIsValid() {
    return isValid;
  }
  /**
   * Accepts any string; the 1 and 0 in the annotation are not enforced.
   */
  public void setIsValid(String isValid) {
    this.isValid = isValid;
  }

  @ApiModelProperty(value = "可预约日期")
  public List<String> getSpareDate() {
    return spareDate;
  }
  /**
   * Keeps the caller's list reference, so later edits to that list show up here.
   */
  public void setSpareDate(List<String> spareDate) {
    this.spareDate = spareDate;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShopPlatformItemUpdateInfo {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    price: ").append(toIndentedString(price)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    isValid: ").append(toIndentedString(isValid)).append("\n");
    sb.append("    spareDate: ").append(toIndentedString(spareDate)).append("\n");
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
