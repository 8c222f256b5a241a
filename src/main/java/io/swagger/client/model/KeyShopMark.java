package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Part of the guide app. No caller in this app.
 */
@ApiModel(description = "重点店铺标记")
public class KeyShopMark {
}
