/*
 * Minimum-spend row bound to the distribution's bonus limit, stored as a double. Unlike amount and
 * count, zero passes getError. After the inherited empty check, only a decimal point or more than
 * 8 characters is rejected.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import android.text.TextUtils;

import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.PromotionBonusDistribute;

/**
 * 红包最低使用金额
 */

public class RedPacketMinSpendItem extends RedPacketBaseItem {

    private PromotionBonusDistribute coupon;

    public RedPacketMinSpendItem(PromotionBonusDistribute coupon) {
        super(null);
        this.coupon = coupon;
        emptyHint = "红包最低使用金额";
        title = "元";
        // Must follow the coupon assignment because the overridden setValue writes into coupon;
        // the limit is stored back in parsed form.
        setValue(coupon.getBonusLimit());
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        try {
            if (value != null && !TextUtils.isEmpty(value.toString())) {
                coupon.setBonusLimit(Double.valueOf(NumberUtils.parseDouble(value.toString())));
            } else {
                coupon.setBonusLimit(null);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getError() {
        String err = null;
        if (!TextUtils.isEmpty(super.getError())) {
            err = super.getError() + "为空";
        } else {
            String val = NumberUtils.trimTrailingZeros(value.toString());
            // For example, 0 passes, 12.5 fails as not whole, and 123456789 fails on length.
            if (val.contains(".")) {
                err = "红包最低使用金额只能为整数";
            } else if (val.length() > 8) {
                err = "红包最低使用金额不能超过99999999";
            }
        }
        return err;
    }
}
