/*
 * Empty contract model; Gson can read any JSON object into it and drops every key.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "门店合同")
public class ShopContract {
}
