package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Body for ordering the cart. No caller sets a member.
 */
@ApiModel(description = "购物车下单")
public class CartOrderRequest {
}
