/*
 * Edits an item's typed tags. bind shows the tag list as JSON. setValue accepts a JSON object
 * whose "value" entry holds a tag array, replaces the target's tags with it and rebinds to refresh
 * the field.
 */
package com.dalvavio.shopkeeper.bean.detail;

import com.google.gson.reflect.TypeToken;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.ItemDetails;
import io.swagger.client.model.TypedTag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TagsEditor extends InputField<ItemDetails> {


    public TagsEditor(ItemDetails target) {
        super(target);
    }

    @Override
    public void bind(ItemDetails target) {
        List<TypedTag> tags = target.getTags();
        // An empty tag list sets no value, leaving whatever the field already held.
        if (tags.size() != 0) {
            setValue(JsonUtils.toJson(tags));
        }
        setName("项目标签");
        setRemark("请选择项目标签");
        setInputType(190);
        setEnabled(false);
        setHelperText("tags");
        setRequired(false);
    }


    @Override
    public void setValue(Object value) {
        // The raw value is stored before parsing, so the field keeps it even if parsing fails; a
        // failure is logged and the target's tags stay as they were.
        super.setValue(value);
        try {
            JSONObject jsonObject = new JSONObject(value.toString());

            String tagString = jsonObject.optString("value");
            ArrayList<TypedTag> tags = JsonUtils.fromJson(tagString, new TypeToken<ArrayList<TypedTag>>() {
            });

            // A null parse result becomes an empty list, so setTags never receives null here.
            if (tags == null) {
                tags = new ArrayList<>();
            }

            getTarget().setTags(tags);

            bind(getTarget());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
