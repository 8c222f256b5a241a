/*
 * Row view of a work log that adds only getters with Swagger descriptions, each returning an
 * inherited field as stored. No setters or toString are declared here.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * API type of a work log row. The fields live in {@link BaseWorkLogItem}.
 */
@ApiModel(description = "工作日志列表项")
public class WorkLogItem extends BaseWorkLogItem {

  @ApiModelProperty(value = "日志id")
  public Integer getId() {
    return id;
  }

  @ApiModelProperty(value = "日期")
  public String getDate() {
    return date;
  }

  @ApiModelProperty(value = "当日业绩")
  public Double getSales() {
    return sales;
  }

  @ApiModelProperty(value = "服务人数")
  public Integer getCustomer() {
    return customer;
  }

  @ApiModelProperty(value = "美容师id")
  public Integer getBeauticianId() {
    return beauticianId;
  }

  /**
   * Returns a boxed Boolean, so testing it straight in an if throws NullPointerException whenever
   * the field holds null.
   */
  @ApiModelProperty(value = "是否未读")
  public Boolean getUnread() {
    return unread;
  }

  @ApiModelProperty(value = "工作总结")
  public String getContent() {
    return content;
  }
}
