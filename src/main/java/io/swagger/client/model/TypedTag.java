package io.swagger.client.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * API type of an item tag. The fields live in {@link BaseTypedTag}.
 */
@ApiModel(description = "项目标签")
public class TypedTag extends BaseTypedTag {

  @ApiModelProperty(value = "标签名称")
  public String getName() {
    return name;
  }
}
