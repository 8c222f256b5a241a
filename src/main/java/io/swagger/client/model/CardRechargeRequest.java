package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Body for recharging a card. No caller sets a member.
 */
@ApiModel(description = "充值请求")
public class CardRechargeRequest {
}
