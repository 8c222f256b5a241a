/*
 * Empty model type; Gson serializes it as an empty JSON object.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "门店概况")
public class ShopOutlooking {
}
