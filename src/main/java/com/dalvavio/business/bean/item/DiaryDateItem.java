/*
 * Edits a work log's date text. bind loads it and sets the labels, and setValue copies each edit
 * back, storing null as an empty string. getDescription reformats the value for display.
 */
package com.dalvavio.business.bean.item;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.WorkLogDetails;

public class DiaryDateItem extends InputField<WorkLogDetails> {

    public DiaryDateItem(WorkLogDetails target) {
        super(target);
    }

    @Override
    public void bind(WorkLogDetails detils) {

        setValue(detils.getDate());
        setName("\u65e5\u5fd7\u65e5\u671f");
        setRemark("\u8bf7\u9009\u62e9\u65e5\u671f");
        setRequired(false);
        setInputType(110);
    }

    @Override
    public String getDescription() {
        String s = super.getValue();
        try {
            // Drops everything from the first space onward, splits what is left on hyphens and
            // joins the three parts with a suffix after each. Any failure, such as fewer than
            // three parts or a null value, returns the raw value instead.
            String value = s.replaceAll(" .*$", "");
            String[] split = value.split("-");
            return split[0] + "\u5e74" + split[1] + "\u6708" + split[2] + "\u65e5";
        } catch (Exception e) {
            return s;
        }
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value == null)
            getTarget().setDate("");
        else
            getTarget().setDate(value + "");
    }
}
