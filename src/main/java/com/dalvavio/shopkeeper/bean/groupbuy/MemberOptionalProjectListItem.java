/*
 * Lists the projects members can pick from. bind puts each member item's name into the payload.
 * getValue reports the size of the target's member item list as text, or null when the list is
 * empty.
 */
package com.dalvavio.shopkeeper.bean.groupbuy;

import io.swagger.client.model.CrowdFundingActInfo;
import io.swagger.client.model.CrowdFundingActItem;

import java.util.ArrayList;
import java.util.List;

import com.dalvavio.business.activity.detail.InputField;

// 团员待选项目列表
public class MemberOptionalProjectListItem extends InputField<CrowdFundingActInfo> {

    public MemberOptionalProjectListItem(CrowdFundingActInfo crowdFundingActInfo) {
        super(crowdFundingActInfo);
    }

    @Override
    public void bind(CrowdFundingActInfo information) {
        setName("团员待选项目");
        setRemark("请选择项目");
        setFormat("※ 团员在所有待选项中，自行选用需要享受哪些项目");
        setInputType(194560);
        setRequired(false);
        setEnabled(false);
        setHelperText(MemberOptionalProjectListItem.class.getName());
        if (information.getMemberItem() != null && information.getMemberItem().size() > 0) {
            List<String> paypay = new ArrayList<>();
            for (CrowdFundingActItem item : information.getMemberItem()) {
                // Only the name is listed; unlike LeaderProjectListItem, no quantity is appended.
                paypay.add(item.getItemName());
            }
            setPayload(paypay);
        }
    }

    @Override
    public String getValue() {
        CrowdFundingActInfo actInfo = getTarget();
        // The count is read from the target at call time, so two items give "2".
        List<CrowdFundingActItem> items = actInfo.getMemberItem();
        if (items != null && !items.isEmpty()) {
            return items.size() + "";
        }
        return null;
    }
}
