/*
 * Edits the platform item's price, with a suggested range supplied by the caller rather than
 * fixed. It converts between the target's Double and the field text on every set.
 */
package com.dalvavio.shopkeeper.bean.detail;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ShopPlatformItemUpdateInfo;

public class ProjectPriceEditor extends InputField<ShopPlatformItemUpdateInfo> {


    public ProjectPriceEditor(final ShopPlatformItemUpdateInfo target, double max, double min) {
        super(target);
        // The range is set once, at construction, and bind does not touch it. With min 50.0 and
        // max 200.0 the remark reads "建议设置价格50.0-200.0", since doubles concatenate with their
        // decimal part.
        setRemark("建议设置价格" + min + "-" + max);
        setMinValue(min);
        setMaxValue(max);
    }

    @Override
    public void bind(ShopPlatformItemUpdateInfo target) {
        setName("项目价格");
        setInputType(100);
        setHint("元");
        setRequired(false);
        setCheckType(200);
        setEnabled(false);
        // Eleven characters fit a price such as "99999999.99".
        setMaxLength(11);
        Double price = getTarget().getPrice();
        if (price != null) {
            // "" + price gives text such as "88.0", which is passed through trimTrailingZeros
            // before display.
            setValue(NumberUtils.trimTrailingZeros("" + price));
        } else {
            setValue(null);
        }
    }

    @Override
    public boolean isValidated() {
        return false;
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (null != value && !TextUtils.isEmpty(value.toString())) {
            getTarget().setPrice(NumberUtils.parseDouble(value.toString()));
        } else {
            getTarget().setPrice((Double) null);
        }
    }
}
