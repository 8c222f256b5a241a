/*
 * Contact-name field for a sales application. bind loads the stored contact person, sets the
 * label, hint and a five-character limit, and setValue mirrors each edit onto the target.
 */
package com.dalvavio.shopkeeper.bean.field;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShopSolutionSalesApply;

public class ContactNameAltField extends InputField<ShopSolutionSalesApply> {

    public ContactNameAltField(ShopSolutionSalesApply payload) {
        super(payload);
    }

    @Override
    public void bind(ShopSolutionSalesApply payload) {
        setValue(payload.getContactPerson());
        setName("联系人");
        setRemark("填写姓名");
        setMaxLength(5);
        setInputType(100);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Null or empty input clears the contact person to null; any other value is stored through
        // its toString text.
        if (value!=null && !TextUtils.isEmpty(value.toString())) {
            getTarget().setContactPerson(value.toString());
        } else {
            getTarget().setContactPerson((String) null);
        }
    }
}
