/*
 * Field for how many times a member may use chosen items, with bounds 1 to 99. bind loads
 * getMemberItemNumLimit as text. Every setValue parses the text back into the target's limit, so
 * the two stay in step.
 */
package com.dalvavio.shopkeeper.bean.groupbuy;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.CrowdFundingActInfo;

// 选用次数
public class UsageCountItem extends InputField<CrowdFundingActInfo> {

    public UsageCountItem(CrowdFundingActInfo crowdFundingActInfo) {
        super(crowdFundingActInfo);
    }

    @Override
    public void bind(CrowdFundingActInfo information) {
        setName("选用次数");
        setRemark("请输入次数");
        setHint("次");
        setRequired(false);
        setEnabled(false);
        setInputType(102400);
        setCheckType(100);
        setMinValue(1.0);
        setMaxValue(99.0);
        setMaxLength(2);
        Integer value = information.getMemberItemNumLimit();
        // A null limit is shown as empty text, which setValue below turns back into a null limit.
        setValue(value == null ? "" : String.valueOf(value));
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Null or empty text stores null, and "3" stores 3. Parsing goes through
        // NumberUtils.parseInt rather than Integer.valueOf.
        Integer target = null;
        if (value != null) {
            String s = value.toString();
            if (!TextUtils.isEmpty(s)) {
                target = NumberUtils.parseInt(s);
            }
        }
        getTarget().setMemberItemNumLimit(target);
    }

}
