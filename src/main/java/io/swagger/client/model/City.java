package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * A city. No caller reads a member.
 */
@ApiModel(description = "城市")
public class City {
}
