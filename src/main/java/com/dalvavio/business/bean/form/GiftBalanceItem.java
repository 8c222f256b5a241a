/*
 * Remaining bonus field for a Card, set up like GiftAmountItem but reading and writing the bonus
 * balance. validate adds a cross-field rule that the balance may not exceed the bonus amount held
 * by the GiftAmountItem stored as this field's payload.
 */
package com.dalvavio.business.bean.form;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.Card;

public class GiftBalanceItem extends InputField<Card> {

    public GiftBalanceItem(Card card) {
        super(card);
        setMaxLength(8);
    }

    @Override
    public void bind(Card holder) {
        setTrimmed(true);
        setName("赠送剩余金额");
        setHint("元");
        setCheckType(100);
        setMinValue(1.0);
        Double bonusLeft = holder.getBonusLeft();
        if (NumberUtils.doubleValue(bonusLeft) == 0.0) {
            setValue("");
        } else {
            setValue(("" + bonusLeft).replaceAll("\\.0*$", ""));
        }
    }

    @Override
    public void onValueChanged(Object value) {
        super.onValueChanged(value);
        if (value == null) {
            getTarget().setBonusLeft(null);
        } else {
            getTarget().setBonusLeft(NumberUtils.parseDouble(value.toString()));
        }
    }

    @Override
    public String validate() {
        String superError = super.validate();
        String error = superError;
        // The comparison runs only when the base checks pass, so a base error is returned
        // unchanged.
        if (TextUtils.isEmpty(superError)) {
            // Precondition: the payload must be set to the matching GiftAmountItem before
            // validation, or the cast fails.
            GiftAmountItem giftAmountItem = (GiftAmountItem) getPayload();
            // For example, a balance of 300 against an amount of 200 gives the error naming both
            // fields, while 200 against 200 passes.
            if (NumberUtils.parseDouble(getValue()) > NumberUtils.parseDouble(giftAmountItem.getValue())) {
                error = "[" + getName() + "]输入数值不能大于[" + giftAmountItem.getName() + "]输入数值";
            }
        }
        return error;
    }
}
