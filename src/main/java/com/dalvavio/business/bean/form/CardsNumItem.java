/*
 * Read-only summary row showing how many cards a customer holds. The input type and helper key are
 * fixed in the constructor, and bind only refreshes the count text.
 */
package com.dalvavio.business.bean.form;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.CustomerDetails;

public class CardsNumItem extends InputField<CustomerDetails> {

    public CardsNumItem(CustomerDetails customerDetails) {
        super(customerDetails);
        setInputType(0xa0);
        setHelperText("CardsNum");
    }

    @Override
    public void bind(CustomerDetails holder) {
        // Requires getCards() to be non-null; for example three cards give "3张".
        setValue(holder.getCards().size() + "张");
        setName("卡帐");
    }
}
