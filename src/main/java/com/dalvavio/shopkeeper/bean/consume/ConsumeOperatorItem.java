/*
 * Shows the beautician name of an OfflineConsume as an optional, disabled field. It has no
 * setValue override, so the record's beautician name is not updated from the field.
 */
package com.dalvavio.shopkeeper.bean.consume;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineConsume;

public class ConsumeOperatorItem extends InputField<OfflineConsume> {
    public ConsumeOperatorItem(OfflineConsume source) {
        super(source);
    }

    @Override
    public void bind(OfflineConsume source) {
        setName("操作美容师");
        setRemark("请选择美容师");
        setInputType(160);
        // Helper text is the simple class name, "ConsumeOperatorItem".
        setHelperText(getClass().getSimpleName());
        setValue(getTarget().getBeauticianName());
        setRequired(false);
        setEnabled(false);
    }

    @Override
    public boolean isTrimmed() {
        return true;
    }
}
