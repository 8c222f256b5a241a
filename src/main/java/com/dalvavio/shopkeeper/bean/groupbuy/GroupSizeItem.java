/*
 * Field for the number of people needed to form a group, with bounds 2 to 99. bind loads
 * getMemberLimit as text. Every setValue call then parses the text back into the target's member
 * limit, so the two stay in step.
 */
package com.dalvavio.shopkeeper.bean.groupbuy;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.CrowdFundingActInfo;

// 成团人数
public class GroupSizeItem extends InputField<CrowdFundingActInfo> {

    public GroupSizeItem(CrowdFundingActInfo crowdFundingActInfo) {
        super(crowdFundingActInfo);
    }

    @Override
    public void bind(CrowdFundingActInfo information) {
        setName("成团人数");
        setRemark("建议3-6人成团");
        setHint("人");
        setRequired(false);
        setEnabled(false);
        setMinValue(2.0);
        setMaxValue(99.0);
        setMaxLength(2);
        setInputType(102400);
        setCheckType(100);
        Integer memberLimit = information.getMemberLimit();
        if (memberLimit == null) {
            setValue("");
        } else {
            setValue(String.valueOf(memberLimit));
        }
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Null or empty text stores a null limit, and "5" stores 5. Text that is not an integer
        // makes Integer.valueOf throw NumberFormatException before the target is updated.
        Integer target = null;
        if (value != null) {
            String s = value.toString();
            if (!TextUtils.isEmpty(s)) {
                target = Integer.valueOf(s);
            }
        }
        getTarget().setMemberLimit(target);

    }

}
