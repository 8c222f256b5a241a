/*
 * Holds a store's profile as Gson maps it: id, name, phone, description, address, a list of image
 * ids, staff and service counts, and opening and closing times. Every field has a plain getter and
 * setter that store and return references as they are, and toString prints the fields one per
 * line. Without an equals override, two Shop objects are equal only when they are the same object.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "门店")
public class Shop {
  
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("phone")
  private String phone = null;
  @SerializedName("description")
  private String description = null;
  @SerializedName("location")
  private String location = null;
  /**
   * Starts as an empty list, so a Shop built through the no-argument constructor with no img_ids
   * key holds an empty list; setImgIds can still store null.
   */
  @SerializedName("img_ids")
  private List<String> imgIds = new ArrayList<String>();
  /**
   * Counts are boxed Integers: they are null when absent and never default to 0 here.
   */
  @SerializedName("beautician_count")
  private Integer beauticianCount = null;
  @SerializedName("service_count")
  private Integer serviceCount = null;
  /**
   * Times are plain strings. The annotation documents HH:mm, for example 09:30, but nothing here
   * parses or checks them, and no check keeps the start before the end.
   */
  @SerializedName("work_start_time")
  private String workStartTime = null;
  @SerializedName("work_end_time")
  private String workEndTime = null;

  @ApiModelProperty(value = "门店id")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "门店名称")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "门店电话")
  public String getPhone() {
    return phone;
  }
  public void setPhone(String phone) {
    this.phone = phone;
  }

  @ApiModelProperty(value = "门店介绍")
  public String getDescription() {
    return description;
  }
  public void setDescription(String description) {
    this.description = description;
  }

  @ApiModelProperty(value = "门店地址")
  public String getLocation() {
    return location;
  }
  public void setLocation(String location) {
    this.location = location;
  }

  @ApiModelProperty(value = "门店图片id")
  public List<String> getImgIds() {
    // Returns the stored list itself, so adding an id through it changes this Shop.
    return imgIds;
  }
  public void setImgIds(List<String> imgIds) {
    // Keeps the caller's list by reference, so changes made to it afterwards show through
    // getImgIds.
    this.imgIds = imgIds;
  }

  @ApiModelProperty(value = "美容师人数")
  public Integer getBeauticianCount() {
    return beauticianCount;
  }
  public void setBeauticianCount(Integer beauticianCount) {
    this.beauticianCount = beauticianCount;
  }

  @ApiModelProperty(value = "项目数")
  public Integer getServiceCount() {
    return serviceCount;
  }
  public void setServiceCount(Integer serviceCount) {
    this.serviceCount = serviceCount;
  }

  @ApiModelProperty(value = "营业开始时间（HH:mm）")
  public String getWorkStartTime() {
    return workStartTime;
  }
  public void setWorkStartTime(String workStartTime) {
    this.workStartTime = workStartTime;
  }

  @ApiModelProperty(value = "营业结束时间（HH:mm）")
  public String getWorkEndTime() {
    return workEndTime;
  }
  public void setWorkEndTime(String workEndTime) {
    this.workEndTime = workEndTime;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Shop {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    phone: ").append(toIndentedString(phone)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    location: ").append(toIndentedString(location)).append("\n");
    // The list prints through List's own toString, e.g. [a1, b2], and any newline inside an id is
    // indented like the other fields.
    sb.append("    imgIds: ").append(toIndentedString(imgIds)).append("\n");
    sb.append("    beauticianCount: ").append(toIndentedString(beauticianCount)).append("\n");
    sb.append("    serviceCount: ").append(toIndentedString(serviceCount)).append("\n");
    sb.append("    workStartTime: ").append(toIndentedString(workStartTime)).append("\n");
    sb.append("    workEndTime: ").append(toIndentedString(workEndTime)).append("\n");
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
