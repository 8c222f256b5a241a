package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * One bonus point entry. No caller reads a member.
 */
@ApiModel(description = "积分明细")
public class BonusPointItem {
}
