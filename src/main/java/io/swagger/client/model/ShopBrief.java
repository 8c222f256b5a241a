package io.swagger.client.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * API type of the shop brief. The fields live in {@link ShopBriefBase}.
 */
@ApiModel(description = "门店简介")
public class ShopBrief extends ShopBriefBase {

  @ApiModelProperty(value = "门店照片图片id")
  public String getImgId() {
    return imgId;
  }
}
