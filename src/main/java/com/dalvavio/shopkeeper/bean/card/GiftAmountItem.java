/*
 * Binds the card's bonus total to a form field with a unit hint. Each value set on the field is
 * written back into the bonus total as a string.
 */
package com.dalvavio.shopkeeper.bean.card;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineCardV4;

public class GiftAmountItem extends InputField<OfflineCardV4> {
    public GiftAmountItem(OfflineCardV4 source) {
        super(source);
    }

    @Override
    public void bind(OfflineCardV4 source) {
        setName("赠送金额");
        setInputType(100);
        setRemark("请输入赠送金额");
        // Unlike the other amount fields, bind sets no required flag, enabled flag, check type or
        // range here, so those stay at InputField's defaults.
        setValue(source.getBonusTotal());
        setHint("元");

    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Empty text maps to null, so clearing the field clears the bonus instead of storing "".
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setBonusTotal(null);
        } else {
            getTarget().setBonusTotal(value.toString());
        }
    }

    @Override
    public boolean isTrimmed() {
        return true;
    }

}
