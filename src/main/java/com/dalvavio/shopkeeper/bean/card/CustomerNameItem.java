/*
 * Binds an OfflineCardV4's customer name to an optional, disabled field of up to 10 characters.
 * Every value set on the field is mirrored back into the card's customer name, and empty text is
 * stored as null.
 */
package com.dalvavio.shopkeeper.bean.card;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineCardV4;

public class CustomerNameItem extends InputField<OfflineCardV4> {
    /**
     * Custom input type with the same value, 1001, as ConsumeCustomerNameItem.CUSTOMER_NAME_TYPE.
     */
    public static final int CUSTOMER_NAME_TYPE = 1001;

    public CustomerNameItem(OfflineCardV4 source) {
        super(source);
    }

    @Override
    public void bind(OfflineCardV4 source) {
        setName("客户姓名");
        setInputType(CUSTOMER_NAME_TYPE);
        setRemark("请输入顾客姓名");
        setHelperText(getClass().getSimpleName());
        setValue(source.getCustomerName());
        setMaxLength(10);
        setRequired(false);
        setEnabled(false);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setCustomerName(null);
        } else {
            getTarget().setCustomerName(value.toString());
        }
    }

    @Override
    public boolean isTrimmed() {
        return true;
    }
}
