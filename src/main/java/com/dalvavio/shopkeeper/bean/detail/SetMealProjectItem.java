/*
 * Read-only package project row that shows the name of the first item only, and only when the
 * package has items; it does not override setValue, so nothing is written back to the target.
 */
package com.dalvavio.shopkeeper.bean.detail;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ItemPackage;

/**
 * 套餐项目
 */

public class SetMealProjectItem extends InputField<ItemPackage> {
    public SetMealProjectItem(ItemPackage target) {
        super(target);
    }

    @Override
    public void bind(ItemPackage data) {
        setName("套餐项目");
        setRemark("请选择套餐项目");
        setInputType(160);
        setRequired(false);
        setEnabled(false);
        setHelperText("ivalue_type_project");
        if (getTarget().getItems().size() > 0) {
            setValue(getTarget().getItems().get(0).getName());
        }
    }

}
