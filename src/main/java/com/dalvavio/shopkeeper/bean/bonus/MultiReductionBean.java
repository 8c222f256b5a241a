/*
 * Setting item for one tier of a multi-level full-reduction promotion, wrapping that tier's rule
 * in a FloatDoubleAdapter.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import io.swagger.client.model.PromotionDetails;
import io.swagger.client.model.FullReductionRule;

import java.util.List;

/**
 * 多重满减设置项 用来设置满减的具体内容
 */
public class MultiReductionBean extends DiscountBaseItem {

	/**
	 * 满减多重
	 *
	 * @param data  完整的优惠信息, limit 不在其满减多重列表中时会被加入
	 * @param limit 具体的满减
	 */
	public MultiReductionBean(PromotionDetails data, FullReductionRule limit) {
		super(data, new FloatDoubleAdapter(limit));
		List<FullReductionRule> limits = data.getLimitList();
		// A null list is left null, so the rule is then not attached to the promotion; contains
		// relies on the rule's equals.
		if (null != limits) {
			if (!limits.contains(limit)) {
				limits.add(limit);
			}
		}
		type = MULTI_REDUCTION_TYPE;
		code = MULTI_REDUCTION_CODE;
	}

	public MultiReductionBean(PromotionDetails data) {
		this(data, new FullReductionRule());
	}

}
