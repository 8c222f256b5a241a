/*
 * Read-only package price row that parses the entered text as a float sale cost, and empty text
 * clears it. bind does not seed a value from the target.
 */
package com.dalvavio.shopkeeper.bean.detail;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ItemPackage;

/**
 * 套餐价格
 */

public class SetMealPriceItem extends InputField<ItemPackage> {
    public SetMealPriceItem(ItemPackage target) {
        super(target);
    }

    @Override
    public void bind(ItemPackage data) {
        setName("套餐价格");
        setInputType(100);
        setHint("元");
        setRequired(false);
        setEnabled(false);
        setCheckType(200);
        setRemark("请输入套餐价格");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        try {
            if (value != null && !TextUtils.isEmpty(value.toString())) {
                getTarget().setSaleCost(Float.valueOf(Float.parseFloat(value.toString())));
            } else {
                getTarget().setSaleCost(null);
            }
        } catch (NumberFormatException e) {
        }

    }
}
