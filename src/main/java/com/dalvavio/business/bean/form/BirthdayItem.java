/*
 * Birthday field for a customer form: bind shows the stored birthday, and onValueChanged writes
 * edits back to the CustomerDetails target after the base handling.
 */
package com.dalvavio.business.bean.form;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.CustomerDetails;

public class BirthdayItem extends InputField<CustomerDetails> {

    public BirthdayItem(CustomerDetails customerDetails) {
        super(customerDetails);
    }

    @Override
    public void bind(CustomerDetails holder) {
        setValue(holder.getBirthday());
        setName("生日");
        setRemark("请选择生日");
        setInputType(0x6e);
    }

    @Override
    public void onValueChanged(Object value) {
        super.onValueChanged(value);
        // Null and empty input both store null, so an empty string is never written as a birthday.
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setBirthday(null);
        } else {
            getTarget().setBirthday(value.toString());
        }
    }
}
