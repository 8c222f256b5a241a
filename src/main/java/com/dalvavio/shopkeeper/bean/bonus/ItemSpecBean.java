package com.dalvavio.shopkeeper.bean.bonus;

import android.text.TextUtils;

import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.hv;
import io.swagger.client.model.SimpleItemV4;
import io.swagger.client.model.SimpleItemV4Base;

public class ItemSpecBean extends hv {
	public ItemSpecBean() {
	}

	public ItemSpecBean(hv target) {
		a(target.b());
		b(target.c());
		a(target.d());
	}

	/**
	 * The string type from SimpleItemV4Base becomes an Integer. Empty text becomes null.
	 */
	public ItemSpecBean(SimpleItemV4Base target) {
		a(target.getItemId());
		String itemType = target.getItemType();
		if (TextUtils.isEmpty(itemType)) {
			b((Integer) null);
		} else {
			b(NumberUtils.parseInt(itemType));
		}
		a(target.getItemName());
	}

	/**
	 * The reverse of the SimpleItemV4Base constructor: the Integer type is written back as its decimal string,
	 * with null kept as null.
	 */
	public SimpleItemV4Base toItemSpec(){
		SimpleItemV4Base itemSpec = new SimpleItemV4();
		itemSpec.setItemId(b());
		Integer itemType = c();
		if( itemType==null){
			itemSpec.setItemType((String) null);
		}else{
			itemSpec.setItemType(itemType+"");
		}
		itemSpec.setItemName(d());
		return itemSpec;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		hv that = (hv) o;

		return NumberUtils.intValue(b()) == NumberUtils.intValue(that.b())
				&& NumberUtils.intValue(c()) == NumberUtils.intValue(that.c());
	}

}
