/*
 * Red packet scope row of type 20 that turns the distribution's item ids into a label: whole shop,
 * specified items, or a prompt to choose. The label depends on required, on whether the
 * distribution has an id, and on whether the id list is null, empty or filled. getError flags an
 * empty list only for a distribution without an id.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.PromotionBonusDistribute;
import io.swagger.client.model.PromotionDetails;

import java.util.List;

/**
 * 红包适用范围
 */

public class RedPacketScopeItem extends PromotionBean {

    public PromotionBonusDistribute coupon;
    public Object scope;

    public RedPacketScopeItem(PromotionDetails target, PromotionBonusDistribute coupon) {
        super(target);
        this.coupon = coupon;
        type = 20;
        emptyHint = "红包适用范围";
        scope = coupon;
    }

    @Override
    public void onValueChanged(Object newValue) {
    }


    @Override
    public Object getValue() {
        List<Integer> ids = getItemIds();
        if (required) {
            // A new distribution (id 0) reads "全店可用" with null ids, "请选择项目" with an empty list and
            // "指定项目" with ids; an existing one reads "全店可用" with null or empty ids.
            if (NumberUtils.intValue(coupon.getId()) == 0 && ids == null) {
                return "全店可用";
            } else if (NumberUtils.intValue(coupon.getId()) == 0 || ids != null && !ids.isEmpty()) {
                return ids != null && !ids.isEmpty() ? "指定项目" : "请选择项目";
            } else {
                return "全店可用";
            }
        } else {
            // When not required, a null list means nothing chosen and reads "请选择项目", while an
            // empty list means the whole shop.
            return ids != null && ids.isEmpty() ? "全店可用" : ids != null && !ids.isEmpty() ? "指定项目" : "请选择项目";
        }
    }

    @Override
    public List<Integer> getItemIds() {
        return coupon.getIds();
    }

    @Override
    public List<String> getItemNames() {
        return coupon.getNames();
    }

    @Override
    public String getError() {
        String err = null;
        List<Integer> ids = getItemIds();
        // The message is the inherited error plus "为空"; a null list or a distribution with an id
        // never errors.
        if (ids != null && NumberUtils.intValue(coupon.getId()) == 0 && ids.isEmpty()) {
            err = super.getError() + "为空";
        }
        return err;
    }
}
