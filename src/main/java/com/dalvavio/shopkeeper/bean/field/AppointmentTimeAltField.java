/*
 * Form field for the start date of a training application. bind loads the payload's start date and
 * labels the field, and every setValue, including the one inside bind, mirrors the value onto
 * getTarget().
 */
package com.dalvavio.shopkeeper.bean.field;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShopSolutionTrainingApply;

public class AppointmentTimeAltField extends InputField<ShopSolutionTrainingApply> {

    public AppointmentTimeAltField(ShopSolutionTrainingApply payload) {
        super(payload);
    }

    @Override
    public void bind(ShopSolutionTrainingApply payload) {
        setValue(payload.getStartDate());
        setRemark("请选择时间");
        setInputType(110);
    }

    @Override
    public boolean isValidated() {
        // Reports false whatever value the field holds.
        return false;
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);

        // Null or an empty string clears the start date to null instead of storing "".
        if (value!=null && !TextUtils.isEmpty(value.toString())) {
            getTarget().setStartDate(value.toString());
        } else {
            getTarget().setStartDate(null);
        }
    }

}
