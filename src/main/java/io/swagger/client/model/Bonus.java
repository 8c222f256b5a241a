package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * A customer's bonus. No caller reads a member.
 */
@ApiModel(description = "红包")
public class Bonus {
}
