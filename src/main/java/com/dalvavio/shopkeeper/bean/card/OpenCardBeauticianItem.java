/*
 * Shows the beautician name stored on an OfflineCardV4 as an optional, disabled field. It has no
 * setValue override, so edits to the field never reach the card.
 */
package com.dalvavio.shopkeeper.bean.card;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineCardV4;

public class OpenCardBeauticianItem extends InputField<OfflineCardV4> {


    public OpenCardBeauticianItem(OfflineCardV4 source) {
        super(source);
    }

    @Override
    public void bind(OfflineCardV4 source) {
        setName("开卡美容师");
        setInputType(160);
        // Helper text is the simple class name, "OpenCardBeauticianItem".
        setHelperText(getClass().getSimpleName());
        setRemark("请选择美容师");
        setValue(source.getBeauticianName());
        setRequired(false);
        setEnabled(false);
    }

    @Override
    public boolean isTrimmed() {
        return true;
    }

}
