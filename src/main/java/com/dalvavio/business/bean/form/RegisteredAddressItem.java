/*
 * Maps the residence text of CustomerDetails onto an input field. bind sets the labels, uses check
 * type 300 with a max value of 14 and loads the current residence. setValue writes each edit back,
 * storing empty text as null.
 */
package com.dalvavio.business.bean.form;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.CustomerDetails;

public class RegisteredAddressItem extends InputField<CustomerDetails> {

    public RegisteredAddressItem(CustomerDetails target) {
        super(target);
    }

    @Override
    public void bind(CustomerDetails details) {

        setName("\u6237\u7c4d\u6240\u5728\u5730");
        setRemark("\u8bf7\u586b\u5199\u6237\u7c4d\u6240\u5728\u5730");
        setValue(details.getResidence());
        setCheckType(300);
        setMaxValue(14);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Testing value + "" lets non-String values be checked the same way; only null or empty
        // text clears the model.
        if (value == null || TextUtils.isEmpty(value + ""))
            getTarget().setResidence(null);
        else
            getTarget().setResidence(value + "");
    }
}
