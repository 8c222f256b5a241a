package io.swagger.client.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "门店简介")
public class ShopBrief extends id {

  @ApiModelProperty(value = "门店照片图片id")
  public String getImgId() {
    return imgId;
  }
}
