/*
 * Income version of the account input screen. It loads incoming categories, marks new categories
 * as incoming, and submits a CashRequest through recordIncoming. When the "recordIncoming" result
 * arrives, it resets the input, shows a success toast and posts a DataChangeEvent on the event
 * bus. Any other result is passed to the base class.
 */
package com.dalvavio.business.fragment.account;

import android.text.TextUtils;

import com.dalvavio.business.R;
import com.dalvavio.business.event.DataChangeEvent;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.CashCategory;
import io.swagger.client.model.CashRequest;

import retrofit.RequestOptions;

/**
 * 记收账页面
 *
 */
public class IncomeAccountFragment extends BaseAccountFragment {

	@Override
	protected void initListeners() {
		super.initListeners();
		RequestOptions params = new RequestOptions();
		params.cacheFirst = true;
		// The true argument selects income categories; cacheFirst allows cached data to be served
		// first.
		presenter.loadCategories(MNJBaseApplication.getUid(), shopId, true, params);
	}

	@Override
	public void setResultData(String what, Object result) {

		if("recordIncoming".equals(what)) {
			resetInput();
			showToastRes(R.string.submit_account_success);
			EventBusHelper.post(new DataChangeEvent());
		} else {
			super.setResultData(what, result);
		}
	}

	@Override
	protected void submit() {
		// Checks run in this order: category, account type, then a non-empty amount. Only the
		// first failing check shows a toast.
		if (selectedCategory == null) {
			showToast("请选择记账类别");
		} else if (TextUtils.isEmpty(accountType)) {
			showToast("请选择账户类型");
		} else if(TextUtils.isEmpty(amountInput)) {
			showToast("金额不能为0");
		} else {
			Integer uid = MNJBaseApplication.getUid();
			CashRequest cashRequest = new CashRequest();
			cashRequest.setId(selectedCategory.getId());
			cashRequest.setAccount(accountType);
			// The amount comes from the raw keypad string, so "12." is sent as 12.
			cashRequest.setAmount(NumberUtils.parseDouble(amountInput));
			cashRequest.setDate(date);
			cashRequest.setRemark(comment);
			cashRequest.setShopId(shopId);
			presenter.recordIncoming(uid, cashRequest);
		}
	}

	@Override
	protected CashCategory createCategory() {
		CashCategory c = new CashCategory();
		c.setIncoming(true);
		return c;
	}
}
