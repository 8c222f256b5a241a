/*
 * Binds the shop manager's phone number to an optional text field and checks its format. bind
 * reads the phone only when a manager exists; setValue creates the manager if needed and stores
 * the text or null.
 */
package com.dalvavio.shopkeeper.bean.shopfield;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.StringUtils;

import io.swagger.client.model.ShopDetails;
import io.swagger.client.model.ShopManagerInfo;

public class ManagerPhoneField extends InputField<ShopDetails> {
    public ManagerPhoneField(ShopDetails target) {
        super(target);
    }

    @Override
    public void bind(ShopDetails target) {
        if (target.getShopmanager() != null)
            setValue(target.getShopmanager().getPhone());
        setName("手机号码");
        setRemark("请输入本店店长手机号码");
    }

    @Override
    public String validate() {
        // Empty text passes the format check; other text must satisfy StringUtils.isMobile or
        // StringUtils.isTelephone, otherwise this message is returned without running the base
        // validation.
        String value = getValue();
        if (!TextUtils.isEmpty(value))
            if (!StringUtils.isMobile(value) && !StringUtils.isTelephone(value)) {
                return "[" + getName() + "]格式错误";
            }
        return super.validate();
    }

    @Override
    public void setValue(Object value) {
        // A shop with no shop manager gets one here. Blank input stores null.
        super.setValue(value);
        if (getTarget().getShopmanager() == null)
            getTarget().setShopmanager(new ShopManagerInfo());
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().getShopmanager().setPhone(null);
        } else {
            getTarget().getShopmanager().setPhone(value.toString());
        }
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
