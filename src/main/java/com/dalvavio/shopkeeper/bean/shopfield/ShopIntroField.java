/*
 * Binds the shop's description to an optional text field; setValue stores the text on the target,
 * or null when it is blank, and bind loads it through the same path.
 */
package com.dalvavio.shopkeeper.bean.shopfield;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShopDetails;

public class ShopIntroField extends InputField<ShopDetails> {
    public ShopIntroField(ShopDetails target) {
        super(target);
    }

    @Override
    public void bind(ShopDetails target) {
        setValue(target.getDescription());
        setName("门店简介");
        setRemark("请输入本店简介");
        setInputType(140);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setDescription(null);
        } else {
            getTarget().setDescription(value.toString());
        }
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
