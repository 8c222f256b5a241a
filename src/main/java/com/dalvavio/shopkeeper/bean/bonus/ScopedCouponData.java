/*
 * Bonus rule with an enabled flag that switches RedPacketRuleItem's scope check on or off.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import io.swagger.client.model.PromotionDetailsBonus;

/**
 * 带范围信息的优惠券
 */

public class ScopedCouponData extends PromotionDetailsBonus {
    public boolean enabled = true;
}
