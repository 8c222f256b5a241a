/*
 * Shows a package's total price computed from its items and stores the field text as the package
 * cost.
 */
package com.dalvavio.shopkeeper.bean.detail;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ItemPackage;
import io.swagger.client.model.ServiceSimpleItem;

public class PackageTotalPriceEditor extends InputField<ItemPackage> {


    public PackageTotalPriceEditor(ItemPackage target) {
        super(target);
    }

    @Override
    public void bind(ItemPackage target) {
        setName("总价");
        setInputType(90);
        setHint("元");

        //计算总价
        if (getTarget().getItems().size() > 0) {
            // Sums the online price of every item; for 12.5 and 7.5 the total is 20.0, formatted
            // with "0.00" before trailing zeros are trimmed. An empty item list sets no value.
            float totalPrice = 0;
            for (ServiceSimpleItem simpleItem : getTarget().getItems()) {
                totalPrice += simpleItem.getOnlinePrice();
            }
            setValue(NumberUtils.trimTrailingZeros(NumberUtils.format(totalPrice, "0.00")));
        }


    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        try {
            // Text that Float.parseFloat rejects throws NumberFormatException, which is dropped,
            // so the cost keeps its previous value. Empty or null text clears it.
            if (null != value && !TextUtils.isEmpty(value.toString())) {
                getTarget().setCost(Float.parseFloat(value.toString()));
            } else {
                getTarget().setCost((Float) null);
            }
        } catch (NumberFormatException ex) {
        }
    }
}
