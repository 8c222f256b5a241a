/*
 * Runs searches for a BaseView through the search API: a combined search by prefix, a paged
 * service-item search and a paged shop search, each taking coordinates. Every call shows loading;
 * on success it hides loading and passes the result to setResultData under a literal key.
 */
package com.dalvavio.support.presenter;

import io.swagger.client.model.SearchItem;
import io.swagger.client.model.ServiceSimpleItem;
import io.swagger.client.model.ShopItem;

import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import retrofit.client.Response;

import java.util.List;

public class ServiceSearchPresenter {
	private BaseView view = null;

	public ServiceSearchPresenter(BaseView view) {
		this.view = view;
	}

	public void searchAllTypeItems(String prefix, Integer shopId,
			Double latitude, Double longitude) {

		view.showLoading();

		ApiErrorCallback callback = new ApiErrorCallback<SearchItem>(view) {

			@Override
			public void success(SearchItem data, Response response) {
				view.hideLoading();
				// Passes the single SearchItem returned for the combined search.
				view.setResultData("searchAllTypeItems", data);
			}

		};

		ServiceProvider.getSearchApi().searchAll(prefix, shopId,
				latitude, longitude, callback);
	}

	public void searchServiceItems(String keyword, Integer shopId,
			Double latitude, Double longitude, Integer pageIndex, Integer pageSize) {
		view.showLoading();
		ServiceProvider
				.getSearchApi()
				.searchItems(keyword, shopId, latitude,
						longitude, pageIndex, pageSize,
						new ApiErrorCallback<List<ServiceSimpleItem>>(view) {

							@Override
							public void success(List<ServiceSimpleItem> data,
										  Response response) {
								view.hideLoading();
								// The key names ServiceItem while the payload is a list of
								// ServiceSimpleItem. The view must match this exact string.
								view.setResultData("List<ServiceItem>", data);
							}
						});
	}

	/**
	 * The second filter here is a service id, not a shop id.
	 */
	public void searchShops(String keyword, Integer serviceId,
			Double latitude, Double longitude, Integer pageIndex, Integer pageSize) {
		view.showLoading();

		ServiceProvider
				.getSearchApi()
				.searchShops(keyword, serviceId, latitude, longitude, pageIndex, pageSize,
						new ApiErrorCallback<List<ShopItem>>(view) {

							@Override
							public void success(List<ShopItem> data,
										  Response response) {
								view.hideLoading();
								// Keyed "List<Shop>", with ShopItem elements.
								view.setResultData("List<Shop>", data);
							}
						});
	}
}
