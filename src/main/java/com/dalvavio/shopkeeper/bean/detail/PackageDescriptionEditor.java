/*
 * Edits a package's description and mirrors every set value into the target, storing empty text as
 * null.
 */
package com.dalvavio.shopkeeper.bean.detail;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ItemPackage;

public class PackageDescriptionEditor extends InputField<ItemPackage> {


    public PackageDescriptionEditor(ItemPackage target) {
        super(target);
    }

    @Override
    public void bind(ItemPackage target) {
        setName("套餐介绍");
        setInputType(140);
        setRemark("请输入套餐介绍");
        // Setting the value writes it straight back, so an empty stored description becomes null
        // during bind.
        setValue(getTarget().getDescription());
    }

    @Override
    public boolean isValidated() {
        return false;
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (null != value && !TextUtils.isEmpty(value.toString())) {
            getTarget().setDescription(value.toString());
        } else {
            getTarget().setDescription((String) null);
        }
    }
}
