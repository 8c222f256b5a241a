/*
 * Edits an item's offline price in yuan as text, converting to and from the target's Float on
 * every set.
 */
package com.dalvavio.shopkeeper.bean.detail;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ItemDetails;

public class OfflinePriceEditor extends InputField<ItemDetails> {

    public OfflinePriceEditor(ItemDetails target) {
        super(target);
    }

    @Override
    public void bind(ItemDetails target) {
        Float price = target.getOfflinePrice();
        // Zero is treated like no price: the field stays empty, and since setValue writes back, a
        // stored 0 becomes null on the target after binding.
        if (price == null) {
            setValue(null);
        } else if (price == 0) {
            setValue(null);
        } else {
            setValue(NumberUtils.toTrimmedString(price));
        }
        setCheckType(200);
        // Eleven characters fit the largest price, "99999999.99".
        setMaxLength(11);
        setMinValue(0.0);
        setEnabled(false);
        setMaxValue(99999999.99);
        setRemark("请输入线下价格");
        setHint("元");
        setRequired(false);
        setName("线下价格");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (null != value && !TextUtils.isEmpty(value.toString())) {
            getTarget().setOfflinePrice(NumberUtils.parseFloat(value.toString()));
        } else {
            getTarget().setOfflinePrice((Float) null);
        }
    }
}
