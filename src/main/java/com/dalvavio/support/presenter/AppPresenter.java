/*
 * Wraps calls to the common API for app-level data (release checks, feedback, banners, settings,
 * weather and chat ids) and hands each result to the single BaseView given at construction. Each
 * public method builds an ApiErrorCallback bound to that view, sometimes attaches a
 * caller-supplied retrofit.RequestOptions, and fires the asynchronous request. The success
 * override then calls view.setResultData with a string key the view must recognise. Keys come
 * either from REQUEST_TYPE names or from literal strings that match the method names. Unlike the
 * other presenters, this class keeps its own view field instead of extending BasePresenter.
 */
package com.dalvavio.support.presenter;

import retrofit.client.Response;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants.REQUEST_TYPE;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.ServiceProvider;
import com.dalvavio.support.utils.SharedPreferencesUtil;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.Banner;
import io.swagger.client.model.Feedback;
import io.swagger.client.model.ChatRelease;
import io.swagger.client.model.ReleaseInfo;
import io.swagger.client.model.Setting;
import io.swagger.client.model.WeatherInfo;

import java.util.List;

public class AppPresenter {
	/**
	 * Set once in the constructor and read by every callback, so all results of this presenter go
	 * to the same view.
	 */
	private BaseView view;

	public AppPresenter(BaseView view) {
		this.view = view;
	}

	public void checkAppRelease(String currentVersion) {

		ApiErrorCallback<ReleaseInfo> callBack = new ApiErrorCallback<ReleaseInfo>(
				view) {

			@Override
			public void success(ReleaseInfo datas, Response arg1) {
				// The key is the enum constant's toString(), so the view must compare against
				// REQUEST_TYPE.checkRelease.toString() to match it.
				view.setResultData(REQUEST_TYPE.checkRelease.toString(), datas);
			}

		};

		// The installed version code is sent alongside the caller's version string and the fixed
		// platform name "ANDROID".
		Integer versionCode = MNJBaseApplication.getVersionCode();
		ServiceProvider.getCommonApi().fetchRelease("ANDROID", currentVersion,
				versionCode, callBack);
	}

	/**
	 * Delivers a string straight to the view with no network call; sendFeedback uses it to report
	 * the feedback result code.
	 */
	public void postResult(REQUEST_TYPE type, String result) {
		view.setResultData(type.toString(), result);
	}

	public void sendFeedback(Feedback feedback) {
		view.showLoading();

		ApiErrorCallback<ApiResult> callBack = new ApiErrorCallback<ApiResult>(
				view) {

			@Override
			public void success(ApiResult data, Response arg1) {
				view.hideLoading();
				// Assumes a non-null ApiResult with a non-null code, since both are dereferenced
				// to build the string.
				postResult(REQUEST_TYPE.OPINION_FEED_BACK, data.getCode().toString());
			}
		};

		ServiceProvider.getCommonApi().submitFeedback(feedback, callBack);
	}

	public void getActivities(Integer bannerType, Integer count, Integer lastId, retrofit.RequestOptions request) {
		ApiErrorCallback<List<Banner>> callBack = new ApiErrorCallback<List<Banner>>(
				view) {

			@Override
			public void success(List<Banner> datas, Response arg1) {
				// hideLoading runs on success even though this method itself does not call
				// showLoading.
				view.hideLoading();
				view.setResultData("getActivities", datas);
			}

		};
		
		// The caller's request object, which may be null, is attached unchanged to the callback
		// before the call is sent.
		callBack.request = request;
		ServiceProvider.getCommonApi().fetchActivities(bannerType, count, lastId, callBack);
	}
	
	public void getSettings(Integer count, Integer lastId, retrofit.RequestOptions request) {
		ApiErrorCallback<List<Setting>> callBack = new ApiErrorCallback<List<Setting>>(
				view) {

			@Override
			public void success(List<Setting> datas, Response arg1) {
				view.hideLoading();
				view.setResultData("getSettings", datas);
			}

		};
		
		callBack.request = request;
		ServiceProvider.getCommonApi().listSettings(count, lastId, callBack);
	}
	
	public void getTodayWeather(String city) {
		// Formats today as a four-digit year, two-digit month and two-digit day joined by hyphens,
		// the form getCurrentWeatherByCity and getWeathersByCity receive as their today argument.
		String today = DateUtils.getCurrentDate("yyyy-MM-dd");
		getCurrentWeatherByCity(city, today);
	}
	
	public void getCurrentWeatherByCity(String city, String today) {
		ApiErrorCallback<WeatherInfo> callBack = new ApiErrorCallback<WeatherInfo>(
				view) {

			@Override
			public void success(WeatherInfo datas, Response arg1) {
				view.setResultData("getCurrentWeatherByCity", datas);
			}

		};
		
		ServiceProvider.getCommonApi().fetchWeather(city, today, callBack);
	}
	
	public void getWeathersByCity(String city, String today) {
		ApiErrorCallback<List<WeatherInfo>> callBack = new ApiErrorCallback<List<WeatherInfo>>(
				view) {

			@Override
			public void success(List<WeatherInfo> datas, Response arg1) {
				view.setResultData("getWeathersByCity", datas);
			}

		};
		
		ServiceProvider.getCommonApi().listWeathers(city, today, callBack);
	}
	
	public void getChatId(String city, String name) {
		ApiErrorCallback<ApiResult> callBack = new ApiErrorCallback<ApiResult>(
				view) {

			@Override
			public void success(ApiResult datas, Response arg1) {
				if (datas != null) {
					// The chat id from the result's data is cached under "temp_chat_id" only when
					// a result arrived; the view is notified either way, possibly with null.
					SharedPreferencesUtil.putString("temp_chat_id", datas.getData());
				}
				view.setResultData("getChatId", datas);
			}

		};
		
		ServiceProvider.getCommonApi().getChatId(city, "ANDROID", name, callBack);
	}
	
	public void releaseChatId(ChatRelease releaseChatIdRequest) {
		ApiErrorCallback<ApiResult> callBack = new ApiErrorCallback<ApiResult>(
				view) {

			@Override
			public void success(ApiResult datas, Response arg1) {
				view.setResultData("releaseChatId", datas);
			}

		};
		
		// Overwrites the platform on the caller's own request object, so the caller sees the
		// change after this method returns.
		releaseChatIdRequest.setPlatform("ANDROID");
		ServiceProvider.getCommonApi().submitChatRelease(releaseChatIdRequest, callBack);
	}
	
	public void getSetting(String key, Integer shopId, Integer userId, retrofit.RequestOptions request) {
		ApiErrorCallback<Setting> callBack = new ApiErrorCallback<Setting>(
				view) {

			@Override
			public void success(Setting datas, Response arg1) {
				view.setResultData("getSetting", datas);
			}

		};
		
		callBack.request = request;
		ServiceProvider.getCommonApi().fetchSettings(key, shopId, userId, callBack);
	}
}
