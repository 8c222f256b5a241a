/*
 * Phone field of an offline consumption record. bind shows the target's phone, edits are written
 * back as text, and validate requires a well-formed number before the base checks run.
 */
package com.dalvavio.business.bean.order;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.StringUtils;

import io.swagger.client.model.OfflineConsume;

public class PhoneItem extends InputField<OfflineConsume> {

    public PhoneItem(OfflineConsume offlineConsume) {
        super(offlineConsume);
    }

    @Override
    public void bind(OfflineConsume holder) {
        setInputType(0x64);
        setName("电话");
        setValue(getTarget().getCustomerPhone());
        setRemark("请填写电话");
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void onValueChanged(Object value) {
        super.onValueChanged(value);
        getTarget().setCustomerPhone(value.toString());
    }

    @Override
    public String validate() {
        // The format check reads the phone stored on the target, not the field's text, so it
        // depends on onValueChanged having run first.
        if (StringUtils.isPhoneNumber(getTarget().getCustomerPhone()))
            return super.validate();
        else
            return "电话号码格式有误";
    }
}
