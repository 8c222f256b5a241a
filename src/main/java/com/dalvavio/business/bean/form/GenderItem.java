/*
 * Gender picker for a customer. Codes "0" and "1" map to labels, and the options are serialized as
 * JSON [code, label] pairs in the helper text. Each change writes the code to the target and
 * rebinds so the shown label follows the new code.
 */
package com.dalvavio.business.bean.form;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.CustomerDetails;

import org.json.JSONArray;

public class GenderItem extends InputField<CustomerDetails> {

    public GenderItem(CustomerDetails customerDetails) {
        super(customerDetails);
    }

    @Override
    public void bind(CustomerDetails holder) {
        setInputType(0x78);
        String gender = holder.getGender();
        setValue(gender);

        // Only "0" and "1" get a label. Any other code clears the description.
        if ("0".equals(gender)) {
            setDescription("男");
        } else if ("1".equals(gender)) {
            setDescription("女");
        } else {
            setDescription("");
        }

        // Produces [["0","男"],["1","女"]].
        JSONArray categoryArray = new JSONArray();

        JSONArray subArray = new JSONArray();
        subArray.put("0");
        subArray.put("男");
        categoryArray.put(subArray);
        subArray = new JSONArray();
        subArray.put("1");
        subArray.put("女");
        categoryArray.put(subArray);
        setHelperText(categoryArray.toString());
        setName("性别");
        setRemark("请选择性别");
    }


    @Override
    public void onValueChanged(Object value) {
        super.onValueChanged(value);
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setGender(null);
        } else {
            getTarget().setGender(value.toString());
        }

        // Rebinding after the write refreshes the description, for example picking "1" updates it
        // to "女".
        bind(getTarget());
    }
}
