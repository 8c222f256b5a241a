/*
 * Sends finance requests through the finance service and delivers each result to one BaseView
 * through setResultData. The requests cover cash flow, cash details, accounts, categories,
 * incoming and payment records, metrics and reports. Keys come either from
 * Constants.DATASET_TYPE.FINANCE_API or from string literals such as "getAccountType" and
 * "recordIncoming", so receivers need to match both kinds. Each request method shows loading
 * before it starts its request and hides it only in success. Methods that take a RequestOptions
 * store it on the callback's request field, which no success here reads.
 */
package com.dalvavio.support.presenter;

import com.dalvavio.support.common.Constants;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.CashAccount;
import io.swagger.client.model.CashCategory;
import io.swagger.client.model.CashDayDetailsItem;
import io.swagger.client.model.CashDetails;
import io.swagger.client.model.CashItem;
import io.swagger.client.model.CashMetric;
import io.swagger.client.model.CashReport;
import io.swagger.client.model.CashRequest;

import java.util.List;

import retrofit.client.Response;
import retrofit.RequestOptions;

public class FinanceApi {
    /**
     * Given once in the constructor and used by every callback, both to build the ApiErrorCallback
     * and to report results.
     */
    private com.dalvavio.support.ui.BaseView view;

    public FinanceApi(com.dalvavio.support.ui.BaseView view) {
        this.view = view;
    }

    public void loadCashFlowDetails(Integer uid,Integer from, String to, Integer page, Integer takeNum){
        view.showLoading();
        // The service takes takeNum before page, the reverse of this method's own parameter order,
        // so the two swap places on the way through. Note that from is an Integer while to is a
        // String.
        ServiceProvider.getFinanceService().getCashFlowAsync(uid,from, to, takeNum, page, new ApiErrorCallback<List<CashDayDetailsItem>>(view) {
            @Override
            public void success(List<CashDayDetailsItem> result, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.FINANCE_API.getCashFlowDetailsByUid.toString(),result);
            }
        });
    }

    public void loadCashDetails(Integer uid,Integer page){
        view.showLoading();
        // Only a page number goes with the uid, and the whole CashDetails object is delivered.
        ServiceProvider.getFinanceService().getCashAsync(uid,page, new ApiErrorCallback<CashDetails>(view) {
            @Override
            public void success(CashDetails result, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.FINANCE_API.getCashDetailsById.toString(),result);
            }
        });
    }

    public void loadAccountTypes(RequestOptions params){
        view.showLoading();
        ApiErrorCallback callback = new ApiErrorCallback<List<CashAccount>>(view) {
            @Override
            public void success(List<CashAccount> result, Response response) {
                view.hideLoading();
                view.setResultData("getAccountType", result);

            }
        };
        callback.request = params;
        // Account types depend on no id, so the only per-call value is the options object on the
        // callback.
        ServiceProvider.getFinanceService().getAccountAsync(callback);
    }
    /**
     * No options are attached for incoming or payment records. Each delivers the whole ApiResult
     * under a literal key.
     */
    public void recordIncoming(Integer uid, CashRequest incomeReq){
        view.showLoading();
        ApiErrorCallback callback = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult result, Response response) {
                view.hideLoading();
                view.setResultData("recordIncoming", result);

            }
        };
        ServiceProvider.getFinanceService().createIncomingAsync(uid, incomeReq, callback);
    }

    public void recordPayment(Integer uid, CashRequest outgoReq){
        view.showLoading();
        ApiErrorCallback callback = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult result, Response response) {
                view.hideLoading();
                view.setResultData("recordPayment",result);
            }
        };
        ServiceProvider.getFinanceService().createPaymentAsync(uid, outgoReq, callback);
    }


    /**
     * Options are stored on the callback before type is adjusted. The order between the two steps
     * does not matter, since neither reads the other.
     */
    public void loadCategories(Integer uid, Integer type, Boolean incomeOrOutgo, RequestOptions params){
        view.showLoading();
        ApiErrorCallback<List<CashCategory>> apiErrorCallback = new ApiErrorCallback<List<CashCategory>>(view) {
            @Override
            public void success(List<CashCategory> result, Response response) {
                view.hideLoading();
                view.setResultData("getCategoryByUid", result);
            }
        };
        apiErrorCallback.request = params;
        // A type whose NumberUtils.intValue is 0 is replaced with null before the request, so 0 is
        // never sent. For example, type 0 goes out as null and type 3 goes out as 3.
        if (0 == NumberUtils.intValue(type)) {
            type = null;
        }

        ServiceProvider.getFinanceService().getCategoriesAsync(uid, type, incomeOrOutgo, apiErrorCallback);
    }

    /**
     * incomeOrOutgo is a String here, while loadCategories takes it as a Boolean.
     */
    public void searchCashDetails(Integer uid, String keywords, String incomeOrOutgo, Integer page) {
        view.showLoading();
        ServiceProvider.getFinanceService().getCashListAsync(uid, keywords, incomeOrOutgo, page, new ApiErrorCallback<List<CashItem>>(view) {
            @Override
            public void success(List<CashItem> cashItems, Response response) {
                view.hideLoading();
                view.setResultData("searchCashDetails", cashItems);
            }
        });
    }

    public void searchCashDetails(Integer uid, String keywords, Integer page) {
        // Passes null for incomeOrOutgo and keeps the keywords and page.
        searchCashDetails(uid, keywords, null, page);
    }


    /**
     * type and period go straight to getCashMetricsAsync, and the delivered list uses the
     * getCashMetric key.
     */
    public void loadCashMetrics(Integer uid,Integer type, String period,RequestOptions params){
        view.showLoading();
        ApiErrorCallback callback = new ApiErrorCallback<List<CashMetric>>(view) {
            @Override
            public void success(List<CashMetric> result, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.FINANCE_API.getCashMetric.toString(),result);
            }
        };
        callback.request = params;
        ServiceProvider.getFinanceService().getCashMetricsAsync(uid,type, period, callback);
    }

    /**
     * period and the custom start and end strings are forwarded as given, together with line, and
     * the report is keyed getCashReportByUid.
     */
    public void loadCashReport(Integer uid, String period, String customStart, String customEnd, Integer line){
        view.showLoading();
        ApiErrorCallback callback = new ApiErrorCallback<CashReport>(view) {
            @Override
            public void success(CashReport result, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.FINANCE_API.getCashReportByUid.toString(),result);
            }
        };
        ServiceProvider.getFinanceService().getCashReportAsync(uid, period, customStart, customEnd, line, callback);
    }

    public void dropCashDetails(Integer uid,Integer id){
        view.showLoading();
        ServiceProvider.getFinanceService().deleteCashAsync(uid,id, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult result, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.FINANCE_API.dropCashDetailsById.toString(), result);
            }
        });
    }

    public void addCategory(Integer uid,CashCategory ccr){
        view.showLoading();
        // Success delivers the CashCategory the server returns, not the ccr that was sent.
        ServiceProvider.getFinanceService().createCategoryAsync(uid,ccr,new ApiErrorCallback<CashCategory>(view) {
            @Override
            public void success(CashCategory result, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.FINANCE_API.addCategoryByUid.toString(), result);
            }
        });
    }

    public void dropCategories(Integer uid, List<CashCategory> types, Integer status){
        view.showLoading();
        // The whole list of categories and the status are sent in one request, and a single
        // ApiResult comes back for all of them.
        ServiceProvider.getFinanceService().deleteCategoriesAsync(uid,types,status, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult result, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.FINANCE_API.dropCategoriesByUid.toString(),result);
            }
        });
    }
}
