/*
 * Remark field of an offline consumption record: bind shows the target's remark with input type
 * 0x8c, and edits are written back as text.
 */
package com.dalvavio.business.bean.order;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineConsume;

public class RemarkItem extends InputField<OfflineConsume> {

    public RemarkItem(OfflineConsume offlineConsume) {
        super(offlineConsume);
    }

    @Override
    public void bind(OfflineConsume holder) {
        setInputType(0x8c);
        setName("备注");
        setValue(getTarget().getRemark());
        setRemark("请填写备注");
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void onValueChanged(Object value) {
        super.onValueChanged(value);
        // Value must be non-null because toString is called directly, so empty text is stored as
        // an empty remark.
        getTarget().setRemark(value.toString());
    }
}
