/*
 * Edits the number of sessions of a course as text and writes it back as an Integer on every set.
 */
package com.dalvavio.shopkeeper.bean.detail;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ItemCourseDetails;

public class CourseCountEditor extends InputField<ItemCourseDetails> {

    public CourseCountEditor(ItemCourseDetails target) {
        super(target);
    }

    @Override
    public void bind(ItemCourseDetails target) {
        setName("项目次数");
        setInputType(100);
        setHint("次");
        setEnabled(false);
        setRequired(false);
        setCheckType(100);
        setMaxValue(99999999.0);
        // Eight characters fit the largest allowed count, 99999999; the minimum is one session.
        setMaxLength(8);
        setMinValue(1.0);
        setRemark("请输入疗程项目次数");

        Integer count = getTarget().getCourseTimes();
        if (count != null) {
            setValue("" + count);
        } else {
            setValue(null);
        }
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        try {
            // "12" stores 12. Text such as "1.5" throws NumberFormatException, which is dropped,
            // so the field shows the text while the target keeps its previous count.
            if (null != value && !TextUtils.isEmpty(value.toString())) {
                getTarget().setCourseTimes(Integer.valueOf(value.toString()));
            } else {
                getTarget().setCourseTimes((Integer) null);
            }
        } catch (NumberFormatException ex) {
        }
    }
}
