/*
 * Wraps one WorkLogDetailsSalesList row rather than the work log itself; the constructor keeps the
 * row in salesInfo and passes no target to the superclass. bind only disables the field. validate
 * checks the row's amount, name and service, getValue serialises them, and getHelperText and
 * getInputType return fixed markers.
 */
package com.dalvavio.business.bean.item;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.WorkLogDetails;
import io.swagger.client.model.WorkLogDetailsSalesList;

public class SalesProjectItem extends InputField<WorkLogDetails> {

    /**
     * Returned by getInputType as this field's input type.
     */
    public static final int SALES_LIMIT = 220;

    public WorkLogDetailsSalesList salesInfo;

    public SalesProjectItem(WorkLogDetailsSalesList target) {
        this.salesInfo = target;
    }

    @Override
    public void bind(WorkLogDetails detils) {
        setEnabled(false);
    }

    @Override
    public String validate() {
        Double amount = salesInfo.getAmount();
        String name = salesInfo.getName();
        String service = salesInfo.getService();

        // A row with a zero amount and neither a name nor a service is rejected before any other
        // check.
        if (NumberUtils.doubleValue(amount) == 0 && TextUtils.isEmpty(name) && TextUtils.isEmpty(service)) {
            return "\u65b0\u589e\u9500\u552e\u9879\u76ee\u5185\u5bb9\u81f3\u5c11\u586b\u5199\u4e00\u9879";
        }

        if (amount != null) {
            // The amount is checked on its two-decimal text first, then against the 99999999
            // ceiling.
            String s = NumberUtils.formatTwoDecimals(amount);
            if (!s.matches("^[0-9]+(.[0-9]{0,2})?$"))
                return "\u91d1\u989d\u8f93\u5165\u683c\u5f0f\u4e0d\u6b63\u786e\u54e6 \u6b63\u786e\u683c\u5f0f:5.88";
            if (amount > 99999999) {
                return "\u6700\u5927\u91d1\u989d\u4e0d\u80fd\u8d85\u8fc799999999\u54e6";
            }
        }

        // Names longer than 5 characters and services longer than 8 are rejected, in that order,
        // after the amount checks.
        if (name != null && name.length() > 5) {
            return "\u540d\u5b57\u4e0d\u8981\u8d85\u8fc75\u4e2a\u5b57\u54e6";
        }

        if (service != null && service.length() > 8) {
            return "\u9879\u76ee\u540d\u79f0\u4e0d\u8981\u8d85\u8fc78\u4e2a\u5b57\u54e6";
        }
        return super.validate();
    }


    @Override
    public String getValue() {

        Double amount = salesInfo.getAmount();
        String name = salesInfo.getName();
        String service = salesInfo.getService();

        // Here a null amount, not a zero one, is what makes the row empty. A null part is written
        // as the text null: amount 5.88 with no name and service s gives [5.88,null,s], and a zero
        // amount alone gives [0.0,null,null].
        if (amount == null && TextUtils.isEmpty(name) && TextUtils.isEmpty(service)) {
            return null;
        }

        StringBuilder builder = new StringBuilder("[");
        builder.append(amount);
        builder.append(",").append(name);
        builder.append(",").append(service);
        builder.append("]");
        return builder.toString();
    }

    @Override
    public String getHelperText() {
        // A fixed marker string is returned rather than help text taken from the row.
        return "SALES_ITEM";
    }

    @Override
    public int getInputType() {
        return SALES_LIMIT;
    }
}
