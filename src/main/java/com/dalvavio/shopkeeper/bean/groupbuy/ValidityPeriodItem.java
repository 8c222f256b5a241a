/*
 * Field for how many hours a group stays open, with bounds 1 to 999. bind loads getExpireHours as
 * text. Every setValue parses the text back into the target's expiry hours.
 */
package com.dalvavio.shopkeeper.bean.groupbuy;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.CrowdFundingActInfo;

// 拼团有效期
public class ValidityPeriodItem extends InputField<CrowdFundingActInfo> {

    public ValidityPeriodItem(CrowdFundingActInfo crowdFundingActInfo) {
        super(crowdFundingActInfo);
    }

    @Override
    public void bind(CrowdFundingActInfo information) {
        setName("拼团有效期");
        setHint("小时");
        setMinValue(1.0);
        setMaxValue(999.0);
        setMaxLength(3);
        setTrimmed(false);
        setEnabled(false);
        setRequired(false);
        setInputType(102400);
        setCheckType(100);
        Integer value = information.getExpireHours();
        // A null value is shown as empty text, which setValue maps back to a null expiry.
        setValue(value == null ? "" : String.valueOf(value));
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Null or empty text stores null, and "24" stores 24 through NumberUtils.parseInt.
        String s = value == null ? null : value.toString();
        if (TextUtils.isEmpty(s)) {
            getTarget().setExpireHours((Integer) null);
        } else {
            getTarget().setExpireHours(NumberUtils.parseInt(s));
        }
    }
}
