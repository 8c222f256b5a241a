/*
 * Red packet expiry row of type 10 that copies its value into the distribution's end date; the
 * only check is the inherited empty check, with "为空" appended.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import android.text.TextUtils;

import io.swagger.client.model.PromotionBonusDistribute;

/**
 * 红包过期时间
 */

public class RedPacketExpiryItem extends PromotionBean {

    private PromotionBonusDistribute coupon;

    public RedPacketExpiryItem(PromotionBonusDistribute coupon) {
        super(null);
        this.coupon = coupon;
        type = 10;
        emptyHint = "红包过期时间";

        // Assigns the field directly instead of calling setValue, so construction never writes
        // back to the coupon; a null end date leaves the value unset.
        if (this.coupon.getEndDate() != null)
            value = this.coupon.getEndDate();
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        coupon.setEndDate(value.toString());
    }

    @Override
    public void onValueChanged(Object newValue) {

    }

    @Override
    public String getError() {
        String err = null;
        if (!TextUtils.isEmpty(super.getError())) {
            err = super.getError() + "为空";
        }
        return err;
    }

}
