/*
 * Binds the beautician count of a ShopDetails to a numeric input field. bind loads the stored
 * Integer as text and sets the field's limits and labels. setValue keeps the field text and the
 * target's count in step, so each edit is written straight back.
 */
package com.dalvavio.shopkeeper.bean.shopfield;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ShopDetails;

public class BeauticianCountField extends InputField<ShopDetails> {
    public BeauticianCountField(ShopDetails target) {
        super(target);
    }

    @Override
    public void bind(ShopDetails target) {
        Integer v = target.getBeauticianNum();
        if (v == null) {
            setValue(null);
        } else {
            // String concatenation gives the count as decimal text, e.g. 12 becomes "12".
            setValue("" + v);
        }
        setCheckType(100);
        setMinValue(1.0);
        setRemark("请输入美容师人数");
        setHint("人");
        setName("美容师人数");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Null or empty text clears the count to null rather than to zero.
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setBeauticianNum((Integer) null);
        } else {
            getTarget().setBeauticianNum(NumberUtils.parseInt(value.toString()));
        }
    }
}
