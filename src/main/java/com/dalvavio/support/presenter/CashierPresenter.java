/*
 * Starts cashier payment, order completion, statistics, list, detail and contract-status requests
 * through ServiceProvider.getCashierApi() and reports the answers to the view held by
 * BasePresenter. Each method shows the loading indicator and then passes an inline
 * ApiErrorCallback directly to the API call. Unlike the activity and city presenters, none of them
 * sets the callback's request field. On success the callback hides the indicator and hands the
 * payload to view.setResultData under a fixed key. The three create calls deliver a
 * CashierResponse, the same type completeCashierOrder sends as its body, so a view can pass that
 * object on to finish the order.
 */
package com.dalvavio.support.presenter;

import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.CashierContractStatus;
import io.swagger.client.model.CashierDetails;
import io.swagger.client.model.CashierResponse;
import io.swagger.client.model.CashierStatistics;
import io.swagger.client.model.CashierSummary;
import io.swagger.client.model.OfflineCardV4;
import io.swagger.client.model.OfflineConsume;
import io.swagger.client.model.ApiResult;
import retrofit.client.Response;

import java.util.List;

public class CashierPresenter extends BasePresenter {

    public CashierPresenter(BaseView view) {
        super(view);
    }

    /**
     * The key is cashierCard, not the method name; the same holds for getCashierOther and
     * getCashierUnknownCustomer, while the remaining methods use their own names as keys.
     */
    public void getCashierCard(Integer shopId, OfflineCardV4 card) {
        view.showLoading();

        ServiceProvider.getCashierApi().createCardPayment(
                shopId,
                card,
                new ApiErrorCallback<CashierResponse>(view) {

                    // hideLoading runs before setResultData, so the indicator is already gone when
                    // the view handles the result.
                    @Override
                    public void success(CashierResponse cashierResponse, Response response) {
                        view.hideLoading();
                        view.setResultData("cashierCard", cashierResponse);
                    }
                });
    }

    /**
     * Same flow as getCashierCard but with an OfflineConsume body and createOtherPayment; the
     * response arrives under cashierOther.
     */
    public void getCashierOther(Integer shopId, OfflineConsume consume) {
        view.showLoading();

        ServiceProvider.getCashierApi().createOtherPayment(
                shopId,
                consume,
                new ApiErrorCallback<CashierResponse>(view) {

                    @Override
                    public void success(CashierResponse cashierResponse, Response response) {
                        view.hideLoading();
                        view.setResultData("cashierOther", cashierResponse);
                    }
                });
    }

    /**
     * Uses the same OfflineConsume body type as getCashierOther; only the endpoint and the key
     * cashierUnknownCustomer differ.
     */
    public void getCashierUnknownCustomer(Integer shopId, OfflineConsume consume) {
        view.showLoading();

        ServiceProvider.getCashierApi().createUnknownCustomerPayment(
                shopId,
                consume,
                new ApiErrorCallback<CashierResponse>(view) {

                    @Override
                    public void success(CashierResponse cashierResponse, Response response) {
                        view.hideLoading();
                        view.setResultData("cashierUnknownCustomer", cashierResponse);
                    }
                });
    }

    /**
     * cashierResponse is sent back as the request body, and the outcome is an ApiResult, not
     * another CashierResponse.
     */
    public void completeCashierOrder(Integer shopId, CashierResponse cashierResponse) {
        view.showLoading();

        ServiceProvider.getCashierApi().completeOrder(
                shopId,
                cashierResponse,
                new ApiErrorCallback<ApiResult>(view) {

                    @Override
                    public void success(ApiResult api, Response response) {
                        view.hideLoading();
                        view.setResultData("completeCashierOrder", api);
                    }
                });
    }

    /**
     * month is passed before year, matching the parameter order of getStatisticByMonth; swapping
     * the arguments would send the year value as the month.
     */
    public void getCashierStatisticsByMonth(Integer shopId, Integer month, Integer year) {
        view.showLoading();

        ServiceProvider.getCashierApi().getStatisticByMonth(
                shopId,
                month,
                year,
                new ApiErrorCallback<List<CashierStatistics>>(view) {

                    @Override
                    public void success(List<CashierStatistics> cashierStatisticsList, Response response) {
                        view.hideLoading();
                        view.setResultData("getCashierStatisticsByMonth", cashierStatisticsList);
                    }
                });
    }

    /**
     * date is forwarded as a string without parsing or checking, so its format is whatever the
     * endpoint accepts; page and pageSize pass through unchanged.
     */
    public void getCashierList(Integer shopId, String date, Integer page, Integer pageSize) {
        view.showLoading();

        ServiceProvider.getCashierApi().getCashierList(
                shopId,
                date,
                page,
                pageSize,
                new ApiErrorCallback<List<CashierSummary>>(view) {

                    @Override
                    public void success(List<CashierSummary> cashierSummaryList, Response response) {
                        view.hideLoading();
                        view.setResultData("getCashierList", cashierSummaryList);
                    }
                });
    }

    /**
     * The call goes to getCashierCategory while the result is keyed getCashierDetail; type and
     * orderId are forwarded unchanged.
     */
    public void getCashierDetail(Integer shopId, Integer type, String orderId) {
        view.showLoading();

        ServiceProvider.getCashierApi().getCashierCategory(
                shopId,
                type,
                orderId,
                new ApiErrorCallback<CashierDetails>(view) {

                    @Override
                    public void success(CashierDetails cashierDetails, Response response) {
                        view.hideLoading();
                        view.setResultData("getCashierDetail", cashierDetails);
                    }
                });
    }

    /**
     * Only shopId is sent, and the status arrives as a CashierContractStatus under
     * getCashierContractStatus.
     */
    public void getCashierContractStatus(Integer shopId) {
        view.showLoading();

        ServiceProvider.getCashierApi().getContractStatus(
                shopId,
                new ApiErrorCallback<CashierContractStatus>(view) {

                    @Override
                    public void success(CashierContractStatus status, Response response) {
                        view.hideLoading();
                        view.setResultData("getCashierContractStatus", status);
                    }
                });
    }

}
