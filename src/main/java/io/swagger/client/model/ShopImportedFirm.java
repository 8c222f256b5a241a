package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * API type of an imported firm. Its fields and accessors are those of {@link BaseShopImportedFirm}.
 */
@ApiModel(description = "门店已引进的厂家")
public class ShopImportedFirm extends BaseShopImportedFirm {
}
