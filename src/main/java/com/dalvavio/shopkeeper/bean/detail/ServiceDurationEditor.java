/*
 * Edits an item's service duration in whole minutes, converting between the target's Integer and
 * the field text on every set.
 */
package com.dalvavio.shopkeeper.bean.detail;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ItemDetails;

public class ServiceDurationEditor extends InputField<ItemDetails> {


    public ServiceDurationEditor(ItemDetails target) {
        super(target);
    }

    @Override
    public void bind(ItemDetails target) {
        Integer duration = target.getDuration();
        // Null and zero both leave the field empty; because setValue writes back, a stored 0
        // becomes null after binding.
        if (duration == null) {
            setValue(null);
        } else if (duration == 0) {
            setValue(null);
        } else {
            setValue("" + duration);
        }
        setCheckType(100);
        setRemark("请输入服务时长");
        // Three characters fit the largest allowed value, 720 minutes; the smallest is 1.
        setMaxLength(3);
        setMinValue(1.0);
        setEnabled(false);
        setMaxValue(720.0);
        setHint("分钟");
        setName("服务时长");
        setRequired(false);
    }


    @Override
    public boolean isValidated() {
        return false;
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (null != value && !TextUtils.isEmpty(value.toString())) {
            // Parsing goes through NumberUtils.parseInt; empty or null text clears the duration.
            getTarget().setDuration(NumberUtils.parseInt(value.toString()));
        } else {
            getTarget().setDuration((Integer) null);
        }
    }
}
