/*
 * Binds the consume record's free-text remark to a field of up to 500 characters. Each value set
 * on the field is copied back into the remark, and null or empty text is stored as null.
 */
package com.dalvavio.shopkeeper.bean.consume;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineConsume;

public class ConsumeRemarkItem extends InputField<OfflineConsume> {
    public ConsumeRemarkItem(OfflineConsume source) {
        super(source);
    }

    @Override
    public void bind(OfflineConsume source) {
        setInputType(140);
        setValue(getTarget().getRemark());
        setName("备注");
        setRemark("请输入备注");
        setMaxLength(500);
        setSelected(true);
        // Trimming is switched on through setTrimmed here, instead of overriding isTrimmed as most
        // of the other fields do.
        setTrimmed(true);
        setDirty(true);
        setValidated(false);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setRemark(null);
        } else {
            getTarget().setRemark(value.toString());
        }
    }
}
