/*
 * Count of ordinary beauticians requested on a sales application. bind shows the stored guide
 * number as text, and setValue parses each edit back into the target.
 * ExpertBeauticianField.validate reads this guide number when it checks the two counts together.
 */
package com.dalvavio.shopkeeper.bean.field;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ShopSolutionSalesApply;

public class GuideBeauticianField extends InputField<ShopSolutionSalesApply> {
    public GuideBeauticianField(ShopSolutionSalesApply payload) {
        super(payload);
    }

    @Override
    public void bind(ShopSolutionSalesApply payload) {
        Integer guideBeauticianCount = payload.getGuideNumber();
        if (guideBeauticianCount == null) {
            setValue(null);
        } else {
            // The Integer is turned into text, for example 2 becomes "2", because the field holds
            // string values.
            setValue(guideBeauticianCount + "");
        }
        setCheckType(100);
        setName("普通美导");
        setHelperText("GUIDE_NUMBER");
        setRemark("请选择人数");
        setInputType(160);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value!=null && !TextUtils.isEmpty(value.toString())) {
            // Non-empty text is converted to an Integer with NumberUtils.parseInt; null or empty
            // clears the guide number.
            getTarget().setGuideNumber(NumberUtils.parseInt(value.toString()));
        } else {
            getTarget().setGuideNumber((Integer) null);
        }
    }

}
