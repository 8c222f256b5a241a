/*
 * Edits a Card's times fee as a number. The constructor caps input at 8 characters, bind sets the
 * numeric limits and shows the fee, and setValue parses each edit back to a Double.
 */
package com.dalvavio.business.bean.form;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import java.math.BigDecimal;

import io.swagger.client.model.Card;

public class PurchaseAmountItem extends InputField<Card> {

    public PurchaseAmountItem(Card target) {
        super(target);
        setMaxLength(8);
    }

    @Override
    public void bind(Card card) {
        setTrimmed(true);
        setName("\u5ba2\u6237\u8d2d\u4e70\u91d1\u989d");
        setHint("\u5143");
        setCheckType(100);
        setMinValue(0);
        setMaxValue(99999999);
        Double timesFee = card.getTimesFee();
        // A zero fee shows as an empty field. Other fees go through BigDecimal so they read
        // without exponents or trailing zeros: 120.50 shows as 120.5 and 100.0 as 100.
        if (NumberUtils.doubleValue(timesFee) == 0)
            setValue("");
        else
            setValue(BigDecimal.valueOf(timesFee).stripTrailingZeros().toPlainString());
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Only null clears the fee; any other text, including an empty string, is handed to
        // NumberUtils.parseDouble and its result is stored.
        if (value == null)
            getTarget().setTimesFee((Double) null);
        else
            getTarget().setTimesFee(NumberUtils.parseDouble(value + ""));
    }
}
