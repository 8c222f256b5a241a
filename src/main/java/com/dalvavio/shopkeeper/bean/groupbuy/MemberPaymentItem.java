/*
 * Field for the amount each group member pays, with bounds 0.01 to 999.99 yuan. bind loads
 * getMemberAmount, and setValue writes the text back. MemberOriginalPriceItem reads that value as
 * its minimum.
 */
package com.dalvavio.shopkeeper.bean.groupbuy;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.CrowdFundingActInfo;

// 团员付款
public class MemberPaymentItem extends InputField<CrowdFundingActInfo> {

    public MemberPaymentItem(CrowdFundingActInfo crowdFundingActInfo) {
        super(crowdFundingActInfo);
    }

    @Override
    public void bind(CrowdFundingActInfo information) {
        setName("团员付款");
        setRemark("建议价格60-150以内");
        setHint("元");
        setMinValue(0.01);
        setMaxValue(999.99);
        setMaxLength(3);
        setInputType(102400);
        setCheckType(200);
        setRequired(false);
        setEnabled(false);
        String amount = information.getMemberAmount();
        if (TextUtils.isEmpty(amount)) {
            setValue(null);
        } else {
            setValue(amount);
        }
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Empty text is stored as null, so MemberOriginalPriceItem sees no payment and keeps its
        // 0.00 minimum.
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setMemberAmount((String) null);
        } else {
            getTarget().setMemberAmount(value.toString());
        }
    }
}
