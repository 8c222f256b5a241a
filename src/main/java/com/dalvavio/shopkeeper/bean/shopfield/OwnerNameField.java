/*
 * Binds the shopkeeper's name to a text field of at most 20 characters. Reading and writing both
 * need the target's shopkeeper object; without one, bind leaves the field value unchanged and
 * setValue updates only the field text.
 */
package com.dalvavio.shopkeeper.bean.shopfield;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShopDetails;

public class OwnerNameField extends InputField<ShopDetails> {
    public OwnerNameField(ShopDetails target) {
        super(target);
    }

    @Override
    public void bind(ShopDetails target) {
        if (target.getShopkeeper() != null)
            setValue(target.getShopkeeper().getName());
        setMaxLength(20);
        setName("老板姓名");
        setCheckType(300);
        setRemark("请输入本店老板姓名");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (getTarget().getShopkeeper() == null)
            return;
        // Blank input stores null, not an empty string.
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().getShopkeeper().setName(null);
        } else {
            getTarget().getShopkeeper().setName(value.toString());
        }
    }
}
