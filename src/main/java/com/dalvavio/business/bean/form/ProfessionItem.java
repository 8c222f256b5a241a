/*
 * Maps the occupation text of CustomerDetails onto an input field. bind sets the labels and limits
 * and loads the current occupation, and setValue copies each edit back, storing empty text as
 * null.
 */
package com.dalvavio.business.bean.form;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.CustomerDetails;

public class ProfessionItem extends InputField<CustomerDetails> {

    public ProfessionItem(CustomerDetails target) {
        super(target);
    }

    @Override
    public void bind(CustomerDetails details) {
        setName("\u804c\u4e1a");
        setRemark("\u8bf7\u586b\u5199\u804c\u4e1a");
        setValue(details.getOccupation());
        setCheckType(300);
        // The limit 16 is given as a max value under check type 300, the same pairing
        // RegisteredAddressItem uses with 14.
        setMaxValue(16);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value == null || TextUtils.isEmpty(value + ""))
            getTarget().setOccupation(null);
        else
            getTarget().setOccupation(value + "");
    }

}
