/*
 * Group-buy rule row that holds a separate ShareGroupStandard and checks its member count and
 * price during validation, while its own value is the constant text "NULL". bind stores this
 * class's name as helper text.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ShareGroupDetailsV4;
import io.swagger.client.model.ShareGroupStandard;

/**
 * 拼团活动--拼团规则
 */

public class GroupBuyItem extends InputField<ShareGroupDetailsV4> {
    /**
     * May be null, in which case validate skips the group checks and only runs the inherited
     * validation.
     */
    public ShareGroupStandard groupInfo;

    public GroupBuyItem(ShareGroupDetailsV4 target, ShareGroupStandard groupdInfo) {
        super(target);
        groupInfo = groupdInfo;
    }

    @Override
    public void bind(ShareGroupDetailsV4 data) {
        setInputType(1000);
        setRequired(false);
        setHelperText(GroupBuyItem.class.getName());
    }

    @Override
    public String getValue() {
        return "NULL";
    }

    @Override
    public String validate() {
        if (groupInfo != null) {
            int group = NumberUtils.intValue(groupInfo.getMemberNumber());
            // Checks run in order: zero reports a missing count first; then 1, any negative count
            // or 1000 gives the range message; only a valid count reaches the price check.
            if (group == 0) {
                return "请输入成团人数";
            } else if (group < 2 || group > 999) {
                return "成团人数最小值为2，最大值为999";
            } else if (TextUtils.isEmpty(groupInfo.getPrice())) {
                return "请输入拼团价格";
            }
        }
        return super.validate();
    }
}
