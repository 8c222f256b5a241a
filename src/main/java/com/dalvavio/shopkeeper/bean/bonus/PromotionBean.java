/*
 * Base for promotion setting items: each holds the Promotion it edits, an optional recharge-card
 * options object and public state that subclasses fill in their constructors. getValue, getError
 * and the item lists are meant to be overridden, and createView wraps the item in an InputField
 * that reads value and name back from this item on each call.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.Promotion;
import io.swagger.client.model.BasePromotionRechargeCard;

import java.util.List;

/**
 * 优惠设置项的基类,
 * 如 满减情况时,多重的满减{@link Promotion#getLimitList()}的每一项也是一个设置项
 *
 * @see com.dalvavio.shopkeeper.bean.bonus.MultiReductionBean
 */
public abstract class PromotionBean {
	/**
	 * Promotion codes a subclass may put in the code field; MultiReductionBean uses
	 * MULTI_REDUCTION_CODE.
	 */
	public static final String MULTI_REDUCTION_CODE = "MULTI-MANJIAN";
	public static final String MANJIAN_BONUS_BACK_CODE = "MANJIAN-BONUS-BACK";
	public static final String FIRST_ORDER_FREE_CODE = "SHOUDAN-MIANFEI";
	public static final String FIRST_ORDER_REDUCTION_CODE = "SHOUDAN-JIANMIAN";// 首单优惠减免码
	public static final String DISCOUNT_CODE = "DISCOUNT";
	public static final String RECHARGE_BONUS_CODE = "RECHARGE-BONUS";// 充值赠送 充值卡优惠码
	public static final String SHARE_GROUP_CODE = "SHARE-GROUP";
	public static final String DIRECT_SEND_BONUS_CODE = "SHOP-DEFINE-DIRECT-SEND-BONUS";
	public static final String CUSTOMER_PICK_BONUS_CODE = "SHOP-DEFINE-CUSTOMER-PICK-BONUS";
	public static final String BONUS_MANAGEMENT_CODE = "BONUS-MANAGEMENT";

	/**
	 * Type ids stored in the type field; subclasses assign one, such as SHOP_SCOPE_TYPE or
	 * DISCOUNT_TYPE.
	 */
	public static final int TYPE_FIRST = 1;
	public static final int TYPE_SECOND = 2;
	public static final int TYPE_INVALID = -2;
	public static final int TYPE_UNSET = -1;
	public static final int TYPE_NONE = 0;
	public static final int TYPE_10 = 10;
	public static final int SHOP_SCOPE_TYPE = 20;
	public static final int TYPE_23 = 23;
	public static final int TYPE_25 = 25;
	/** 满减多重 */
	public static final int MULTI_REDUCTION_TYPE = 30;
	public static final int TYPE_40 = 40;
	public static final int DISCOUNT_TYPE = 50;
	public static final int TYPE_70 = 70;
	public static final int TYPE_80 = 80;
	public static final int TYPE_90 = 90;

	public Promotion data;
	public BasePromotionRechargeCard options;
	public boolean required;
	/** 标题 */
	public String title;
	/** 必填但值为空时返回的提示 */
	public String emptyHint;
	public int type;
	public String code;
	public Object value;
	public Object tag;

	public PromotionBean(Promotion promotion) {
		this.data = promotion;
	}

	public PromotionBean(Promotion promotion, BasePromotionRechargeCard options) {
		this(promotion);
		this.options = options;
	}

	// ================================getters and setters

	public int getType() {
		return type;
	}

	/**
	 * Null reads as an empty string and a Double goes through NumberUtils.formatNoGrouping; any
	 * other object is returned as is.
	 */
	public Object getValue() {
		if (value == null)
			return "";
		if (value instanceof Double) {
			return NumberUtils.formatNoGrouping((Double) value);
		}
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public abstract void onValueChanged(Object value);

	public List<Integer> getItemIds() {
		return null;
	}

	public List<String> getItemNames() {
		return null;
	}

	public boolean isRequired() {
		return required;
	}

	/**
	 * 验证输入值
	 */
	public String getError() {
		// Only the raw value field is checked, not getValue, so an override of getValue does not
		// change this result; a value whose toString is empty counts as missing.
		if (required && (value == null || TextUtils.isEmpty(value.toString()))) {
			return emptyHint;
		}
		return null;
	}

	public InputField createView(){
		// The anonymous field takes this item as its target and delegates on every call, so later
		// changes to value or emptyHint show up without rebuilding it.
		InputField field = new InputField(this) {
			@Override
			public void bind(Object data) {
			}

			@Override
			public String getValue() {
				Object value = PromotionBean.this.getValue();
				if(value==null)
					return "";
				return value.toString();
			}

			@Override
			public boolean isTrimmed() {
				// Trimming follows this item's required flag, while the field's own isRequired
				// always returns true.
				return PromotionBean.this.isRequired();
			}

			@Override
			public String getName() {
				// The field's name is the empty hint, not the title.
				return PromotionBean.this.emptyHint;
			}

			@Override
			public boolean isRequired() {
				return true;
			}

			@Override
			public boolean isEnabled() {
				return false;
			}

			@Override
			public boolean isValidated() {
				return true;
			}
		};

		return field;
	}
}
