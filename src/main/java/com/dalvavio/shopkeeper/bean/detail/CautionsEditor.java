/*
 * Edits the free-text audience of an ItemDetails, held in its target property, up to 1000
 * characters; each set value is copied back to the target.
 */
package com.dalvavio.shopkeeper.bean.detail;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ItemDetails;

public class CautionsEditor extends InputField<ItemDetails> {


    public CautionsEditor(ItemDetails target) {
        super(target);
    }

    @Override
    public void bind(ItemDetails target) {
        setValue(target.getTarget());
        setName("适用人群");
        setRemark("请输入项目适用人群");
        setCheckType(300);
        setInputType(140);
        setEnabled(false);
        setMaxLength(1000);
        setRequired(false);
        setHelperText("cautions");
    }

    @Override
    public boolean isValidated() {
        return false;
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // An empty string is stored on the target as null, so cleared text and absent text look
        // the same.
        if (null != value && !TextUtils.isEmpty(value.toString())) {
            getTarget().setTarget(value.toString());
        } else {
            getTarget().setTarget((String) null);
        }
    }
}
