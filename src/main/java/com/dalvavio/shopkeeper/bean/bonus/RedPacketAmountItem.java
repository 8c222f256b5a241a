/*
 * Red packet amount row bound to a bonus distribution: setValue mirrors the text into its amount
 * as a double. getError requires a nonzero whole number of at most 8 characters.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import android.text.TextUtils;

import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.PromotionBonusDistribute;

/**
 * 红包金额
 */

public class RedPacketAmountItem extends RedPacketBaseItem {

    private PromotionBonusDistribute coupon;

    public RedPacketAmountItem(PromotionBonusDistribute coupon) {
        super(null);
        this.coupon = coupon;
        emptyHint = "红包金额";
        title = "元";
        // Runs the overridden setValue only after coupon is assigned, since it writes into coupon;
        // the amount is stored back in parsed form.
        setValue(coupon.getAmount());
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        try {
            if (value != null && !TextUtils.isEmpty(value.toString())) {
                coupon.setAmount(Double.valueOf(NumberUtils.parseDouble(value.toString())));
            } else {
                coupon.setAmount(null);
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
            // Checks run in order: zero, then a decimal point, then length, so 12.5 fails as not
            // whole and 123456789 (9 digits) fails on length.
            String val = NumberUtils.trimTrailingZeros(value.toString());
            double limit = NumberUtils.parseDouble(val);
            if (limit == 0) {
                err = "红包金额最低不能为0";
            } else if (val.contains(".")) {
                err = "红包金额只能为整数";
            } else if (val.length() > 8) {
                err = "红包金额最大不能超过99999999";
            }
        }
        return err;
    }

}
