/*
 * Promotion item for the shop or item scope of a promotion: its value is a label derived from the
 * promotion's id list and id, and its error check applies only when that list is empty on a
 * promotion whose id converts to 0.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.Promotion;

import java.util.List;

public class ShopScopeBean extends PromotionBean {

	public ShopScopeBean(Promotion data) {
		super(data);
		type = SHOP_SCOPE_TYPE;
	}

	@Override
	public void onValueChanged(Object value) {

	}

	@Override
	public Object getValue() {
		// A null list and an empty list are read differently when required. Empty means "choose
		// items" only when data.getId() converts to 0.
		List<Integer> ids = getItemIds();
		if (required) {
			if (ids == null) {
				return "全店可用";
			} else {
				if (ids.isEmpty()) {
					if (NumberUtils.intValue(data.getId()) == 0) {
						return "请选择项目";
					} else {
						return "全店可用";
					}
				} else {
					return "指定项目";
				}
			}
		} else {
			if (ids == null || ids.isEmpty()) {
				return "全店可用";
			} else {
				return "指定项目";
			}
		}
	}

	@Override
	public List<Integer> getItemIds() {
		return data.getIds();
	}

	@Override
	public List<String> getItemNames() {
		return data.getNames();
	}

	@Override
	public String getError() {
		List<Integer> ids = getItemIds();
		// For example, an empty id list, an id that converts to 0, required set and an empty value
		// return emptyHint; a null or non-empty list, or a nonzero id, never gives an error.
		if (ids != null && NumberUtils.intValue(data.getId()) == 0 && ids.isEmpty()) {
			return super.getError();
		}
		return null;
	}
}
