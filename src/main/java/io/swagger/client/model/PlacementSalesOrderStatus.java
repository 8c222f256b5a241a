/*
 * Model class with no fields; Gson reads and writes it as an empty JSON object.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "铺货销售订单状态")
public class PlacementSalesOrderStatus {
}
