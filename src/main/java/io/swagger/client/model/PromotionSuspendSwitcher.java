package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Pause/resume switch built by BasePromoDetailActivity, which sets and reads it through the
 * {@link Switcher} accessors setIsOn and getIsOn.
 */
@ApiModel(description = "活动暂停/继续开关")
public class PromotionSuspendSwitcher extends Switcher {
}
