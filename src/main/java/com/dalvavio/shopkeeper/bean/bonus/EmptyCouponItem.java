/*
 * Row of type 25 that carries no data: getValue always returns a fresh empty JSONObject, and
 * getError always returns null.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import io.swagger.client.model.PromotionDetails;

import org.json.JSONObject;

public class EmptyCouponItem extends MultiReductionBean {
    public EmptyCouponItem(PromotionDetails target) {
        super(target);
        type = 25;
    }

    @Override
    public Object getValue() {
        return new JSONObject();
    }

    @Override
    public String getError() {
        return null;
    }
}
