/*
 * Adapts a recharge card discount entry to DiscountValueSource, mapping the reduction amount to
 * its bonus and the threshold to its limit, so DiscountBaseItem can edit that model directly.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import io.swagger.client.model.PromotionRechargeCardDiscounts;

/**
 * 红利适配
 */

public class DiscountValueAdapter implements DiscountValueSource {

    private PromotionRechargeCardDiscounts discounts;

    public DiscountValueAdapter(PromotionRechargeCardDiscounts discounts) {
        this.discounts = discounts;
    }

    /**
     * Returns the wrapped entry itself, so edits made through the setters show on it.
     */
    public PromotionRechargeCardDiscounts getSource() {
        return this.discounts;
    }

    @Override
    public Double getReduceAmount() {
        return discounts.getBonus();
    }

    @Override
    public void setReduceAmount(Double reduceAmount) {
        discounts.setBonus(reduceAmount);
    }

    @Override
    public Double getThresholdAmount() {
        return discounts.getLimit();
    }

    @Override
    public void setThresholdAmount(Double thresholdAmount) {
        discounts.setLimit(thresholdAmount);
    }
}
