/*
 * Amount field for an offline consumption record. bind reads the amount from the target, and edits
 * are written back as text.
 */
package com.dalvavio.business.bean.order;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineConsume;

public class AmountItem extends InputField<OfflineConsume> {

    public AmountItem(OfflineConsume offlineConsume) {
        super(offlineConsume);
    }

    @Override
    public void bind(OfflineConsume holder) {
        setInputType(0x64);
        setName("金额");
        setHint("元");
        setValue(getTarget().getAmount());
        setCheckType(200);
        setRemark("请填写金额");
    }

    /**
     * Always false, overriding any enabled state set elsewhere.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void onValueChanged(Object value) {
        super.onValueChanged(value);
        // Stores the raw text unparsed; value must be non-null because toString is called
        // directly.
        getTarget().setAmount(value.toString());
    }
}
