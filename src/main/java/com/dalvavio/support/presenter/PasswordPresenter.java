package com.dalvavio.support.presenter;

import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.AuthV4;
import io.swagger.client.model.QRLogin;

import retrofit.client.Response;
import retrofit.RequestOptions;

/**
 * The view field comes from BasePresenter.
 */
public class PasswordPresenter extends BasePresenter {

	public PasswordPresenter(BaseView view) {
		super(view);
	}

	/**
	 * Shows and hides no loading indicator. The raw ApiResult goes to the view as is.
	 */
	public void verifyUserPassword(AuthV4 auth) {
		ApiErrorCallback callback = new ApiErrorCallback<ApiResult>(view) {

			@Override
			public void success(ApiResult data, Response response) {
				view.setResultData("verifyUserPassword", data);
			}

		};

		ServiceProvider.getAuthApi().verifyPassword(auth, callback);
	}

	public void loginByQR(QRLogin qrLogin, RequestOptions info) {
		ApiErrorCallback callback = new ApiErrorCallback<ApiResult>(view) {
			@Override
			public void success(ApiResult data, Response response) {
				// request is the info passed to loginByQR. Its extra is cast to Boolean and unboxed,
				// so a null info or a null extra throws here. When extra is true the view gets the request
				// object holding the result in result, not the bare ApiResult, under the same
				// "loginByQR" key.
				if (!(Boolean) request.extra) {
					view.setResultData("loginByQR", data);
				} else {
					request.result = data;
					view.setResultData("loginByQR", request);
				}
			}
		};
		callback.request = info;

		ServiceProvider.getAuthApi().qrLogin(qrLogin, callback);
	}
}
