/*
 * Field for the member display (original) price in yuan, with bounds 0.00 to 9999.99. bind loads
 * getMemberGiftAmount, and each setValue mirrors the text back to the target. The lower bound
 * follows the member payment stored on the same target.
 */
package com.dalvavio.shopkeeper.bean.groupbuy;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.CrowdFundingActInfo;

// 团员展示价格
public class MemberOriginalPriceItem extends InputField<CrowdFundingActInfo> {

    public MemberOriginalPriceItem(CrowdFundingActInfo crowdFundingActInfo) {
        super(crowdFundingActInfo);
    }

    @Override
    public void bind(CrowdFundingActInfo information) {
        setName("展示价格(原价)");
        setRemark("请输入价格");
        setHint("元");
        setRequired(false);
        setEnabled(false);
        setInputType(102400);
        setCheckType(200);
        setMinValue(0.00);
        setMaxValue(9999.99);
        setMaxLength(4);
        String amount = information.getMemberGiftAmount();
        if (TextUtils.isEmpty(amount)) {
            setValue(null);
        } else {
            setValue(amount);
        }
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Null or empty text clears the target's member gift amount to null rather than storing
        // "".
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setMemberGiftAmount((String) null);
        } else {
            getTarget().setMemberGiftAmount(value.toString());
        }
    }

    //团员展示价格不能小于团员付款。
    @Override
    public double getMinValue() {
        // This is read on every call, so editing the member payment moves the bound. For example,
        // payment "88" gives a minimum of 88, while an empty payment falls back to the 0.00 set in
        // bind.
        String amount = getTarget().getMemberAmount();
        if (!TextUtils.isEmpty(amount)) {
            return NumberUtils.parseDouble(amount);
        }
        return super.getMinValue();
    }
}
