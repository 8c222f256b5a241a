/*
 * Lists the leader's chosen projects. bind turns each leader item into a line of name, "×" and
 * quantity, and passes the lines to setPayload. getValue reports how many leader items the target
 * currently holds.
 */
package com.dalvavio.shopkeeper.bean.groupbuy;

import io.swagger.client.model.CrowdFundingActInfo;
import io.swagger.client.model.CrowdFundingActItem;

import java.util.ArrayList;
import java.util.List;

import com.dalvavio.business.activity.detail.InputField;

// 团长项目列表
public class LeaderProjectListItem extends InputField<CrowdFundingActInfo> {

    public LeaderProjectListItem(CrowdFundingActInfo crowdFundingActInfo) {
        super(crowdFundingActInfo);
    }

    @Override
    public void bind(CrowdFundingActInfo information) {
        setName("团长项目");
        setRemark("请选择项目");
        setFormat("※ 团长享受所有已选择项目");
        setInputType(194560);
        setHelperText(LeaderProjectListItem.class.getName());
        setRequired(false);
        setEnabled(false);
        if (information.getLeaderItem() != null && information.getLeaderItem().size() > 0) {
            List<String> paypay = new ArrayList<>();
            for (CrowdFundingActItem item : information.getLeaderItem()) {
                // Example: an item named "Wash" with quantity 2 becomes "Wash × 2". A null name
                // prints as "null" through string concatenation.
                paypay.add(item.getItemName() + " × " + item.getNum());
            }
            setPayload(paypay);
        }
    }

    @Override
    public String getValue() {
        CrowdFundingActInfo actInfo = getTarget();
        // The count comes from the target, not from the payload. Three items give "3", and a null
        // or empty list gives null.
        List<CrowdFundingActItem> items = actInfo.getLeaderItem();
        if (items != null && !items.isEmpty()) {
            return items.size() + "";
        }
        return null;
    }
}
