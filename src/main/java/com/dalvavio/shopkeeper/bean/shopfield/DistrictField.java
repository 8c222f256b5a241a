/*
 * Binds the shop's district to a picker field; setValue keeps the field text, then splits the
 * selection into the target's district id and name, clearing both to null for blank input.
 */
package com.dalvavio.shopkeeper.bean.shopfield;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShopDetails;

import org.json.JSONArray;

public class DistrictField extends InputField<ShopDetails> {
    public DistrictField(ShopDetails target) {
        super(target);
    }

    @Override
    public void bind(ShopDetails target) {
        setValue(target.getDistrict());
        setName("所在区县");
        setRemark("请选择区县");
        setInputType(160);
        setHelperText("province");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        try {
            if (value == null || TextUtils.isEmpty(value.toString())) {
                getTarget().setDistrictId((Integer) null);
                getTarget().setDistrict((String) null);
            } else {
                // selection arrives as a JSON array of [id, name]
                JSONArray array = new JSONArray(value.toString());
                // A missing element gives 0 or an empty string, e.g. "[310]" stores district id
                // 310 and an empty name.
                getTarget().setDistrictId(array.optInt(0));
                getTarget().setDistrict(array.optString(1));
            }
        } catch (Exception e) {
            // Non-array text is only logged; the target's district id and name keep their earlier
            // values.
            e.printStackTrace();
        }
    }
}
