/*
 * Declares a group-buy type with no fields, so Gson maps nothing into it.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "拼团活动")
public class PromotionShareGroup {
}
