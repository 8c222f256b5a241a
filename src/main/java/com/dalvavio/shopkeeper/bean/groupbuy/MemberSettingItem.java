/*
 * Same field as LeaderSettingItem: it reuses that bind and then replaces the name with the
 * member-settings label.
 */
package com.dalvavio.shopkeeper.bean.groupbuy;

import io.swagger.client.model.CrowdFundingActInfo;

// 团员设置
public class MemberSettingItem extends LeaderSettingItem {

    public MemberSettingItem(CrowdFundingActInfo crowdFundingActInfo) {
        super(crowdFundingActInfo);
     }

    @Override
    public void bind(CrowdFundingActInfo information) {
        super.bind(information);
        setName("团员设置");
    }

}
