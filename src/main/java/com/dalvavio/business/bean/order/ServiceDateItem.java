/*
 * Service date row of an offline consumption record: it shows the stored date and is always
 * disabled.
 */
package com.dalvavio.business.bean.order;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineConsume;

public class ServiceDateItem extends InputField<OfflineConsume> {

    public ServiceDateItem(OfflineConsume consume) {
        super(consume);
    }

    @Override
    public void bind(OfflineConsume holder) {
        // Uses the same input type, 0x6e, as the birthday field.
        setInputType(0x6e);
        setName("服务日期");
        setRemark("请选择日期");
        setValue(holder.getServiceDate());
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
