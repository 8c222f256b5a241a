/*
 * Has no fields, so any JSON parsed into it yields an empty object.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "新开门店")
public class NewShop {
}
