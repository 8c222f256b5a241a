package com.dalvavio.support.presenter.impl;

import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.OrderIdRequest;

import retrofit.client.Response;

/**
 * The order calls of the shop's appointment screens, which pass a bare order id and read the
 * outcome under REQUEST_TYPE keys. Everything else comes from
 * com.dalvavio.support.presenter.OrderPresenter.
 */
public class OrderPresenter extends com.dalvavio.support.presenter.OrderPresenter {
    private BaseView view;

    public OrderPresenter(BaseView view) {
        super(view);
        this.view = view;
    }

    /**
     * 完成订单. Once the server accepts it, the view gets the string "1" under COMPLETE_ORDER, the
     * form in which these screens read a completed order; a refusal goes to ApiErrorCallback.
     */
    public void completeOrderById(String orderId) {
        view.showLoading();
        OrderIdRequest request = new OrderIdRequest();
        request.setOrderId(orderId);
        ServiceProvider.getOrderApi().completeOrder(request, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.REQUEST_TYPE.COMPLETE_ORDER.toString(), "1");
            }
        });
    }
}
