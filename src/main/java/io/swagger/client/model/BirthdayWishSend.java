package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Body of ShopApi2's birthday wish. No caller in this app.
 */
@ApiModel(description = "生日祝福")
public class BirthdayWishSend {
}
