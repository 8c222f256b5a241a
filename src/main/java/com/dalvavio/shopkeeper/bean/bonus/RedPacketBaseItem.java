/*
 * Base red packet row that sets type 80 and ignores value-change notifications; subclasses add the
 * field mapping and checks.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import io.swagger.client.model.PromotionDetails;

/**
 * 红包基础模型
 */

public class RedPacketBaseItem extends PromotionBean {

    public RedPacketBaseItem(PromotionDetails target) {
        super(target);
        type = 80;
    }

    @Override
    public void onValueChanged(Object newValue) {
    }
}
