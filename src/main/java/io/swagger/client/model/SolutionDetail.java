/*
 * Carries the full description of one solution as Gson reads it: its id, name, summary, image and
 * price, its type, the favourite and deposit flags, the device-application status and the list of
 * cooperation options. The scalar fields are nullable and start null, while cooperate starts as an
 * empty list. Values pass through the setters and Gson unchanged. No code here links allowDeposit
 * to depositAmount or checks the status text.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "方案详情")
public class SolutionDetail {
  
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("summary")
  private String summary = null;
  @SerializedName("image")
  private String image = null;
  @SerializedName("price")
  private String price = null;
  /**
   * The type is free text; no constant or enum in this class limits the values it can hold.
   */
  @SerializedName("type")
  private String type = null;
  /**
   * The Boolean flags isFavorite and allowDeposit can be null as well as true or false;
   * Boolean.TRUE.equals(...) treats null as false without unboxing.
   */
  @SerializedName("is_favorite")
  private Boolean isFavorite = null;
  @SerializedName("allow_deposit")
  private Boolean allowDeposit = null;
  /**
   * The deposit amount is a String and can be set even when allowDeposit is false or null, since
   * neither setter looks at the other field.
   */
  @SerializedName("deposit_amount")
  private String depositAmount = null;
  /**
   * The status is kept as the raw String from device_apply_status, so callers compare it as text.
   */
  @SerializedName("device_apply_status")
  private String deviceApplyStatus = null;
  /**
   * An empty ArrayList by default, so getCooperate() on a fresh object is non-null;
   * setCooperate(null) still stores null.
   */
  @SerializedName("cooperate")
  private List<SolutionCooperate> cooperate = new ArrayList<SolutionCooperate>();

  @ApiModelProperty(value = "方案id")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "方案名称")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "简介")
  public String getSummary() {
    return summary;
  }
  public void setSummary(String summary) {
    this.summary = summary;
  }

  @ApiModelProperty(value = "方案图片")
  public String getImage() {
    return image;
  }
  public void setImage(String image) {
    this.image = image;
  }

  @ApiModelProperty(value = "价格")
  public String getPrice() {
    return price;
  }
  public void setPrice(String price) {
    this.price = price;
  }

  @ApiModelProperty(value = "类型")
  public String getType() {
    return type;
  }
  public void setType(String type) {
    this.type = type;
  }

  @ApiModelProperty(value = "是否已收藏")
  public Boolean getIsFavorite() {
    return isFavorite;
  }
  public void setIsFavorite(Boolean isFavorite) {
    this.isFavorite = isFavorite;
  }

  @ApiModelProperty(value = "是否可交押金")
  public Boolean getAllowDeposit() {
    return allowDeposit;
  }
  public void setAllowDeposit(Boolean allowDeposit) {
    this.allowDeposit = allowDeposit;
  }

  @ApiModelProperty(value = "押金金额")
  public String getDepositAmount() {
    return depositAmount;
  }
  public void setDepositAmount(String depositAmount) {
    this.depositAmount = depositAmount;
  }

  @ApiModelProperty(value = "仪器申请状态")
  public String getDeviceApplyStatus() {
    return deviceApplyStatus;
  }
  public void setDeviceApplyStatus(String deviceApplyStatus) {
    this.deviceApplyStatus = deviceApplyStatus;
  }

  @ApiModelProperty(value = "合作方式")
  public List<SolutionCooperate> getCooperate() {
    // Hands out the stored list itself, so changes a caller makes appear in this object and in its
    // toString.
    return cooperate;
  }
  public void setCooperate(List<SolutionCooperate> cooperate) {
    this.cooperate = cooperate;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SolutionDetail {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    summary: ").append(toIndentedString(summary)).append("\n");
    sb.append("    image: ").append(toIndentedString(image)).append("\n");
    sb.append("    price: ").append(toIndentedString(price)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    isFavorite: ").append(toIndentedString(isFavorite)).append("\n");
    sb.append("    allowDeposit: ").append(toIndentedString(allowDeposit)).append("\n");
    sb.append("    depositAmount: ").append(toIndentedString(depositAmount)).append("\n");
    sb.append("    deviceApplyStatus: ").append(toIndentedString(deviceApplyStatus)).append("\n");
    // The list prints as [...] using each SolutionCooperate's toString, and toIndentedString
    // indents that text's inner lines by four spaces.
    sb.append("    cooperate: ").append(toIndentedString(cooperate)).append("\n");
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
