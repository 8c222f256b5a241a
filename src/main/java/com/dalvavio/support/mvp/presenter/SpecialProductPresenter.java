/*
 * Presenter for special-product orders. Each method shows the loading indicator and calls the
 * special-product API through ServiceProvider, passing an ApiErrorCallback tied to the view. On
 * success it hides loading and hands the server's object to the view unchanged, under a fixed
 * string key. The three calls are independent, and the view tells their results apart only by
 * those keys ("specialProductOrdersByShop", "specialProductOrderDetails",
 * "takeSpecialProductOrderByCustomer"). Only the success path is written here; failures are left
 * to ApiErrorCallback.
 */
package com.dalvavio.support.mvp.presenter;

import com.dalvavio.support.presenter.BasePresenter;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.OrderItemV4;
import io.swagger.client.model.SpecialProductOrderDetails;
import io.swagger.client.model.SpecialProductOrderSummary;

import java.util.List;

import retrofit.client.Response;

/**
 * 特价商品订单: the orders customers placed for the shop's special products, and taking one.
 */
public class SpecialProductPresenter extends BasePresenter {

    public SpecialProductPresenter(BaseView view) {
        super(view);
    }

    /**
     * Reads one page of the shop's orders that match keyword; size and page go straight to
     * listSpecialOrders, and the summary list reaches the view as delivered.
     */
    public void getSpecialProductOrdersByShop(Integer shopId, String keyword, Integer size, Integer page) {
        view.showLoading();
        ServiceProvider.getSpecialProductApi().listSpecialOrders(shopId, keyword, size, page, new ApiErrorCallback<List<SpecialProductOrderSummary>>(view) {
            @Override
            public void success(List<SpecialProductOrderSummary> orders, Response response) {
                view.hideLoading();
                view.setResultData("specialProductOrdersByShop", orders);
            }
        });
    }

    public void getSpecialProductOrderDetails(Integer shopId, String orderId) {
        view.showLoading();
        ServiceProvider.getSpecialProductApi().getSpecialOrder(shopId, orderId, new ApiErrorCallback<SpecialProductOrderDetails>(view) {
            @Override
            public void success(SpecialProductOrderDetails details, Response response) {
                view.hideLoading();
                view.setResultData("specialProductOrderDetails", details);
            }
        });
    }

    /**
     * 顾客到店取货: the shop hands the order over to its customer.
     */
    public void takeSpecialProductOrderByCustomer(Integer shopId, OrderItemV4 order) {
        // The whole OrderItemV4 is sent as the request body, and the view gets the server's
        // ApiResult rather than an updated order.
        view.showLoading();
        ServiceProvider.getSpecialProductApi().takeSpecialOrder(shopId, order, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData("takeSpecialProductOrderByCustomer", apiResult);
            }
        });
    }
}
