/*
 * Adds a check on an item's bookable dates; the item is kept in a public field instead of being
 * passed to the base class, and getValue always reports "spare".
 */
package com.dalvavio.shopkeeper.bean.detail;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShopPlatformItemUpdateInfo;

import java.util.List;

public class BookableTimeEditor extends InputField {

    public static int height = 220;

    public ShopPlatformItemUpdateInfo item;

    public BookableTimeEditor(ShopPlatformItemUpdateInfo target) {
        item = target;
        setInputType(height);
    }


    @Override
    public void bind(Object target) {
        setName("可预约时间");
    }

    @Override
    public String validate() {
        List<String> spareDate = item.getSpareDate();

        // Dates are required only when the status is "1"; a null or empty list then fails before
        // the base check runs.
        if ("1".equals(item.getIsValid())) {
            if (spareDate == null || spareDate.isEmpty()) {
                return "请填写可预约时间";
            }
        }

        return super.validate();
    }

    @Override
    public String getValue() {
        return "spare";
    }
}
