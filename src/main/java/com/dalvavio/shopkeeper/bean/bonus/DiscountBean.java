/*
 * A PromotionBean of DISCOUNT_TYPE that ignores value changes and whose getError never reports an
 * error, so an empty value is never flagged.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import io.swagger.client.model.Promotion;

/**
 * 折扣设置项 用来设置折扣值
 */
public class DiscountBean extends PromotionBean {

	public DiscountBean(Promotion data) {
		super(data);
		type = DISCOUNT_TYPE;
		emptyHint = "设置优惠";
	}

	@Override
	public void onValueChanged(Object value) {

	}

	@Override
	public String getError() {
		return null;
	}
}
