package io.swagger.client.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * API type of an item of a share group. The fields live in {@link SimpleItemV4Base}.
 */
@ApiModel(description = "拼团项目")
public class SimpleItemV4 extends SimpleItemV4Base {

  @ApiModelProperty(value = "项目名称")
  public String getItemName() {
    return itemName;
  }

  @ApiModelProperty(value = "项目类型")
  public String getItemType() {
    return itemType;
  }

  @ApiModelProperty(value = "项目名称")
  public String getName() {
    return itemName;
  }
}
