/*
 * Promotion row of type 10 that holds no value, only an index and a background resource.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import io.swagger.client.model.PromotionDetails;
import io.swagger.client.model.PromotionRechargeCard;

/**
 * 占位的Field
 */

public class PlaceholderItem extends PromotionBean {
    public int index;

    /**
     * Background drawable of the row; 0 keeps the row's own background.
     */
    public int backgroundRes;

    public PlaceholderItem(PromotionDetails target) {
        super(target);
        type = 10;
    }

    /**
     * Also passes the recharge card data to the parent; both constructors set type 10 after the
     * parent constructor runs.
     */
    public PlaceholderItem(PromotionDetails target, PromotionRechargeCard rechargeData) {
        super(target, rechargeData);
        type = 10;
    }


    @Override
    public void onValueChanged(Object newValue) {
    }

}
