package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Cart entry of MiscApi. No caller in this app.
 */
@ApiModel(description = "购物车项")
public class CartItem2 {
}
