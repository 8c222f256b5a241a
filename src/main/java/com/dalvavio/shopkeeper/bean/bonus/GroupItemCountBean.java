/*
 * Field for how many items may be used after a group succeeds, a one- or two-digit count bounded 1
 * to 99 and synced to setUsableItemCount; validating it first needs the spec list of the same
 * settings to be non-empty.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ShareGroupSettings;
import io.swagger.client.model.ShareGroupSpec;

import java.util.List;

/**
 * 拼团成功项目数量
 */
public class GroupItemCountBean extends InputField<ShareGroupSettings> {
	public GroupItemCountBean(ShareGroupSettings target) {
		super(target);
	}

	@Override
	public void bind(ShareGroupSettings data) {
		setName("拼团成功后可使用项目数");
		setRequired(false);
		setEnabled(false);
		setInputType(100);
		setCheckType(100);
		setMinValue(1.0);
		setMaxValue(99.0);
		setMaxLength(2);
		Integer limit = data.getUsableItemCount();
		// A null count leaves the field empty instead of showing 0.
		if (limit == null)
			setValue(null);
		else
			setValue(NumberUtils.intValue(limit) + "");

		setHint("个");
	}

	@Override
	public void setValue(Object value) {
		super.setValue(value);
		if (value == null || TextUtils.isEmpty(value.toString())) {
			getTarget().setUsableItemCount(null);
		} else {
			getTarget().setUsableItemCount(NumberUtils.parseInt(value.toString()));
		}
	}

	@Override
	public String validate() {
		List<ShareGroupSpec> standard = getTarget().getStandardList();
		// Without specs the count is not checked at all, and the spec error is returned even when
		// the count is valid.
		if (standard == null || standard.isEmpty()) {
			return "拼团规格为空";
		} else {
			return super.validate();
		}
	}
}
