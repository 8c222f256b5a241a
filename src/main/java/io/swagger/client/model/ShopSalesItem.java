/*
 * Model with no fields; Gson maps it to an empty JSON object.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "门店销售项目")
public class ShopSalesItem {
}
