/*
 * Date-time field for the last day group-buy content can be used. bind loads getCardExpireDate,
 * and every setValue writes the value back as text.
 */
package com.dalvavio.shopkeeper.bean.groupbuy;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.CrowdFundingActInfo;

// 拼团内容使用截止日期
public class UsageDeadlineItem extends InputField<CrowdFundingActInfo> {

    public UsageDeadlineItem(CrowdFundingActInfo crowdFundingActInfo) {
        super(crowdFundingActInfo);
    }

    @Override
    public void bind(CrowdFundingActInfo information) {
        setName("拼团内容使用截止日期");
        setRemark("请选择时间");
        setInputType(112640);
        setRequired(false);
        setEnabled(false);
        // The minimum is captured once, at bind time, as epoch milliseconds, and is not recomputed
        // later.
        setMinValue(System.currentTimeMillis());
        setValue(information.getCardExpireDate());
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Null is stored as an empty string, not null, unlike the price fields. Any other value is
        // stored through String.valueOf.
        String dateTime = value == null ? "" : String.valueOf(value);
        getTarget().setCardExpireDate(dateTime);
    }

}
