/*
 * Binds the item category; the field value is JSON array text holding the id and the name, which
 * setValue splits into the target's two category fields.
 */
package com.dalvavio.shopkeeper.bean.detail;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ItemDetails;

import org.json.JSONArray;

public class CategoryEditor extends InputField<ItemDetails> {


    public CategoryEditor(ItemDetails target) {
        super(target);
    }

    @Override
    public void bind(ItemDetails target) {
        setValue(target.getCategory());
        setName("项目分类");
        setRemark("请选择项目分类");
        setInputType(160);
        setEnabled(false);
        setHelperText("category");
        setRequired(false);
    }


    @Override
    public void setValue(Object value) {
        super.setValue(value);
        try {

            if (null != value && !TextUtils.isEmpty(value.toString())) {
                // For example "[12,\"Spa\"]" sets category id 12 and name "Spa"; optInt and
                // optString give 0 and "" when an element is missing.
                JSONArray jsonValue = new JSONArray(value.toString());
                Integer id = jsonValue.optInt(0);
                getTarget().setCategoryId(id);
                String name = jsonValue.optString(1);
                getTarget().setCategory(name);
            } else {
                // Null or empty text clears both the id and the name.
                getTarget().setCategoryId((Integer) null);
                getTarget().setCategory((String) null);
            }
        } catch (Exception ex) {
            // Text that is not a JSON array is logged and leaves the target untouched.
            ex.printStackTrace();
        }
    }
}
