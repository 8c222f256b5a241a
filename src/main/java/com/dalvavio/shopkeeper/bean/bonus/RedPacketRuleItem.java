/*
 * Editable red packet rule backed by a PromotionDetailsBonus that is registered in the promotion's
 * bonus list on construction. getValue hands out that rule object itself, and onValueChanged
 * replaces it with whatever object is passed in. getError gathers the name of every missing part
 * into one newline-separated message. hasAnyRule reports whether anything at all has been filled
 * in.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import android.text.TextUtils;

import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.PromotionDetails;
import io.swagger.client.model.PromotionDetailsBonus;

import java.util.List;

import org.json.JSONArray;

/**
 * 红包详细规则
 */

@SuppressWarnings("WeakerAccess")
public class RedPacketRuleItem extends PromotionBean {

    public PromotionDetailsBonus couponData;
    public boolean strict = false;

    public RedPacketRuleItem(PromotionDetails target) {
        // Without a given rule, a new empty one is created and added to the target's list.
        this(target, new PromotionDetailsBonus());
    }

    public RedPacketRuleItem(PromotionDetails target, PromotionDetailsBonus ruleItem) {
        super(target);
        couponData = ruleItem;
        type = 40;
        List<PromotionDetailsBonus> optionList = target.getBonus();
        // The target's bonus list must be non-null; List.contains uses equals, so an entry equal
        // to ruleItem prevents a second copy.
        if (!optionList.contains(ruleItem)) {
            optionList.add(ruleItem);
        }
    }

    @Override
    public void onValueChanged(Object newValue) {
        couponData = (PromotionDetailsBonus) newValue;
    }


    @Override
    public Object getValue() {
        return couponData;
    }

    @Override
    public String getError() {
        JSONArray array = new JSONArray();
        float amount = NumberUtils.floatValue(couponData.getLimit());
        float discount = NumberUtils.floatValue(couponData.getAmount());

        // A missing limit or amount adds the single "满返条件" entry, so limit 100 with amount 0 still
        // adds it.
        if (amount == 0 || discount == 0) {
            array.put("满返条件");
        }
        if (TextUtils.isEmpty(couponData.getStartDate())) {
            array.put("红包开始时间");
        }
        if (TextUtils.isEmpty(couponData.getEndDate())) {
            array.put("红包过期时间");
        }
        if (NumberUtils.floatValue(couponData.getBonusLimit()) == 0) {
            array.put("红包最低使用金额");
        }
        List<Integer> ids = couponData.getIds();
        if (couponData instanceof ScopedCouponData) {
            // Scope is checked only for ScopedCouponData with enabled set, and only when the id
            // list is present but empty; a null list passes.
            if (((ScopedCouponData) couponData).enabled && ids != null && ids.isEmpty()) {
                array.put("红包适用范围");
            }
        }
        String err = null;
        try {
            // join quotes each string, so the regex strips quotes at the start, at the end and
            // around each newline: entries a and b become "a\nb". With nothing missing, err is an
            // empty string rather than null.
            err = array.join("\n").replaceAll("^\"|\"$|\"(?=\n)|(?<=\n)\"", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return err;
    }

    /**
     * Returns true as soon as any part is set: a positive bonus limit, amount or limit, either
     * date, or a non-empty id list.
     */
    public boolean hasAnyRule() {
        boolean has = true;
        if (NumberUtils.floatValue(couponData.getBonusLimit()) > 0) {
            return has;
        }
        if (NumberUtils.floatValue(couponData.getAmount()) > 0) {
            return has;
        }
        if (!(TextUtils.isEmpty(couponData.getStartDate()) && TextUtils.isEmpty(couponData.getEndDate()))) {
            return has;
        }
        if (NumberUtils.floatValue(couponData.getLimit()) > 0) {
            return has;
        }
        List<Integer> ids = couponData.getIds();
        if (ids != null && !ids.isEmpty()) {
            return has;
        }
        return false;
    }
}
