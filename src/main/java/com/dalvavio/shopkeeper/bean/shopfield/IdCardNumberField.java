/*
 * Binds the shopkeeper's ID card number to a text field capped at 18 characters and checks its
 * format. Reads and writes go through the target's shopkeeper object and are skipped when there is
 * none, since this field never creates one.
 */
package com.dalvavio.shopkeeper.bean.shopfield;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShopDetails;

public class IdCardNumberField extends InputField<ShopDetails> {
    public IdCardNumberField(ShopDetails target) {
        super(target);
    }

    @Override
    public void bind(ShopDetails target) {
        if (target.getShopkeeper() != null)
            setValue(target.getShopkeeper().getIdCard());
        setMaxLength(18);
        setName("身份证号码");
        setRemark("请输入本店老板身份证号码");
    }

    @Override
    public String validate() {
        String value = getValue();
        // 18-digit (last may be X) or legacy 15-digit ID number
        if (!TextUtils.isEmpty(value) && !value.matches("\\d{17}[\\dXx]|\\d{15}")) {
            // The whole text must match, so "12345678901234567X" passes while 16 digits or a
            // letter before the last place fail; empty text skips this check and goes to the base
            // validation.
            return "[" + getName() + "]身份证格式错误";
        } else
            return super.validate();
    }

    @Override
    public void setValue(Object value) {
        // Writes go to the shopkeeper object, when the target has one.
        super.setValue(value);
        if (getTarget().getShopkeeper() == null)
            return;
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().getShopkeeper().setIdCard(null);
        } else {
            getTarget().getShopkeeper().setIdCard(value.toString());
        }
    }
}
