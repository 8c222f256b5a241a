/*
 * Contact-phone field for a sales application. bind loads the stored mobile number with a
 * 12-character limit, setValue keeps the target in step, and validate checks the format before the
 * base checks.
 */
package com.dalvavio.shopkeeper.bean.field;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.StringUtils;

import io.swagger.client.model.ShopSolutionSalesApply;

public class PhoneField extends InputField<ShopSolutionSalesApply> {

    public PhoneField(ShopSolutionSalesApply payload) {
        super(payload);
    }

    @Override
    public void bind(ShopSolutionSalesApply payload) {
        setValue(payload.getContactMobile());
        setName("联系电话");
        setRemark("填写联系方式");
        setMaxLength(12);
        setInputType(100);
    }

    @Override
    public String validate() {
        String phoneNumber = getValue();
        // An empty value is not format-checked, so the base validation alone decides whether a
        // phone number is required.
        if(!TextUtils.isEmpty(phoneNumber)){
            if(!StringUtils.isMobileNumber(phoneNumber)&&!StringUtils.isTelephoneNumber(phoneNumber)){
                // A value is rejected only when it matches neither the mobile nor the telephone
                // pattern.
                return "["+getName()+"]格式错误";
            }
        }
        return super.validate();
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Null or empty input clears the contact mobile to null.
        if (value !=null && !TextUtils.isEmpty(value.toString())) {
            getTarget().setContactMobile(value.toString());
        } else {
            getTarget().setContactMobile((String) null);
        }
    }
}
