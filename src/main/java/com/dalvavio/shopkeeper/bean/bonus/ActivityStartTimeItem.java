/*
 * Form row that shows a group-share activity's start date read-only and writes any value set on it
 * back into the target's start date.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShareGroupDetailsV4;

/**
 * 活动开始时间
 */

public class ActivityStartTimeItem extends InputField<ShareGroupDetailsV4> {

    public ActivityStartTimeItem(ShareGroupDetailsV4 target) {
        super(target);
    }

    @Override
    public void bind(ShareGroupDetailsV4 data) {
        setName("活动开始时间");
        setRemark("请选择时间");
        setInputType(110);
        setValue(data.getStartDate());
        setRequired(false);
        setEnabled(false);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Null and empty text both clear the target's start date to null, so the model never keeps
        // an empty string; any other value is stored through toString.
        if (value != null && !TextUtils.isEmpty(value.toString())) {
            getTarget().setStartDate(value.toString());
        } else {
            getTarget().setStartDate(null);
        }
    }
}
