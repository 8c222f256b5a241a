/*
 * Inserts a spacer entry into an OfflineCardV4 form: bind only sets the custom input type and
 * leaves the name, value and card untouched.
 */
package com.dalvavio.shopkeeper.bean.card;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineCardV4;

public class SpacerItem extends InputField<OfflineCardV4> {
    /**
     * Same number, 1000, as ConsumeSpacerItem.SPACER_TYPE.
     */
    public static final int SPACER_TYPE = 1000;

    public SpacerItem(OfflineCardV4 source) {
        super(source);
    }

    @Override
    public void bind(OfflineCardV4 source) {
        setInputType(SPACER_TYPE);
    }

}
