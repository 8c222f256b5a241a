package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * A gift attached to a card. No caller reads a member.
 */
@ApiModel(description = "卡赠送项目")
public class CardGift {
}
