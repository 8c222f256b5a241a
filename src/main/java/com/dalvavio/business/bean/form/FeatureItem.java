/*
 * Free-text customer feature field: bind shows the stored characteristic with check type 300 and a
 * max value of 14.0, and edits are written back to the target.
 */
package com.dalvavio.business.bean.form;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.CustomerDetails;

// 特征
public class FeatureItem extends InputField<CustomerDetails> {

    public FeatureItem(CustomerDetails customerDetails) {
        super(customerDetails);
    }

    @Override
    public void bind(CustomerDetails holder) {
        setName("特征");
        setRemark("请填写特征");
        setValue(holder.getCharacteristic());
        setCheckType(300);
        setMaxValue(14.0);
    }

    @Override
    public void onValueChanged(Object value) {
        super.onValueChanged(value);
        // Null or empty input stores null instead of an empty string.
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setCharacteristic(null);
        } else {
            getTarget().setCharacteristic(value.toString());
        }
    }
}
