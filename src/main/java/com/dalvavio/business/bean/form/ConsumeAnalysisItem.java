/*
 * Fixed entry row for the customer consumption analysis. It carries no data of its own and always
 * reports itself as trimmed and valid.
 */
package com.dalvavio.business.bean.form;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.CustomerDetails;

//消费情况分析
public class ConsumeAnalysisItem extends InputField<CustomerDetails> {

    public ConsumeAnalysisItem(CustomerDetails customerDetails) {
        super(customerDetails);
    }

    @Override
    public void bind(CustomerDetails holder) {
        setName("消费情况分析");
        setInputType(0xA0);
        setEnabled(false);
        setHelperText("consume_analysis");
        setRequired(true);
        setValidated(false);
    }

    @Override
    public boolean isTrimmed() {
        return true;
    }

    /**
     * Always null, so the base validation never runs for this row even though it is marked
     * required.
     */
    @Override
    public String validate() {
        return null;
    }
}
