/*
 * Binds the shop address to a text field limited to 80 characters; setValue writes each edit to
 * the target, turning blank text into null.
 */
package com.dalvavio.shopkeeper.bean.shopfield;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShopDetails;

public class ShopAddressField extends InputField<ShopDetails> {
    public ShopAddressField(ShopDetails target) {
        super(target);
    }

    @Override
    public void bind(ShopDetails target) {
        // bind routes through setValue, so loading also writes the address back to the target.
        setValue(target.getAddress());
        setName("店铺地址");
        setMaxLength(80);
        setRemark("请输入店铺地址");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setAddress((String) null);
        } else {
            getTarget().setAddress(value.toString());
        }
    }
}
