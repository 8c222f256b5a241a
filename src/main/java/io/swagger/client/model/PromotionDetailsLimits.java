package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * API type of a full-reduction step. Its fields and accessors are those of
 * {@link FullReductionRule}.
 */
@ApiModel(description = "满减规则")
public class PromotionDetailsLimits extends FullReductionRule {
}
