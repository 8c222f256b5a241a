/*
 * Binds the shop's business district to a picker field; setValue keeps the field text, then splits
 * the selection into the target's district id and name, clearing both to null for blank input.
 */
package com.dalvavio.shopkeeper.bean.shopfield;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShopDetails;

import org.json.JSONArray;

public class BusinessDistrictField extends InputField<ShopDetails> {
    public BusinessDistrictField(ShopDetails target) {
        super(target);
    }

    @Override
    public void bind(ShopDetails target) {
        setValue(target.getBusinessDistrict());
        setName("所在商圈");
        setRemark("请选择商圈");
        setInputType(160);
        setHelperText("businessDistrict");
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        try {
            if (value == null || TextUtils.isEmpty(value.toString())) {
                getTarget().setBusinessDistrictId((Integer) null);
                getTarget().setBusinessDistrict((String) null);
            } else {
                // selection arrives as a JSON array of [id, name]
                JSONArray array = new JSONArray(value.toString());
                // A missing element gives 0 or an empty string, e.g. "[12]" stores id 12 with an
                // empty name.
                getTarget().setBusinessDistrictId(array.optInt(0));
                getTarget().setBusinessDistrict(array.optString(1));
            }
        } catch (Exception e) {
            // Text that is not a JSON array is only printed; the field text has already changed,
            // but the target keeps its old id and name.
            e.printStackTrace();
        }
    }
}
