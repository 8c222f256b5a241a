package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Body of AppApi. No caller in this app.
 */
@ApiModel(description = "下单请求")
public class AppOrderRequest {
}
