/*
 * Edits the appointment count of WorkLogDetails as an integer. bind chooses the text to display,
 * then sets the numeric limits and labels, and setValue parses each edit into the model.
 */
package com.dalvavio.business.bean.item;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.WorkLogDetails;

public class BookingCustomerCountItem extends InputField<WorkLogDetails> {

    public BookingCustomerCountItem(WorkLogDetails target) {
        super(target);
    }

    @Override
    public void bind(WorkLogDetails detil) {

        Integer appointment = detil.getAppointment();
        // A missing count shows as empty for a log with no work log id but as 0 for one that has
        // an id. Because setValue runs here, a saved log's null appointment is also written back
        // as 0.
        if (appointment == null) {
            if (detil.getWorkLogId() == null)
                setValue(null);
            else
                setValue("0");
        } else
            setValue(appointment + "");
        setCheckType(100);
        setMaxLength(8);
        setMaxValue(99999999);
        setRemark("\u8bf7\u8f93\u5165\u9884\u7ea6\u5ba2\u6237\u4eba\u6570");
        setName("\u9884\u7ea6\u5ba2\u6237");
        setHint("\u4eba");
    }

    @Override
    public boolean isValidated() {
        // The field reports false here whatever value it holds.
        return false;
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Empty text stores null, while any other text is parsed with NumberUtils.parseInt.
        if (value == null || TextUtils.isEmpty(value + ""))
            getTarget().setAppointment(null);
        else
            getTarget().setAppointment(NumberUtils.parseInt(value + ""));
    }

}
