package com.dalvavio.shopkeeper.bean.bonus;

import android.text.TextUtils;

import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.hv;
import io.swagger.client.model.SimpleItemV4;
import io.swagger.client.model.it;

public class ItemSpecBean extends hv {
	public ItemSpecBean() {
	}

	public ItemSpecBean(hv target) {
		a(target.b());
		b(target.c());
		a(target.d());
	}

	/**
	 * The string type from it becomes an Integer. Empty text becomes null.
	 */
	public ItemSpecBean(it target) {
		a(target.a());
		String itemType = target.b();
		if (TextUtils.isEmpty(itemType)) {
			b((Integer) null);
		} else {
			b(NumberUtils.parseInt(itemType));
		}
		a(target.c());
	}

	/**
	 * The reverse of the it constructor: the Integer type is written back as its decimal string,
	 * with null kept as null.
	 */
	public it toItemSpec(){
		it itemSpec = new SimpleItemV4();
		itemSpec.a(b());
		Integer itemType = c();
		if( itemType==null){
			itemSpec.a((String) null);
		}else{
			itemSpec.a(itemType+"");
		}
		itemSpec.b(d());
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
