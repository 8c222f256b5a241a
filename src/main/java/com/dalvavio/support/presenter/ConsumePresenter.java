/*
 * Loads and edits consumption records through ServiceProvider.getConsumeApi() and reports the
 * results to a BaseView. Unlike the other presenters, it does not extend BasePresenter and keeps
 * the view in its own field. Every method calls showLoading, starts the call with an
 * ApiErrorCallback bound to the view, and in success hides loading and passes the payload to
 * view.setResultData. Keys come from Constants.DATASET_TYPE.SHOP_API constants through toString(),
 * except in getOnlineGroupCardBuy, which uses a string literal. getItemsRanking and getConsumeList
 * put the caller's PageEvent in the callback's request field and deliver it with the data stored
 * in its result field.
 */
package com.dalvavio.support.presenter;

import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.ui.viewpager.PageEvent;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.ConsumeDetail;
import io.swagger.client.model.ConsumeSummary;
import io.swagger.client.model.ItemRanking;
import io.swagger.client.model.OfflineConsume;
import io.swagger.client.model.OnlineGroupCardConsumeDetail;
import retrofit.client.Response;

import java.util.List;

public class ConsumePresenter {

    /**
     * Set once in the constructor and captured by every callback; it must be non-null, since each
     * method calls it before any request starts.
     */
    private BaseView view;

    public ConsumePresenter(BaseView view) {
        this.view = view;
    }

    /**
     * The ranking is written into request.result and the PageEvent itself is delivered, never the
     * ranking alone. This call therefore relies on a non-null pageEvent.
     */
    public void getItemsRanking(Integer shopId, String startDate, String endDate, String type,
            Integer page, Integer pageSize, PageEvent pageEvent) {
        view.showLoading();

        ApiErrorCallback<ItemRanking> callback = new ApiErrorCallback<ItemRanking>(view) {

            @Override
            public void success(ItemRanking itemRanking, Response response) {
                view.hideLoading();
                // request is the pageEvent stored below, so with a null pageEvent this line throws
                // a NullPointerException inside success(), after hideLoading has already run.
                request.result = itemRanking;
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.itemsRanking.toString(), request);
            }
        };
        // This must be set before the call, because success() reads it when the response arrives.
        callback.request = pageEvent;

        // page and pageSize travel as separate arguments; pageEvent only goes back to the view
        // through success() and does not shape the query.
        ServiceProvider.getConsumeApi().getItemsRanking(
                shopId,
                startDate,
                endDate,
                type,
                page,
                pageSize,
                callback);
    }

    /**
     * shopByMobile is forwarded unchanged as the first API argument, and the ApiResult of the add
     * is delivered as is.
     */
    public void addUnknownCustomerConsume(Integer shopByMobile, OfflineConsume offlineConsume) {
        view.showLoading();

        ServiceProvider.getConsumeApi().addUnknownCustomerConsume(
                shopByMobile,
                offlineConsume,
                new ApiErrorCallback<ApiResult>(view) {

                    @Override
                    public void success(ApiResult apiResult, Response response) {
                        view.hideLoading();
                        view.setResultData(Constants.DATASET_TYPE.SHOP_API.addUnknownCustomerConsume.toString(), apiResult);
                    }
                });
    }


    /**
     * With a PageEvent, the list is stored in its result field and the PageEvent is delivered. With
     * null, the bare list is delivered under the same key, so the receiver has to accept both
     * shapes.
     */
    public void getConsumeList(Integer shopId, String startDate, String endDate, String keywords,
                               Integer type, Integer page, String orderBy, PageEvent pageEvent) {
        view.showLoading();

        ApiErrorCallback<List<ConsumeSummary>> callback = new ApiErrorCallback<List<ConsumeSummary>>(view) {

            @Override
            public void success(List<ConsumeSummary> consumeSummaries, Response response) {
                view.hideLoading();

                // request holds whatever pageEvent was at call time, and nothing else in this
                // class changes it, so the branch is fixed once the call starts.
                if (request != null) {
                    request.result = consumeSummaries;
                    view.setResultData(Constants.DATASET_TYPE.SHOP_API.getConsumeList.toString(), request);
                } else {
                    view.setResultData(Constants.DATASET_TYPE.SHOP_API.getConsumeList.toString(), consumeSummaries);
                }
            }
        };
        callback.request = pageEvent;

        // orderBy is sent as a free string and page as an Integer; unlike getItemsRanking, this
        // call takes no pageSize.
        ServiceProvider.getConsumeApi().getConsumeList(
                shopId,
                startDate,
                endDate,
                keywords,
                type,
                page,
                orderBy,
                callback);
    }

    /**
     * Fetches one online order by orderId. The five detail lookups that follow share the
     * ConsumeDetail result type and differ only in endpoint and key.
     */
    public void getConsumeOnlineOrder(Integer shopId, Integer orderId) {
        view.showLoading();

        ServiceProvider.getConsumeApi().getOnlineOrder(
                shopId,
                orderId,
                new ApiErrorCallback<ConsumeDetail>(view) {

                    @Override
                    public void success(ConsumeDetail consumeDetail, Response response) {
                        view.hideLoading();
                        view.setResultData(Constants.DATASET_TYPE.SHOP_API.getConsumeOnlineOrder.toString(), consumeDetail);
                    }
                });
    }

    /**
     * Calls getOnlineRechargeCardBuy; the id is forwarded as is and the detail arrives under
     * getConsumeOnlineCardRecharge.
     */
    public void getConsumeOnlineCardRecharge(Integer shopId, Integer id) {
        view.showLoading();

        ServiceProvider.getConsumeApi().getOnlineRechargeCardBuy(
                shopId,
                id,
                new ApiErrorCallback<ConsumeDetail>(view) {

                    @Override
                    public void success(ConsumeDetail consumeDetail, Response response) {
                        view.hideLoading();
                        view.setResultData(Constants.DATASET_TYPE.SHOP_API.getConsumeOnlineCardRecharge.toString(), consumeDetail);
                    }
                });
    }

    /**
     * Mirrors getConsumeOnlineCardRecharge, using getOnlineCourseCardBuy and its own key.
     */
    public void getConsumeOnlineCardCourse(Integer shopId, Integer id) {
        view.showLoading();

        ServiceProvider.getConsumeApi().getOnlineCourseCardBuy(
                shopId,
                id,
                new ApiErrorCallback<ConsumeDetail>(view) {

                    @Override
                    public void success(ConsumeDetail consumeDetail, Response response) {
                        view.hideLoading();
                        view.setResultData(Constants.DATASET_TYPE.SHOP_API.getConsumeOnlineCardCourse.toString(), consumeDetail);
                    }
                });
    }

    /**
     * The key and the method name say online, but the endpoint called is
     * getOfflineRechargeCardConsume, so code listening for this key receives that endpoint's
     * detail.
     */
    public void getConsumeOnlineCardRechargeConsume(Integer shopId, Integer id) {
        view.showLoading();

        ServiceProvider.getConsumeApi().getOfflineRechargeCardConsume(
                shopId,
                id,
                new ApiErrorCallback<ConsumeDetail>(view) {

                    @Override
                    public void success(ConsumeDetail consumeDetail, Response response) {
                        view.hideLoading();
                        view.setResultData(Constants.DATASET_TYPE.SHOP_API.getConsumeOnlineCardRechargeConsume.toString(), consumeDetail);
                    }
                });
    }

    /**
     * Uses the same pairing as the method above: the key getConsumeOnlineCardCourseConsume and the
     * endpoint getOfflineCourseCardConsume.
     */
    public void getConsumeOnlineCardCourseConsume(Integer shopId, Integer id) {
        view.showLoading();

        ServiceProvider.getConsumeApi().getOfflineCourseCardConsume(
                shopId,
                id,
                new ApiErrorCallback<ConsumeDetail>(view) {

                    @Override
                    public void success(ConsumeDetail consumeDetail, Response response) {
                        view.hideLoading();
                        view.setResultData(Constants.DATASET_TYPE.SHOP_API.getConsumeOnlineCardCourseConsume.toString(), consumeDetail);
                    }
                });
    }

    /**
     * Fetches a single unknown-customer record by id as a ConsumeDetail;
     * deleteUnknownCustomerConsume takes the same shopId and id pair.
     */
    public void getUnknownCustomerConsume(Integer shopId, Integer id) {
        view.showLoading();

        ServiceProvider.getConsumeApi().getUnknownCustomerConsume(
                shopId,
                id,
                new ApiErrorCallback<ConsumeDetail>(view) {

                    @Override
                    public void success(ConsumeDetail consumeDetail, Response response) {
                        view.hideLoading();
                        view.setResultData(Constants.DATASET_TYPE.SHOP_API.getUnknownCustomerConsume.toString(), consumeDetail);
                    }
                });
    }

    /**
     * The deletion result arrives as an ApiResult; no list is reloaded here, so any refresh is up
     * to the view.
     */
    public void deleteUnknownCustomerConsume(Integer shopId, Integer id) {
        view.showLoading();

        ServiceProvider.getConsumeApi().deleteUnknownCustomerConsume(
                shopId,
                id,
                new ApiErrorCallback<ApiResult>(view) {

                    @Override
                    public void success(ApiResult api, Response response) {
                        view.hideLoading();
                        view.setResultData(Constants.DATASET_TYPE.SHOP_API.deleteUnknownCustomerConsume.toString(), api);
                    }
                });
    }

    /**
     * This is the only method here with a string literal key, getOnlineGroupCardBuy, and the only
     * one that delivers OnlineGroupCardConsumeDetail instead of ConsumeDetail.
     */
    public void getOnlineGroupCardBuy(Integer shopId, Integer orderId) {
        view.showLoading();

        ServiceProvider.getConsumeApi().getOnlineGroupCardBuy(
                shopId,
                orderId,
                new ApiErrorCallback<OnlineGroupCardConsumeDetail>(view) {

                    @Override
                    public void success(OnlineGroupCardConsumeDetail consumeDetail, Response response) {
                        view.hideLoading();
                        view.setResultData("getOnlineGroupCardBuy", consumeDetail);
                    }
                });
    }
}
