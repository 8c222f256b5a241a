/*
 * Edits an item's name, at most 28 characters, mirroring each set value into the target.
 */
package com.dalvavio.shopkeeper.bean.detail;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ItemDetails;

public class ProjectNameEditor extends InputField<ItemDetails> {


    public ProjectNameEditor(ItemDetails target) {
        super(target);
    }

    @Override
    public void bind(ItemDetails target) {
        // Setting the value first writes it back at once, so an empty stored name becomes null.
        setValue(target.getName());
        setRemark("请输入项目名称");
        setMaxLength(28);
        setEnabled(false);
        setCheckType(300);
        setRequired(false);
        setName("项目名称");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (null != value && !TextUtils.isEmpty(value.toString())) {
            getTarget().setName(value.toString());
        } else {
            getTarget().setName((String) null);
        }
    }
}
