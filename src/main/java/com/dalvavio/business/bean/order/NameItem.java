/*
 * Customer name field of an offline consumption record: bind shows the name from the target and
 * edits are written back unchanged.
 */
package com.dalvavio.business.bean.order;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineConsume;

public class NameItem extends InputField<OfflineConsume> {

    public NameItem(OfflineConsume offlineConsume) {
        super(offlineConsume);
    }

    @Override
    public void bind(OfflineConsume holder) {
        setInputType(0x64);
        setName("客户姓名");
        setValue(getTarget().getCustomerName());
        setRemark("请填写姓名");
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void onValueChanged(Object value) {
        super.onValueChanged(value);
        // Value must be non-null because toString is called without a check; empty text is stored
        // as an empty name.
        getTarget().setCustomerName(value.toString());
    }
}
