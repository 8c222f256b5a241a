/*
 * Binds a customer's income to an input field over CustomerDetails. bind sets the labels and the
 * numeric limits, then loads the stored Integer as text. setValue writes each edit back, so the
 * field text and the model's income stay in step.
 */
package com.dalvavio.business.bean.form;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.CustomerDetails;

public class IncomeItem extends InputField<CustomerDetails> {

    public IncomeItem(CustomerDetails target) {
        super(target);
    }

    @Override
    public void bind(CustomerDetails details) {

        setName("\u6536\u5165");
        setRemark("\u8bf7\u586b\u5199\u6536\u5165");
        setHint("\u4e07/\u6708");
        setCheckType(100);
        setMinValue(0);
        setMaxValue(99999999);
        // A null income is turned into an empty string here, because concatenating null would put
        // the text null into the field.
        Integer income = details.getIncome();
        if (income == null)
            setValue("");
        else
            setValue(income + "");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Both null and empty text clear the model's income, so an erased input is stored as null
        // instead of being parsed.
        if (value == null || TextUtils.isEmpty(value + ""))
            getTarget().setIncome(null);
        else {
            getTarget().setIncome(NumberUtils.parseInt(value + ""));
        }
    }
}
