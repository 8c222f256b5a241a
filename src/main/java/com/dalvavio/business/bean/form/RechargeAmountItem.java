/*
 * Edits a Card's recharge total. The constructor caps input at 8 characters, and bind sets a
 * minimum of 1 and shows the BigDecimal as text. setValue converts each edit back to a BigDecimal
 * by way of a double.
 */
package com.dalvavio.business.bean.form;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.Card;

import java.math.BigDecimal;

public class RechargeAmountItem extends InputField<Card> {

    public RechargeAmountItem(Card target) {
        super(target);
        setMaxLength(8);
    }

    @Override
    public void bind(Card card) {
        setTrimmed(true);
        setName("\u5145\u503c\u91d1\u989d");
        setHint("\u5143");
        setCheckType(100);
        setMinValue(1);
        BigDecimal rechargeTotal = card.getRechargeTotal();
        if (rechargeTotal == null)
            setValue("");
        else {
            double v = rechargeTotal.doubleValue();
            // Totals of zero or less show as empty. The regex strips a dot and zeros only at the
            // very end of the text, so 200.0 becomes 200 while 12.5 stays 12.5.
            if (v <= 0)
                setValue("");
            else
                setValue((v + "").replaceAll("\\.0*$", ""));
        }
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value == null)
            getTarget().setRechargeTotal((BigDecimal) null);
        else
            getTarget().setRechargeTotal(BigDecimal.valueOf(NumberUtils.parseDouble(value + "")));
    }
}
