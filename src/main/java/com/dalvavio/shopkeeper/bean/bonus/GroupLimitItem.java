/*
 * Crowd-funding row whose bind only sets input type 220; it neither reads nor writes the target's
 * data.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.CrowdFundingActInfo;

public class GroupLimitItem extends InputField<CrowdFundingActInfo> {

    public GroupLimitItem(CrowdFundingActInfo target) {
        super(target);
    }

    @Override
    public void bind(CrowdFundingActInfo data) {
        setInputType(220);
    }
}
