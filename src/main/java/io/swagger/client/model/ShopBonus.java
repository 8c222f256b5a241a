/*
 * Model with no fields; its equality is object identity.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "门店红包")
public class ShopBonus {
}
