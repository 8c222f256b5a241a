/*
 * Form field for a ShareGroupSettings end date: bind prefills it from getEndDate, each setValue
 * keeps the text on the field and writes it back to the settings, and validate checks the date
 * order only after the base validation passes.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.DateUtil;

import io.swagger.client.model.ShareGroupSettings;

/**
 * 活动结束日期
 */
public class ActivityEndTimeBean extends InputField<ShareGroupSettings> {

	public ActivityEndTimeBean(ShareGroupSettings data) {
		super(data);
	}

	@Override
	public void bind(ShareGroupSettings data) {
		setInputType(110);
		setName("活动结束时间");
		setRemark("请选择时间");
		setValue(data.getEndDate());
		setRequired(false);
		setEnabled(false);
	}

	@Override
	public void setValue(Object value) {
		super.setValue(value);
		// Empty text is written as null rather than as an empty date string, so setValue("") and
		// setValue(null) leave the settings the same.
		if (value == null || TextUtils.isEmpty(value.toString())) {
			getTarget().setEndDate(null);
		} else {
			getTarget().setEndDate(value.toString());
		}
	}

	@Override
	public String validate() {
		String error = super.validate();
		if (TextUtils.isEmpty(error)) {
			// Flags an error unless isNotAfter(getStartDate(), getEndDate()) holds. Swapping the arguments reverses
			// the check.
			if (!DateUtil.isNotAfter(getTarget().getStartDate(), getTarget().getEndDate())) {
				error = "[活动结束时间]要大于[活动开始时间]";
			}
		}
		return error;
	}

}
