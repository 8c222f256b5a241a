/*
 * Field for the amount the group leader pays, with bounds 0.01 to 9999.99 yuan. bind loads
 * getLeaderAmount, and setValue writes the text back. LeaderOriginalPriceItem reads this same
 * target value as its own minimum.
 */
package com.dalvavio.shopkeeper.bean.groupbuy;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.CrowdFundingActInfo;

// 团长付款
public class LeaderPaymentItem extends InputField<CrowdFundingActInfo> {

    public LeaderPaymentItem(CrowdFundingActInfo crowdFundingActInfo) {
        super(crowdFundingActInfo);
    }

    @Override
    public void bind(CrowdFundingActInfo information) {
        setName("团长付款");
        setRemark("建议价格1000以内");
        setHint("元");
        setCheckType(200);
        setInputType(102400);
        setMinValue(0.01);
        setMaxValue(9999.99);
        setMaxLength(4);
        setRequired(false);
        setEnabled(false);
        String amount = information.getLeaderAmount();
        if (TextUtils.isEmpty(amount)) {
            setValue(null);
        } else {
            setValue(amount);
        }
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Empty text is stored as null, so LeaderOriginalPriceItem sees no payment and keeps its
        // own 0.00 minimum.
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setLeaderAmount((String) null);
        } else {
            getTarget().setLeaderAmount(value.toString());
        }
    }
}
