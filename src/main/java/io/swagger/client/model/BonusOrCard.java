package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * What a redeem code gave. No caller reads a member.
 */
@ApiModel(description = "红包或卡")
public class BonusOrCard {
}
