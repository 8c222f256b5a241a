/*
 * Holds the project chosen for a SelectableCard. bind puts the card's item id in as text, setValue
 * parses that text back into the item id, and getDescription reads the name from the card on every
 * call rather than from the stored description.
 */
package com.dalvavio.business.bean.form;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

public class ProjectSelectItem extends InputField<SelectableCard> {

    // 这里的value存储的是项目id
    public ProjectSelectItem(SelectableCard target) {
        super(target);
    }

    @Override
    public void bind(SelectableCard card) {

        setName("\u7597\u7a0b\u5361\u9879\u76ee");
        setRemark("\u8bf7\u9009\u62e9\u4e00\u4e2a\u9879\u76ee");
        setInputType(120);
        Integer id = card.getItemId();
        // With no item id, setValue is skipped, so the field keeps whatever value it already had
        // and the card's selected flag is not touched.
        if (id != null)
            setValue(id + "");
        setDescription(card.getName());
        setTrimmed(true);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value == null)
            getTarget().setItemId(null);
        else
            getTarget().setItemId(NumberUtils.parseInt(value + ""));
        // Every value change clears the selected flag, including the change made during bind.
        getTarget().setSelected(false);
    }

    @Override
    public String getDescription() {
        return getTarget().getName();
    }
}
