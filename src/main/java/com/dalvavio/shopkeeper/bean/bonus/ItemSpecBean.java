package com.dalvavio.shopkeeper.bean.bonus;

import android.text.TextUtils;

import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ShareGroupItemSpec;
import io.swagger.client.model.SimpleItemV4;
import io.swagger.client.model.it;

public class ItemSpecBean extends ShareGroupItemSpec {
	public ItemSpecBean() {
	}

	public ItemSpecBean(ShareGroupItemSpec target) {
		setItemId(target.getItemId());
		setItemType(target.getItemType());
		setItemName(target.getItemName());
	}

	/**
	 * The string type from it becomes an Integer. Empty text becomes null.
	 */
	public ItemSpecBean(it target) {
		setItemId(target.a());
		String itemType = target.b();
		if (TextUtils.isEmpty(itemType)) {
			setItemType((Integer) null);
		} else {
			setItemType(NumberUtils.parseInt(itemType));
		}
		setItemName(target.c());
	}

	/**
	 * The reverse of the it constructor: the Integer type is written back as its decimal string,
	 * with null kept as null.
	 */
	public it toItemSpec(){
		it itemSpec = new SimpleItemV4();
		itemSpec.a(getItemId());
		Integer itemType = getItemType();
		if( itemType==null){
			itemSpec.a((String) null);
		}else{
			itemSpec.a(itemType+"");
		}
		itemSpec.b(getItemName());
		return itemSpec;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ShareGroupItemSpec that = (ShareGroupItemSpec) o;

		return NumberUtils.intValue(getItemId()) == NumberUtils.intValue(that.getItemId())
				&& NumberUtils.intValue(getItemType()) == NumberUtils.intValue(that.getItemType());
	}

}
