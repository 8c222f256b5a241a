/*
 * Section header for the leader settings, with a fixed name and input type. getValue always
 * returns an empty string, never null, and isTrimmed is false. GlobalSettingItem and
 * MemberSettingItem reuse it under other names.
 */
package com.dalvavio.shopkeeper.bean.groupbuy;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.CrowdFundingActInfo;

// 团长设置
public class LeaderSettingItem extends InputField<CrowdFundingActInfo> {

    public LeaderSettingItem(CrowdFundingActInfo crowdFundingActInfo) {
        super(crowdFundingActInfo);
    }

    @Override
    public void bind(CrowdFundingActInfo information) {
        setName("团长设置");
        setInputType(2000);
    }

    @Override
    public boolean isTrimmed() {
        return false;
    }

    @Override
    public String getValue() {
        return "";
    }
}
