package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "门店已引进的厂家")
public class ShopImportedFirm extends ac {
}
