/*
 * Binds the bed count of a ShopDetails to a numeric input field: bind loads the stored Integer as
 * text, and setValue parses each edit back through NumberUtils.parseInt.
 */
package com.dalvavio.shopkeeper.bean.shopfield;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ShopDetails;

public class BedCountField extends InputField<ShopDetails> {
    public BedCountField(ShopDetails target) {
        super(target);
    }

    @Override
    public void bind(ShopDetails target) {
        // Because bind goes through setValue, loading also writes the same count back to the
        // target, e.g. 4 becomes "4" and is parsed back to 4.
        Integer v = target.getBedNum();
        if (v == null) {
            setValue(null);
        } else {
            setValue("" + v);
        }
        setMinValue(1.0);
        setCheckType(100);
        setRemark("请输入床位数");
        setHint("张");
        setName("床位数");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setBedNum(null);
        } else {
            getTarget().setBedNum(NumberUtils.parseInt(value.toString()));
        }
    }
}
