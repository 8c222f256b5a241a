/*
 * Adds and deletes shop categories through the category API. Both methods attach the caller's
 * RequestOptions to the callback and, on success, store the ApiResult in that object's result
 * field. They then pass the RequestOptions itself, not the raw result, to the view. Views that are
 * not a RequestView get the shared loading indicator around the call.
 */
package com.dalvavio.support.presenter;

import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.ui.RequestView;

import io.swagger.client.model.ApiResult;

import retrofit.client.Response;
import retrofit.RequestOptions;

public class CategoryPresenter extends BasePresenter {

	public CategoryPresenter(BaseView view) {
		super(view);
	}

	/**
	 * The RequestOptions is attached to the callback before the API call so ApiErrorCallback
	 * already holds it when a reply or error arrives; success reports under addCTCategory.
	 */
	public void addCategory(Integer shopId, String categoryName, final RequestOptions request) {
		if (view instanceof RequestView) {
			((RequestView) view).onError("addCTCategory");
		} else {
			view.showLoading();
		}
		ApiErrorCallback<ApiResult> callback = new ApiErrorCallback<ApiResult>(view) {
			@Override
			public void success(ApiResult result, Response response) {
				if (view instanceof RequestView) {
					((RequestView) view).onFailure("addCTCategory");
				} else {
					view.hideLoading();
				}
				// A null request is tolerated: the ApiResult is then dropped and the view receives
				// null under addCTCategory.
				if (request != null)request.result = result;
				view.setResultData("addCTCategory", request);
			}
		};
		callback.request = request;
		ServiceProvider.getCategoryApi().addCategory(shopId, categoryName, callback);
	}

	/**
	 * Same flow as addCategory under the key delCTCategory; with a null request the view likewise
	 * receives null instead of the result.
	 */
	public void deleteCategory(Integer shopId, Integer categoryId, RequestOptions request) {
		if (view instanceof RequestView) {
			((RequestView) view).onError("delCTCategory");
		} else {
			view.showLoading();
		}
		ApiErrorCallback<ApiResult> callback = new ApiErrorCallback<ApiResult>(view) {
			@Override
			public void success(ApiResult result, Response response) {
				if (request != null)request.result = result;
				if (view instanceof RequestView) {
					((RequestView) view).onFailure("delCTCategory");
				} else {
					view.hideLoading();
				}
				view.setResultData("delCTCategory", request);
			}
		};
		callback.request = request;
		ServiceProvider.getCategoryApi().deleteCategory(shopId, categoryId, callback);
	}

}
