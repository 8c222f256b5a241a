package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "门店付费功能订阅状态")
public class ShopSubscribeStatus extends ip {
}
