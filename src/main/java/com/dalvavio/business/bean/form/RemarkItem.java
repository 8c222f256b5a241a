/*
 * Maps the free-text remark of CustomerDetails onto an input field with input type 140 and a max
 * value of 500 under check type 300. setValue copies each edit back, storing empty text as null.
 */
package com.dalvavio.business.bean.form;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.CustomerDetails;

public class RemarkItem extends InputField<CustomerDetails> {

    public RemarkItem(CustomerDetails target) {
        super(target);
    }

    @Override
    public void bind(CustomerDetails details) {

        setName("\u5907\u6ce8");
        setRemark("\u53ef\u8f93\u5165\u5ba2\u6237\u76f8\u5173\u4fe1\u606f\uff0c\u5982\u9762\u90e8\u95ee\u9898\u3001\u8eab\u4f53\u95ee\u9898\u7b49");
        setValue(details.getRemark());
        setInputType(140);
        setCheckType(300);
        setMaxValue(500);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // value + "" turns a null value into the text null, which is why the null test has to come
        // first.
        if (value == null || TextUtils.isEmpty(value + ""))
            getTarget().setRemark(null);
        else
            getTarget().setRemark(value + "");
    }

}
