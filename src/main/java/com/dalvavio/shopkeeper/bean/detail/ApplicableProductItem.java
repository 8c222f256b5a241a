/*
 * Read-only row for the products an item uses, bound to its products text. setValue stores an
 * empty string rather than null when the value is cleared. isValidated is fixed to false.
 */
package com.dalvavio.shopkeeper.bean.detail;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ItemDetails;

/**
 * 所用产品
 */

public class ApplicableProductItem extends InputField<ItemDetails> {
    public ApplicableProductItem(ItemDetails target) {
        super(target);
    }

    @Override
    public void bind(ItemDetails data) {
        // The overridden setValue writes the same text back to the target, so binding also
        // normalises a null products value to an empty string.
        setValue(data.getProducts());
        setName("所用产品");
        setRemark("请输入项目所用产品");
        setInputType(140);
        setMaxValue(1000);
        setEnabled(false);
        setCheckType(300);
        setRequired(false);
        setHelperText("products");
    }


    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value != null && !TextUtils.isEmpty(value.toString())) {
            getTarget().setProducts(value.toString());
        } else {
            getTarget().setProducts("");
        }
    }

    /**
     * 不要校验这个基础信息
     */
    @Override
    public boolean isValidated() {
        return false;
    }
}
