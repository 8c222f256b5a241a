package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Reply of AppApi. No caller in this app.
 */
@ApiModel(description = "订单id")
public class AppOrderId {
}
