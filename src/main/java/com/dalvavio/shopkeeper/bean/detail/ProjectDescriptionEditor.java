/*
 * Edits an item's description text of at most 1000 characters, copying every set value into the
 * target.
 */
package com.dalvavio.shopkeeper.bean.detail;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ItemDetails;

public class ProjectDescriptionEditor extends InputField<ItemDetails> {


    public ProjectDescriptionEditor(ItemDetails target) {
        super(target);
    }

    @Override
    public void bind(ItemDetails target) {
        // The value is set before the other properties and writes straight back, so an empty
        // stored description becomes null.
        setValue(target.getDescription());
        setName("项目介绍");
        setRemark("请输入项目介绍");
        setEnabled(false);
        setInputType(140);
        setCheckType(300);
        setMaxLength(1000);
        setRequired(false);
        setHelperText("description");
    }

    @Override
    public boolean isValidated() {
        return false;
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Null and empty text both clear the description on the target.
        if (null != value && !TextUtils.isEmpty(value.toString())) {
            getTarget().setDescription(value.toString());
        } else {
            getTarget().setDescription((String) null);
        }
    }
}
