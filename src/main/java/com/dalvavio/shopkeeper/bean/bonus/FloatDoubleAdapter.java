/*
 * Exposes the Float reduce and limit of one FullReductionRule as the Double amounts of
 * DiscountValueSource, reading and writing that same rule object.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.FullReductionRule;

/**
 * 用于适配 复数的{@link Double}到 单个Float元素
 *
 * @see FullReductionRule
 */
public class FloatDoubleAdapter implements DiscountValueSource {
	private FullReductionRule limits;

	public FloatDoubleAdapter(FullReductionRule limits) {
		this.limits = limits;
	}

	@Override
	public Double getReduceAmount() {
		Float reduce = limits.getReduce();
		if (reduce == null)
			reduce = 0F;
		// Going through text turns 0.1f into "0.1" rather than the widened 0.10000000149011612; a
		// null reduce reads as 0.
		return NumberUtils.parseDouble(reduce + "");
	}

	@Override
	public void setReduceAmount(Double reduce) {
		// A null argument becomes the text "null", which Float.valueOf rejects with
		// NumberFormatException.
		limits.setReduce(Float.valueOf(reduce + ""));
	}

	@Override
	public Double getThresholdAmount() {
		Float limit = limits.getLimit();
		if (limit == null)
			limit = 0F;
		return NumberUtils.parseDouble(limit + "");
	}

	@Override
	public void setThresholdAmount(Double limit) {
		limits.setLimit(Float.valueOf(limit + ""));
	}
}
