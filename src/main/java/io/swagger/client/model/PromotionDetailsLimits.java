package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "满减规则")
public class PromotionDetailsLimits extends ge {
}
