/*
 * Display field for how many groups have formed, showing getSuccessGroup as number text. Its
 * helper text holds this class's name.
 */
package com.dalvavio.shopkeeper.bean.groupbuy;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.CrowdFundingActInfo;

// 已成团
public class GroupFormedItem extends InputField<CrowdFundingActInfo> {

    public GroupFormedItem(CrowdFundingActInfo crowdFundingActInfo) {
        super(crowdFundingActInfo);
    }

    @Override
    public void bind(CrowdFundingActInfo information) {
        setName("已成团");
        setInputType(160);
        setValue("" + NumberUtils.intValue(information.getSuccessGroup()));
        // The helper text is the fully qualified class name, not text meant for the user.
        setHelperText(GroupFormedItem.class.getName());
    }

    @Override
    public boolean isTrimmed() {
        return true;
    }
}
