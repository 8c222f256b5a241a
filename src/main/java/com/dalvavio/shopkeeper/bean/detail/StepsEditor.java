/*
 * Edits an item's step text and copies every set value back into its steps field.
 */
package com.dalvavio.shopkeeper.bean.detail;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ItemDetails;

public class StepsEditor extends InputField<ItemDetails> {


    public StepsEditor(ItemDetails target) {
        super(target);
    }

    @Override
    public void bind(ItemDetails target) {
        // The value is set before the other properties and writes straight back, so an empty
        // stored steps string becomes null.
        setValue(target.getSteps());
        setName("项目步骤");
        setRemark("请输入项目步骤");
        setInputType(140);
        setEnabled(false);
        setMaxValue(1000.0);
        setCheckType(300);
        setRequired(false);
        setHelperText("steps");
    }

    @Override
    public boolean isValidated() {
        return false;
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Null and empty text both clear the steps on the target.
        if (null != value && !TextUtils.isEmpty(value.toString())) {
            getTarget().setSteps(value.toString());
        } else {
            getTarget().setSteps((String) null);
        }
    }
}
