/*
 * Pairs an ItemCourse with one ServiceSimpleItem option held in a private field; its bind sets no
 * field properties.
 */
package com.dalvavio.shopkeeper.bean.detail;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ItemCourse;
import io.swagger.client.model.ServiceSimpleItem;

public class ItemOptionEditor extends InputField<ItemCourse> {

    private ServiceSimpleItem option;

    public ItemOptionEditor(ItemCourse target, ServiceSimpleItem option) {
        super(target);
        this.option = option;
    }

    @Override
    public void bind(ItemCourse target) {

    }
}
