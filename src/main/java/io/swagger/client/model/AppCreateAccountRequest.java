package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Body of AppApi.createOrderAccount. No caller in this app.
 */
@ApiModel(description = "创建订单账户请求")
public class AppCreateAccountRequest {
}
