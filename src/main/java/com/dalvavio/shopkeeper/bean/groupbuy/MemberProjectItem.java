/*
 * Entry row for the member project choice. It shows the fixed chosen-project text only when the
 * activity already has at least one member item; otherwise no value is set.
 */
package com.dalvavio.shopkeeper.bean.groupbuy;

import io.swagger.client.model.CrowdFundingActInfo;
import io.swagger.client.model.CrowdFundingActItem;

import java.util.List;

import com.dalvavio.business.activity.detail.InputField;

// 团员项目
public class MemberProjectItem extends InputField<CrowdFundingActInfo> {

    public MemberProjectItem(CrowdFundingActInfo crowdFundingActInfo) {
        super(crowdFundingActInfo);
    }

    @Override
    public void bind(CrowdFundingActInfo information) {
        setName("团员项目");
        setRemark("请选择项目");
        setInputType(160);
        setRequired(false);
        setHelperText(MemberProjectItem.class.getName());
        List<CrowdFundingActItem> memberItem = information.getMemberItem();
        // A null or empty member list sets no value; MemberOptionalProjectListItem shows the
        // actual names.
        if (memberItem != null && memberItem.size() > 0) {
            setValue("指定项目");
        }
    }
}
