/*
 * Counterpart of CustomerNameItem for OfflineConsume: it binds the customer name to a field of up
 * to 10 characters. Each value set on the field is copied back, and empty text is stored as null.
 */
package com.dalvavio.shopkeeper.bean.consume;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineConsume;

public class ConsumeCustomerNameItem extends InputField<OfflineConsume> {
    public ConsumeCustomerNameItem(OfflineConsume source) {
        super(source);
    }

    /**
     * Equals CustomerNameItem.CUSTOMER_NAME_TYPE, both 1001.
     */
    public static final int CUSTOMER_NAME_TYPE = 1001;

    @Override
    public void bind(OfflineConsume source) {
        setName("客户姓名");
        setInputType(CUSTOMER_NAME_TYPE);
        setRemark("请输入顾客姓名");
        setHelperText(getClass().getSimpleName());
        setValue(source.getCustomerName());
        // Unlike CustomerNameItem, bind calls neither setRequired nor setEnabled, leaving both
        // flags at InputField's defaults.
        setMaxLength(10);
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
