/*
 * Fixed entry row for the customer consumption log, set up like the analysis row but with its own
 * helper key and the validated flag set.
 */
package com.dalvavio.business.bean.form;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.CustomerDetails;

// 消费档案
public class ConsumeLogItem extends InputField<CustomerDetails> {

    public ConsumeLogItem(CustomerDetails customerDetails) {
        super(customerDetails);
    }

    @Override
    public void bind(CustomerDetails holder) {
        setName("消费档案");
        setInputType(0xA0);
        setEnabled(false);
        setHelperText("consume_log");
        setRequired(true);
        // The validated flag is true here, while the otherwise matching analysis row sets it
        // false.
        setValidated(true);
    }

    @Override
    public boolean isTrimmed() {
        return true;
    }

    @Override
    public String validate() {
        return null;
    }
}
