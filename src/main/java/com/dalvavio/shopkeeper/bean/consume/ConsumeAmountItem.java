/*
 * Binds an OfflineConsume's amount to an optional, disabled field with the same check type 200 and
 * 99999999 ceiling as the card amount fields. Each value set is written back into the consume
 * record's amount as a string.
 */
package com.dalvavio.shopkeeper.bean.consume;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineConsume;

public class ConsumeAmountItem extends InputField<OfflineConsume> {
    public ConsumeAmountItem(OfflineConsume source) {
        super(source);
    }

    @Override
    public void bind(OfflineConsume source) {
        setName("金额");
        setInputType(100);
        setHint("元");
        // The amount is read through getTarget(), not through the source parameter.
        setValue(getTarget().getAmount());
        setRemark("请输入金额");
        setRequired(false);
        setEnabled(false);
        setCheckType(200);
        setMaxValue(99999999);
        setValidated(true);
        setDirty(true);
    }



    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Without a target, only the superclass value is updated. This is the only field in the
        // set that checks for a missing target before writing.
        if (getTarget() == null) {
            return;
        }
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setAmount(null);
        } else {
            getTarget().setAmount(value.toString());
        }
    }


    @Override
    public boolean isTrimmed() {
        return true;
    }
}
