/*
 * Loads festival templates, festivals and the boot page through the festival service and delivers
 * each result under an ApiActions key. The view field comes from BasePresenter and is set through
 * the super constructor. Only loadRecentFestivalTemplates shows and hides loading. The other two
 * deliver without touching the indicator.
 */
package com.dalvavio.support.presenter;

import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.FestivalTemplateV4;
import io.swagger.client.model.FestivalV4;

import java.util.List;

import retrofit.client.Response;
import retrofit.RequestOptions;

public class FestivalApi extends BasePresenter{

    public FestivalApi(BaseView view) {
        super(view);
    }

    public void loadRecentFestivalTemplates(Integer storeUid){
        view.showLoading();
        ApiErrorCallback callback = new ApiErrorCallback<List<FestivalTemplateV4>>(view) {
            @Override
            public void success(List<FestivalTemplateV4> datas, Response response) {
                view.hideLoading();
                view.setResultData(ApiActions.RECENT_FESTIVAL_TEMPLATE, datas);
            }
        };
        // Attaches a new object from RequestOptions.create() rather than one supplied by the caller.
        callback.request = RequestOptions.create();
        ServiceProvider.getFestivalService().listRecentFestivalTemplates(storeUid, callback);
    }

    public void loadFestivals(Integer takeNum,String type){
        ApiErrorCallback callback = new ApiErrorCallback<List<FestivalV4>>(view) {
            @Override
            public void success(List<FestivalV4> datas, Response response) {
                // No loading indicator is shown or hidden for festivals, so the view gets no busy
                // state for this request.
                view.setResultData(ApiActions.FESTIVALS, datas);
            }
        };
        callback.request = RequestOptions.create();
        ServiceProvider.getFestivalService().listFestivals(takeNum, type, callback);
    }

    /**
     * The caller's options are attached as given and may be null. Success ignores them and
     * delivers the ApiResult under APP_BOOT_PAGE.
     */
    public void loadBootPage(RequestOptions params){
        ApiErrorCallback callback = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.setResultData(ApiActions.APP_BOOT_PAGE, apiResult);
            }
        };
        callback.request = params;
        ServiceProvider.getFestivalService().getBootPage(callback);
    }
}
