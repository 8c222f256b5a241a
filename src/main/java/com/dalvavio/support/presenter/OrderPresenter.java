/*
 * Issues order actions for a BaseView: refund, cancel, detail loading, completion, payment,
 * comments and creation of appointment, cart and device orders. Most calls show loading, send the
 * request with an ApiErrorCallback bound to the view, and on success hide loading and pass the
 * payload to setResultData. Keys come from Constants.REQUEST_TYPE or Constants.ORDER_TYPE strings,
 * or from literals for payment and comments. showPayment and showPayOrder make no request and only
 * forward a Payment to the view; payOrder ends by calling showPayOrder.
 */
package com.dalvavio.support.presenter;

import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.CartOrderRequest;
import io.swagger.client.model.CommentRequest;
import io.swagger.client.model.DeviceAppointmentRequest;
import io.swagger.client.model.MultiItemAppointmentRequest;
import io.swagger.client.model.OrderIdRequest;
import io.swagger.client.model.OrderOutlooking;
import io.swagger.client.model.Payment;
import io.swagger.client.model.PaymentRequest2;
import io.swagger.client.model.RefundRequest;

import retrofit.client.Response;
import retrofit.RequestOptions;

public class OrderPresenter {
	private BaseView view = null;

	public OrderPresenter(BaseView view) {
		this.view = view;
	}

	public void refundOrder(RefundRequest request) {
		view.showLoading();
		ServiceProvider.getOrderApi().refund(request,
				new ApiErrorCallback<ApiResult>(view) {

					@Override
					public void success(ApiResult data, Response response) {
						view.hideLoading();
						// The key is refundOrder's string form and the payload is the whole
						// ApiResult.
						view.setResultData(Constants.REQUEST_TYPE.refundOrder.toString(), data);
					}
				});
	}

	public void cancelOrder(String orderId) {
		view.showLoading();
		// Cancelling maps to the API's deleteOrder and is reported under cancelById.
		ServiceProvider.getOrderApi().deleteOrder(orderId,
				new ApiErrorCallback<ApiResult>(view) {
					@Override
					public void success(ApiResult data, Response response) {
						view.hideLoading();
						view.setResultData(Constants.REQUEST_TYPE.cancelById.toString(), data);
					}
				});
	}

	public void getOrderDetails(String orderId) {
		// Always shows loading; loadOrderDetails with false lets a caller skip it.
		loadOrderDetails(orderId, true);
	}

	public void loadOrderDetails(String orderId, boolean displayLoading){
		if(displayLoading) {
			view.showLoading();
		}
		ServiceProvider.getOrderApi().getOutlooking(orderId,
				new ApiErrorCallback<OrderOutlooking>(view) {
					@Override
					public void success(OrderOutlooking data, Response response) {
						// Runs even when displayLoading was false, so in that case hideLoading is
						// called without a matching showLoading.
						view.hideLoading();
						// Details are keyed by an ORDER_TYPE string, not a REQUEST_TYPE one.
						view.setResultData(Constants.ORDER_TYPE.getOrderDetailsForCustomer.toString(), data);
					}
				});
	}

	public void completeOrder(OrderIdRequest request) {
		view.showLoading();
		ServiceProvider.getOrderApi().completeOrder(request,
				new ApiErrorCallback<ApiResult>(view) {
					@Override
					public void success(ApiResult data, Response response) {
						view.hideLoading();
						view.setResultData(Constants.ORDER_TYPE.completeOrder.toString(), data);
					}
				});
	}

	/**
	 * Makes no request. Its key "Payment" differs from the "PayOrder" key that payOrder's result
	 * uses.
	 */
	public void showPayment(Payment payment) {
		view.setResultData("Payment", payment);
	}

	public void payOrder(PaymentRequest2 paymentRequest, String orderId) {
		view.showLoading();
		ServiceProvider.getOrderApi().pay(paymentRequest, orderId,
				new ApiErrorCallback<Payment>(view) {
					@Override
					public void success(Payment payment, Response response) {
						view.hideLoading();
						// Hands the server's Payment to showPayOrder, which reports it under
						// "PayOrder".
						showPayOrder(payment);
					}
				});
	}

	public void showPayOrder(Payment payment) {
		view.setResultData("PayOrder", payment);
	}

	public void commentOrder(CommentRequest request) {
		commentOrderWithOptions(request, null);
	}

	/**
	 * Shows no loading. params is attached to the callback and is null when the call comes through
	 * commentOrder.
	 */
	public void commentOrderWithOptions(CommentRequest request, RequestOptions params) {
		ApiErrorCallback apiCallback = new ApiErrorCallback<ApiResult>(view) {
			@Override
			public void success(ApiResult data, Response response) {
				view.setResultData("commentOrder", data);
			}
		};

		apiCallback.request = params;

		ServiceProvider.getOrderApi().createComment(request, apiCallback);
	}

	public void createMultiItemAppointment(MultiItemAppointmentRequest request) {
		view.showLoading();
		ServiceProvider.getOrderApi().createMultiItemOrder(request,
				new ApiErrorCallback<ApiResult>(view) {
					@Override
					public void success(ApiResult data, Response response) {
						view.hideLoading();
						// The three create methods differ only in the API call and the ORDER_TYPE
						// key they use.
						view.setResultData(Constants.ORDER_TYPE.createMultiItemAppointment.toString(), data);
					}
				});
	}

	public void createCartOrder(CartOrderRequest request) {
		view.showLoading();
		ServiceProvider.getOrderApi().createCart(request,
				new ApiErrorCallback<ApiResult>(view) {
					@Override
					public void success(ApiResult data, Response response) {
						view.hideLoading();
						view.setResultData(Constants.ORDER_TYPE.createCartOrder.toString(), data);
					}
				});
	}

	public void createDeviceAppointment(DeviceAppointmentRequest request) {
		view.showLoading();
		ServiceProvider.getOrderApi().createDevice(request,
				new ApiErrorCallback<ApiResult>(view) {
					@Override
					public void success(ApiResult data, Response response) {
						view.hideLoading();
						view.setResultData(Constants.ORDER_TYPE.createDeviceAppointment.toString(), data);
					}
				});
	}

}
