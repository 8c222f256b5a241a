/*
 * Wraps the shop-order API for a BaseView: order search, QR pre-payment, payment status and
 * deletion. Each call passes an ApiErrorCallback bound to the view and, on success, hands the
 * payload to setResultData under a fixed literal key. Every call except the status query shows
 * loading first and hides it on success.
 */
package com.dalvavio.support.presenter;

import io.swagger.client.model.OrderItemV4;
import io.swagger.client.model.OrderStatusV4;
import io.swagger.client.model.PrePayOrderInfoV4;
import io.swagger.client.model.QRPayInfoV4;
import io.swagger.client.model.ApiResult;

import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import retrofit.client.Response;

import java.util.List;

public class OrderManagePresenter {
	private BaseView view = null;

	public OrderManagePresenter(BaseView view) {
		this.view = view;
	}

	public void searchOrdersByShop(Integer shopId, String startDate,
			String endDate, Integer pageIndex, Integer pageSize) {
		view.showLoading();
		ServiceProvider.getShopOrderApi().searchOrders(shopId, startDate, endDate, pageIndex,
				pageSize, new ApiErrorCallback<List<OrderItemV4>>(view) {
					@Override
					public void success(List<OrderItemV4> list, Response response) {
						view.hideLoading();
						// The list is passed on as returned. pageIndex and pageSize go to the API
						// without checks.
						view.setResultData("searchOrdersByShop", list);
					}
				});
	}

	public void loadOrderQRPrePay(Integer shopId, PrePayOrderInfoV4 param) {

		view.showLoading();
		ServiceProvider.getShopOrderApi().createQrPrePay(shopId, param,
				new ApiErrorCallback<QRPayInfoV4>(view) {
					@Override
					public void success(QRPayInfoV4 data, Response response) {
						view.hideLoading();
						view.setResultData("orderQRPrePay", data);
					}
				});
	}

	/**
	 * Neither shows nor hides loading, so a status check leaves the indicator as it is.
	 */
	public void getOrderPayStatus(Integer shopId, String orderNumber) {
		ServiceProvider.getShopOrderApi().getPayStatus(shopId, orderNumber,
				new ApiErrorCallback<OrderStatusV4>(view) {
					@Override
					public void success(OrderStatusV4 data, Response response) {
						view.setResultData("getOrderPayStatus", data);
					}
				});
	}

	public void deleteOrderById(Integer shopId, String orderNumber) {
		view.showLoading();
		ServiceProvider.getShopOrderApi().deleteShopOrder(shopId, orderNumber,
				new ApiErrorCallback<ApiResult>(view) {
					@Override
					public void success(ApiResult data, Response response) {
						view.hideLoading();
						// Delivers the raw ApiResult, so the view must inspect it to learn the
						// outcome.
						view.setResultData("deleteOrderById", data);
					}
				});
	}
}
