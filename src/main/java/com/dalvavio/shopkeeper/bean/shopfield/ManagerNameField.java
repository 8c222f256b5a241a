/*
 * Binds the shop manager's name to a text field of at most 20 characters. bind reads the name only
 * when a manager object exists, so with none the field keeps its old value until the first
 * setValue creates the manager.
 */
package com.dalvavio.shopkeeper.bean.shopfield;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShopDetails;
import io.swagger.client.model.ShopManagerInfo;

public class ManagerNameField extends InputField<ShopDetails> {
    public ManagerNameField(ShopDetails target) {
        super(target);
    }

    @Override
    public void bind(ShopDetails target) {
        if (target.getShopmanager() != null)
            setValue(target.getShopmanager().getName());
        setMaxLength(20);
        setName("店长姓名");
        setCheckType(300);
        setRemark("请输入本店店长姓名");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Writes go to the shop manager object, made here for a shop with none. Blank input stores
        // null.
        if (getTarget().getShopmanager() == null)
            getTarget().setShopmanager(new ShopManagerInfo());
        if (value == null || TextUtils.isEmpty(value.toString())) {
            // The manager object is created even for blank input, so clearing the field leaves an
            // empty manager rather than none.
            getTarget().getShopmanager().setName(null);
        } else {
            getTarget().getShopmanager().setName(value.toString());
        }
    }
}
