/*
 * Project row of an offline consumption record: it shows the item name and carries the helper key
 * "RECEIVE_CHOOSE_ITEM", and it is always disabled.
 */
package com.dalvavio.business.bean.order;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineConsume;

public class ProjectItem extends InputField<OfflineConsume> {

    public ProjectItem(OfflineConsume offlineConsume) {
        super(offlineConsume);
    }

    @Override
    public void bind(OfflineConsume holder) {
        setInputType(0xA0);
        setName("项目");
        setRemark("请选择项目");
        setValue(holder.getItemName());
        setHelperText("RECEIVE_CHOOSE_ITEM");
    }

    /**
     * Always false, regardless of any setEnabled call.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }
}
