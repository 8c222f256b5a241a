/*
 * Binds an OfflineConsume's customer phone to a field capped at 11 characters. Each value set is
 * written back into the record's phone, and null or empty text is stored as null.
 */
package com.dalvavio.shopkeeper.bean.consume;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineConsume;

public class ConsumeCustomerPhoneItem extends InputField<OfflineConsume> {
    public ConsumeCustomerPhoneItem(OfflineConsume source) {
        super(source);
    }

    @Override
    public void bind(OfflineConsume source) {
        setName("顾客电话");
        setRemark("请输入顾客电话");
        setInputType(100);
        // Reads the phone via getTarget() and sets no helper text, required flag or enabled flag.
        setValue(getTarget().getCustomerPhone());
        setMaxLength(11);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // For example, "" clears the phone to null, while 123 is stored as "123".
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setCustomerPhone(null);
        } else {
            getTarget().setCustomerPhone(value.toString());
        }
    }

    @Override
    public boolean isTrimmed() {
        return true;
    }

}
