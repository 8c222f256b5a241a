/*
 * Field-less model; Gson maps it to and from an empty JSON object.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "门店项目")
public class ShopItemListItem {
}
