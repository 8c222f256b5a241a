package io.swagger.client.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "项目标签")
public class TypedTag extends jk {

  @ApiModelProperty(value = "标签名称")
  public String getName() {
    return name;
  }
}
