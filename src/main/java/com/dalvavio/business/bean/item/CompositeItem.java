/*
 * A disabled container field on WorkLogDetails. validate runs each InputField in a List payload
 * and returns the first non-empty message. setValue also appends every value it receives to the
 * list passed to the constructor.
 */
package com.dalvavio.business.bean.item;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.WorkLogDetails;

import java.util.List;

public class CompositeItem extends InputField<WorkLogDetails> {

    // 记录设置过的值
    public List items;

    public CompositeItem(WorkLogDetails target, List items) {
        super(target);
        this.items = items;
    }

    @Override
    public void bind(WorkLogDetails details) {
        setInputType(210);
        setEnabled(false);
    }

    @Override
    public String validate() {

        Object object = getPayload();
        // Without a List payload only the base validation runs. The elements are cast to
        // InputField unchecked, so the list must hold only fields.
        if (object == null || !(object instanceof List))
            return super.validate();

        List<InputField> list = (List<InputField>) object;

        for (InputField item : list) {
            String msg = item.validate();
            if (!TextUtils.isEmpty(msg)) {
                return msg;
            }
        }

        return super.validate();
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // When items is null the values are not recorded; repeated values are appended each time
        // they are set.
        if (items != null)
            items.add(value);
    }
}
