/*
 * Edits the sales count of WorkLogDetails as an integer. bind chooses the text to display and then
 * sets the numeric limits and labels, and setValue parses each edit into the model.
 */
package com.dalvavio.business.bean.item;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.WorkLogDetails;

public class SalesProjectCountItem extends InputField<WorkLogDetails> {

    public SalesProjectCountItem(WorkLogDetails target) {
        super(target);
    }

    @Override
    public void bind(WorkLogDetails detil) {

        Integer salesCount = detil.getSalesCount();
        // A missing count shows as empty for a log without a work log id and as 0 for one with an
        // id; the 0 is also written back to the model through setValue.
        if (salesCount == null) {
            if (detil.getWorkLogId() == null)
                setValue(null);
            else
                setValue("0");
        } else
            setValue(salesCount + "");
        setCheckType(100);
        setMaxLength(8);
        setMaxValue(99999999);
        setRemark("\u8bf7\u8f93\u5165\u9500\u552e\u9879\u76ee\u7b14\u6570");
        setName("\u9500\u552e\u9879\u76ee");
        setHint("\u7b14");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Empty text stores null rather than going through parseInt.
        if (value == null || TextUtils.isEmpty(value + ""))
            getTarget().setSalesCount(null);
        else
            getTarget().setSalesCount(NumberUtils.parseInt(value + ""));
    }

}
