/*
 * Header field for a customer's core identity. bind packs image id, name, gender, occupation and
 * birthday into the field's description, value, helper text, payload and hint. onValueChanged
 * takes a small JSON message naming the changed part, updates the CustomerDetails target, then
 * calls bind again to refresh the field. validate checks the name before deferring to the base
 * checks.
 */
package com.dalvavio.business.bean.form;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.CustomerDetails;

import java.util.List;

import org.json.JSONObject;

public class CustomerNameItem extends InputField<CustomerDetails> {

    public CustomerNameItem(CustomerDetails customerDetails) {
        super(customerDetails);
    }

    @Override
    public void bind(CustomerDetails holder) {
        setName("客户详情");
        setInputType(0x96);
        setDescription(holder.getImgId());
        setValue(holder.getName());
        setHelperText(holder.getGender());
        // The cast to Object selects the setPayload overload taking an Object.
        setPayload((Object) holder.getOccupation());
        setHint(holder.getBirthday());
        setRequired(false);
    }

    /**
     * True when NumberUtils.intValue of the target id is 0.
     */
    @Override
    public boolean isSpecialInput() {
        return NumberUtils.intValue(getTarget().getId()) == 0;
    }

    // The value is a JSON object whose "key" says which field ("image" or "name") changed
    @Override
    public void onValueChanged(Object value) {
        // If the text is not valid JSON, the exception is swallowed, so neither the target nor the
        // field changes.
        try {
            JSONObject jsonObject = new JSONObject(value.toString());
            String key = jsonObject.optString("key");
            String type = jsonObject.optString("value");
            if ("image".equals(key)) {
                if (TextUtils.isEmpty(type)) {
                    getTarget().setImgId(null);
                } else {
                    // The value for "image" is a JSON list of ids and only the first is kept, for
                    // example ["a","b"] stores "a"; an empty or unparsable list clears the image.
                    List<String> images = JsonUtils.fromJson(type, new TypeToken<List<String>>() {
                    });
                    if (images == null || images.isEmpty()) {
                        getTarget().setImgId(null);
                    } else {
                        getTarget().setImgId(images.get(0));
                    }
                }
            } else if ("name".equals(key)) {
                if (type == null || TextUtils.isEmpty(type)) {
                    getTarget().setName(null);
                } else {
                    getTarget().setName(type);
                }
            }
            // Rebinding copies the updated target back into the field; keys other than "image" and
            // "name" still trigger this refresh but change nothing.
            bind(getTarget());
        } catch (Exception e) {
        }
    }

    @Override
    public String validate() {
        String error = null;
        try {
            String name = getTarget().getName();
            if (TextUtils.isEmpty(name)) {
                error = "[客户姓名]没有输入";
            } else {
                int nameLength = name.length();
                // The check counts Java chars, so an 11-character name fails and 10 passes; the
                // name error is returned before the base validation runs.
                if (nameLength > 10) {
                    error = "[客户姓名]最多只能输入10个字";
                }
            }
            if (error != null) {
                return error;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.validate();
    }

    @Override
    public String getDisplayName() {
        return "客户姓名";
    }
}
