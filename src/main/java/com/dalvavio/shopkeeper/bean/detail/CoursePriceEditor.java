/*
 * Edits a course price in yuan between 0 and 99999999.99, converting between the target's Double
 * and the field text in both directions.
 */
package com.dalvavio.shopkeeper.bean.detail;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ItemCourseDetails;

public class CoursePriceEditor extends InputField<ItemCourseDetails> {

    public CoursePriceEditor(ItemCourseDetails target) {
        super(target);
    }

    @Override
    public void bind(ItemCourseDetails target) {
        setName("疗程价格");
        setInputType(100);
        setHint("元");
        setRequired(false);
        setCheckType(200);
        setEnabled(false);
        setMaxValue(99999999.99);
        setMinValue(0.0);
        // Eleven characters is the length of the largest price, "99999999.99".
        setMaxLength(11);
        setRemark("请输入疗程价格");

        Double price = getTarget().getPrice();
        if (price != null) {
            // "" + price gives text such as "120.0", which is passed through trimTrailingZeros
            // before display.
            setValue(NumberUtils.trimTrailingZeros("" + price));
        } else {
            setValue(null);
        }
    }

    @Override
    public boolean isValidated() {
        return false;
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Empty or null text clears the price rather than setting it to zero.
        if (null != value && !TextUtils.isEmpty(value.toString())) {
            getTarget().setPrice(NumberUtils.parseDouble(value.toString()));
        } else {
            getTarget().setPrice((Double) null);
        }
    }
}
