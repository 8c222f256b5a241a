/*
 * Empty Swagger API model with no fields, so Gson serializes it as an empty object.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "项目下单信息")
public class OrderItemInfo {
}
