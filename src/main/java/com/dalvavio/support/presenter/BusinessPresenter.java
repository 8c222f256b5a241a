/*
 * Fetches announcements, activities and notifications through ServiceProvider.getServiceC() and
 * hands each result to the view inherited from BasePresenter. Each method wraps its call in an
 * ApiErrorCallback bound to that view, whose success handler delivers the body under a
 * Constants.DATASET_TYPE.BUSINESS_API key. getAnnouncements is only an entry point into
 * getAnnouncementsWithCallback, and getIndexNotification builds its result from both the response
 * and the caller's RequestOptions.
 */
package com.dalvavio.support.presenter;

import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.AnnouncementMessage;
import io.swagger.client.model.BusinessActivity;
import io.swagger.client.model.NotificationResponse;

import java.util.List;

import retrofit.client.Response;
import retrofit.RequestOptions;

public class BusinessPresenter extends BasePresenter {


	public BusinessPresenter(BaseView view) {
		super(view);
	}

	/**
	 * Delegates with a null request, so the callback's request field is null.
	 */
	public void getAnnouncements(Integer type, Integer page, Integer pageSize) {
		getAnnouncementsWithCallback(type, page, pageSize, null);
	}

	/**
	 * The loading indicator is shown only when pageSize equals 0, and a null pageSize throws
	 * NullPointerException on unboxing.
	 */
	public void getAnnouncementsWithCallback(Integer type, Integer page, Integer pageSize, RequestOptions request) {
		if (pageSize == 0) {
			view.showLoading();
		}


		ApiErrorCallback<List<AnnouncementMessage>> apiErrorCallback = new ApiErrorCallback<List<AnnouncementMessage>>(view) {
			@Override
			public void success(List<AnnouncementMessage> announcementMessages, Response response) {
				view.hideLoading();
				view.setResultData(Constants.DATASET_TYPE.BUSINESS_API.getAnnouncements.toString(), announcementMessages);
			}
		};
		apiErrorCallback.request = request;

		ServiceProvider.getServiceC().getAnnouncements(type, page, pageSize, apiErrorCallback);
	}


	/**
	 * Always shows the loading indicator; the type string, page and pageSize go to getActivities
	 * unchanged.
	 */
	public void getActivityList(String type, Integer page, Integer pageSize) {
		view.showLoading();
		ServiceProvider.getServiceC().getActivities(type, page, pageSize, new ApiErrorCallback<List<BusinessActivity>>(view) {
			@Override
			public void success(List<BusinessActivity> success, Response response) {
				view.hideLoading();
				view.setResultData(Constants.DATASET_TYPE.BUSINESS_API.getActivityList.toString(), success);
			}
		});
	}

	/**
	 * Shows the loading indicator and delivers the carousel list under its own key, separate from
	 * the paged announcements.
	 */
	public void getCarouselAnnouncements(Integer type) {
        view.showLoading();
		ServiceProvider.getServiceC().getCarouselAnnouncements(type, new ApiErrorCallback<List<AnnouncementMessage>>(view) {
			@Override
			public void success(List<AnnouncementMessage> success, Response response) {
				view.hideLoading();
				view.setResultData(Constants.DATASET_TYPE.BUSINESS_API.getCarouselAnnouncements.toString(), success);
			}
		});
	}


    /**
     * Neither shows nor hides the loading indicator. The variable uses the raw ApiErrorCallback
     * type, while the anonymous class is typed NotificationResponse.
     */
    public void getIndexNotification(final Integer customerId,RequestOptions requestParams) {
        ApiErrorCallback apiErrorCallback = new ApiErrorCallback<NotificationResponse>(view) {
            @Override
            public void success(NotificationResponse notificationMessages, Response response) {
                // Reads request.extra from the callback's field. requestParams must therefore be
                // non-null or this throws. The view receives a two-element array: the response and
                // that value.
                view.setResultData(Constants.DATASET_TYPE.BUSINESS_API.getIndexNotification.toString(), new Object[]{notificationMessages,request.extra});
            }
        };
        // Must be assigned before the call is sent, because the success handler reads
        // request.extra from this field.
        apiErrorCallback.request = requestParams;
        ServiceProvider.getServiceC().getActivityNotification(customerId,apiErrorCallback);
    }
}
