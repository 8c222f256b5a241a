package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * API type of the subscription status. Its fields and accessors are those of {@link BaseShopSubscribeStatus}.
 */
@ApiModel(description = "门店付费功能订阅状态")
public class ShopSubscribeStatus extends BaseShopSubscribeStatus {
}
