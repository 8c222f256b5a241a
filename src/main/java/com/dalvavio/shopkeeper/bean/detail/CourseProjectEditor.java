/*
 * Shows the course's chosen project as a picker field. Only the first of the target's item names
 * is displayed, and with no names the field stays empty. Nothing in this class writes a selection
 * back to the target.
 */
package com.dalvavio.shopkeeper.bean.detail;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ItemCourseDetails;

import java.util.List;

public class CourseProjectEditor extends InputField<ItemCourseDetails> {

    public CourseProjectEditor(ItemCourseDetails target) {
        super(target);
    }

    @Override
    public void bind(ItemCourseDetails target) {
        setName("疗程项目");
        setEnabled(false);
        setRemark("请选择疗程项目");
        setInputType(160);
        setRequired(false);
        setHelperText("select_project");
        List<String> names = getTarget().getItemNames();
        if (names != null && names.size() > 0) {
            setValue(names.get(0));
        }
    }


}
