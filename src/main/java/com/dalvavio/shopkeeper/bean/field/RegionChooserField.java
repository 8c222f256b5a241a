/*
 * Region picker for a sales application. The field value is JSON array text, and setValue stores
 * only the array's first element as the target's address. bind passes the stored address back
 * through the same parsing.
 */
package com.dalvavio.shopkeeper.bean.field;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShopSolutionSalesApply;

import org.json.JSONArray;

public class RegionChooserField extends InputField<ShopSolutionSalesApply> {

    public RegionChooserField(ShopSolutionSalesApply payload) {
        super(payload);
    }

    @Override
    public void bind(ShopSolutionSalesApply payload) {
        setValue(payload.getAddress());
        setName("所在地区");
        setRemark("请选择");
        setHelperText("CHOOSE_AREA");
        setCheckType(300);
        setInputType(160);
    }


    @Override
    public void setValue(Object value) {
        super.setValue(value);
        try {
            if (value!=null && !TextUtils.isEmpty(value.toString())) {
                // For example, a value of ["A","B"] stores "A"; an empty array gives optString's
                // default "".
                JSONArray tree = new JSONArray(value.toString());
                getTarget().setAddress(String.valueOf(tree.optString(0)));//级联层级数据
            } else {
                getTarget().setAddress((String) null);
            }
        }catch (Exception e){
            // Text that is not a JSON array is only printed, and the target's address stays as it
            // was.
            e.printStackTrace();
        }
    }
}
