package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * One card history entry. No caller reads a member.
 */
@ApiModel(description = "卡记录")
public class CardHistory {
}
