/*
 * Edits the day's sales amount of WorkLogDetails as a Double. bind chooses the text to display and
 * then sets the limits and labels, and setValue parses each edit into the model.
 */
package com.dalvavio.business.bean.item;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.WorkLogDetails;

public class TodayPerformanceItem extends InputField<WorkLogDetails> {

    public TodayPerformanceItem(WorkLogDetails target) {
        super(target);
    }

    @Override
    public void bind(WorkLogDetails detil) {

        Double sales = detil.getSales();
        // A missing amount shows as empty for a log without a work log id and as 0 for one with an
        // id; other amounts are shown with two decimals.
        if (sales == null) {
            if (detil.getWorkLogId() == null)
                setValue(null);
            else
                setValue("0");
        } else
            setValue(NumberUtils.formatTwoDecimals(sales) + "");
        setRemark("\u8bf7\u8f93\u5165\u4eca\u65e5\u4e1a\u7ee9\u91d1\u989d");
        setHint("\u5143");
        // Eleven characters fit 8 integer digits, a decimal point and two decimals, which matches
        // the 99999999 ceiling set next.
        setMaxLength(11);
        setMaxValue(99999999);
        setCheckType(200);
        setName("\u4eca\u65e5\u4e1a\u7ee9");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Empty text stores null; any other text is parsed with NumberUtils.parseDouble.
        if (value == null || TextUtils.isEmpty(value + ""))
            getTarget().setSales(null);
        else
            getTarget().setSales(NumberUtils.parseDouble(value + ""));
    }

}
