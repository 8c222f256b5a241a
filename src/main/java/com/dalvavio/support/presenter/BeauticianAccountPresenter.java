/*
 * Wraps the account API's withdrawal-account calls in two parallel sets: one scoped by a shop id
 * and one for the beautician's own account, which takes no id. Most methods show loading on the
 * inherited view and build an ApiErrorCallback whose success hides loading and delivers the result
 * under a literal key. They then fire the asynchronous call. The two income queries differ: they
 * never show or hide loading, and they attach a request options object only when the page size is
 * zero. The view must route each string key in setResultData to the matching handling, since shop
 * and beautician variants use distinct keys.
 */
package com.dalvavio.support.presenter;

import retrofit.client.Response;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.AlipayAuthInfo;
import io.swagger.client.model.AlipayBindAccountData;
import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BeauticianOwnIncomeDetails;
import io.swagger.client.model.WithdrawAccount;
import io.swagger.client.model.WithdrawRequestV4;

import java.util.List;

/**
 * Relies on BasePresenter to hold the view passed to super; every method here reads that inherited
 * field.
 */
public class BeauticianAccountPresenter extends BasePresenter {

	public BeauticianAccountPresenter(BaseView view) {
		super(view);
	}

	/**
	 * Shop-scoped lookup of the bound account; getBeauticianBindAccount is its counterpart, which
	 * sends no id and reports under a different key.
	 */
	public void getBindAccount(Integer shopId) {
		view.showLoading();

		ApiErrorCallback<WithdrawAccount> callBack = new ApiErrorCallback<WithdrawAccount>(view) {

			@Override
			public void success(WithdrawAccount data, Response arg1) {
				view.hideLoading();
				view.setResultData("getBindAccount", data);
			}
		};

		// Only this method and the income queries attach a retrofit.RequestOptions.create() object to the callback.
		// The other calls here leave request unset.
		callBack.request = retrofit.RequestOptions.create();
		ServiceProvider.getAccountApi().getShopBindAccountAsync(shopId, callBack);
	}

	/**
	 * Sends the withdrawal request for the given shop; the result key "withdrawCash" differs from
	 * beauticianWithdrawCash's, so the view can tell the two apart.
	 */
	public void withdrawCash(Integer shopId, WithdrawRequestV4 withdrawRequest) {
		view.showLoading();

		ApiErrorCallback<ApiResult> callBack = new ApiErrorCallback<ApiResult>(view) {

			@Override
			public void success(ApiResult data, Response arg1) {
				view.hideLoading();
				view.setResultData("withdrawCash", data);
			}
		};

		ServiceProvider.getAccountApi().shopWithdrawAsync(shopId, withdrawRequest, callBack);
	}

	/**
	 * Fetches Alipay authorisation info for a shop; nothing here chains it to bindAccount, so any
	 * order required between the two is up to the caller.
	 */
	public void getAlipayAuthInfo(Integer shopId) {
		view.showLoading();

		ApiErrorCallback<AlipayAuthInfo> callBack = new ApiErrorCallback<AlipayAuthInfo>(view) {

			@Override
			public void success(AlipayAuthInfo data, Response arg1) {
				view.hideLoading();
				view.setResultData("getAlipayAuthInfo", data);
			}
		};

		ServiceProvider.getAccountApi().getShopAlipayAuthInfoAsync(shopId, callBack);
	}

	/**
	 * Submits the shop's bind data; the key "bindAccount" is distinct from the one
	 * bindBeauticianAccount uses.
	 */
	public void bindAccount(Integer shopId,
			AlipayBindAccountData bindAccountData) {
		view.showLoading();

		ApiErrorCallback<ApiResult> callBack = new ApiErrorCallback<ApiResult>(
				view) {

			@Override
			public void success(ApiResult data, Response arg1) {
				view.hideLoading();
				view.setResultData("bindAccount", data);
			}
		};

		ServiceProvider.getAccountApi().bindShopAccountAsync(shopId, bindAccountData, callBack);
	}

	/**
	 * Beautician counterpart of getAlipayAuthInfo: no shop id is sent, and the key carries the
	 * Beautician prefix.
	 */
	public void getBeauticianAlipayAuthInfo() {
		view.showLoading();

		ApiErrorCallback<AlipayAuthInfo> callBack = new ApiErrorCallback<AlipayAuthInfo>(
				view) {

			@Override
			public void success(AlipayAuthInfo data, Response arg1) {
				view.hideLoading();
				view.setResultData("getBeauticianAlipayAuthInfo", data);
			}
		};

		ServiceProvider.getAccountApi().getAlipayAuthInfoAsync(callBack);
	}

	/**
	 * Withdrawal for the beautician's own account; only the request body and the callback are
	 * sent.
	 */
	public void beauticianWithdrawCash(WithdrawRequestV4 withdrawRequest) {
		view.showLoading();

		ApiErrorCallback<ApiResult> callBack = new ApiErrorCallback<ApiResult>(
				view) {

			@Override
			public void success(ApiResult data, Response arg1) {
				view.hideLoading();
				view.setResultData("beauticianWithdrawCash", data);
			}
		};

		ServiceProvider.getAccountApi().beauticianWithdrawAsync(withdrawRequest, callBack);
	}

	/**
	 * Binds the beautician's own account using the same AlipayBindAccountData type that
	 * bindAccount sends for a shop.
	 */
	public void bindBeauticianAccount(AlipayBindAccountData bindAccountData) {
		view.showLoading();

		ApiErrorCallback<ApiResult> callBack = new ApiErrorCallback<ApiResult>(
				view) {

			@Override
			public void success(ApiResult data, Response arg1) {
				view.hideLoading();
				view.setResultData("bindBeauticianAccount", data);
			}
		};

		ServiceProvider.getAccountApi().bindAccountAsync(bindAccountData, callBack);
	}

	/**
	 * Reads the beautician's bound account without attaching any request options, unlike the
	 * shop-scoped getBindAccount.
	 */
	public void getBeauticianBindAccount() {
		view.showLoading();

		ApiErrorCallback<WithdrawAccount> callBack = new ApiErrorCallback<WithdrawAccount>(
				view) {

			@Override
			public void success(WithdrawAccount data, Response arg1) {
				view.hideLoading();
				view.setResultData("getBeauticianBindAccount", data);
			}
		};

		ServiceProvider.getAccountApi().getBindAccountAsync(callBack);
	}

	/**
	 * appId is the only value sent to deleteShopBindAccountAsync, where the other shop-scoped
	 * calls send a shopId.
	 */
	public void unbindShopAccount(Integer appId) {
		view.showLoading();

		ApiErrorCallback<ApiResult> callBack = new ApiErrorCallback<ApiResult>(
				view) {

			@Override
			public void success(ApiResult data, Response arg1) {
				view.hideLoading();
				view.setResultData("unbindShopAccount", data);
			}
		};

		ServiceProvider.getAccountApi().deleteShopBindAccountAsync(appId, callBack);
	}

	/**
	 * Removes the beautician's own bound account; like the other no-id calls, it sends nothing but
	 * the callback.
	 */
	public void unbindBeauticianAccount() {
		view.showLoading();

		ApiErrorCallback<ApiResult> callBack = new ApiErrorCallback<ApiResult>(
				view) {

			@Override
			public void success(ApiResult data, Response arg1) {
				view.hideLoading();
				view.setResultData("unbindBeauticianAccount", data);
			}
		};

		ServiceProvider.getAccountApi().deleteBindAccountAsync(callBack);
	}

	/**
	 * Queries one page of sales income between startDate and endDate, forwarding pageIndex and
	 * lastId as given. No loading indicator is shown or hidden here, unlike the account calls
	 * above.
	 */
	public void getBeauticianIncomeSells(Integer pageIndex, String startDate,
			String endDate, Integer lastId, Integer pageSize) {

		ApiErrorCallback<List<BeauticianOwnIncomeDetails>> callBack = new ApiErrorCallback<List<BeauticianOwnIncomeDetails>>(
				view) {

			@Override
			public void success(List<BeauticianOwnIncomeDetails> data, Response arg1) {
				// Delivers under "beauticianIncomeSells", which lacks the get prefix that most
				// other keys in this class carry.
				view.setResultData("beauticianIncomeSells", data);
			}
		};

		// pageSize must be non-null, because comparing the Integer with 0 unboxes it. Only a page
		// size of 0 attaches the retrofit.RequestOptions.create() object; any other size leaves request unset.
		if (pageSize == 0) {
			retrofit.RequestOptions request = retrofit.RequestOptions.create();
			callBack.request = request;
		}

		ServiceProvider.getAccountApi().getIncomeSellsAsync(pageIndex, startDate, endDate, lastId,
				pageSize, callBack);
	}

	/**
	 * Same flow as getBeauticianIncomeSells, for tips income, reported under
	 * "beauticianIncomeTips".
	 */
	public void getBeauticianIncomeTips(Integer pageIndex, String startDate,
			String endDate, Integer lastId, Integer pageSize) {

		ApiErrorCallback<List<BeauticianOwnIncomeDetails>> callBack = new ApiErrorCallback<List<BeauticianOwnIncomeDetails>>(
				view) {

			@Override
			public void success(List<BeauticianOwnIncomeDetails> data, Response arg1) {
				view.setResultData("beauticianIncomeTips", data);
			}
		};

		// For example, a pageSize of 20 sends the query with request unset, while a pageSize of 0
		// attaches a fresh options object first; a null pageSize throws here before any call is
		// made.
		if (pageSize == 0) {
			retrofit.RequestOptions request = retrofit.RequestOptions.create();
			callBack.request = request;
		}

		ServiceProvider.getAccountApi().getIncomeTipsAsync(pageIndex, startDate, endDate, lastId,
				pageSize, callBack);
	}
}
