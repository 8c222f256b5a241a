/*
 * Edits a course's description text of at most 1000 characters, copying each set value into the
 * target's description.
 */
package com.dalvavio.shopkeeper.bean.detail;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ItemCourseDetails;

public class CourseDescriptionEditor extends InputField<ItemCourseDetails> {


    public CourseDescriptionEditor(ItemCourseDetails target) {
        super(target);
    }

    @Override
    public void bind(ItemCourseDetails target) {
        setName("疗程介绍");
        setInputType(140);
        setRemark("请输入疗程介绍");
        setMaxLength(1000);
        // The target is read through getTarget() rather than the parameter; setting the value
        // writes it straight back, so a stored empty string becomes null.
        setValue(getTarget().getDescription());
    }

    @Override
    public boolean isValidated() {
        return false;
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (null != value && !TextUtils.isEmpty(value.toString())) {
            getTarget().setDescription(value.toString());
        } else {
            getTarget().setDescription((String) null);
        }
    }
}
