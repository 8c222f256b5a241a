/*
 * Edits the optional phone number of CustomerDetails. bind loads the current phone and sets the
 * labels. setValue mirrors each edit into the model, storing empty text as null, and validate
 * checks the stored number's format before the base checks run.
 */
package com.dalvavio.business.bean.form;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.StringUtils;

import io.swagger.client.model.CustomerDetails;

public class PhoneItem extends InputField<CustomerDetails> {

    public PhoneItem(CustomerDetails target) {
        super(target);
    }

    @Override
    public void bind(CustomerDetails details) {

        setValue(details.getPhone());
        setRemark("\u8bf7\u586b\u5199\u7535\u8bdd");
        setName("\u7535\u8bdd");
        setCheckType(400);
        setRequired(false);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value == null || TextUtils.isEmpty(value + ""))
            getTarget().setPhone(null);
        else
            getTarget().setPhone(value + "");
    }

    @Override
    public String validate() {
        // validate reads the model rather than the field text, so it sees the value exactly as
        // setValue stored it. An empty phone skips the format check because the field is not
        // required.
        String value = getTarget().getPhone();
        if (!TextUtils.isEmpty(value)) {
            // A number passes if it matches either the mobile or the telephone check; only when
            // both fail is the bracketed field name returned with the error text.
            if (!StringUtils.isMobile(value) && !StringUtils.isTelephone(value))
                return "[" + this.getName() + "]\u8f93\u5165\u6709\u8bef";
        }
        return super.validate();
    }
}
