/*
 * Manages a shop's share groups for a BaseView held by BasePresenter: paged listing, details,
 * saving and removal. Each method shows loading and sends one share-group API call with an
 * ApiErrorCallback bound to the view. On success it hides loading and passes the payload to
 * setResultData under a literal key naming the action. Only the list and detail calls can attach
 * RequestOptions to their callback.
 */
package com.dalvavio.support.presenter;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.ShareGroupDetailsV4;
import io.swagger.client.model.ShareGroupOverview;

import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import retrofit.client.Response;
import retrofit.RequestOptions;

import java.util.List;

public class ShareGroupPresenter extends BasePresenter {

	/**
	 * The view field used by the callbacks below is not declared here; it is set by BasePresenter.
	 */
	public ShareGroupPresenter(BaseView view) {
		super(view);
	}

	public void listShareGroups(Integer shopId, Integer pageIndex,
								Integer pageSize) {
		view.showLoading();
		ApiErrorCallback callback = new ApiErrorCallback<List<ShareGroupOverview>>(
				view) {
			@Override
			public void success(List<ShareGroupOverview> list, Response response) {

				view.hideLoading();
				// The list is passed through unchanged under "shareGroupListByShop".
				view.setResultData("shareGroupListByShop", list);
			}
		};

		// Only a pageSize of 0 attaches RequestOptions.create() to the callback; other sizes leave request unset.
		// pageSize is an Integer, so null throws on unboxing at this comparison.
		if (pageSize == 0) {
			callback.request = RequestOptions.create();
		}

		// pageSize is sent as given, including 0.
		ServiceProvider.getShareGroupApi().listShopGroups(shopId, pageIndex, pageSize, callback);
	}

	public void getShareGroupDetails(Integer shopId, Integer id) {
		view.showLoading();
		ApiErrorCallback callback = new ApiErrorCallback<ShareGroupDetailsV4>(
				view) {
			@Override
			public void success(ShareGroupDetailsV4 data, Response response) {
				view.hideLoading();
				view.setResultData("shareGroupDetailsByShopAndId", data);
			}
		};

		// Details always attach RequestOptions.create(), while the save and delete calls attach nothing.
		callback.request = RequestOptions.create();
		ServiceProvider.getShareGroupApi().getShopInGroup(shopId, id, callback);
	}

	/**
	 * Saving sends the full details object to addShopToGroup and reports the ApiResult under
	 * "saveShareGroupByShop".
	 */
	public void saveShareGroup(Integer shopId, ShareGroupDetailsV4 group) {
		view.showLoading();
		ApiErrorCallback callback = new ApiErrorCallback<ApiResult>(view) {
			@Override
			public void success(ApiResult data, Response response) {
				view.hideLoading();
				view.setResultData("saveShareGroupByShop", data);
			}
		};

		ServiceProvider.getShareGroupApi().addShopToGroup(shopId, group, callback);
	}

	/**
	 * groupId goes to removeShopFromGroup, and the ApiResult is reported under
	 * "deleteShareGroupByShop".
	 */
	public void deleteShareGroup(Integer shopId, Integer groupId) {
		view.showLoading();
		ApiErrorCallback callback = new ApiErrorCallback<ApiResult>(view) {
			@Override
			public void success(ApiResult data, Response response) {
				view.hideLoading();
				view.setResultData("deleteShareGroupByShop", data);
			}
		};

		ServiceProvider.getShareGroupApi().removeShopFromGroup(shopId, groupId,
				callback);
	}

}
