/*
 * Binds the shop's own reservation phone to a text field, storing the text directly on the target,
 * or null for blank input, and checks its format on validation.
 */
package com.dalvavio.shopkeeper.bean.shopfield;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.StringUtils;

import io.swagger.client.model.ShopDetails;

public class ReservationPhoneField extends InputField<ShopDetails> {
    public ReservationPhoneField(ShopDetails target) {
        super(target);
    }

    @Override
    public void bind(ShopDetails target) {
        setValue(target.getPhone());
        setRemark("请输入预约电话");
        setName("预约电话");
    }

    @Override
    public String validate() {
        String value = getValue();
        // Blank text skips the format check and goes straight to the base validation; other text
        // must satisfy StringUtils.isMobile or StringUtils.isTelephone.
        if (!TextUtils.isEmpty(value))
            if (!StringUtils.isMobile(value) && !StringUtils.isTelephone(value)) {
                return "[" + getName() + "]格式错误";
            }
        return super.validate();
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setPhone(null);
        } else {
            getTarget().setPhone(value.toString());
        }
    }
}
