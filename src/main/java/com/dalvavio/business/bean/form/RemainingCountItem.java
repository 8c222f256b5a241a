/*
 * Edits a Card's remaining count as an integer capped at 8 characters. validate compares it with
 * the TotalTimesItem held in the payload before falling back to the base checks, so the payload
 * must be set first.
 */
package com.dalvavio.business.bean.form;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.Card;

public class RemainingCountItem extends InputField<Card> {

    public RemainingCountItem(Card target) {
        super(target);
        setMaxLength(8);
    }

    @Override
    public void bind(Card card) {
        setTrimmed(true);
        setName("\u5269\u4f59\u6b21\u6570");
        setHint("\u6b21");
        setCheckType(100);
        setMinValue(0);
        setMaxValue(99999999);
        Integer left = card.getLeft();
        // Counts of zero or less show as empty rather than as 0.
        if (NumberUtils.intValue(left) <= 0)
            setValue("");
        else
            setValue(left + "");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value == null)
            getTarget().setLeft(null);
        else
            getTarget().setLeft(NumberUtils.parseInt(value + ""));
    }

    @Override
    public String validate() {
        TotalTimesItem totalTimes = (TotalTimesItem) getPayload();
        // Unlike RechargeBalanceItem, this cross-field check runs before the base validation, so
        // its message wins. For example, a remaining count of 12 against a total of 10 returns the
        // error, while 10 against 10 goes on to the base checks.
        double i = NumberUtils.parseInt(getValue());
        double j = NumberUtils.parseInt(totalTimes.getValue());
        if (i > j)
            return "[" + this.getName() + "]\u8f93\u5165\u6570\u503c\u4e0d\u80fd\u5927\u4e8e[" + totalTimes.getName() + "]\u8f93\u5165\u6570\u503c";
        else
            return super.validate();
    }
}
