/*
 * Model with no fields, so Gson writes it as an empty JSON object.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "门店邀请")
public class ShopInviteItem {
}
