/*
 * Binds the shop's photo id list to an image picker field whose text is that list as JSON. bind
 * serializes the target's ids through the base setValue; edits arrive as a JSON object, replace
 * the whole list on the target and rebind. validate rejects an empty list.
 */
package com.dalvavio.shopkeeper.bean.shopfield;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.ShopDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShopPhotosField extends InputField<ShopDetails> {
    public ShopPhotosField(ShopDetails target) {
        super(target);
    }

    @Override
    public void bind(ShopDetails target) {
        setInputType(170);
        setName("门店照片");
        setPayload(R.drawable.ic_defult_camera);
        setRemark("(建议上传比例为16:9图片)");
        List<String> ids = target.getImgIds();
        // A null list leaves the field text as it was.
        if (ids != null)
            super.setValue(JsonUtils.toJson(ids));
    }

    @Override
    public String validate() {
        // an empty JSON list "[]" counts as no photos
        if (TextUtils.isEmpty(getValue().replace("[]", ""))) {
            // For "[]" or empty text the stripped string is empty and this error is returned;
            // "["3"]" keeps its content and goes on to the base check.
            return "[" + getName() + "]请上传门店图片";
        } else {
            return super.validate();
        }
    }

    @Override
    public void setValue(Object value) {
        try {
            JSONObject object = new JSONObject(value.toString());
            ArrayList<String> list = JsonUtils.fromJson(object.optString("value"), new TypeToken<ArrayList<String>>() {
            });
            if (list == null) {
                list = new ArrayList<>();
            }
            ShopDetails shop = getTarget();
            // The parsed list replaces the stored ids in full and in the given order, e.g.
            // {"value":["3","8"]} stores ids 3 and 8.
            shop.setImgIds(list);
            // bind refreshes the text through super.setValue.
            bind(shop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isRequired() {
        // Returning false does not stop validate above from rejecting an empty photo list.
        return false;
    }
}
