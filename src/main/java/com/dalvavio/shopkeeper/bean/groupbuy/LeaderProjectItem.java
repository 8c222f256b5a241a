/*
 * Entry row for the leader's project choice. It shows the fixed chosen-project text only when the
 * activity already has at least one leader item; otherwise no value is set.
 */
package com.dalvavio.shopkeeper.bean.groupbuy;

import io.swagger.client.model.CrowdFundingActInfo;
import io.swagger.client.model.CrowdFundingActItem;

import java.util.List;

import com.dalvavio.business.activity.detail.InputField;

// 团长项目
public class LeaderProjectItem extends InputField<CrowdFundingActInfo> {

    public LeaderProjectItem(CrowdFundingActInfo crowdFundingActInfo) {
        super(crowdFundingActInfo);
    }

    @Override
    public void bind(CrowdFundingActInfo information) {
        setName("团长项目");
        setRemark("请选择项目");
        setInputType(160);
        setHelperText(LeaderProjectItem.class.getName());
        setRequired(false);
        List<CrowdFundingActItem> leaderItem = information.getLeaderItem();
        // Only a non-empty list sets a value; the item names and counts are shown by
        // LeaderProjectListItem.
        if (leaderItem != null && leaderItem.size() > 0) {
            setValue("指定项目");
        }
    }
}
