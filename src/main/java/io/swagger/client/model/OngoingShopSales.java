/*
 * Empty Swagger API model; it declares no fields, accessors or toString override.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "进行中的门店销售")
public class OngoingShopSales {
}
