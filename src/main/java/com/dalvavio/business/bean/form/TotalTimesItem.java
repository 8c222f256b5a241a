/*
 * Total usage count field for a Card: bind shows the stored count as text and onValueChanged
 * parses edits back into it as an integer.
 */
package com.dalvavio.business.bean.form;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.Card;

public class TotalTimesItem extends InputField<Card> {

    public TotalTimesItem(Card card) {
        super(card);
        setMaxLength(8);
    }

    @Override
    public void bind(Card holder) {
        setTrimmed(true);
        setName("总次数");
        setHint("次");
        setCheckType(100);
        setMinValue(0.0d);
        // The 99999999 upper bound has eight digits, matching the maxLength of 8 set in the
        // constructor.
        setMaxValue(99999999.0d);
        Integer totle = holder.getTotle();
        // Zero or negative counts show as empty text so the hint "次" is visible instead.
        if (NumberUtils.intValue(totle) <= 0) {
            setValue("");
        } else {
            setValue(totle + "");
        }
    }

    @Override
    public void onValueChanged(Object value) {
        super.onValueChanged(value);
        if (value == null) {
            getTarget().setTotle(null);
        } else {
            getTarget().setTotle(NumberUtils.parseInt(value.toString()));
        }
    }
}
