/*
 * Field for a group-buy validity period in whole hours, bounded 1 to 99,999,999, prefilled from
 * getExpireHours and written back on each setValue.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ShareGroupSettings;

/**
 * 拼团有效期
 */
public class GroupValidityBean extends InputField<ShareGroupSettings> {
	public GroupValidityBean(ShareGroupSettings target) {
		super(target);
	}

	@Override
	public void bind(ShareGroupSettings data) {
		setName( "拼团有效期");
		setHint("小时");
		setInputType(100);
		setCheckType(100);
		setRequired(false);
		setEnabled(false);
		setMaxValue(9.9999999E07);
		setMinValue(1.0);
		if( data.getExpireHours()==null)
			setValue(null);
		else
			// 用价格的显示方式来回显
			setValue(NumberUtils.trimTrailingZeros(NumberUtils.format( data.getExpireHours().intValue(), "0.00")));
	}

	@Override
	public void setValue(Object value) {
		super.setValue(value);
		try {
			if (value == null || TextUtils.isEmpty(value.toString())) {
				getTarget().setExpireHours(null);
			} else {
				// Integer.parseInt rejects text such as "1.5"; the exception is caught, so the
				// field keeps the text while the expire hours keep their previous value.
				getTarget().setExpireHours(Integer.parseInt(value.toString()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
