/*
 * Red packet count row bound to the distribution's max limit, parsing text to an integer on
 * setValue. getError requires a nonzero whole number of at most 8 characters. It is built with a
 * null promotion target.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import android.text.TextUtils;

import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.PromotionBonusDistribute;

/**
 * 红包数量
 */

public class RedPacketCountItem extends RedPacketBaseItem {

    private PromotionBonusDistribute coupon;

    public RedPacketCountItem(PromotionBonusDistribute coupon) {
        super(null);
        this.coupon = coupon;
        emptyHint = "红包数量";
        title = "个";
        // Must follow the coupon assignment because the overridden setValue writes into coupon;
        // the limit is stored back as a parsed integer.
        setValue(coupon.getMaxLimit());
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        try {
            if (value != null && !TextUtils.isEmpty(value.toString())) {
                coupon.setMaxLimit(Integer.valueOf(NumberUtils.parseInt(value.toString())));
            } else {
                coupon.setMaxLimit(null);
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
            // Parsed as a float rather than an int, so a value like 2.5 is nonzero and is then
            // rejected by the decimal-point check, not by the zero check.
            float limit = NumberUtils.parseFloat(val);
            if (limit == 0) {
                err = "红包数量最低不能为0";
            } else if (val.contains(".")) {
                err = "红包数量只能为整数";
            } else if (val.length() > 8) {
                err = "红包数量最大不能超过99999999";
            }
        }
        return err;
    }
}
