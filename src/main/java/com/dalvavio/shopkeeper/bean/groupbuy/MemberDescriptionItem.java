/*
 * Multi-line text field for the member project description, with a maximum length of 500. bind
 * loads getMemberItemDesc, and each setValue writes the text back to the target.
 */
package com.dalvavio.shopkeeper.bean.groupbuy;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.CrowdFundingActInfo;

// 项目说明
public class MemberDescriptionItem extends InputField<CrowdFundingActInfo> {

    public MemberDescriptionItem(CrowdFundingActInfo information) {
        super(information);
    }

    @Override
    public void bind(CrowdFundingActInfo information) {
        setName("项目说明");
        setRemark("请输入项目说明");
        setInputType(143360);
        setMaxLength(500);
        setSelected(true);
        String amount = information.getMemberItemDesc();
        if(TextUtils.isEmpty(amount)){
            setValue(amount);
        } else {
            setValue(amount);
        }
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Null or empty text is stored as null, so a cleared description is held as null rather
        // than "".
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setMemberItemDesc(null);
        } else {
            getTarget().setMemberItemDesc(value.toString());
        }
    }
}
