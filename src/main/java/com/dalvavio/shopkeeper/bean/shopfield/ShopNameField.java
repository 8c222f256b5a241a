package com.dalvavio.shopkeeper.bean.shopfield;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShopDetails;

public class ShopNameField extends InputField<ShopDetails> {
    public ShopNameField(ShopDetails target) {
        super(target);
    }

    @Override
    public void bind(ShopDetails target) {
        setValue(target.getShopName());
        setRemark("请输入店铺名称");
        setMaxLength(28);
        setName("店铺名称");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Blank input clears the name to null rather than storing an empty string.
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setShopName(null);
        } else {
            getTarget().setShopName(value.toString());
        }
    }
}
