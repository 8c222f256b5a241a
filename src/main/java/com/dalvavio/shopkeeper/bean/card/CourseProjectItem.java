/*
 * Shows an OfflineCardV4's item name as one optional, disabled form field. There is no setValue
 * override, so edits to the field are not copied back onto the card.
 */
package com.dalvavio.shopkeeper.bean.card;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineCardV4;

public class CourseProjectItem extends InputField<OfflineCardV4> {
    public CourseProjectItem(OfflineCardV4 source) {
        super(source);
    }

    @Override
    public void bind(OfflineCardV4 source) {
        setName("疗程卡项目");
        setInputType(160);
        // The helper text is the class's simple name, here "CourseProjectItem".
        setHelperText(getClass().getSimpleName());
        setRemark("请选择项目");
        setValue(source.getItemName());
        setRequired(false);
        setEnabled(false);
    }


    @Override
    public boolean isTrimmed() {
        return true;
    }
}
