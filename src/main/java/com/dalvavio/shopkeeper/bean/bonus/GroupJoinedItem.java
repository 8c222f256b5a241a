/*
 * Row showing the number of groups formed, read from the target as an integer with "人" appended,
 * so 3 becomes "3人"; isTrimmed is fixed to true.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ShareGroupDetailsV4;

public class GroupJoinedItem extends InputField<ShareGroupDetailsV4> {

    public GroupJoinedItem(ShareGroupDetailsV4 target) {
        super(target);
    }

    @Override
    public void bind(ShareGroupDetailsV4 data) {
        setName("已成团数");
        setInputType(160);
        setValue(NumberUtils.intValue(data.getGroupSuccessCount()) + "人");
        setHelperText(GroupJoinedItem.class.getName());
    }

    @Override
    public boolean isTrimmed() {
        return true;
    }

}
