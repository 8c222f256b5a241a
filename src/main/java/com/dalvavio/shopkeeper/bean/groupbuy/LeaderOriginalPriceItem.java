/*
 * Field for the leader's display (original) price in yuan, with bounds 0.00 to 99999.99. bind
 * loads getLeaderGiftAmount, and each setValue mirrors the text back to the target. The lower
 * bound is taken from the leader payment stored on the same target.
 */
package com.dalvavio.shopkeeper.bean.groupbuy;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.CrowdFundingActInfo;

// 团长展示价格
public class LeaderOriginalPriceItem extends InputField<CrowdFundingActInfo> {

    public LeaderOriginalPriceItem(CrowdFundingActInfo crowdFundingActInfo) {
        super(crowdFundingActInfo);
    }

    @Override
    public void bind(CrowdFundingActInfo information) {
        setName("展示价格(原价)");
        setHint("元");
        setRemark("请输入价格");
        setRequired(false);
        setEnabled(false);
        setMinValue(0.00);
        setMaxValue(99999.99);
        setMaxLength(5);
        setInputType(102400);
        setCheckType(200);
        String amount = information.getLeaderGiftAmount();
        if (TextUtils.isEmpty(amount)) {
            setValue(null);
        } else {
            setValue(amount);
        }
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Null or empty text clears the target's gift amount to null rather than storing an empty
        // string.
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setLeaderGiftAmount((String) null);
        } else {
            getTarget().setLeaderGiftAmount(value.toString());
        }
    }

    //团长展示价格不能小于团长付款。
    @Override
    public double getMinValue() {
        // This is read on every call, so a later change to the leader payment moves the bound. For
        // example, payment "19.9" gives a minimum of 19.9, while an empty payment falls back to
        // the 0.00 set in bind.
        String amount = getTarget().getLeaderAmount();
        if (!TextUtils.isEmpty(amount)) {
            return NumberUtils.parseDouble(amount);
        }
        return super.getMinValue();
    }
}
