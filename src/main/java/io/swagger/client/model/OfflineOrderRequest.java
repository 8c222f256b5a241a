package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "线下订单录入请求")
public class OfflineOrderRequest {
}
