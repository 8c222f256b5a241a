/*
 * Recharge bonus rule that reuses the threshold-and-reduction logic over a recharge card discount
 * entry. Its code differs from getDiscountType, so getValue and getError always take the rule
 * branch.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import io.swagger.client.model.PromotionDetails;
import io.swagger.client.model.PromotionRechargeCardDiscounts;

public class RechargeBonusItem extends DiscountBaseItem {

    public RechargeBonusItem(PromotionDetails target, PromotionRechargeCardDiscounts discounts) {
        super(target, new DiscountValueAdapter(discounts));
        orderFullLabel = "充";
        reduceLabel = "元送";
        ruleLabel = "充值优惠";
        code = "RECHARGE-BONUS";
        type = 70;
    }
}
