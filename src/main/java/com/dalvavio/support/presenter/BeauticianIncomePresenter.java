/*
 * Runs one beautician's income and pay-rule requests for a shop and hands each reply to the view.
 * Every public method follows the same steps: it shows the view's loading indicator and calls the
 * matching income API method with its arguments unchanged. On success the callback hides the
 * indicator and passes the response to view.setResultData under a fixed string key. The view tells
 * replies apart only by that key. Failures go to ApiErrorCallback, which is given the same view,
 * so none of these success handlers sees them. No state is kept between calls beyond the view
 * inherited from BasePresenter.
 */
package com.dalvavio.support.presenter;

import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import com.dalvavio.support.ui.BaseView;

import io.swagger.client.model.BaseIncomeRule;
import io.swagger.client.model.BeauticianIncomeDetail;
import io.swagger.client.model.Deduction;
import io.swagger.client.model.ExtIncomeRule;
import io.swagger.client.model.ExtIncomeRuleWithLabel;
import io.swagger.client.model.IncomeList;
import io.swagger.client.model.IncomeSummary;
import io.swagger.client.model.ApiResult;

import java.util.List;

import retrofit.client.Response;

public class BeauticianIncomePresenter extends BasePresenter {

	/**
	 * The view is held by BasePresenter and serves as the loading target, the result target and
	 * the error target of every callback built here.
	 */
	public BeauticianIncomePresenter(BaseView view) {
		super(view);
	}

	/**
	 * Delivers the list of IncomeSummary for the given month under beauticianIncomeOverview,
	 * passed through as received, so an empty list reaches the view unchanged.
	 */
	public void getBeauticianIncomeOverview(Integer shopId, Integer beauticianId, Integer month) {
		view.showLoading();
		ServiceProvider.getIncomeApi().fetchIncomeOverview(shopId, beauticianId, month, new ApiErrorCallback<List<IncomeSummary>>(this.view) {
			@Override
			public void success(List<IncomeSummary> incomeSummaries, Response response) {
				view.hideLoading();
				view.setResultData("beauticianIncomeOverview", incomeSummaries);
			}
		});
	}

	/**
	 * orderId is sent with shop, beautician and month to select the detail; the
	 * BeauticianIncomeDetail goes out under beauticianIncomeDetail.
	 */
	public void getBeauticianIncomeDetail(Integer shopId, Integer beauticianId, Integer month, Integer orderId) {
		view.showLoading();
		ServiceProvider.getIncomeApi().fetchIncomeDetail(shopId, beauticianId, month, orderId, new ApiErrorCallback<BeauticianIncomeDetail>(this.view) {
			@Override
			public void success(BeauticianIncomeDetail incomeDetail, Response response) {
				view.hideLoading();
				view.setResultData("beauticianIncomeDetail", incomeDetail);
			}
		});
	}

	/**
	 * Sends the Deduction as the request body; the view receives only the ApiResult under
	 * beauticianIncomeDeduct, with no updated income figures.
	 */
	public void deductBeauticianIncome(Integer shopId, Integer beauticianId, Deduction deduction) {
		view.showLoading();
		ServiceProvider.getIncomeApi().deductIncome(shopId, beauticianId, deduction, new ApiErrorCallback<ApiResult>(this.view) {
			@Override
			public void success(ApiResult apiResult, Response response) {
				view.hideLoading();
				view.setResultData("beauticianIncomeDeduct", apiResult);
			}
		});
	}

	/**
	 * Writing and reading the base salary use separate keys, setupBaseSalary and getBaseSalary, so
	 * the view can tell a save acknowledgement from a loaded BaseIncomeRule.
	 */
	public void setupBaseSalary(Integer shopId, Integer beauticianId, BaseIncomeRule baseIncomeRule) {
		view.showLoading();
		ServiceProvider.getIncomeApi().updateBaseSalary(shopId, beauticianId, baseIncomeRule, new ApiErrorCallback<ApiResult>(this.view) {
			@Override
			public void success(ApiResult apiResult, Response response) {
				view.hideLoading();
				view.setResultData("setupBaseSalary", apiResult);
			}
		});
	}
	/**
	 * Returns the stored BaseIncomeRule for the beautician, the same type setupBaseSalary sends.
	 */
	public void getBaseSalary(Integer shopId, Integer beauticianId) {
		view.showLoading();
		ServiceProvider.getIncomeApi().fetchBaseSalary(shopId, beauticianId, new ApiErrorCallback<BaseIncomeRule>(this.view) {
			@Override
			public void success(BaseIncomeRule baseIncomeRule, Response response) {
				view.hideLoading();
				view.setResultData("getBaseSalary", baseIncomeRule);
			}
		});
	}

	/**
	 * Paged query: startTime and endTime are passed as plain strings, and pageIndex and pageSize
	 * are forwarded without any range check here; the IncomeList arrives under
	 * beauticianIncomeList.
	 */
	public void getBeauticianIncomeList(Integer shopId, Integer beautician, String startTime, String endTime, Integer pageIndex, Integer pageSize) {
		view.showLoading();
		ServiceProvider.getIncomeApi().fetchIncomeList(shopId, beautician, startTime, endTime, pageIndex, pageSize, new ApiErrorCallback<IncomeList>(this.view) {
			@Override
			public void success(IncomeList incomeList, Response response) {
				view.hideLoading();
				view.setResultData("beauticianIncomeList", incomeList);
			}
		});
	}


	/**
	 * Sales-fee and handwork-fee rules share a pattern: reads return ExtIncomeRuleWithLabel lists,
	 * writes send plain ExtIncomeRule lists, and each has an apply-to-all call, all under their
	 * own keys.
	 */
	public void getSalesFee(Integer shopId, Integer beauticianId) {
		view.showLoading();
		ServiceProvider.getIncomeApi().fetchSalesFee(shopId, beauticianId, new ApiErrorCallback<List<ExtIncomeRuleWithLabel>>(this.view) {
			@Override
			public void success(List<ExtIncomeRuleWithLabel> extIncomeRuleWithLabels, Response response) {
				view.hideLoading();
				view.setResultData("getSalesFee", extIncomeRuleWithLabels);
			}
		});
	}

	/**
	 * Sends the whole rule list for the beautician; the view sees only the ApiResult under
	 * setupSalesFee.
	 */
	public void setupSalesFee(Integer shopId, Integer beauticianId, List<ExtIncomeRule> rules) {
		view.showLoading();
		ServiceProvider.getIncomeApi().updateSalesFee(shopId, beauticianId, rules, new ApiErrorCallback<ApiResult>(this.view) {
			@Override
			public void success(ApiResult apiResult, Response response) {
				view.hideLoading();
				view.setResultData("setupSalesFee", apiResult);
			}
		});
	}

	/**
	 * Sends only the shop and beautician ids; the ApiResult under applySalesFeeToAll is the only
	 * outcome the view receives.
	 */
	public void applySalesFeeToAll(Integer shopId, Integer beauticianId) {
		view.showLoading();
		ServiceProvider.getIncomeApi().applySalesFeeToAll(shopId, beauticianId, new ApiErrorCallback<ApiResult>(this.view) {
			@Override
			public void success(ApiResult apiResult, Response response) {
				view.hideLoading();
				view.setResultData("applySalesFeeToAll", apiResult);
			}
		});
	}

	/**
	 * Handwork-fee counterpart of getSalesFee, delivered under getHandworkFee.
	 */
	public void getHandworkFee(Integer shopId, Integer beauticianId) {
		view.showLoading();
		ServiceProvider.getIncomeApi().fetchHandworkFee(shopId, beauticianId, new ApiErrorCallback<List<ExtIncomeRuleWithLabel>>(this.view) {
			@Override
			public void success(List<ExtIncomeRuleWithLabel> ruleWithLabelList, Response response) {
				view.hideLoading();
				view.setResultData("getHandworkFee", ruleWithLabelList);
			}
		});
	}

	/**
	 * Sends the given handwork-fee rule list for the beautician and reports the ApiResult under
	 * setupHandworkFee.
	 */
	public void setupHandworkFee(Integer shopId, Integer beauticianId, List<ExtIncomeRule> rules) {
		view.showLoading();
		ServiceProvider.getIncomeApi().updateHandworkFee(shopId, beauticianId, rules, new ApiErrorCallback<ApiResult>(this.view) {
			@Override
			public void success(ApiResult apiResult, Response response) {
				view.hideLoading();
				view.setResultData("setupHandworkFee", apiResult);
			}
		});
	}


	/**
	 * Counterpart of applySalesFeeToAll for handwork fees, reported under applyHandworkFeeToAll.
	 */
	public void applyHandworkFeeToAll(Integer shopId, Integer beauticianId) {
		view.showLoading();
		ServiceProvider.getIncomeApi().applyHandworkFeeToAll(shopId, beauticianId, new ApiErrorCallback<ApiResult>(this.view) {
			@Override
			public void success(ApiResult apiResult, Response response) {
				view.hideLoading();
				view.setResultData("applyHandworkFeeToAll", apiResult);
			}
		});
	}
}
