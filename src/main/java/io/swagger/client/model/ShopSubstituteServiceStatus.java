package io.swagger.client.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * API type of the substitute-service switch. The field lives in {@link BaseShopSubstituteServiceStatus}.
 */
@ApiModel(description = "门店代客服务开关")
public class ShopSubstituteServiceStatus extends BaseShopSubstituteServiceStatus {

  @ApiModelProperty(value = "是否开启代客服务")
  public Boolean getStatus() {
    return status;
  }
}
