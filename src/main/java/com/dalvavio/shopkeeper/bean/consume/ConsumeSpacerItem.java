/*
 * Adds a spacer entry to an OfflineConsume form: bind only sets the custom input type and leaves
 * the name, value and record untouched.
 */
package com.dalvavio.shopkeeper.bean.consume;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.OfflineConsume;

public class ConsumeSpacerItem extends InputField<OfflineConsume> {
    /**
     * Same value, 1000, as SpacerItem.SPACER_TYPE.
     */
    public static final int SPACER_TYPE = 1000;

    public ConsumeSpacerItem(OfflineConsume source) {
        super(source);
    }

    @Override
    public void bind(OfflineConsume source) {
        setInputType(SPACER_TYPE);
    }

}
