/*
 * Fetches a customer's consumption overview and favourite items through the consume service and
 * hands each result to the view under a fixed string key. Each load shows the view's loading
 * indicator first and hides it in the success callback. Failures go to ApiErrorCallback, which is
 * built with the same view.
 */
package com.dalvavio.support.presenter;

import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.CustomerConsumeOverview;
import io.swagger.client.model.FavoriteItem;

import java.util.List;

import retrofit.client.Response;

public class ConsumeApi {

    private BaseView view;

    public ConsumeApi(BaseView view) {
        this.view = view;
    }

    public void loadConsumeOverview(Integer customerId, Integer range, String start, String end){
        view.showLoading();
        // The key "getCustomerConsumeOverview" is a literal, not an ApiActions constant, so the
        // receiver must compare against this exact text.
        ServiceProvider.getConsumeService().getConsumeOverview(customerId, range, start, end, new ApiErrorCallback<CustomerConsumeOverview>(view) {
            @Override
            public void success(CustomerConsumeOverview customerConsumeOverview, Response response) {
                view.hideLoading();
                view.setResultData("getCustomerConsumeOverview", customerConsumeOverview);
            }
        });
    }

    public void loadFavoriteItems(Integer customerId, Integer range, String start, String end, Integer page, Integer size){
        view.showLoading();
        ServiceProvider.getConsumeService().listFavoriteItems(customerId, range, start, end, page, size, new ApiErrorCallback<List<FavoriteItem>>(view) {
            @Override
            public void success(List<FavoriteItem> favoriteItems, Response response) {
                view.hideLoading();
                view.setResultData("getCustomerFavoriteItem", favoriteItems);
            }
        });
    }
}
