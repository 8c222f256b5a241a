/*
 * Field for the date until which group-buy content can be used, prefilled from the settings and
 * synced back on each setValue.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShareGroupSettings;

/**
 * 拼团内容使用截止日期
 */
public class GroupDeadlineBean extends InputField<ShareGroupSettings> {
	public GroupDeadlineBean(ShareGroupSettings target) {
		super(target);
	}

	@Override
	public void bind(ShareGroupSettings res) {
		setName("拼团内容使用截止日期");
		setRemark("请选择时间");
		setInputType(110);
		// Prefilled from res.getUseDeadline() and written back through setUseDeadline(String).
		setValue(res.getUseDeadline());
		setRequired(false);
		setEnabled(false);
	}

	@Override
	public void setValue(Object value) {
		super.setValue(value);
		// Empty text is written as null, so clearing the field clears the deadline rather than
		// storing an empty string.
		if (value == null || TextUtils.isEmpty(value.toString()))
			getTarget().setUseDeadline(null);
		else
			getTarget().setUseDeadline(value.toString());
	}
}
