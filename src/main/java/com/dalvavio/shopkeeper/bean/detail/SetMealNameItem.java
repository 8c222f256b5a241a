/*
 * Read-only row for a package name, seeded from the target on bind; setValue stores the text as
 * the name and turns empty text into null.
 */
package com.dalvavio.shopkeeper.bean.detail;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ItemPackage;

/**
 * 套餐名称
 */

public class SetMealNameItem extends InputField<ItemPackage> {
    public SetMealNameItem(ItemPackage target) {
        super(target);
    }

    @Override
    public void bind(ItemPackage data) {
        setName("套餐名称");
        setRemark("请输入套餐名称");
        setInputType(100);
        setMaxLength(28);
        setEnabled(false);
        setRequired(false);
        // Skips seeding when there is no target; the overridden setValue writes straight to
        // getTarget().
        if (getTarget() != null) {
            setValue(getTarget().getName());
        }
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value != null && !TextUtils.isEmpty(value.toString())) {
            getTarget().setName(value.toString());
        } else {
            getTarget().setName(null);
        }
    }
}
