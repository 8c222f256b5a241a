/*
 * Street-address field for a sales application. bind loads the stored address with a label and a
 * hint asking for the house number, and setValue writes each change back onto the target's
 * address.
 */
package com.dalvavio.shopkeeper.bean.field;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShopSolutionSalesApply;

public class DetailAddressAltField extends InputField<ShopSolutionSalesApply> {

    public DetailAddressAltField(ShopSolutionSalesApply payload) {
        super(payload);
    }

    @Override
    public void bind(ShopSolutionSalesApply payload) {
        setValue(payload.getAddress());
        setName("详细地址");
        setRemark("请填写详细地址，具体到门牌号");
        setInputType(140);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);

        // An empty or null value clears the address to null rather than saving "".
        if (value!=null && !TextUtils.isEmpty(value.toString())) {
            getTarget().setAddress(value.toString());
        } else {
            getTarget().setAddress((String) null);
        }
    }

}
