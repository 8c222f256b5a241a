package com.dalvavio.shopkeeper.bean.bonus;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.hr;

/**
 * 拼团内容使用截止日期
 */
public class GroupDeadlineBean extends InputField<hr> {
	public GroupDeadlineBean(hr target) {
		super(target);
	}

	@Override
	public void bind(hr res) {
		setName("拼团内容使用截止日期");
		setRemark("请选择时间");
		setInputType(110);
		// Prefilled from res.g() but written back through c(String), so display and storage use
		// different accessors.
		setValue(res.g());
		setRequired(false);
		setEnabled(false);
	}

	@Override
	public void setValue(Object value) {
		super.setValue(value);
		// An empty string is stored as null, never as "".
		if (value == null || TextUtils.isEmpty(value.toString()))
			getTarget().c((String) null);
		else
			getTarget().c(value.toString());
	}
}
