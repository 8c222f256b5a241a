/*
 * Edits a course name of at most 28 characters and mirrors each set value into the target's course
 * name.
 */
package com.dalvavio.shopkeeper.bean.detail;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ItemCourseDetails;

public class CourseNameEditor extends InputField<ItemCourseDetails> {

    public CourseNameEditor(ItemCourseDetails target) {
        super(target);
    }

    @Override
    public void bind(ItemCourseDetails target) {
        setName("疗程名称");
        setRemark("请输入疗程名称");
        setEnabled(false);
        setInputType(100);
        setMaxLength(28);
        setRequired(false);
        // A null argument skips setting the value and leaves the field empty; an empty name that
        // is set is stored on the target as null.
        if (target != null) {
            setValue(target.getCourseName());
        }
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (null != value && !TextUtils.isEmpty(value.toString())) {
            getTarget().setCourseName(value.toString());
        } else {
            getTarget().setCourseName((String) null);
        }
    }
}
