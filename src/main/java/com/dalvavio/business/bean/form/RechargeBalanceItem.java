/*
 * Edits a Card's remaining recharge balance with the same display and parsing rules as
 * RechargeAmountItem. validate adds a cross-field rule: once the base checks pass, the balance may
 * not exceed the amount field held in the payload. The payload must be set to a RechargeAmountItem
 * before validate runs.
 */
package com.dalvavio.business.bean.form;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.Card;

import java.math.BigDecimal;

public class RechargeBalanceItem extends InputField<Card> {

    public RechargeBalanceItem(Card target) {
        super(target);
        setMaxLength(8);
    }

    @Override
    public void bind(Card card) {
        setTrimmed(true);
        setName("\u5145\u503c\u5269\u4f59\u91d1\u989d");
        setHint("\u5143");
        setCheckType(100);
        setMinValue(1);
        BigDecimal rechargeLeft = card.getRechargeLeft();
        if (rechargeLeft == null)
            setValue("");
        else {
            double v = rechargeLeft.doubleValue();
            // Balances of zero or less show as empty; a balance of 50.0 displays as 50.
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
            getTarget().setRechargeLeft((BigDecimal) null);
        else
            getTarget().setRechargeLeft(BigDecimal.valueOf(NumberUtils.parseDouble(value + "")));
    }

    @Override
    public String validate() {
        String msg = super.validate();
        // The comparison runs only when the base validation returned no message, so the base
        // errors take priority.
        if (TextUtils.isEmpty(msg)) {
            RechargeAmountItem amountItem = (RechargeAmountItem) getPayload();
            // Both sides are parsed from their text as doubles. A balance of 300 against an amount
            // of 200 returns the message naming both fields, while equal values pass.
            double i = NumberUtils.parseDouble(getValue() + "");
            double j = NumberUtils.parseDouble(amountItem.getValue() + "");
            if (i > j)
                msg = "[" + this.getName() + "]\u8f93\u5165\u6570\u503c\u4e0d\u80fd\u5927\u4e8e[" + amountItem.getName() + "]\u8f93\u5165\u6570\u503c";
        }
        return msg;
    }
}
