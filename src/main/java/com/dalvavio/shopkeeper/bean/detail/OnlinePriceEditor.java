/*
 * Edits an item's online price in yuan and checks it against the offline price already on the same
 * target, writing each set value back as a Float.
 */
package com.dalvavio.shopkeeper.bean.detail;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ItemDetails;

public class OnlinePriceEditor extends InputField<ItemDetails> {

    public OnlinePriceEditor(ItemDetails target) {
        super(target);
    }

    @Override
    public void bind(ItemDetails target) {
        Float price = target.getOnlinePrice();
        // As with null, a stored 0 is shown as empty and written back as null.
        if (price == null) {
            setValue(null);
        } else if (price == 0) {
            setValue(null);
        } else {
            setValue(NumberUtils.toTrimmedString(price));
        }
        setCheckType(200);
        setMaxLength(11);
        setRemark("请输入线上价格");
        setHint("元");
        setEnabled(false);
        setMaxValue(99999999.99);
        setMinValue(0.0);
        setRequired(false);
        setName("线上价格");
    }

    @Override
    public String validate() {
        // The online price comes from the field text and the offline price from the target. Online
        // 120 against offline 100 fails with the message, while 80 against 100 goes on to the base
        // check.
        double onlinePrice = NumberUtils.parseDouble(getValue());
        double offlinePrice = NumberUtils.parseDouble("" + getTarget().getOfflinePrice());
        if (onlinePrice > offlinePrice) {
            return "[" + getName() + "]线上价格不能大于线下价格";
        }
        return super.validate();
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (null != value && !TextUtils.isEmpty(value.toString())) {
            getTarget().setOnlinePrice(NumberUtils.parseFloat(value.toString()));
        } else {
            getTarget().setOnlinePrice((Float) null);
        }
    }
}
