package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Base salary rule of a beautician: the salary type, its amount and the per-head fee, all as
 * entered text.
 */
@ApiModel(description = "底薪规则")
public class BaseIncomeRule {

  @SerializedName("type")
  private String type = null;
  @SerializedName("base_amount")
  private String baseAmount = null;
  @SerializedName("capitation")
  private String capitation = null;

  @ApiModelProperty(value = "底薪类型")
  public String getType() {
    return type;
  }
  public void setType(String type) {
    this.type = type;
  }

  @ApiModelProperty(value = "底薪金额")
  public String getBaseAmount() {
    return baseAmount;
  }
  public void setBaseAmount(String baseAmount) {
    this.baseAmount = baseAmount;
  }

  @ApiModelProperty(value = "人头费")
  public String getCapitation() {
    return capitation;
  }
  public void setCapitation(String capitation) {
    this.capitation = capitation;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BaseIncomeRule {\n");

    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    baseAmount: ").append(toIndentedString(baseAmount)).append("\n");
    sb.append("    capitation: ").append(toIndentedString(capitation)).append("\n");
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
