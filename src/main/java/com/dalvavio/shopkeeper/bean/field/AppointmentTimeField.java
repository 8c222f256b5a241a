/*
 * Form field for the start date of a sales application. bind loads the current start date and the
 * prompt text, and each setValue copies the value back onto the target's start date.
 */
package com.dalvavio.shopkeeper.bean.field;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShopSolutionSalesApply;

public class AppointmentTimeField extends InputField<ShopSolutionSalesApply> {

    public AppointmentTimeField(ShopSolutionSalesApply payload) {
        super(payload);
    }

    @Override
    public void bind(ShopSolutionSalesApply payload) {
        setValue(payload.getStartDate());
        setRemark("请选择时间");
        setInputType(110);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);

        // An empty or null value becomes null on the target, so an empty string is never written.
        if (value!=null && !TextUtils.isEmpty(value.toString())) {
            getTarget().setStartDate(value.toString());
        } else {
            getTarget().setStartDate((String) null);
        }
    }

}
