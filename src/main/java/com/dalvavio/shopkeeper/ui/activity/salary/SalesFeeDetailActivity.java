/*
 * Reuses HandworkFeeDetailActivity's screen, changing only the title to sales commission and
 * requesting the SALES_FEE income type.
 */
package com.dalvavio.shopkeeper.ui.activity.salary;

import com.dalvavio.shopkeeper.bean.salary.IncomeType;

public class SalesFeeDetailActivity extends HandworkFeeDetailActivity {
	@Override
	protected void initViews() {
		super.initViews();
		setTopBarCenterText("销售提成明细");
	}

	@Override
	protected String getIncomeType() {
		return IncomeType.SALES_FEE.getValue();
	}
}
