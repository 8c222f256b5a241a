/*
 * Binds the shop's business area to an optional decimal input field. The target keeps the area
 * twice, as a Double and as an Integer, and setValue updates both from each edit, clearing both
 * for blank text.
 */
package com.dalvavio.shopkeeper.bean.shopfield;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ShopDetails;

public class BusinessAreaField extends InputField<ShopDetails> {
    public BusinessAreaField(ShopDetails target) {
        super(target);
    }

    @Override
    public void bind(ShopDetails target) {
        Double v = target.getAreaDouble();
        if (v == null) {
            setValue(null);
        } else {
            setValue(NumberUtils.formatTwoDecimals(v));
        }
        setRemark("请输入营业面积");
        setHint("平方米");
        setCheckType(200);
        setMinValue(0.0);
        setName("营业面积");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setAreaDouble(null);
            getTarget().setArea(null);
        } else {
            getTarget().setAreaDouble(NumberUtils.parseDouble(value.toString()));
            // intValue drops the fraction, so "35.8" stores 35.8 as the Double and 35 as the
            // Integer; both come from the single parse on the line above.
            getTarget().setArea(getTarget().getAreaDouble().intValue());
        }
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
