/*
 * Bonus amount field for a Card. bind shows the card's bonus total as a whole-number text where
 * possible, and onValueChanged parses edits back into it. GiftBalanceItem compares its own value
 * against this field.
 */
package com.dalvavio.business.bean.form;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.Card;

public class GiftAmountItem extends InputField<Card> {

    public GiftAmountItem(Card card) {
        super(card);
        setMaxLength(8);
    }

    @Override
    public void bind(Card holder) {
        setTrimmed(true);
        setName("赠送金额");
        setHint("元");
        setCheckType(100);
        setMinValue(1.0);
        Double bonusTotal = holder.getBonusTotal();
        // A zero total shows as empty text, so the hint "元" is visible instead of "0".
        if (NumberUtils.doubleValue(bonusTotal) == 0.0d) {
            setValue("");
        } else {
            // Strips a trailing ".0" from Double.toString, for example 50.0 becomes "50", while
            // 50.5 stays "50.5".
            setValue(("" + bonusTotal).replaceAll("\\.0*$", ""));
        }
    }

    @Override
    public void onValueChanged(Object value) {
        super.onValueChanged(value);
        // Only null clears the total; any other text goes through NumberUtils.parseDouble.
        if (value == null) {
            getTarget().setBonusTotal(null);
        } else {
            getTarget().setBonusTotal(NumberUtils.parseDouble(value.toString()));
        }
    }
}
