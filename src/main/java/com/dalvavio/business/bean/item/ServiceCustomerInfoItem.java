/*
 * Wraps one WorkLogDetailsCustomerList row, kept in serviceInfo, instead of the work log passed to
 * bind, which only disables the field. validate requires at least one of mobile, name or service
 * and checks each one, and getValue serialises the three in brackets.
 */
package com.dalvavio.business.bean.item;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.StringUtils;

import io.swagger.client.model.WorkLogDetails;
import io.swagger.client.model.WorkLogDetailsCustomerList;

public class ServiceCustomerInfoItem extends InputField<WorkLogDetails> {

    /**
     * Returned by getInputType as this field's input type.
     */
    public static final int SERVICE_LIMIT = 400;

    public WorkLogDetailsCustomerList serviceInfo;

    public ServiceCustomerInfoItem(WorkLogDetailsCustomerList target) {
        this.serviceInfo = target;
    }

    @Override
    public void bind(WorkLogDetails detils) {
        setEnabled(false);
    }

    @Override
    public String validate() {
        String mobile = serviceInfo.getMobile();
        String name = serviceInfo.getName();
        String service = serviceInfo.getService();

        // A row whose three parts are all empty is rejected before any other check.
        if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(name) && TextUtils.isEmpty(service)) {
            return "\u65b0\u589e\u670d\u52a1\u5ba2\u6237\u5185\u5bb9\u81f3\u5c11\u586b\u5199\u4e00\u9879";
        }

        // A non-empty phone passes if it matches either the mobile or the telephone check.
        if (!TextUtils.isEmpty(mobile)) {
            boolean yes = (StringUtils.isMobile(mobile) || StringUtils.isTelephone(mobile));
            if (!yes) {
                return "\u7535\u8bdd\u683c\u5f0f\u9519\u8bef";
            }
        }

        // Names longer than 5 characters and services longer than 8 are rejected, in that order,
        // after the phone check.
        if (name != null && name.length() > 5) {
            return "\u540d\u5b57\u4e0d\u8981\u8d85\u8fc75\u4e2a\u5b57\u54e6";
        }

        if (service != null && service.length() > 8) {
            return "\u9879\u76ee\u540d\u79f0\u4e0d\u8981\u8d85\u8fc78\u4e2a\u5b57\u54e6";
        }

        return super.validate();
    }

    @Override
    public String getValue() {

        String mobile = serviceInfo.getMobile();
        String name = serviceInfo.getName();
        String service = serviceInfo.getService();

        // Null parts are written as the text null and empty ones as nothing: a row with only the
        // service s gives [null,null,s].
        if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(name) && TextUtils.isEmpty(service)) {
            return null;
        }

        StringBuilder builder = new StringBuilder("[");
        builder.append(mobile);
        builder.append(",").append(name);
        builder.append(",").append(service);
        builder.append("]");


        return builder.toString();
    }

    @Override
    public int getInputType() {
        return SERVICE_LIMIT;
    }

    @Override
    public void setValue(Object value) {
        // Only delegates and never touches serviceInfo, so validate and getValue see only what has
        // been set on the row itself.
        super.setValue(value);
    }

}
