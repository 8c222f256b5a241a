/*
 * Edits the name of a Card. bind sets the labels, input type and trimming and loads the current
 * name, and setValue copies each edit into the card.
 */
package com.dalvavio.business.bean.form;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.Card;

public class ProjectNameItem extends InputField<Card> {

    public ProjectNameItem(Card target) {
        super(target);
    }

    @Override
    public void bind(Card card) {

        setName("\u7597\u7a0b\u5361\u9879\u76ee");
        setRemark("\u8bf7\u586b\u5199\u65b0\u9879\u76ee\u540d\u79f0");
        setInputType(100);
        setValue(card.getName());
        setTrimmed(true);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Unlike the customer fields, null becomes an empty name, so this method never writes null
        // into the card's name.
        if (value == null)
            getTarget().setName("");
        else
            getTarget().setName(value + "");
    }

}
