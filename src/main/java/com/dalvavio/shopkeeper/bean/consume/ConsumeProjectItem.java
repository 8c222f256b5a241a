/*
 * Shows an OfflineConsume's item name as an optional, disabled field. Without a setValue override,
 * values set on the field are not copied into the record's item name.
 */
package com.dalvavio.shopkeeper.bean.consume;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineConsume;

public class ConsumeProjectItem extends InputField<OfflineConsume> {
    public ConsumeProjectItem(OfflineConsume source) {
        super(source);
    }

    @Override
    public void bind(OfflineConsume source) {
        setName("消费项目");
        setRemark("请选择消费项目");
        setInputType(160);
        // Helper text is the simple class name, "ConsumeProjectItem".
        setHelperText(getClass().getSimpleName());
        setValue(getTarget().getItemName());
        setRequired(false);
        setEnabled(false);
    }

    @Override
    public boolean isTrimmed() {
        return true;
    }
}
