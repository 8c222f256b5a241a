/*
 * Estimated number of trial cards to sell before the sales run, on a sales application. bind
 * converts the stored estimate into text and sets limits and prompts, and setValue parses each
 * edit back into the target.
 */
package com.dalvavio.shopkeeper.bean.field;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ShopSolutionSalesApply;

public class TrialCardCountField extends InputField<ShopSolutionSalesApply> {
    public TrialCardCountField(ShopSolutionSalesApply payload) {
        super(payload);
    }

    @Override
    public void bind(ShopSolutionSalesApply payload) {
        Integer estimatedTrialCardCount = payload.getExpCardEstimate();
        if (estimatedTrialCardCount == null) {
            setValue(null);
        } else {
            // For example, a stored estimate of 20 becomes "20"; null leaves the field empty.
            setValue(estimatedTrialCardCount + "");
        }
        // Entries are held between 1 and 99999999.
        setMinValue(1.0);//数量最小值
        setCheckType(100);
        setMaxValue(99999999.0);
        setRemark("填写数量");
        setHint("张");
        setName("店销前预计售卖体验卡数量");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);

        if (value!=null && !TextUtils.isEmpty(value.toString())) {
            // NumberUtils.parseInt converts the text back to an Integer; null or empty input
            // clears the estimate.
            getTarget().setExpCardEstimate(NumberUtils.parseInt(value.toString()));
        } else {
            getTarget().setExpCardEstimate((Integer) null);
        }
    }
}
