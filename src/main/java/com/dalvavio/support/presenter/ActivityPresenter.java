/*
 * Sends crowd-funding activity requests through ServiceProvider.getCrowdFundingApi() and reports
 * each answer to the view held by BasePresenter. Every method runs in the same order:
 * view.showLoading(), build an ApiErrorCallback bound to the view, optionally set its request
 * field, then start the asynchronous call. On success the callback hides the loading indicator and
 * passes the payload to view.setResultData under a fixed string key, one per method, and the view
 * tells results apart by that key. Only onOrOff reads request back inside success(); in the other
 * methods the request value goes only to ApiErrorCallback.
 */
package com.dalvavio.support.presenter;

import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.CrowdFundingActGeneralInfo;
import io.swagger.client.model.CrowdFundingActInfo;
import io.swagger.client.model.CrowdFundingViTemplate;
import io.swagger.client.model.V2CfActGeneralInfo;
import retrofit.client.Response;
import retrofit.RequestOptions;

import java.util.List;

public class ActivityPresenter extends BasePresenter {

    public ActivityPresenter(BaseView view) {
        super(view);
    }

    public void getDetails(Integer activityId) {
        view.showLoading();

        ApiErrorCallback<CrowdFundingActInfo> callback = new ApiErrorCallback<CrowdFundingActInfo>(view) {

            @Override
            public void success(CrowdFundingActInfo crowdFundingActInfo, Response response) {
                view.hideLoading();

                view.setResultData("getDetails", crowdFundingActInfo);
            }
        };
        callback.request = RequestOptions.create();

        // The two nulls fill the middle parameters of getActivityDetails on every call, so only
        // activityId varies between requests.
        ServiceProvider.getCrowdFundingApi().getActivityDetails(
                activityId,
                null,
                null,
                callback);
    }

    /**
     * The pageSize check below unboxes the Integer, so pageSize must be non-null or a
     * NullPointerException is thrown after showLoading has run. Example: (type 1, pageNo 2,
     * pageSize 0) attaches a request, and (1, 2, 20) leaves it unset.
     */
    public void getActInfoList(Integer type, Integer pageNo, Integer pageSize) {
        view.showLoading();

        ApiErrorCallback<List<CrowdFundingActGeneralInfo>> callback = new ApiErrorCallback<List<CrowdFundingActGeneralInfo>>(view) {

            @Override
            public void success(List<CrowdFundingActGeneralInfo> crowdFundingActGeneralInfos, Response response) {
                view.hideLoading();

                view.setResultData("actInfoList", crowdFundingActGeneralInfos);
            }
        };
        // Only a pageSize of 0 attaches RequestOptions.create() as the request. For any other size, request is not
        // set here.
        if (pageSize == 0) {
            callback.request = RequestOptions.create();
        }

        ServiceProvider.getCrowdFundingApi().listShopActivities(
                type,
                pageNo,
                pageSize,
                callback);
    }

    /**
     * fundingActInfo is sent unchanged and callback.request is not set, so the ApiResult always
     * reaches the view bare under addOrModify.
     */
    public void addOrModify(CrowdFundingActInfo fundingActInfo) {
        view.showLoading();

        ApiErrorCallback<ApiResult> callback = new ApiErrorCallback<ApiResult>(view) {

            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();

                view.setResultData("addOrModify", apiResult);
            }
        };

        ServiceProvider.getCrowdFundingApi().addModifyActivity(
                fundingActInfo,
                callback);
    }

    /**
     * Takes no arguments, so every call asks for the same template list, which arrives under
     * getTemplate.
     */
    public void getTemplate() {
        view.showLoading();

        ApiErrorCallback<List<CrowdFundingViTemplate>> callback = new ApiErrorCallback<List<CrowdFundingViTemplate>>(view) {

            @Override
            public void success(List<CrowdFundingViTemplate> crowdFundingViTemplates, Response response) {
                view.hideLoading();

                view.setResultData("getTemplate", crowdFundingViTemplates);
            }
        };
        callback.request = RequestOptions.create();

        ServiceProvider.getCrowdFundingApi().getTemplate(callback);
    }

    /**
     * params travel with the callback. When they are non-null, the view receives a two-element
     * array instead of the bare ApiResult, pairing the result with params.extra.
     */
    public void onOrOff(Integer actid, CrowdFundingActInfo fundingActInfo, RequestOptions params) {
        view.showLoading();

        ApiErrorCallback<ApiResult> callback = new ApiErrorCallback<ApiResult>(view) {

            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();

                // result starts as the bare ApiResult, so a null request delivers it unchanged.
                Object result = apiResult;
                if (request != null) {
                    // Element 0 is request.extra and element 1 is the ApiResult. Any receiver under
                    // "onOrOff" must handle both this array and a plain ApiResult.
                    result = new Object[] {request.extra, apiResult };
                }

                view.setResultData("onOrOff", result);
            }
        };
        // params may be null. It is stored before setActivityOnOff starts because success() reads
        // request to pick the delivered shape. Example: params whose extra is 5 delivers {5,
        // apiResult}, while null params delivers apiResult.
        callback.request = params;

        ServiceProvider.getCrowdFundingApi().setActivityOnOff(
                actid,
                fundingActInfo,
                callback);
    }

    /**
     * pageNo is unboxed by the check below and must be non-null. Example: pageNo 0 with pageSize
     * 20 attaches a request, and pageNo 1 with any pageSize does not.
     */
    public void getV2ActInfoList(Integer shopId, Integer type, Integer pageNo, Integer pageSize) {
        view.showLoading();

        ApiErrorCallback<List<V2CfActGeneralInfo>> callback = new ApiErrorCallback<List<V2CfActGeneralInfo>>(view) {

            @Override
            public void success(List<V2CfActGeneralInfo> v2CfActGeneralInfos, Response response) {
                view.hideLoading();

                view.setResultData("v2ActInfoList", v2CfActGeneralInfos);
            }
        };

        // Here the check is on pageNo, not pageSize as in getActInfoList: only a pageNo of 0
        // attaches RequestOptions.create().
        if (pageNo == 0) {
            callback.request = RequestOptions.create();
        }

        // shopId comes first; type, pageNo and pageSize follow in the same order as in
        // listShopActivities.
        ServiceProvider.getCrowdFundingApi().listShopActivitiesV2(
                shopId,
                type,
                pageNo,
                pageSize,
                callback);
    }

}
