/*
 * Read-write access to a threshold and reduction amount pair, letting discount rows work over
 * different models.
 */
package com.dalvavio.shopkeeper.bean.bonus;

/**
 * 优惠券话术来源for 充值送 和 满减
 */

public interface DiscountValueSource {
    Double getReduceAmount();

    void setReduceAmount(Double savedAmount);

    Double getThresholdAmount();

    void setThresholdAmount(Double orderFull);
}
