/*
 * Binds an OfflineCardV4's customer phone to an optional, disabled field capped at 11 characters.
 * Each value set on the field is copied back into the card's phone, and null or empty text is
 * stored as null.
 */
package com.dalvavio.shopkeeper.bean.card;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineCardV4;

public class CustomerPhoneItem extends InputField<OfflineCardV4> {
    public CustomerPhoneItem(OfflineCardV4 source) {
        super(source);
    }

    @Override
    public void bind(OfflineCardV4 source) {
        setName("客户电话");
        setInputType(100);
        setRemark("请输入顾客电话");
        setValue(source.getCustomerPhone());
        setRequired(false);
        setEnabled(false);
        setMaxLength(11);
    }

    @Override
    public void setValue(Object value) {
        // The superclass value is set first, then the card is updated. Because of toString(), a
        // non-String value such as the number 123 is stored as "123".
        super.setValue(value);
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
