package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "门店指标")
public class ShopMetrics extends ii {
}
