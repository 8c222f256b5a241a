package com.dalvavio.shopkeeper.bean.bonus;

import android.text.TextUtils;

import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ShareGroupItemSpec;
import io.swagger.client.model.SimpleItemV4;
import io.swagger.client.model.SimpleItemV4Base;

public class ItemSpecBean extends ShareGroupItemSpec {
	public ItemSpecBean() {
	}

	public ItemSpecBean(ShareGroupItemSpec target) {
		setItemId(target.getItemId());
		setItemType(target.getItemType());
		setItemName(target.getItemName());
	}

	/**
	 * The string type from SimpleItemV4Base becomes an Integer. Empty text becomes null.
	 */
	public ItemSpecBean(SimpleItemV4Base target) {
		setItemId(target.getItemId());
		String itemType = target.getItemType();
		if (TextUtils.isEmpty(itemType)) {
			setItemType(null);
		} else {
			setItemType(NumberUtils.parseInt(itemType));
		}
		setItemName(target.getItemName());
	}

	/**
	 * The reverse of the SimpleItemV4Base constructor: the Integer type is written back as its decimal string,
	 * with null kept as null.
	 */
	public SimpleItemV4Base toItemSpec(){
		SimpleItemV4Base itemSpec = new SimpleItemV4();
		itemSpec.setItemId(getItemId());
		Integer itemType = getItemType();
		if( itemType==null){
			itemSpec.setItemType(null);
		}else{
			itemSpec.setItemType(itemType+"");
		}
		itemSpec.setItemName(getItemName());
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
