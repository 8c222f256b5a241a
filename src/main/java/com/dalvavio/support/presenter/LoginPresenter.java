/*
 * Drives sign-up, captcha, phone change and login for a BaseView through the user API. Each
 * request method shows the view's loading state and sends its call with an ApiErrorCallback bound
 * to the same view. On success it reports back through setResultData, keyed by a
 * Constants.REQUEST_TYPE string. The phone login and the three social verify paths pass the
 * returned Token to an on... handler. That handler stores the token with
 * MNJBaseApplication.setToken before reporting, or shows a fixed error text when the token is
 * null. The three social registrations report success only when the result code is 1 and show an
 * error otherwise.
 */
package com.dalvavio.support.presenter;

import com.admaster.square.api.ConvMobiSDK;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;
import com.umeng.analytics.MobclickAgent;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.QQAuthentication;
import io.swagger.client.model.QQRegistration;
import io.swagger.client.model.Token;
import io.swagger.client.model.User;
import io.swagger.client.model.WeiboAuthentication;
import io.swagger.client.model.WeiboRegistration;
import io.swagger.client.model.WeixinAuthentication;
import io.swagger.client.model.WeixinRegistration;

import retrofit.client.Response;
import retrofit.RequestOptions;

public class LoginPresenter {
	/**
	 * Shared by every callback built below and set only by the constructor. A null view makes the
	 * first request throw at showLoading.
	 */
	private BaseView view = null;

	public LoginPresenter(BaseView view) {
		this.view = view;
	}

	/**
	 * Turns the request type into its string form with toString and passes it, with msg, as the
	 * view's result key and payload. The view must therefore match on those strings.
	 */
	public void dispatchResult(Constants.REQUEST_TYPE requestType, String msg) {
		view.setResultData(requestType.toString(), msg);
	}

	public void registerUser(final User user) {
		view.showLoading();
		ServiceProvider.getUserApi().regUser(user,
				new ApiErrorCallback<ApiResult>(view) {

					@Override
					public void success(ApiResult data, Response response) {
						view.hideLoading();

						// The analytics and conversion events are wrapped so that an exception
						// from either is only printed and the REGISTER result below is still
						// dispatched.
						try{
							MobclickAgent.onEvent(MNJBaseApplication.getInstance(),
									"register_success");
							ConvMobiSDK.doRegisterEvent(user.getPhone(), 0l);
						} catch(Exception e){
							e.printStackTrace();
						}

						// Registration reports the server's message text, not its data field.
						dispatchResult(
								Constants.REQUEST_TYPE.REGISTER, data.getMessage());
					}

				});
	}

	public void requestCaptcha(String phone) {
		// Passes null options, so the callback's request field stays null.
		requestCaptchaWithOptions(phone, null);
	}

	public void requestCaptchaWithOptions(String phone, RequestOptions params) {
		view.showLoading();
		// Built as a raw ApiErrorCallback so that its request field can be assigned. The options
		// travel with the callback rather than as an API argument.
		ApiErrorCallback callback = new ApiErrorCallback<ApiResult>(view) {
			@Override
			public void success(ApiResult data, Response response) {
				view.hideLoading();
				// The captcha result reports data.getData(), not the message, under
				// GET_CAPTCHA_BY_PHONE.
				dispatchResult(Constants.REQUEST_TYPE.GET_CAPTCHA_BY_PHONE, data.getData());
			}
		};

		// Assigned before getPhone receives the callback on the next line.
		callback.request = params;
		ServiceProvider.getUserApi().getPhone(phone, callback);
	}

	public void changePhone(User user) {
		view.showLoading();
		ServiceProvider.getUserApi().changePhone(user,
				new ApiErrorCallback<ApiResult>(view) {

					@Override
					public void success(ApiResult data, Response response) {
						view.hideLoading();

						// Reports the result's data field under CHANGE_PHONE.
						dispatchResult(
								Constants.REQUEST_TYPE.CHANGE_PHONE,
								data.getData());
					}

				});
	}

	public void loginByPhone(User user) {
		loginByPhoneWithOptions(user, null);

	}

	public void loginByPhoneWithOptions(User user, RequestOptions params) {
		view.showLoading();
		ApiErrorCallback callback = new ApiErrorCallback<Token>(view) {
			@Override
			public void success(Token data, Response response) {
				// No hideLoading here: onLoginSuccess hides loading only on its null-token path.
				onLoginSuccess(data);
			}
		};
		callback.request = params;
		ServiceProvider.getUserApi().verifyUser(user, callback);
	}

	/**
	 * A non-null token is saved application-wide before LOGIN is dispatched with an empty message,
	 * so the token is already stored when the view handles LOGIN. A null token hides loading and
	 * shows the fixed network-error text instead.
	 */
	public void onLoginSuccess(Token token) {
		if (token != null) {
			MNJBaseApplication.setToken(token);

			dispatchResult(Constants.REQUEST_TYPE.LOGIN, "");
		} else {
			view.hideLoading();
			view.showError("网络异常, 请重试");
		}
	}

	public void registerByWeixin(final WeixinRegistration weixin) {
		view.showLoading();
		ServiceProvider.getUserApi().regUserWeixin(weixin,
				new ApiErrorCallback<ApiResult>(view) {

					@Override
					public void success(ApiResult data, Response response) {
						view.hideLoading();

						// Unlike registerUser, these events are not in a try block, so a throw
						// from either skips the code check below. They also fire whatever the
						// result code turns out to be.
						MobclickAgent.onEvent(MNJBaseApplication.getInstance(),
								"register_success");
						ConvMobiSDK.doRegisterEvent(weixin.getPhone(), 0l);

						// Only code 1 dispatches REGISTERUSERBYWEIXIN with the message. Any other
						// code shows an error made of the request type's string form followed
						// directly by the message, with no separator.
						if (data.getCode() == 1) {
							dispatchResult(
									Constants.REQUEST_TYPE.REGISTERUSERBYWEIXIN,
									data.getMessage());
						} else {
							view.showError(Constants.REQUEST_TYPE.REGISTERUSERBYWEIXIN
									+ data.getMessage());
						}
					}

				});
	}

	public void verifyByWeixin(WeixinAuthentication weixin) {
		verifyByWeixinWithOptions(weixin, null);
	}

	public void verifyByWeixinWithOptions(WeixinAuthentication weixin, RequestOptions params) {
		view.showLoading();
		ApiErrorCallback callback = new ApiErrorCallback<Token>(view) {
			@Override
			public void success(Token data, Response response) {
				// Loading is already hidden here, before onWeixinVerified handles either the
				// stored-token or the null-token case.
				view.hideLoading();
				onWeixinVerified(data);
			}
		};

		callback.request = params;
		ServiceProvider.getUserApi().verifyWeixin(weixin, callback);
	}

	/**
	 * Follows the same pattern as onLoginSuccess but reports VERIFYUSERBYWEIXIN.
	 */
	public void onWeixinVerified(Token token) {
		if (token != null) {
			MNJBaseApplication.setToken(token);

			dispatchResult(Constants.REQUEST_TYPE.VERIFYUSERBYWEIXIN, "");
		} else {
			view.hideLoading();
			view.showError("网络异常, 请重试");
		}
	}

	public void verifyByQQ(QQAuthentication qq) {
		verifyByQQWithOptions(qq, null);
	}

	public void verifyByQQWithOptions(QQAuthentication qq, RequestOptions params) {
		view.showLoading();
		ApiErrorCallback callback = new ApiErrorCallback<Token>(view) {
			@Override
			public void success(Token data, Response response) {
				view.hideLoading();
				onQQVerified(data);
			}
		};

		callback.request = params;
		ServiceProvider.getUserApi().verifyQq(qq, callback);
	}

	/**
	 * Follows the same pattern as onLoginSuccess but reports VERIFYUSERBYQQ.
	 */
	public void onQQVerified(Token token) {
		if (token != null) {
			MNJBaseApplication.setToken(token);

			dispatchResult(Constants.REQUEST_TYPE.VERIFYUSERBYQQ, "");

		} else {
			view.hideLoading();
			view.showError("网络异常, 请重试");
		}
	}

	public void verifyByWeibo(WeiboAuthentication weibo) {
		verifyByWeiboWithOptions(weibo, null);
	}

	public void verifyByWeiboWithOptions(WeiboAuthentication weibo, RequestOptions params) {
		view.showLoading();
		ApiErrorCallback callback = new ApiErrorCallback<Token>(view) {
			@Override
			public void success(Token data, Response response) {
				view.hideLoading();
				onWeiboVerified(data);
			}
		};

		callback.request = params;
		ServiceProvider.getUserApi().verifyWeibo(weibo, callback);
	}

	/**
	 * Follows the same pattern as onLoginSuccess but reports VERIFYUSERBYWEIBO.
	 */
	public void onWeiboVerified(Token token) {
		if (token != null) {
			MNJBaseApplication.setToken(token);

			dispatchResult(Constants.REQUEST_TYPE.VERIFYUSERBYWEIBO, "");
		} else {
			view.hideLoading();
			view.showError("网络异常, 请重试");
		}
	}

	public void registerByWeibo(final WeiboRegistration weibo) {
		view.showLoading();

		ServiceProvider.getUserApi().regUserWeibo(weibo,
				new ApiErrorCallback<ApiResult>(view) {

					@Override
					public void success(ApiResult data, Response response) {
						view.hideLoading();

						MobclickAgent.onEvent(MNJBaseApplication.getInstance(),
								"register_success");
						// The events fire before the code check, as in registerByWeixin, using the
						// phone from the registration object.
						ConvMobiSDK.doRegisterEvent(weibo.getPhone(), 0l);

						// Code 1 is the only success; the error text joins the type and the
						// message as in registerByWeixin.
						if (data.getCode() == 1) {
							dispatchResult(
									Constants.REQUEST_TYPE.REGISTERUSERBYWEIBO,
									data.getMessage());
						} else {
							view.showError(Constants.REQUEST_TYPE.REGISTERUSERBYWEIBO
									+ data.getMessage());
						}
					}

				});
	}

	public void registerByQQ(final QQRegistration qq) {
		view.showLoading();

		ServiceProvider.getUserApi().regUserQq(qq,
				new ApiErrorCallback<ApiResult>(view) {

					@Override
					public void success(ApiResult data, Response response) {
						view.hideLoading();

						MobclickAgent.onEvent(MNJBaseApplication.getInstance(),
								"register_success");
						// As in the other social registrations, the events run unguarded and
						// before the code check.
						ConvMobiSDK.doRegisterEvent(qq.getPhone(), 0l);

						// Code 1 is the only success. Any other code shows REGISTERUSERBYQQ's
						// string form joined to the message.
						if (data.getCode() == 1) {
							dispatchResult(
									Constants.REQUEST_TYPE.REGISTERUSERBYQQ,
									data.getMessage());
						} else {
							view.showError(Constants.REQUEST_TYPE.REGISTERUSERBYQQ
									+ data.getMessage());
						}
					}

				});
	}
}
