/*
 * Manages an item's image id list, up to nine images, with a default placeholder drawable. The
 * field displays the ids as a JSON array. Incoming values arrive as a JSON object whose "value"
 * entry holds that array. setValue stores the list on the target and rebinds to refresh the
 * display.
 */
package com.dalvavio.shopkeeper.bean.detail;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.ItemDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProjectImagesEditor extends InputField<ItemDetails> {


    public ProjectImagesEditor(ItemDetails target) {
        super(target);
    }

    @Override
    public void bind(ItemDetails target) {
        setInputType(170);
        setName("项目图片");
        setEnabled(false);
        setMaxValue(9.0);
        setPayload(Integer.valueOf(R.drawable.ic_default_project));
        setRemark("(建议上传比例为16:9图片)");

        List<String> imgIds = target.getImgIds();
        if (null != imgIds) {
            // This calls the base setValue directly, because the override below expects a wrapper
            // object and calls bind itself.
            super.setValue(JsonUtils.toJson(imgIds));
        }
    }

    @Override
    public String validate() {
        // An empty list, shown as "[]", counts as no images, as does empty text.
        if (TextUtils.isEmpty(getValue().replace("[]", ""))) {
            return "请上传项目图片";
        }
        return super.validate();
    }

    @Override
    public void setValue(Object value) {
        try {
            JSONObject jsonObject = new JSONObject(value.toString());

            String tagString = jsonObject.optString("value");

            ArrayList<String> target = JsonUtils.fromJson(tagString, new TypeToken<ArrayList<String>>() {
            });

            // A null result from fromJson becomes an empty list, so the target never receives a
            // null list here.
            if (target == null) {
                target = new ArrayList<>();
            }

            getTarget().setImgIds(target);

            bind(getTarget());
        } catch (Exception ex) {
            // A value that is not a JSON object is logged and leaves the target unchanged.
            ex.printStackTrace();
        }
    }

    @Override
    public boolean isValidated() {
        return false;
    }
}
