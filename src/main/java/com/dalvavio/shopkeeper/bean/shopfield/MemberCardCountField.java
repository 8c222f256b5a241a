/*
 * Binds the member card holder count of a ShopDetails to an optional numeric field. bind turns the
 * stored Integer into text or null, and setValue parses each edit back into the target, storing
 * null for blank text.
 */
package com.dalvavio.shopkeeper.bean.shopfield;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ShopDetails;

public class MemberCardCountField extends InputField<ShopDetails> {
    public MemberCardCountField(ShopDetails target) {
        super(target);
    }

    @Override
    public void bind(ShopDetails target) {
        // A null count reaches setValue as null, which clears the field and writes null back.
        Integer v = target.getMemberNum();
        if (v == null) {
            setValue(null);
        } else {
            setValue("" + v);
        }
        setCheckType(100);
        setMinValue(1.0);
        setRemark("请输入持卡会员数");
        setName("持卡会员数");
        setHint("人");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setMemberNum(null);
        } else {
            getTarget().setMemberNum(NumberUtils.parseInt(value.toString()));
        }
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
