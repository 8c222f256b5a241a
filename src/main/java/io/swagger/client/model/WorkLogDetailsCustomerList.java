/*
 * One served customer inside a work log: name, mobile, service and three free-form fill-in values,
 * all Strings under matching JSON keys. Instances arrive as elements of
 * WorkLogDetails.customerList, and each field stays null when its key is missing. toString prints
 * all six fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "工作日志中服务的顾客")
public class WorkLogDetailsCustomerList {
  
  @SerializedName("name")
  private String name = null;
  /**
   * The mobile number is a String, so leading zeros and a plus sign are kept as sent.
   */
  @SerializedName("mobile")
  private String mobile = null;
  @SerializedName("service")
  private String service = null;
  /**
   * value1 to value3 are generic fill-in slots whose annotations call them entries one to three.
   * Nothing here gives them a fixed meaning, so each screen decides what to put in them.
   */
  @SerializedName("value1")
  private String value1 = null;
  @SerializedName("value2")
  private String value2 = null;
  @SerializedName("value3")
  private String value3 = null;

  @ApiModelProperty(value = "顾客姓名")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "顾客手机号")
  public String getMobile() {
    return mobile;
  }
  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  @ApiModelProperty(value = "服务项目")
  public String getService() {
    return service;
  }
  public void setService(String service) {
    this.service = service;
  }

  @ApiModelProperty(value = "填写项一")
  public String getValue1() {
    return value1;
  }
  public void setValue1(String value1) {
    this.value1 = value1;
  }

  @ApiModelProperty(value = "填写项二")
  public String getValue2() {
    return value2;
  }
  public void setValue2(String value2) {
    this.value2 = value2;
  }

  @ApiModelProperty(value = "填写项三")
  public String getValue3() {
    return value3;
  }
  public void setValue3(String value3) {
    this.value3 = value3;
  }

  @Override
  public String toString()  {
    // Used when a WorkLogDetails prints its customerList: the outer helper indents these lines
    // again, so they sit one level deeper than the parent's fields.
    StringBuilder sb = new StringBuilder();
    sb.append("class WorkLogDetailsCustomerList {\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    mobile: ").append(toIndentedString(mobile)).append("\n");
    sb.append("    service: ").append(toIndentedString(service)).append("\n");
    sb.append("    value1: ").append(toIndentedString(value1)).append("\n");
    sb.append("    value2: ").append(toIndentedString(value2)).append("\n");
    sb.append("    value3: ").append(toIndentedString(value3)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // An unset fill-in value prints as "null", so a customer with only a name still renders all
    // six lines.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
