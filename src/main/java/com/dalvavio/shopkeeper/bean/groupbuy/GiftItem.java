/*
 * Form field for the fail-solution gift of a crowd-funding activity: it has no name or editable
 * text of its own. Instead, setFirstValue writes a status and a gift name into the
 * CrowdFundingActInfo returned by getTarget(). validate then requires a gift name whenever that
 * status is 1. getValue reports a non-null placeholder unless the status is zero or negative.
 */
package com.dalvavio.shopkeeper.bean.groupbuy;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.CrowdFundingActInfo;

// 礼品
public class GiftItem extends InputField<CrowdFundingActInfo> {
    public static final int GIFT_TYPE = 230;

    public GiftItem(CrowdFundingActInfo crowdFundingActInfo) {
        super(crowdFundingActInfo);
    }

    @Override
    public void bind(CrowdFundingActInfo information) {
        setInputType(GIFT_TYPE);
        setEnabled(false);
        setDirty(false);
        setValidated(true);
    }

    @Override
    public void setFirstValue(Object... values) {
        super.setFirstValue(values);
        // values[0] is the status and values[1] the gift name, so at least two values are needed
        // when the status is 1. A null or non-Integer status leaves the target untouched. Status 1
        // with name "x" stores "x", and any other status clears the name to null.
        Object type = values[0];
        if (type != null && type instanceof Integer) {
            Integer status = (Integer) type;
            if (status == 1 && values[1] != null) {
                Object value = values[1];
                getTarget().setFailSolutionGiftName(value.toString());
            } else {
                getTarget().setFailSolutionGiftName((String) null);
            }
            getTarget().setFailSolutionType(status);
        }
    }

    @Override
    public String validate() {
        Integer status = getTarget().getFailSolutionType();
        if (status != null && status == 1 && TextUtils.isEmpty(getTarget().getFailSolutionGiftName())) {
            return "请输入礼包或礼物名名称";
        }
        return super.validate();
    }

    @Override
    public String getValue() {
        // A null status gives "default", 2 gives "default", and 0 or -1 gives null.
        Integer status = getTarget().getFailSolutionType();
        if (status == null) {
            return "default";
        } else if (status > 0) {
            return "default";
        }
        return null;
    }
}
