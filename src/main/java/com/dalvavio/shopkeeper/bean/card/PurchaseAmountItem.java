/*
 * Binds the card's pay amount to an optional, disabled amount field with a unit hint. Values set
 * on the field are written back into the pay amount as strings, and null or empty text is stored
 * as null.
 */
package com.dalvavio.shopkeeper.bean.card;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineCardV4;

public class PurchaseAmountItem extends InputField<OfflineCardV4> {
    public PurchaseAmountItem(OfflineCardV4 source) {
        super(source);
    }

    @Override
    public void bind(OfflineCardV4 source) {
        setName("客户购买金额");
        setInputType(100);
        setRemark("请输入金额");
        setValue(source.getPayAmount());
        // Check type 200 and the maximum of 99999999 are the same values used by
        // RechargeAmountItem and ConsumeAmountItem.
        setCheckType(200);
        setMaxValue(99999999);
        setRequired(false);
        setEnabled(false);
        setHint("元");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setPayAmount(null);
        } else {
            // The amount stays a string: a Double of 12.5 set on the field would be stored as
            // "12.5".
            getTarget().setPayAmount(value.toString());
        }
    }


    @Override
    public boolean isTrimmed() {
        return true;
    }
}
