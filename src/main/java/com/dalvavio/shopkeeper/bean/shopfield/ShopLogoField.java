/*
 * Binds the shop logo, kept as one image id on the target, to an image picker field whose text is
 * a JSON list of id strings. bind builds that list and stores it through the base setValue; edits
 * arrive as a JSON object, set the logo from the first id, then rebind.
 */
package com.dalvavio.shopkeeper.bean.shopfield;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ShopDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShopLogoField extends InputField<ShopDetails> {
    public ShopLogoField(ShopDetails target) {
        super(target);
    }

    @Override
    public void bind(ShopDetails target) {
        setInputType(170);
        setName("门店Logo");
        List<String> ids = new ArrayList<>();
        setPayload(R.drawable.ic_defult_camera);
        // An id of 0 counts as no logo and leaves the list empty; a logo of 57 gives the list
        // ["57"].
        int id = NumberUtils.intValue(target.getLogo());
        if (id != 0) {
            ids.add("" + id);
        }
        if (ids != null)
            super.setValue(JsonUtils.toJson(ids));
    }

    @Override
    public void setValue(Object value) {
        try {
            JSONObject object = new JSONObject(value.toString());
            // optString turns a nested array into its text, so {"value":["57","60"]} yields ids 57
            // and 60, and only 57 is kept as the logo.
            ArrayList<String> list = JsonUtils.fromJson(object.optString("value"), new TypeToken<ArrayList<String>>() {
            });
            if (list == null) {
                list = new ArrayList<>();
            }
            ShopDetails shop = getTarget();
            if (list.isEmpty()) {
                shop.setLogo(null);
            } else {
                shop.setLogo(NumberUtils.parseInt(list.get(0)));
            }
            // Rebinding refreshes the field text from the stored logo. super.setValue is called
            // only from bind.
            bind(shop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
