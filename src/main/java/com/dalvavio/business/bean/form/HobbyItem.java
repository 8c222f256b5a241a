/*
 * Free-text hobby field: bind shows the stored hobby with check type 300 and a max value of 14.0,
 * and edits are written back to the target.
 */
package com.dalvavio.business.bean.form;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.CustomerDetails;

//爱好
public class HobbyItem extends InputField<CustomerDetails> {

    public HobbyItem(CustomerDetails customerDetails) {
        super(customerDetails);
    }

    @Override
    public void bind(CustomerDetails holder) {
        setName("爱好");
        setRemark("请填写爱好");
        setValue(holder.getHobby());
        setCheckType(300);
        setMaxValue(14.0);
    }

    @Override
    public void onValueChanged(Object value) {
        super.onValueChanged(value);
        // Null or empty input stores null rather than an empty string.
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setHobby(null);
        } else {
            getTarget().setHobby(value.toString());
        }
    }
}
