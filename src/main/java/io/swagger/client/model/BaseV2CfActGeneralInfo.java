/*
 * Holds one activity summary decoded by Gson: counts arrive as Integer and ratios as
 * server-formatted text, each read through a getter with no setters. Fields are private, so a
 * subclass reaches them only through these getters. Missing keys leave fields null, and toString
 * prints all nine in declaration order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Base view of a share-group activity summary, read by TokerItemView.
 * V2CfActGeneralInfo, the type the API returns, extends it.
 */
@ApiModel(description = "拓客拼团活动概况")
public class BaseV2CfActGeneralInfo {
  
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("title")
  private String title = null;
  /**
   * Counts are boxed Integers: an absent key gives null, and unboxing that into an int throws
   * NullPointerException.
   */
  @SerializedName("group_count")
  private Integer groupCount = null;
  /**
   * Ratios and averages stay as text and are never computed here from the counts, so they need not
   * match groupCount or newCustomerCount exactly.
   */
  @SerializedName("group_success_rate")
  private String groupSuccessRate = null;
  @SerializedName("new_customer_count")
  private Integer newCustomerCount = null;
  @SerializedName("average_new_customers")
  private String averageNewCustomers = null;
  /**
   * Also boxed, so a zero count and a missing key stay distinct here, 0 versus null.
   */
  @SerializedName("view_count")
  private Integer viewCount = null;
  @SerializedName("join_rate")
  private String joinRate = null;
  /**
   * Text, not a parsed date or duration, so its format is whatever the server sends.
   */
  @SerializedName("use_time")
  private String useTime = null;

  @ApiModelProperty(value = "活动id")
  public Integer getId() {
    return id;
  }

  @ApiModelProperty(value = "活动标题")
  public String getTitle() {
    return title;
  }

  @ApiModelProperty(value = "发起团数")
  public Integer getGroupCount() {
    return groupCount;
  }

  @ApiModelProperty(value = "成团率")
  public String getGroupSuccessRate() {
    return groupSuccessRate;
  }

  @ApiModelProperty(value = "拓新客数")
  public Integer getNewCustomerCount() {
    return newCustomerCount;
  }

  @ApiModelProperty(value = "平均每团拓客数")
  public String getAverageNewCustomers() {
    return averageNewCustomers;
  }

  @ApiModelProperty(value = "浏览人数")
  public Integer getViewCount() {
    return viewCount;
  }

  @ApiModelProperty(value = "参团率")
  public String getJoinRate() {
    return joinRate;
  }

  @ApiModelProperty(value = "使用时间")
  public String getUseTime() {
    return useTime;
  }

  @Override
  public String toString()  {
    // A null count or rate prints as the word null, because toIndentedString checks for null
    // before calling toString.
    StringBuilder sb = new StringBuilder();
    sb.append("class BaseV2CfActGeneralInfo {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    groupCount: ").append(toIndentedString(groupCount)).append("\n");
    sb.append("    groupSuccessRate: ").append(toIndentedString(groupSuccessRate)).append("\n");
    sb.append("    newCustomerCount: ").append(toIndentedString(newCustomerCount)).append("\n");
    sb.append("    averageNewCustomers: ").append(toIndentedString(averageNewCustomers)).append("\n");
    sb.append("    viewCount: ").append(toIndentedString(viewCount)).append("\n");
    sb.append("    joinRate: ").append(toIndentedString(joinRate)).append("\n");
    sb.append("    useTime: ").append(toIndentedString(useTime)).append("\n");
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
