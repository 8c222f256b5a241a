/*
 * Field for the items a group-buy applies to: the shown value and the validation both read the
 * settings' item list, and setValue passes a List through to setItems.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShareGroupSettings;
import io.swagger.client.model.SimpleItemV4Base;

import java.util.List;

/**
 * 拼团项目
 */
public class GroupItemBean extends InputField<ShareGroupSettings> {

	public GroupItemBean(ShareGroupSettings target) {
		super(target);
	}

	@Override
	public void bind(ShareGroupSettings data) {
		setName("拼团项目");
		setRemark("请选择项目");
		setInputType(160);
		setRequired(false);
		setEnabled(false);
		setHelperText(GroupItemBean.class.getName());
		data.getItemList();
	}

	@Override
	public String getValue() {
		List<SimpleItemV4Base> items = getTarget().getItemList();
		// Once any item is selected the field shows the fixed label 指定项目 instead of its stored
		// value.
		if (items == null || items.isEmpty()) {
			return super.getValue();
		} else {
			return "指定项目";
		}
	}

	@Override
	public void setValue(Object value) {
		super.setValue(value);
		// A non-List value makes the cast throw ClassCastException, which is caught after the
		// field value has already been stored.
		try {
			if (value == null || TextUtils.isEmpty(value.toString())) {
				getTarget().setItems(null);
			} else {
				getTarget().setItems((List) value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String validate() {
		List<SimpleItemV4Base> items = getTarget().getItemList();
		// A null or empty item list is reported as [name]为空 before any base check runs.
		if (items != null && !items.isEmpty()) {
			return super.validate();
		}
		return "[" + getName() + "]为空";
	}

}
