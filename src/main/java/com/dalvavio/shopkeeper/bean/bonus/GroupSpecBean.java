/*
 * Field for the group-buy spec list: bind sets its helper text from how many specs the settings
 * already hold, its name switches on the trimmed state, and validate checks the child fields held
 * in the payload rather than the settings.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShareGroupSettings;
import io.swagger.client.model.ShareGroupSpec;

import java.util.List;

/**
 * 最多5个，最多5个，最多5个
 *
 * @see ShareGroupSpec
 */
public class GroupSpecBean extends InputField<ShareGroupSettings> {

	public GroupSpecBean(ShareGroupSettings target) {
		super(target);
	}

	@Override
	public void bind(ShareGroupSettings data) {
		setInputType(210);
		List<ShareGroupSpec> standard = data.getStandardList();
		// At five or more specs the helper text is cleared; below that it is set to this class
		// name.
		if (standard != null && standard.size() >= 5) {
			setHelperText("");//已经添加五个，不能再添加啦
		} else {
			setHelperText(GroupSpecBean.class.getName());
		}
	}

	@Override
	public String getName() {
		if (isTrimmed()) {
			return "添加拼团规格";
		} else
			return "拼团规格";
	}

	@Override
	public String getDisplayName() {
		return "拼团规格";
	}

	@Override
	public String getValue() {
		List<ShareGroupSpec> standard = getTarget().getStandardList();
		if (standard == null || standard.isEmpty()) {
			return super.getValue();
		} else {
			return "NULL";
		}
	}

	@Override
	public String validate() {
		Object obj = getPayload();
		// Returns the first non-empty error from the InputField entries of a List payload; a
		// non-List payload, or no error, gives null.
		if (obj instanceof List) {
			List<Object> list = (List) obj;
			for (Object o : list) {
				if (o instanceof InputField) {
					String error = ((InputField) o).validate();
					if (!TextUtils.isEmpty(error)) {
						return error;
					}
				}
			}
		}
		return null;
	}

}
