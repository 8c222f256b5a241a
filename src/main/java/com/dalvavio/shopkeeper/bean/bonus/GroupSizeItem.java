/*
 * Group-share row whose bind only sets input type 220, leaving name, value and target untouched.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShareGroupDetailsV4;

public class GroupSizeItem extends InputField<ShareGroupDetailsV4> {

    public GroupSizeItem(ShareGroupDetailsV4 target) {
        super(target);
    }

    @Override
    public void bind(ShareGroupDetailsV4 data) {
        setInputType(220);
    }
}
