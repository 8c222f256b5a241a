/*
 * Shows an item's online state as a choice between "online" and "offline", derived from its
 * validity flag through NumberUtils.booleanValue. The class has no setValue override, so picking a
 * choice here leaves the target's flag unchanged.
 */
package com.dalvavio.shopkeeper.bean.detail;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ItemDetails;

import org.json.JSONArray;

public class OnlineStatusEditor extends InputField<ItemDetails> {

    public OnlineStatusEditor(ItemDetails target) {
        super(target);
    }

    @Override
    public void bind(ItemDetails target) {
        setName("是否上线");
        setRequired(false);
        setEnabled(false);
        if (NumberUtils.booleanValue(target.getIsValid())) {
            setValue("online");
            setDescription("上线");

        } else {
            setValue("offline");
            setDescription("下线");
        }
        setInputType(120);
        setRemark("请选择");
        // Helper text is a JSON list of [value, label] pairs, [["online","上线"],["offline","下线"]],
        // matching the values bind sets.
        JSONArray array = new JSONArray();

        JSONArray selected = new JSONArray();

        selected.put("online");
        selected.put("上线");

        array.put(selected);

        JSONArray unselected = new JSONArray();

        unselected.put("offline");
        unselected.put("下线");

        array.put(unselected);
        setHelperText(array.toString());
    }

    @Override
    public boolean isValidated() {
        return false;
    }
}
