/*
 * Binds the card's recharge total to an optional, disabled amount field bounded from 0 to
 * 99999999. Each value set on the field is copied back as a string, and empty text is stored as
 * null.
 */
package com.dalvavio.shopkeeper.bean.card;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineCardV4;

public class RechargeAmountItem extends InputField<OfflineCardV4> {
    public RechargeAmountItem(OfflineCardV4 source) {
        super(source);
    }

    @Override
    public void bind(OfflineCardV4 source) {
        setName("充值金额");
        setInputType(100);
        setRemark("请输入充值金额");
        setValue(source.getRechargeTotal());
        setCheckType(200);
        setRequired(false);
        setEnabled(false);
        setHint("元");
        // Unlike PurchaseAmountItem, this field sets a lower bound of 0 alongside the same upper
        // bound.
        setMinValue(0);
        setMaxValue(99999999);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value == null || TextUtils.isEmpty(value.toString())) {
            // The cast pins the null literal to String, so the call resolves to the String-taking
            // setter.
            getTarget().setRechargeTotal((String) null);
        } else {
            getTarget().setRechargeTotal(value.toString());
        }
    }

    @Override
    public boolean isTrimmed() {
        return true;
    }

}
