/*
 * Uploads a local file through the image API as a TypedFile with the MIME type fixed at image/jpg,
 * whatever the file holds. Every form reports under the SUBMIT_IMAGE request type. The plain form
 * shows and hides the loading indicator and delivers the whole ApiResult. The RequestOptions forms
 * leave the indicator to two flags and deliver a two-element array of the request's extra value
 * and the result's data.
 */
package com.dalvavio.support.presenter;

import com.dalvavio.support.common.Constants;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import com.dalvavio.support.ui.BaseView;

import io.swagger.client.model.ApiResult;

import java.io.File;

import retrofit.client.Response;
import retrofit.RequestOptions;
import retrofit.mime.TypedFile;

public class ImageUploadPresenter extends BasePresenter {


	public ImageUploadPresenter(BaseView view) {
		super(view);
	}

	public void uploadImage(File file) {
		view.showLoading();
		TypedFile typedFile = new TypedFile("image/jpg", file);
		ServiceProvider.getImageApi().uploadImage(typedFile, new ApiErrorCallback<ApiResult>(view) {
			@Override
			public void success(ApiResult result, Response response) {
				view.hideLoading();
				view.setResultData(Constants.REQUEST_TYPE.SUBMIT_IMAGE.toString(), result);
			}
		});
	}
	/**
	 * Both flags false: the loading indicator is neither shown nor hidden by this upload.
	 */
	public void uploadImage(File file, RequestOptions request) {
		uploadImage(file, request, false, false);
	}



	/**
	 * The flags act independently; for example showProgress true with hideProgress false leaves
	 * the indicator up after success for some later call to clear.
	 */
	public void uploadImage(File file, final RequestOptions request, boolean showProgress, final boolean hideProgress) {
		if(showProgress)view.showLoading();
		TypedFile typedFile = new TypedFile("image/jpg", file);
		ApiErrorCallback<ApiResult> callback = new ApiErrorCallback<ApiResult>(view) {
			@Override
			public void success(ApiResult result, Response response) {
				if(hideProgress)view.hideLoading();
				// the callback's request carries its extra value back together with the upload result
				Object[] data = {request.extra, result.getData()};
				view.setResultData(Constants.REQUEST_TYPE.SUBMIT_IMAGE.toString(), data);
			}
		};
		// Attached before the upload starts so the callback carries the request through the whole
		// asynchronous call.
		callback.request = request;
		ServiceProvider.getImageApi().uploadImage(typedFile, callback);
	}

}
