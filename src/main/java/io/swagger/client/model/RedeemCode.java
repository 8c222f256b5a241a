/*
 * Swagger-described model type for a redeem code that declares no members.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "兑换码")
public class RedeemCode {
}
