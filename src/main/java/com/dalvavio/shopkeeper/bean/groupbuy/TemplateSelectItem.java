/*
 * Field for choosing a display template. setValue stores a picked CrowdFundingViTemplate on the
 * target. getValue reports a placeholder once a template is stored, so the field counts as filled.
 */
package com.dalvavio.shopkeeper.bean.groupbuy;

import io.swagger.client.model.CrowdFundingActInfo;
import io.swagger.client.model.CrowdFundingViTemplate;

import com.dalvavio.business.activity.detail.InputField;

//选择模版
public class TemplateSelectItem extends InputField<CrowdFundingActInfo> {
    public static final int TEMPLATE_TYPE = 240;

    public TemplateSelectItem(CrowdFundingActInfo crowdFundingActInfo) {
        super(crowdFundingActInfo);
    }

    @Override
    public void bind(CrowdFundingActInfo information) {
        setInputType(TEMPLATE_TYPE);
        setRequired(false);
        setEnabled(false);
        setName("选择模板");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Values that are not a CrowdFundingViTemplate, including null, leave the target's
        // template unchanged; a selection is never cleared here.
        if (value != null && value instanceof CrowdFundingViTemplate) {
            getTarget().setViTemplate((CrowdFundingViTemplate) value);
        }
    }

    @Override
    public String getValue() {
        // Any stored template gives "default"; with no template, the InputField result is
        // returned.
        CrowdFundingViTemplate template = getTarget().getViTemplate();
        if (template != null) {
            return "default";
        }
        return super.getValue();
    }
}
