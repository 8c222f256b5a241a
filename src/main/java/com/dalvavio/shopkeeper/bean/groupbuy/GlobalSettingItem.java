/*
 * Same field as LeaderSettingItem: it reuses that bind and then replaces the name with a
 * global-settings label.
 */
package com.dalvavio.shopkeeper.bean.groupbuy;

import io.swagger.client.model.CrowdFundingActInfo;

public class GlobalSettingItem extends LeaderSettingItem {

    public GlobalSettingItem(CrowdFundingActInfo crowdFundingActInfo) {
        super(crowdFundingActInfo);
    }

    @Override
    public void bind(CrowdFundingActInfo information) {
        super.bind(information);
        setName("全局设置");
    }
}
