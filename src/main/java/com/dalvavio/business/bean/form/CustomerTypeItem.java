/*
 * Customer type picker with four fixed classes. bind shows the stored type and encodes the choices
 * as a JSON array of [code, label] pairs in the helper text. onValueChanged writes the chosen code
 * back to the target.
 */
package com.dalvavio.business.bean.form;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.CustomerDetails;

import org.json.JSONArray;

//客户类型
public class CustomerTypeItem extends InputField<CustomerDetails> {

    /**
     * These strings serve as both the stored code and the shown label.
     */
    public final static String CLASS_A = "A类";
    public final static String CLASS_B = "B类";
    public final static String CLASS_C = "C类";
    public final static String CLASS_OTHER = "散客";

    public CustomerTypeItem(CustomerDetails customerDetails) {
        super(customerDetails);
    }

    @Override
    public void bind(CustomerDetails holder) {
        setName("客户类型");
        setRemark("请选择客户类型");
        setValue(holder.getCustomerType());
        setInputType(0x78);
        // Each pair repeats the same string, for example ["A类","A类"], so the saved type equals the
        // text the user sees.
        JSONArray categoryArray = new JSONArray();

        JSONArray subArray = new JSONArray();
        subArray.put(CLASS_A);
        subArray.put(CLASS_A);
        categoryArray.put(subArray);
        subArray = new JSONArray();
        subArray.put(CLASS_B);
        subArray.put(CLASS_B);
        categoryArray.put(subArray);
        subArray = new JSONArray();
        subArray.put(CLASS_C);
        subArray.put(CLASS_C);
        categoryArray.put(subArray);
        subArray = new JSONArray();
        subArray.put(CLASS_OTHER);
        subArray.put(CLASS_OTHER);
        categoryArray.put(subArray);

        setHelperText(categoryArray.toString());
    }


    @Override
    public void onValueChanged(Object value) {
        super.onValueChanged(value);
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setCustomerType(null);
        } else {
            getTarget().setCustomerType(value.toString());
        }
    }
}
