/*
 * Online/offline row for a package. The value is the text "true" or "false", mirrored into the
 * target's isValid flag, and the description shows the matching label. The helper text carries
 * both choices as a JSON array of value-label pairs.
 */
package com.dalvavio.shopkeeper.bean.detail;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ItemPackage;

import org.json.JSONArray;

public class OnlineStatusItem extends InputField<ItemPackage> {

    public OnlineStatusItem(ItemPackage target) {
        super(target);
    }

    @Override
    public void bind(ItemPackage data) {
        setName("是否上线");
        setRemark("请选择");
        setInputType(120);
        setRequired(false);
        setDirty(true);
        setEnabled(false);
        final Boolean isValid = data.getIsValid();
        // A null flag leaves the value unset and shows "请选择" as the description.
        if (isValid != null) {
            setValue("" + isValid);
        }
        if (isValid == null){
            setDescription("请选择");
        }else if (isValid){
            setDescription("上线");
        }else{
            setDescription("下线");
        }

        JSONArray array = new JSONArray();
        JSONArray on = new JSONArray();
        on.put(true + "");
        on.put("上线");
        array.put(on);
        JSONArray off = new JSONArray();
        off.put(false + "");
        off.put("下线");
        array.put(off);
        // Produces [["true","上线"],["false","下线"]].
        setHelperText(array.toString());

    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value != null) {
            // Only the exact texts "true" and "false" change the flag; null or any other text
            // leaves it as it was.
            if ("true".equals(value.toString())) {
                getTarget().setIsValid(true);
            } else if ("false".equals(value.toString())) {
                getTarget().setIsValid(false);
            }
        }
    }

}
