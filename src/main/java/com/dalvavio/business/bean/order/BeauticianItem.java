/*
 * Beautician row of an offline consumption record: it shows the beautician name and carries the
 * helper key "RECEIVE_CHOOSE_BEAUTICIAN", and it is always disabled.
 */
package com.dalvavio.business.bean.order;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineConsume;

public class BeauticianItem extends InputField<OfflineConsume> {

    public BeauticianItem(OfflineConsume consume) {
        super(consume);
    }

    @Override
    public void bind(OfflineConsume holder) {
        setInputType(0xA0);
        setName("美容师");
        setRemark("请选择美容师");
        setValue(holder.getBeauticianName());
        // The helper text is this row's key string; bind does not set a JSON option list here.
        setHelperText("RECEIVE_CHOOSE_BEAUTICIAN");
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
