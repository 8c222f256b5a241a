/*
 * Binds the shop's years in operation to a decimal input field. The target holds the value twice,
 * as a Double and as a truncated Integer, and setValue refreshes both from each edit, clearing
 * both for blank text.
 */
package com.dalvavio.shopkeeper.bean.shopfield;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ShopDetails;

public class OperatingYearsField extends InputField<ShopDetails> {
    public OperatingYearsField(ShopDetails target) {
        super(target);
    }

    @Override
    public void bind(ShopDetails target) {
        Double v = target.getOperateAgeDouble();
        if (v == null) {
            setValue(null);
        } else {
            setValue("" + NumberUtils.formatTwoDecimals(v));
        }
        setRemark("请输入经营时长");
        setHint("年");
        setMinValue(0.0);
        setCheckType(200);
        setName("经营时长");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setOperateAgeDouble(null);
            getTarget().setOperateAge(null);
        } else {
            getTarget().setOperateAgeDouble(NumberUtils.parseDouble(value.toString()));
            // intValue truncates toward zero, so "2.75" stores 2.75 and 2; both come from the
            // Double parsed just above.
            getTarget().setOperateAge(getTarget().getOperateAgeDouble().intValue());
        }
    }
}
