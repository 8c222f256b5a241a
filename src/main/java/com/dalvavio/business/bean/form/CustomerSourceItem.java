/*
 * Free-text customer source field: bind shows the stored source with check type 300 and a max
 * value of 14.0, and edits are written back to the target.
 */
package com.dalvavio.business.bean.form;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.CustomerDetails;

//客户来源
public class CustomerSourceItem extends InputField<CustomerDetails> {

    public CustomerSourceItem(CustomerDetails customerDetails) {
        super(customerDetails);
    }

    @Override
    public void bind(CustomerDetails holder) {
        setName("客户来源");
        setRemark("请填写客户来源");
        setValue(holder.getCustomerSource());

        setCheckType(300);
        setMaxValue(14.0);
    }

    @Override
    public void onValueChanged(Object value) {
        super.onValueChanged(value);
        // Null or empty input stores null rather than an empty string.
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setCustomerSource(null);
        } else {
            getTarget().setCustomerSource(value.toString());
        }
    }
}
