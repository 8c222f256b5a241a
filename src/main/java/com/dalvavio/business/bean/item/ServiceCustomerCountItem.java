/*
 * Edits the served-customer count of WorkLogDetails as an integer. bind chooses the text to
 * display and then sets the numeric limits and labels, and setValue parses each edit into the
 * model.
 */
package com.dalvavio.business.bean.item;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.WorkLogDetails;

public class ServiceCustomerCountItem extends InputField<WorkLogDetails> {

    public ServiceCustomerCountItem(WorkLogDetails target) {
        super(target);
    }

    @Override
    public void bind(WorkLogDetails detil) {

        Integer customer = detil.getCustomer();
        // A missing count shows as empty for a log without a work log id and as 0 for one with an
        // id; the 0 is also written back to the model through setValue.
        if (customer == null) {
            if (detil.getWorkLogId() == null)
                setValue(null);
            else
                setValue("0");
        } else
            setValue(customer + "");
        setCheckType(100);
        setMaxLength(8);
        setMaxValue(99999999);
        setRemark("\u8bf7\u8f93\u5165\u670d\u52a1\u5ba2\u6237\u4eba\u6570");
        setName("\u670d\u52a1\u5ba2\u6237");
        setHint("\u4eba");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Empty text stores null rather than going through parseInt.
        if (value == null || TextUtils.isEmpty(value + ""))
            getTarget().setCustomer(null);
        else
            getTarget().setCustomer(NumberUtils.parseInt(value + ""));
    }

}
