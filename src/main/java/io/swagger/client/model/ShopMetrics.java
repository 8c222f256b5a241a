package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * API type of the shop metrics. Its fields and accessors are those of {@link BaseShopMetrics}.
 */
@ApiModel(description = "门店指标")
public class ShopMetrics extends BaseShopMetrics {
}
