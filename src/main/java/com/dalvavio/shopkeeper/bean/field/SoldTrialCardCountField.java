/*
 * Number of trial cards already sold, on a sales application. bind shows the stored count as text
 * and sets the allowed range and prompts, and setValue parses each edit back into the target's
 * sold count.
 */
package com.dalvavio.shopkeeper.bean.field;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ShopSolutionSalesApply;

public class SoldTrialCardCountField extends InputField<ShopSolutionSalesApply> {
    public SoldTrialCardCountField(ShopSolutionSalesApply payload) {
        super(payload);
    }

    @Override
    public void bind(ShopSolutionSalesApply payload) {
        Integer soldTrialCardCount = payload.getExpCardSold();
        if (soldTrialCardCount == null) {
            setValue(null);
        } else {
            // A stored Integer such as 12 is shown as "12"; null leaves the field empty.
            setValue(soldTrialCardCount + "");
        }
        // These limits bound entries to between 1 and 99999999, and check type 100 is also used by
        // the other count fields.
        setMinValue(1.0);//数量最小值
        setCheckType(100);
        setRemark("填写数量");
        setMaxValue(99999999.0);
        setHint("张");
        setName("您已售卖体验卡数量");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value!=null && !TextUtils.isEmpty(value.toString())) {
            // The text is parsed with NumberUtils.parseInt; null or empty clears the count to
            // null.
            getTarget().setExpCardSold(NumberUtils.parseInt(value.toString()));
        } else {
            getTarget().setExpCardSold((Integer) null);
        }
    }

}
