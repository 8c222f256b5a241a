/*
 * Maps the work log's content text onto a disabled input field capped at 700 characters. setValue
 * copies edits back, storing empty text as null, and isDirty reports the field as changed.
 */
package com.dalvavio.business.bean.item;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.WorkLogDetails;

public class WorkSummaryItem extends InputField<WorkLogDetails> {

    public WorkSummaryItem(WorkLogDetails target) {
        super(target);
    }

    @Override
    public void bind(WorkLogDetails detils) {

        setValue(detils.getContent());
        setName("\u5de5\u4f5c\u603b\u7ed3:");
        setRemark("\u8bf7\u8f93\u5165\u5de5\u4f5c\u603b\u7ed3");
        setEnabled(false);
        setMaxLength(700);
        setInputType(140);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value == null || TextUtils.isEmpty(value + ""))
            getTarget().setContent(null);
        else
            getTarget().setContent(value + "");
    }

    @Override
    public boolean isDirty() {
        // Reports true on every call, whether or not the text has changed since bind.
        return true;
    }
}
