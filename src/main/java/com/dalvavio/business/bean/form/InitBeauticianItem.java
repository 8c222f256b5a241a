/*
 * Opening-beautician row for a SelectableCard. It shows the card's beautician id and carries a
 * public helper key naming the choose action. Its value is always read live from the card.
 */
package com.dalvavio.business.bean.form;

import com.dalvavio.business.activity.detail.InputField;

public class InitBeauticianItem extends InputField<SelectableCard> {

    public static final String CHOOSE_BEAUTICIAN_KEY = "INIT_CHOOSE_BEAUTICIAN";

    public InitBeauticianItem(SelectableCard card) {
        super(card);
    }

    @Override
    public boolean isTrimmed() {
        return true;
    }

    @Override
    public void bind(SelectableCard holder) {
        setName("开卡美容师");
        setRemark("无");
        setValue(holder.getBeauticianId());
        setInputType(0xa0);
        setHelperText(CHOOSE_BEAUTICIAN_KEY);
    }

    /**
     * Reads the card directly rather than the stored value, so a beautician set on the card shows
     * up without rebinding; a null id gives null.
     */
    @Override
    public String getValue() {
        return getTarget().getBeauticianId() == null ? null : String.valueOf(getTarget().getBeauticianId());
    }
}
