/*
 * Binds the shop's city to a picker field; setValue keeps the field text, then splits the
 * selection into the target's city id and city name, clearing both to null for blank input.
 */
package com.dalvavio.shopkeeper.bean.shopfield;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShopDetails;

import org.json.JSONArray;

public class CityField extends InputField<ShopDetails> {
    public CityField(ShopDetails target) {
        super(target);
    }

    @Override
    public void bind(ShopDetails target) {
        setValue(target.getCity());
        setName("所在城市");
        setRemark("请选择城市");
        setInputType(160);
        setCheckType(300);
        setHelperText("city");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        try {
            if (value == null || TextUtils.isEmpty(value.toString())) {
                getTarget().setCityId((Integer) null);
                getTarget().setCity((String) null);
            } else {
                // selection arrives as a JSON array of [id, name]
                JSONArray array = new JSONArray(value.toString());
                // A missing element gives 0 or an empty string, e.g. "[5]" stores city id 5 and an
                // empty name.
                getTarget().setCityId(array.optInt(0));
                getTarget().setCity(array.optString(1));
            }
        } catch (Exception e) {
            // Non-array text is only logged; the target's city id and name keep their earlier
            // values.
            e.printStackTrace();
        }
    }
}
