/*
 * Field over a list of templates. Its bind sets only input type 240, the same number as
 * TemplateSelectItem.TEMPLATE_TYPE, and reads nothing from the list.
 */
package com.dalvavio.shopkeeper.bean.groupbuy;

import io.swagger.client.model.CrowdFundingViTemplate;

import java.util.List;

import com.dalvavio.business.activity.detail.InputField;

//模版列表
public class TemplateListItem extends InputField<List<CrowdFundingViTemplate>> {

    public TemplateListItem(List<CrowdFundingViTemplate> crowdFundingViTemplateList) {
        super(crowdFundingViTemplateList);
    }

    @Override
    public void bind(List<CrowdFundingViTemplate> information) {
        setInputType(240);
    }
}
