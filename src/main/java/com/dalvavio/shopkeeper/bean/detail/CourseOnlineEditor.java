/*
 * Presents an online/offline picker over ItemCourseDetails, whose status is an Integer. bind maps
 * 1 to "true", other numbers to "false" and null to no value. setValue writes 1 or 0 back for
 * "true" or "false".
 */
package com.dalvavio.shopkeeper.bean.detail;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ItemCourseDetails;

import org.json.JSONArray;

public class CourseOnlineEditor extends InputField<ItemCourseDetails> {

    public CourseOnlineEditor(ItemCourseDetails target) {
        super(target);
    }

    @Override
    public void bind(ItemCourseDetails target) {

        setName("是否上线");
        setRemark("请选择");
        setInputType(120);
        setEnabled(false);
        setRequired(false);

        Integer status = target.getIsValid();
        Boolean online = null;
        if (status != null) {
            // Any non-null status other than 1 counts as offline; because setValue below writes
            // back, binding a stored 2 leaves the target at 0.
            online = status == 1;
        }

        if (online != null) {
            setValue("" + online);
        }

        if (online == null) {

            setDescription("请选择");

        } else if (online) {

            setDescription("上线");

        } else {

            setDescription("下线");
        }

        // Helper text lists the choices as [value, label] pairs, [["true","上线"],["false","下线"]];
        // the values must match what setValue compares.
        JSONArray array = new JSONArray();

        JSONArray selected = new JSONArray();
        selected.put("true");
        selected.put("上线");

        array.put(selected);

        JSONArray unselected = new JSONArray();
        unselected.put("false");
        unselected.put("下线");

        array.put(unselected);
        setHelperText(array.toString());
    }

    @Override
    public boolean isSpecialInput() {
        return true;
    }

    @Override
    public boolean isValidated() {
        return false;
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Values other than "true" and "false" are kept only as the field value, and the course
        // status is left unchanged.
        if (null != value) {
            if ("true".equals(value.toString())) {
                getTarget().setIsValid(Integer.parseInt("1"));
            } else if ("false".equals(value.toString())) {
                getTarget().setIsValid(Integer.parseInt("0"));
            }
        }
    }

}
