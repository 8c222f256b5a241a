/*
 * Binds the shopkeeper's phone number to an optional text field with a format check; bind reads
 * the phone only when the target has a shopkeeper, leaving the field as it was otherwise.
 */
package com.dalvavio.shopkeeper.bean.shopfield;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.StringUtils;

import io.swagger.client.model.ShopDetails;

public class OwnerPhoneField extends InputField<ShopDetails> {
    public OwnerPhoneField(ShopDetails target) {
        super(target);
    }

    @Override
    public void bind(ShopDetails target) {
        if (target.getShopkeeper() != null)
            setValue(target.getShopkeeper().getPhone());
        setName("手机号码");
        setRemark("请输入本店老板手机号码");
    }

    @Override
    public String validate() {
        // Empty text is accepted here; any other text must pass StringUtils.isMobile or
        // StringUtils.isTelephone, or this returns its own message without calling the base check.
        String value = getValue();
        if (!TextUtils.isEmpty(value))
            if (!StringUtils.isMobile(value) && !StringUtils.isTelephone(value)) {
                return "[" + getName() + "]格式错误";
            }
        return super.validate();
    }

    @Override
    public void setValue(Object value) {
        // Writes go to the shopkeeper object, when the target has one. Blank input stores null.
        super.setValue(value);
        if (getTarget().getShopkeeper() == null)
            return;
        if (value == null || TextUtils.isEmpty(value.toString())) {
            // Clearing the field stores null on the shopkeeper, so an emptied phone and a
            // never-set phone look alike on the target.
            getTarget().getShopkeeper().setPhone(null);
        } else {
            getTarget().getShopkeeper().setPhone(value.toString());
        }
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
