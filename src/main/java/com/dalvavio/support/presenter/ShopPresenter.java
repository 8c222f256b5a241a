/*
 * Connects screens to the shop web API. Each public method starts one call through
 * ServiceProvider.getShopApi() and reports the answer to the BaseView given at construction. Every
 * call gets its own anonymous ApiErrorCallback bound to that view. Its success override usually
 * clears the loading indicator and passes the response to view.setResultData under a string key,
 * mostly the name of a Constants.DATASET_TYPE.SHOP_API entry, and that key is how the view tells
 * results apart. Failures go to the callback's inherited handling, except a 409 when consuming a
 * card. Some methods also take request options or a page event, which are stored on the callback
 * and can change the shape of the value the view receives.
 */
package com.dalvavio.support.presenter;

import retrofit.client.Response;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.ui.viewpager.PageEvent;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.AppointmentItem;
import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.BeauticianSimpleItem;
import io.swagger.client.model.BirthdayCustomer;
import io.swagger.client.model.BonusHistory;
import io.swagger.client.model.BonusSend;
import io.swagger.client.model.CardConsumer;
import io.swagger.client.model.CardHistory;
import io.swagger.client.model.CardRechargeRequest;
import io.swagger.client.model.CommentGroup;
import io.swagger.client.model.CopyItemDetail;
import io.swagger.client.model.CustomerDetails;
import io.swagger.client.model.CustomerItem;
import io.swagger.client.model.CustomerServiceLogDetails;
import io.swagger.client.model.CustomerServiceLogSummary;
import io.swagger.client.model.DismissRequest;
import io.swagger.client.model.Facet;
import io.swagger.client.model.FinanceOverview;
import io.swagger.client.model.Invitation;
import io.swagger.client.model.ItemDetails;
import io.swagger.client.model.ItemPackage;
import io.swagger.client.model.ItemPackageRequest;
import io.swagger.client.model.Metric;
import io.swagger.client.model.OfflineOrderRequest;
import io.swagger.client.model.OrderInShop;
import io.swagger.client.model.OrderItem;
import io.swagger.client.model.OrderListItem;
import io.swagger.client.model.OrderSolutionInfo;
import io.swagger.client.model.PromotionDetails;
import io.swagger.client.model.PromotionItem;
import io.swagger.client.model.PromotionShareGroup;
import io.swagger.client.model.RevenueBrief;
import io.swagger.client.model.RevenueDetails;
import io.swagger.client.model.ScheduleItem;
import io.swagger.client.model.ServiceSimpleItem;
import io.swagger.client.model.ShareGroupDetails;
import io.swagger.client.model.ShareGroupMember;
import io.swagger.client.model.ShareInfo;
import io.swagger.client.model.ShopBrief;
import io.swagger.client.model.ShopDetails;
import io.swagger.client.model.ShopImportedFirm;
import io.swagger.client.model.ShopImportedFirmItem;
import io.swagger.client.model.ShopImportedSolutionOverview;
import io.swagger.client.model.ShopItem;
import io.swagger.client.model.ShopMetrics;
import io.swagger.client.model.ShopOutlooking;
import io.swagger.client.model.ShopPlatformItemListItem;
import io.swagger.client.model.ShopPlatformItemUpdateInfo;
import io.swagger.client.model.ShopSolutionSalesApply;
import io.swagger.client.model.ShopSolutionTrainingApply;
import io.swagger.client.model.Switcher;
import io.swagger.client.model.WorkLogDetails;
import io.swagger.client.model.WorkLogItem;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.RequestResult;

/**
 * The only state is the view, so one instance can have several calls in flight at once. Nothing
 * here orders their replies; each arrives on its own through its callback and is told apart by its
 * key.
 */
public class ShopPresenter {
    /**
     * Receives every loading toggle and every result, and is also passed to each ApiErrorCallback
     * constructor. Results are never returned from these methods; the view learns of them only
     * through setResultData.
     */
    private BaseView view;

    /**
     * The view is stored as given and nothing checks it for null. A null view would fail only
     * later, at the first showLoading, hideLoading or setResultData call.
     */
    public ShopPresenter(BaseView view) {
        this.view = view;
    }

    /**
     * Form without options: a null request makes the success override pass the bare metric list
     * rather than a RequestResult.
     */
    public void getBeauticianAppMetrics(Integer shopId, Integer beauticianId, String startDate, String endDate) {
         getBeauticianAppMetricsWithOptions( shopId,  beauticianId,  startDate,  endDate, null);
    }
    /**
     * With a request, the view gets a RequestResult whose value is the metric list and whose requestData is the request.
     * Without one, it gets the list itself. Both go under the literal key
     * "getBeauticianAppMetric", not a Constants entry, so a listener must match that exact string.
     */
    public void getBeauticianAppMetricsWithOptions(Integer shopId, Integer beauticianId, String startDate, String endDate, final retrofit.RequestOptions request) {

        // Shown on every call, not only for a first page. The success override hides it again; a
        // failure is left to the inherited handling.
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<Metric>>(view) {
            public void success(List<Metric> metrics, Response response) {
                view.hideLoading();
                if (request != null) {
                    RequestResult result = new RequestResult();

                    result.value = metrics;
                    result.requestData = request;
                    view.setResultData("getBeauticianAppMetric" , result);
                } else {

                    view.setResultData("getBeauticianAppMetric" ,metrics);
                }
            }
        };
        // The options also travel on the callback object itself, besides the final copy that the
        // success override captured.
        apiErrorHandler.request = request;
        ServiceProvider.getShopApi().getBeauticianAppointmentMetricsAsync(shopId, beauticianId, startDate, endDate, apiErrorHandler);
    }

    /**
     * Shows no loading indicator, yet its success path hides one. A caller that wants an indicator
     * while the details load must show it before calling.
     */
    public void getShopDetails(Integer shopId) {

        // The ShopDetails goes to the view unwrapped, under the GetShopDetails key.
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ShopDetails>(view) {
            public void success(ShopDetails shopDetails, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.GetShopDetails.toString() , shopDetails);
            }
        };
        ServiceProvider.getShopApi().getShopAsync(shopId, apiErrorHandler);
    }


    /**
     * Passes a null page size, so the call below sends no size and the page length is left to the
     * API.
     */
    public void getBeauticiansByShopDefault(Integer shopId, Long cursor) {
        getBeauticiansByShop(shopId, null, cursor);
    }

    /**
     * Paged by cursor rather than by page number. The success override neither shows nor hides
     * loading; the list goes straight to the view under GetAllBeauticiansByShop.
     */
    public void getBeauticiansByShop(Integer shopId, Integer pageSize, Long cursor) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<BeauticianSimpleItem>>(view) {
            @Override
            public void success(List<BeauticianSimpleItem> beauticianSimpleItems, Response response) {
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.GetAllBeauticiansByShop.toString() , beauticianSimpleItems);
            }
        };
        // cursor is a boxed Long and is forwarded as is, so a null cursor reaches the API
        // unchanged.
        ServiceProvider.getShopApi().getAllBeauticiansAsync(shopId, pageSize, cursor, apiErrorHandler);
    }


    /**
     * Fetches one appointment as an OrderInShop. No loading indicator is shown or hidden on this
     * path, so the screen's indicator state stays as it was.
     */
    public void getShopAppointmentDetails(Integer shopId, String appointmentId) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<OrderInShop>(view) {
            @Override
            public void success(OrderInShop orderInShop, Response response) {
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.GetShopAppointmentDetails.toString() , orderInShop);
            }
        };
        ServiceProvider.getShopApi().getAppointmentAsync(shopId, appointmentId, apiErrorHandler);
    }


    /**
     * Same result type as getShopAppointmentDetails but from the offline endpoint, and posted
     * under its own key. A screen listening for both can therefore tell online and offline
     * appointments apart by key alone.
     */
    public void getOfflineAppointmentDetails(Integer shopId, String appointmentId) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<OrderInShop>(view) {
            @Override
            public void success(OrderInShop orderInShop, Response response) {
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.GetOfflineAppointmentDetails.toString() , orderInShop);
            }
        };
        ServiceProvider.getShopApi().getOfflineAppointmentAsync(shopId, appointmentId, apiErrorHandler);
    }

    /**
     * Without options, deliverRequest can never apply, so the view always gets the plain list
     * here. pageSize is final but nothing captures it.
     */
    public void getItemsByShop(Integer shopId, String keyword, final Integer pageSize, Integer pageNumber) {
        getItemsByShopWithOptions(shopId,  keyword,  pageSize,  pageNumber,null);

    }

    /**
     * Loading is shown only for page 0, and only when request is null or request.noLoading is false.
     * pageNumber is unboxed by the comparison, so a null pageNumber throws before any call is
     * made.
     */
    public void getItemsByShopWithOptions(Integer shopId, String keyword, final Integer pageSize, Integer pageNumber, final  retrofit.RequestOptions  request) {
        // Example: pageNumber 0 with a null request shows loading; pageNumber 0 with noLoading
        // true shows nothing; pageNumber 3 shows nothing whatever the options, so loading further
        // pages does not block the screen.
        if (pageNumber == 0 &&  (request == null || request.noLoading == false)){
            view.showLoading();
        }

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<ServiceSimpleItem>>(view) {
            public void success(List<ServiceSimpleItem> serviceSimpleItems, Response response) {
                // By default the view gets the list. When request.deliverRequest is true it gets the request
                // instead, with the list stored in request.result. A listener on the getItemsByShop key
                // must handle both types.
                Object result = serviceSimpleItems;
                // Hidden on every page, not only page 0, under the same request.noLoading condition that
                // governs showing it.
                if (request == null || request.noLoading == false){
                    view.hideLoading();
                }
                // hand the request back carrying the loaded items
                if (request != null && request.deliverRequest == true){
                    // The list is written into the caller's own options object, so a caller that
                    // keeps that object also sees the latest page there.
                    request.result = serviceSimpleItems;
                    result = request;
                }
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getItemsByShop.toString() , result);
            }
        };
        // Stored on the callback as well; the success override reads the captured final parameter
        // instead of this field.
        apiErrorHandler.request = request;

        ServiceProvider.getShopApi().getItemsAsync(shopId, keyword, pageSize, pageNumber, apiErrorHandler);
    }

    /**
     * pageNumber is unboxed by the == comparison, so a null page number throws a
     * NullPointerException before any request is sent. Only page 0 shows loading.
     */
    public void getBeauticiansByShopLocation(Integer shopId, String sortBy, String keyword, Double latitude, Double longitude, final Integer pageSize, Integer pageNumber) {
        if (pageNumber == 0) {
            view.showLoading();
        }
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<BeauticianItem>>(view) {
            public void success(List<BeauticianItem> beauticianItems, Response response) {
                // Hidden for every page, including later pages that never showed it.
                view.hideLoading();
                // Goes through publishBeauticians, so the result key is chosen in one place for
                // both network and direct delivery.
                publishBeauticians(beauticianItems);
            }
        };

        ServiceProvider.getShopApi().getBeauticiansAsync(shopId, sortBy, keyword, latitude, longitude, pageSize, pageNumber, apiErrorHandler);
    }

    /**
     * Public, so a caller that already holds a beautician list can push it to the view under the
     * GetBeauticiansByShop key without a network call. The list is passed as is, whatever its
     * size.
     */
    public void publishBeauticians(List<BeauticianItem> beauticianItems) {
        view.setResultData(Constants.DATASET_TYPE.SHOP_API.GetBeauticiansByShop.toString(), beauticianItems);
    }


    /**
     * cursor is a primitive long, so it cannot be null here; it is boxed with Long.valueOf for the
     * API call. Loading is shown on every call, not only the first page.
     */
    public void getAllCustomersByShop(Integer shopId, final Integer pageSize, long cursor) {

        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<CustomerItem>>(view) {
            public void success(List<CustomerItem> customerItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getAllCustomersByShop.toString() , customerItems);
            }
        };

        // pageSize may be null, as getCustomersByShopDefault passes it; the value is forwarded
        // unchanged.
        ServiceProvider.getShopApi().getAllCustomersAsync(shopId, pageSize, Long.valueOf(cursor), apiErrorHandler);
    }

    /**
     * Delegates with a null page size; the cursor passes through unchanged.
     */
    public void getCustomersByShopDefault(Integer shopId, long cursor) {
        getAllCustomersByShop(shopId, null, cursor);
    }

    /**
     * Takes the details first and the id second, in the same order as the API call below, so
     * swapping them at a call site would not compile only if the types differ. They do differ, so
     * the compiler catches that. No loading is shown here, though success hides it.
     */
    public void modifyShop(ShopDetails shopDetails, Integer shopId) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
               view.setResultData(Constants.DATASET_TYPE.SHOP_API.ModifyById.toString() , apiResult);
            }
        };


        // The whole ShopDetails object is sent; the view gets the server's ApiResult under
        // ModifyById, not the details.
        ServiceProvider.getShopApi().updateShopAsync(shopDetails, shopId, apiErrorHandler );
    }

    /**
     * The date range and paging values pass through as given; the view receives the appointment
     * list under GetAppointmentsByShop. No loading is shown first.
     */
    public void getAppointmentsByShop(Integer shopId, String startDate, String endDate, Integer maxResultPerPage, Integer pageNumber) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<AppointmentItem>>(view) {
            public void success(List<AppointmentItem> appointmentItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.GetAppointmentsByShop.toString() , appointmentItems);
            }
        };

        ServiceProvider.getShopApi().getAppointmentsAsync(shopId, startDate, endDate, maxResultPerPage, pageNumber, apiErrorHandler);
    }

    /**
     * Fetches metrics for a date range at shop level. Compare getBeauticianAppMetrics, which
     * narrows to one beautician and reports under a literal key rather than a Constants entry.
     */
    public void getAppointmentMetricsByShop(Integer shopId, String startDate, String endDate) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<Metric>>(view) {
            public void success(List<Metric> apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.GetAppointmentMetricsByShop.toString() , apiResult);
            }
        };

        ServiceProvider.getShopApi().getShopAppointmentMetricsAsync(shopId, startDate, endDate, apiErrorHandler);
    }


    /**
     * isDimission is a primitive boolean here, so it is always sent as true or false and never
     * null. The aggregate list arrives under GetBeauticianAppListByShop.
     */
    public void getBeauticianAppListByShop(Integer shopId, boolean isDimission, Integer maxResultPerPage, Integer pageNumber) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<BeauticianSimpleItem>>(view) {
            public void success(List<BeauticianSimpleItem> beauticianSimpleItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.GetBeauticianAppListByShop.toString() , beauticianSimpleItems);
            }
        };

        ServiceProvider.getShopApi().getBeauticianAggListAsync(shopId, isDimission, maxResultPerPage, pageNumber, apiErrorHandler);

    }

    /**
     * Like getAppointmentsByShop but narrowed to one beautician, and reported under
     * GetAppointmentsByBeauticianid, so the two lists never share a key.
     */
    public void getAppointmentsByBeautician(Integer shopId, Integer beauticianId, String startDate, String endDate, Integer maxResultPerPage, Integer pageNumber) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<AppointmentItem>>(view) {
            public void success(List<AppointmentItem> appointmentItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.GetAppointmentsByBeauticianid.toString() , appointmentItems);
            }
        };

        ServiceProvider.getShopApi().getBeauticianAppointmentsAsync(shopId, beauticianId, startDate, endDate, maxResultPerPage, pageNumber, apiErrorHandler);

    }

    /**
     * The finished and ongoing variants below differ only in the endpoint and the result key, so a
     * screen showing both tabs routes each list by key alone.
     */
    public void getFinishedOrdersByShopAndBeautician(Integer shopId, Integer beauticianId,String startDate, String endDate,  Integer maxResultPerPage, Integer pageNumber) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<OrderItem>>(view) {
            public void success(List<OrderItem> appointmentItems, Response response) {
                view.hideLoading();
                // The result is a list of OrderItem even though the parameter is named
                // appointmentItems.
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.GetFinishedOrdersByShopAndBeautician	.toString() , appointmentItems);
            }
        };

        ServiceProvider.getShopApi().getBeauticianFinishedOrdersAsync(shopId, beauticianId, startDate, endDate, maxResultPerPage, pageNumber, apiErrorHandler);

    }

    /**
     * Mirror of the finished-orders method for orders still in progress. The same date range and
     * paging parameters are forwarded unchanged.
     */
    public void getOngoingOrdersByShopAndBeautician(Integer shopId, Integer beauticianId,String startDate, String endDate,  Integer maxResultPerPage, Integer pageNumber) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<OrderItem>>(view) {
            public void success(List<OrderItem> appointmentItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.GetOngoingOrdersByShopAndBeautician.toString() , appointmentItems);
            }
        };

        ServiceProvider.getShopApi().getBeauticianOngoingOrdersAsync(shopId, beauticianId, startDate, endDate, maxResultPerPage, pageNumber, apiErrorHandler);

    }



    /**
     * Takes only shop, page size and date, and forwards them to the beautician schedule endpoint.
     * The schedule list goes to the view under GetSchedulerByIdAndShop.
     */
    public void getSchedulerByIdAndShop(Integer shopId, Integer pageSize, String date) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<ScheduleItem>>(view) {
            public void success(List<ScheduleItem> appointmentItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.GetSchedulerByIdAndShop.toString() , appointmentItems);
            }
        };

        ServiceProvider.getShopApi().getBeauticianScheduleAsync(shopId, pageSize, date,  apiErrorHandler);

    }


    /**
     * Form without options: a null request means the view gets the bare ApiResult, not a
     * RequestResult.
     */
    public void modifyScheduler(Integer shopId, Integer beauticiandId, List<ScheduleItem> scheduleItemList) {
    	modifySchedulerWithOptions(shopId, beauticiandId, scheduleItemList, null);
    }
    /**
     * Results go under a BEAUTICIAN_API key even though the call is on the shop API. With a
     * request, the view gets a RequestResult whose value is the ApiResult and whose requestData is true. The request
     * itself is not put in the result.
     */
    public void modifySchedulerWithOptions(Integer shopId, Integer beauticiandId, final List<ScheduleItem> scheduleItemList, final retrofit.RequestOptions request) {
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                // A null request sends the plain ApiResult. Any request, whatever its fields,
                // sends the wrapped form, so a listener decides by checking the type it received.
                if (request == null){
                    view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.modifySchedulerById.toString() , apiResult);
                } else {
                    RequestResult result = new RequestResult();
                    result.value = apiResult;
                    result.requestData = true;
                    view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.modifySchedulerById.toString(), result);
                }
            }
        };
        // Kept on the callback object; the success override only checks whether the captured
        // request is null.
        apiErrorHandler.request = request;

        // The schedule list is sent whole, and scheduleItemList is final but not captured by the
        // override.
        ServiceProvider.getShopApi().updateBeauticianScheduleAsync(shopId, beauticiandId, scheduleItemList, apiErrorHandler);
    }

    /**
     * Shows loading before the create call and hides it on success. A failed call is left to
     * ApiErrorCallback's inherited handling.
     */
    public void addCustomerInShop(Integer shopId, CustomerDetails customerDetails) {

        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.AddCustomerInShop.toString(), apiResult);
            }
        };

        ServiceProvider.getShopApi().createCustomerAsync(shopId, customerDetails, apiErrorHandler);
    }

    /**
     * Same show-then-hide pattern as addCustomerInShop. The customer is identified by shop and
     * customer id, and the full CustomerDetails is sent as the new state.
     */
    public void updateCustomerDetails(Integer shopId, Integer customerId, CustomerDetails customerDetails) {

        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.updateCustomerDetails.toString(), apiResult);
            }
        };

        ServiceProvider.getShopApi().updateCustomerAsync(shopId, customerId,customerDetails, apiErrorHandler);
    }

    /**
     * Passes no options. The payload is the same bare CustomerDetails either way, because the
     * success override never reads the options.
     */
    public void getShopCustomerDetails(Integer shopId, Integer customerId, Boolean isDimission) {
    	getShopCustomerDetailsWithOptions(shopId, customerId, isDimission, (retrofit.RequestOptions)null);
    }
    /**
     * The options are stored only on the callback object. Nothing in the success path reads them,
     * so they cannot change what the view receives here.
     */
    public void getShopCustomerDetailsWithOptions(Integer shopId, Integer customerId, Boolean isDimission,retrofit.RequestOptions request) {

        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<CustomerDetails>(view) {
            public void success(CustomerDetails customerDetails, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopCustomerDetails.toString(), customerDetails);
            }
        };
        apiErrorHandler.request = request;
        ServiceProvider.getShopApi().getCustomerAsync(shopId, customerId, isDimission, apiErrorHandler);
    }

    /**
     * max and current go to the card history call exactly as given, and cardType is forwarded as a
     * plain string. No loading is shown first, though success hides it.
     */
    public void getCardsHistoryByUid(Integer shopId, String cardUId, String cardType, Integer max, Integer current) {
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<CardHistory>>(view) {
            @Override
            public void success(List<CardHistory> cardHistories, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.GetCardsHistoryByUid.toString(), cardHistories);
            }
        };
        ServiceProvider.getShopApi().getCardHistoryAsync(shopId, cardUId, cardType, max, current, apiErrorHandler);
    }

    /**
     * The request is kept on the callback but does not change the payload: the view always gets
     * the FinanceOverview itself.
     */
    public void getFinanceOverview(Integer shopId, retrofit.RequestOptions request) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<FinanceOverview>(view) {
            @Override
            public void success(FinanceOverview apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.GetFinanceOverviewByShop.toString(),apiResult);
            }
        };
        apiErrorHandler.request = request;
        ServiceProvider.getShopApi().getFinanceOverviewAsync(shopId, apiErrorHandler );
    }

    /**
     * No loading is shown or hidden, and the ApiResult is not passed on. The view receives a
     * constant String instead, so only the arrival of the RecordOfflineOrder key tells the
     * listener that the order was recorded.
     */
    public void recordOfflineOrder(Integer shopId, OfflineOrderRequest offlineOrderRequest) {
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.RecordOfflineOrder.toString(), "");

            }
        };

        ServiceProvider.getShopApi().createOfflineOrderAsync(shopId, offlineOrderRequest, apiErrorHandler);

    }

    /**
     * Shop-wide counterpart of getFinishedOrdersByShopAndBeautician, with the same date and paging
     * parameters but no beautician filter.
     */
    public void getFinishedOrdersByShop(Integer shopId, String startDate,String endDate,  Integer maxResultPerPage, Integer pageNumber) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<OrderItem>>(view) {
            public void success(List<OrderItem> orderItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.GetFinishedOrdersByShop	.toString(), orderItems);
            }
        };

        ServiceProvider.getShopApi().getFinishedOrdersAsync(shopId, startDate, endDate, maxResultPerPage, pageNumber,  apiErrorHandler);
    }

    /**
     * period is forwarded as an unparsed string. The options are stored on the callback, and the
     * view gets the bare ShopMetrics.
     */
    public void getShopMetrics(Integer shopId, String period, retrofit.RequestOptions request) {
        ApiErrorCallback apiErrorHandler = new  ApiErrorCallback<ShopMetrics>(view) {
            public void success(ShopMetrics shopMetrics, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopMetrics.toString(), shopMetrics);
            }
        };
        apiErrorHandler.request = request;
        ServiceProvider.getShopApi().getShopMetricsAsync(shopId, period, apiErrorHandler);
    }

    /**
     * Shop-wide list of orders still in progress. It is reported under GetOngoingOrdersByShop,
     * separate from the per-beautician key.
     */
    public void getOngoingOrdersByShop(Integer shopId, String startDate, String endDate, Integer maxResultPerPage, Integer pageNumber) {
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<OrderItem>>(view) {
            @Override
            public void success(List<OrderItem> orderItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.GetOngoingOrdersByShop.toString(),orderItems);
            }
        };
        ServiceProvider.getShopApi().getOngoingOrdersAsync(shopId, startDate, endDate, maxResultPerPage, pageNumber, apiErrorHandler);

    }

    /**
     * Reads the short form of the shop profile. updateShopBrief writes the same ShopBrief type
     * back.
     */
    public void getShopBriefByShopId(Integer shopId) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ShopBrief>(view) {

            @Override
            public void success(ShopBrief shopBrief, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.GetShopBriefByShopId.toString(), shopBrief);
            }
        };

        ServiceProvider.getShopApi().getBriefAsync(shopId, apiErrorHandler);
    }

    /**
     * Passes null options, so the view receives the bare ApiResult under UpdateShopBrief.
     */
    public void updateShopBrief(Integer shopId, ShopBrief shopBrief) {
        updateShopBriefWithOptions( shopId,  shopBrief, null);
    }

    /**
     * With a request, the view gets a RequestResult whose value is the ApiResult and whose requestData is request.extra.
     * Without one, it gets the bare ApiResult.
     */
    public void updateShopBriefWithOptions(Integer shopId, ShopBrief shopBrief, final retrofit.RequestOptions request) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                // The same UpdateShopBrief key carries both shapes, so a listener has to check for
                // RequestResult before reading the value.
                if (request == null){
                    view.setResultData(Constants.DATASET_TYPE.SHOP_API.UpdateShopBrief.toString() , apiResult);
                }else{
                    RequestResult result = new RequestResult();
                    // request.extra is read when the reply arrives, so whatever the caller
                    // attached to the options by then is what comes back as requestData.
                    result.requestData = request.extra;
                    result.value = apiResult;
                    view.setResultData(Constants.DATASET_TYPE.SHOP_API.UpdateShopBrief.toString() , result);
                }

            }
        };
        apiErrorHandler.request = request;

        ServiceProvider.getShopApi().updateBriefAsync(shopId, shopBrief,  apiErrorHandler );

    }

    /**
     * Shows loading on every call. The customer-facing ShopOutlooking view of the shop goes to the
     * view unwrapped.
     */
    public void getShopDetailsForCustomer(Integer shopId) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ShopOutlooking>(view) {
            @Override
            public void success(ShopOutlooking shopOutlooking, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.GetShopDetailsForCustomer.toString(), shopOutlooking);
            }
        };


        ServiceProvider.getShopApi().getOutlookingAsync(shopId, apiErrorHandler);
    }

    /**
     * longitude comes before latitude, both here and in the forwarded call. Loading is shown only
     * for page 0.
     */
    public void getShopListByLocation(double longitude, double latitude, String sortBy, Integer range, String keyword, Integer pageSize, Integer pageNumber, String city, Integer year, Integer month) {
        // equals on a boxed zero accepts a null pageNumber, which simply skips the indicator,
        // whereas the == 0 checks in other methods here would throw on null.
        if (Integer.valueOf(0).equals(pageNumber)) {
            view.showLoading();
        }
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<ShopItem>>(view) {
            @Override
            public void success(List<ShopItem> shopItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.GetShopListByLocation.toString(), shopItems);
            }
        };
        // longitude and latitude are primitive doubles and cannot be null; the boxed paging and
        // filter values may be, and pass through unchanged.
        ServiceProvider.getShopApi().searchShopsAsync(longitude, latitude, sortBy, range, keyword, pageSize, pageNumber, city, year, month, apiErrorHandler);

    }

    /**
     * Example: pageNumber 0 shows loading and pageNumber 1 does not; a null pageNumber throws on
     * unboxing before the call. Success hides loading for every page.
     */
    public void getItemListByShopForCustomer(Integer shopId, double longitude, double latitude, Boolean isPromotionShop, Boolean isPromotion, Integer pageSize, Integer pageNumber) {
        if (pageNumber == 0) {
            view.showLoading();
        }
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<ServiceSimpleItem>>(view) {
            @Override
            public void success(List<ServiceSimpleItem> serviceSimpleItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.GetItemListByShopForCustomer.toString(), serviceSimpleItems);
            }
        };

        ServiceProvider.getShopApi().getItemListAsync(shopId, longitude, latitude, isPromotionShop, isPromotion, pageSize, pageNumber, apiErrorHandler);
    }

    /**
     * Fixes isPromotion to true and forwards every other argument unchanged, so results arrive
     * under the same GetItemListByShopForCustomer key.
     */
    public void getItemListByShopForCustomerSimple(Integer shopId, double longitude, double latitude, Boolean isPromotionShop, Integer pageSize, Integer pageNumber) {
        getItemListByShopForCustomer(shopId, longitude, latitude, isPromotionShop, true, pageSize, pageNumber);
    }

    /**
     * Fixes isPromotion to false; paging and the result key are those of getPromotionsByShop.
     */
    public void getPromotionsByShopDefault(Integer shopId, Integer pageSize, Integer pageNumber) {
        getPromotionsByShop(shopId, false, pageSize, pageNumber);
    }

    /**
     * Loading is shown only for page 0, and the unboxing comparison throws on a null pageNumber.
     * Success hides the indicator for every page.
     */
    public void getPromotionsByShop(Integer shopId, Boolean isPromotion, Integer pageSize, Integer pageNumber) {
        if (pageNumber == 0) {
            view.showLoading();
        }
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<PromotionItem>>(view) {
            @Override
            public void success(List<PromotionItem> promotionItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getPromotionsByShop.toString(), promotionItems);
            }
        };
        ServiceProvider.getShopApi().getPromotionsAsync(shopId, isPromotion, pageSize, pageNumber, apiErrorHandler);
    }

    /**
     * The options are stored on the callback only; the payload is always the bare
     * PromotionDetails.
     */
    public void getPromotionDetailsById(Integer shopId, Integer promotionId, retrofit.RequestOptions request) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<PromotionDetails>(view) {
            @Override
            public void success(PromotionDetails promotionDetails, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getPromotionDetailsById.toString(), promotionDetails);
            }
        };
        apiErrorHandler.request = request;

        ServiceProvider.getShopApi().getPromotionAsync(shopId, promotionId, apiErrorHandler);
    }

    /**
     * Same flow as getPromotionDetailsById but looks the promotion up by a type string and reports
     * under its own key, so both lookups can be open at once.
     */
    public void getPromotionDetailsByType(Integer shopId, String promotionType, retrofit.RequestOptions request) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<PromotionDetails>(view) {
            @Override
            public void success(PromotionDetails promotionDetails, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getPromotionDetailsByType.toString(), promotionDetails);
            }
        };
        apiErrorHandler.request = request;
        ServiceProvider.getShopApi().getPromotionByTypeAsync(shopId, promotionType, apiErrorHandler);
    }

    /**
     * The success parameter shadows the method's promotionDetails, so the view receives the
     * details the server returned, not the object that was sent.
     */
    public void savePromotionInShop(Integer shopId, PromotionDetails promotionDetails, retrofit.RequestOptions request) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<PromotionDetails>(view) {
            @Override
            public void success(PromotionDetails promotionDetails, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.savePromotionInShop.toString(), promotionDetails);
            }
        };
        apiErrorHandler.request = request;
        ServiceProvider.getShopApi().createPromotionAsync(shopId, promotionDetails, apiErrorHandler);
    }

    /**
     * Shows loading, deletes by shop and promotion id, then passes the server's ApiResult on under
     * removePromotionById.
     */
    public void removePromotionById(Integer shopId, Integer promotionId) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.removePromotionById.toString(), apiResult);
            }
        };
        ServiceProvider.getShopApi().deletePromotionAsync(shopId, promotionId, apiErrorHandler);
    }

    /**
     * request must not be null. Its extra field is read in the callback and is what the view receives
     * under the suspendPromotionById key; the ApiResult is not passed on.
     */
    public void suspendPromotionById(Integer shopId, Integer promotionId, Switcher switcher, retrofit.RequestOptions request) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                // request is captured by reference and read only when the reply arrives, so a null
                // request throws here, inside the callback, after the server has already applied
                // the change.
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.suspendPromotionById.toString(), request.extra);
            }
        };
        apiErrorHandler.request = request;
        // The Switcher is sent as given; the view never sees the ApiResult from this update.
        ServiceProvider.getShopApi().updatePromotionAsync(shopId, promotionId, switcher, apiErrorHandler);
    }

    /**
     * Shows loading, then passes the ShareInfo to the view unwrapped under getShopShareInfo.
     */
    public void getShopShareInfo(Integer shopId) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ShareInfo>(view) {
            @Override
            public void success(ShareInfo shareInfo, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopShareInfo.toString(), shareInfo);
            }
        };
        ServiceProvider.getShopApi().getShareInfoAsync(shopId, apiErrorHandler);
    }

    /**
     * No loading is shown before the recharge call, though success hides it. The
     * CardRechargeRequest is sent as built by the caller.
     */
    public void rechargeShop(Integer shopId, CardRechargeRequest cardRechargeRequest) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.rechargeShop.toString(), apiResult);
            }
        };

        ServiceProvider.getShopApi().rechargeAsync(shopId, cardRechargeRequest, apiErrorHandler);
    }

    /**
     * Reads the shop's recharge promotion, which arrives as a generic ApiResult rather than a
     * dedicated model type.
     */
    public void getShopRechargePromotion(Integer shopId) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopRechargePromotion.toString(), apiResult);
            }
        };

        ServiceProvider.getShopApi().getRechargePromotionAsync(shopId, apiErrorHandler);
    }

    /**
     * Sends the Switcher that turns card selling on or off. The ApiResult goes to the view under
     * switchShopSellCard.
     */
    public void switchShopSellCard(Integer shopId, Switcher sellCardSwitcher) {
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.switchShopSellCard.toString(), apiResult);
            }
        };

        ServiceProvider.getShopApi().sellCardAsync(shopId, sellCardSwitcher, apiErrorHandler);
    }

    /**
     * Takes no shop id: the facet list is requested without any shop or paging parameter.
     */
    public void getShopFacets() {
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<Facet>>(view) {
            @Override
            public void success(List<Facet> facets, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopFacets.toString(), facets);
            }
        };

        ServiceProvider.getShopApi().getShopFacetsAsync(apiErrorHandler);
    }

    /**
     * Comments arrive as one CommentGroup object rather than a list, under getShopComments.
     */
    public void getShopComments(Integer shopId, Integer pageSize, Integer pageNumber) {
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<CommentGroup>(view) {
            @Override
            public void success(CommentGroup commentGroup, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopComments.toString(), commentGroup);
            }
        };
        ServiceProvider.getShopApi().getCommentsAsync(shopId, pageSize, pageNumber, apiErrorHandler);
    }

    /**
     * Sends a Switcher to the manager endpoint; success hides loading and passes the ApiResult on.
     */
    public void setBeauticianShopManager(Integer shopId, Switcher switcher) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.setBeauticianShopManager.toString(), apiResult);
            }
        };

        ServiceProvider.getShopApi().setBeauticianShopManagerAsync(shopId, switcher, apiErrorHandler);
    }

    /**
     * customerId narrows the status list; the paging values are forwarded unchanged. The result is
     * a list of BeauticianSimpleItem.
     */
    public void getBeauticianStatusListByShop(Integer shopId, Integer customerId, Integer pageSize, Integer pageNumber) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<BeauticianSimpleItem>>(view) {
            @Override
            public void success(List<BeauticianSimpleItem> apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getBeauticianStatusListByShop.toString(), apiResult);
            }
        };

        ServiceProvider.getShopApi().getBeauticianStatusListAsync(shopId, customerId, pageSize, pageNumber, apiErrorHandler);
    }

    /**
     * Neither shows nor hides loading; the ApiResult is passed straight through under
     * setBeauticianOnline.
     */
    public void setBeauticianOnline(Integer shopId, Switcher switcher) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.setBeauticianOnline.toString(), apiResult);
            }
        };
        ServiceProvider.getShopApi().setBeauticianOnlineAsync(shopId, switcher, apiErrorHandler);
    }

    /**
     * Like setBeauticianOnline, touches no loading state. The DismissRequest is sent as built by
     * the caller.
     */
    public void dismissBeauticianInShop(Integer shopId, DismissRequest dismissRequest) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.dismissBeauticianInShop.toString(), apiResult);
            }
        };
        ServiceProvider.getShopApi().dismissBeauticianAsync(shopId, dismissRequest, apiErrorHandler);
    }

    /**
     * No shop id is passed separately; only the Invitation goes to the call, and success hides
     * loading.
     */
    public void inviteBeautician(Invitation invitation) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.inviteBeautician.toString(), apiResult);
            }
        };
        ServiceProvider.getShopApi().inviteShopAsync(invitation, apiErrorHandler);
    }

    /**
     * Success and a 409 failure both report under consumeCardByUid, so the listener must check
     * whether it received an ApiResult or a RetrofitError.
     */
    public void consumeCardByUid(Integer shopId, Integer customerId, CardConsumer consumer) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.consumeCardByUid.toString(), apiResult);
            }

            @Override
            public void failure(RetrofitError error) {
                // a 409 conflict is passed to the view instead of the default error handling
                if (error.getResponse() != null && error.getResponse().getStatus() == 409) {
                    // Only a response whose status is 409 reaches this branch; the check for a
                    // null getResponse keeps failures with no HTTP response away from getStatus.
                    view.hideLoading();
                    // The RetrofitError itself is handed over, so the listener can read the
                    // conflict response from it.
                    view.setResultData(Constants.DATASET_TYPE.SHOP_API.consumeCardByUid.toString(), error);
                } else {
                    // Every other failure, including one with no HTTP response, keeps the
                    // inherited handling and receives the error unchanged.
                    super.failure(error);
                }
            }
        };

        ServiceProvider.getShopApi().consumeCustomerCardAsync(shopId, customerId, consumer, apiErrorHandler);
    }

    /**
     * No loading is shown first. The full ItemDetails for one item goes to the view under
     * getShopItemDetails.
     */
    public void getShopItemDetails(Integer shopId, Integer itemId) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ItemDetails>(view) {
            @Override
            public void success(ItemDetails itemDetails, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopItemDetails.toString(), itemDetails);
            }
        };
        ServiceProvider.getShopApi().getItemAsync(shopId, itemId, apiErrorHandler);
    }

    /**
     * Sends the full ItemDetails for an existing item id; the view gets only the server's
     * ApiResult.
     */
    public void modifyItemInShop(Integer shopId, Integer itemId, ItemDetails itemDetails) {
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.modifyItemInShop.toString(), apiResult);
            }
        };
        ServiceProvider.getShopApi().updateItemAsync(shopId, itemId, itemDetails, apiErrorHandler);
    }

    /**
     * Creates an item from ItemDetails. Unlike modifyItemInShop, no item id is passed.
     */
    public void addItemInShop(Integer shopId, ItemDetails itemDetails) {
    	 ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
             @Override
             public void success(ApiResult apiResult, Response response) {
                 view.hideLoading();
                 view.setResultData(Constants.DATASET_TYPE.SHOP_API.addItemInShop.toString(), apiResult);
             }
         };
         ServiceProvider.getShopApi().createItemAsync(shopId, itemDetails, apiErrorHandler);
    }

    /**
     * The callback's request is the handler's own inherited field; this method has no local by
     * that name. The field is set to pageEvent below. When its deliverRequest is set, the view gets the
     * pageEvent back with the packages in its result; otherwise it gets the bare list.
     */
    public void getItemPackageInShop(Integer shopId, String keyword, final  PageEvent pageEvent) {
    	 ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<ItemPackage>>(view) {
             @Override
             public void success(List<ItemPackage> itemPackages, Response response) {

                 Object result = itemPackages;
                 view.hideLoading();
                 // Reads the inherited request field, which by the time a reply arrives holds the
                 // pageEvent set below.
                 if   (request != null && request.deliverRequest) {
                     request.result =  itemPackages;
                     result = request;
                 }
                 view.setResultData(Constants.DATASET_TYPE.SHOP_API.getItemPackageInShop.toString(), result);
             }
         };
         // Must be set before the call below, since the success override reads this field rather
         // than the pageEvent parameter.
         apiErrorHandler.request = pageEvent;
         ServiceProvider.getShopApi().getItemPackagesAsync(shopId, keyword, apiErrorHandler);
    }


    
    /**
     * Creates a package from the ItemPackageRequest; the ApiResult goes to the view under
     * saveItemPackageInShop.
     */
    public void saveItemPackageInShop(Integer shopId, ItemPackageRequest packageRequest) {
    	ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.saveItemPackageInShop.toString(), apiResult);
            }
        };
        ServiceProvider.getShopApi().createItemPackageAsync(shopId, packageRequest, apiErrorHandler);
    }
    
    /**
     * Deletes one package by id; like saveItemPackageInShop, no loading is shown first.
     */
    public void dropPackageInShop(Integer shopId, Integer packageId) {
    	ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.dropPackageInShop.toString(), apiResult);
            }
        };
        ServiceProvider.getShopApi().deleteItemPackageAsync(shopId, packageId, apiErrorHandler);
    }

    /**
     * Takes no shop id; the CopyItemDetail carries everything the copy call needs. Loading is
     * shown for the duration.
     */
    public void copyItemsToShops(CopyItemDetail copyItemDetail) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.copyItemsToShops.toString(), apiResult);
            }
        };
        ServiceProvider.getShopApi().copyShopItemsAsync(copyItemDetail, apiErrorHandler);
    }


    /**
     * Shows loading, deletes the item by shop and item id, then hides loading and reports the
     * ApiResult.
     */
    public void deleteShopItem(Integer shopId, Integer itemId) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.deleteShopItem.toString(), apiResult);
            }
        };
        ServiceProvider.getShopApi().deleteItemAsync(shopId, itemId, apiErrorHandler);
    }

    /**
     * Same show-delete-hide sequence as deleteShopItem, applied to a customer.
     */
    public void dropShopCustomer(Integer shopId, Integer customerId) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.dropShopCustomer.toString(), apiResult);
            }
        };
        ServiceProvider.getShopApi().deleteCustomerAsync(shopId, customerId, apiErrorHandler);
    }

    /**
     * The date range is passed as two strings; the view receives a list of RevenueBrief under
     * getShopRevenueBrief.
     */
    public void getShopRevenueBrief(Integer shopId, String dateFrom, String dateTo) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<RevenueBrief>>(view) {
            @Override
            public void success(List<RevenueBrief> revenueBriefList, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopRevenueBrief.toString(), revenueBriefList);
            }
        };
        ServiceProvider.getShopApi().getRevenueBriefAsync(shopId, dateFrom, dateTo, apiErrorHandler);
    }

    /**
     * Takes a single date, unlike the range in getShopRevenueBrief, and returns one RevenueDetails
     * object.
     */
    public void getShopRevenueDetails(Integer shopId, String date) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<RevenueDetails>(view) {
            @Override
            public void success(RevenueDetails revenueDetails, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopRevenueDetails.toString(), revenueDetails);
            }
        };
        ServiceProvider.getShopApi().getRevenueDetailsAsync(shopId, date, apiErrorHandler);
    }


    /**
     * Shows loading, sends the BonusSend as built, then reports the ApiResult under sendShopBonus.
     */
    public void sendShopBonus(Integer shopId, BonusSend bonusSend) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.sendShopBonus.toString(), apiResult);
            }
        };
        ServiceProvider.getShopApi().sendBonusAsync(shopId, bonusSend, apiErrorHandler);
    }

    /**
     * Pick and send histories share the BonusHistory type, so their keys are the only way a
     * listener can tell the lists apart.
     */
    public void getPickBonusHistoryByShop(Integer shopId, Integer pageSize, Integer pageNumber) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<BonusHistory>>(view) {
            @Override
            public void success(List<BonusHistory> bonusHistories, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getPickBonusHistoryByShop.toString(), bonusHistories);
            }
        };
        ServiceProvider.getShopApi().getPickBonusHistoryAsync(shopId, pageSize, pageNumber, apiErrorHandler);
    }

    public void getSendBonusHistoryByShop(Integer shopId, Integer pageSize, Integer pageNumber) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<BonusHistory>>(view) {
            @Override
            public void success(List<BonusHistory> bonusHistories, Response response) {
                view.hideLoading();
                // Reported under a DEFAULT_API key rather than SHOP_API, unlike the pick-bonus
                // history; a listener must match that key.
                view.setResultData(Constants.DATASET_TYPE.DEFAULT_API.getSendBonusHistoryByShop.toString(), bonusHistories);
            }
        };
        ServiceProvider.getShopApi().getSendBonusHistoryAsync(shopId, pageSize, pageNumber, apiErrorHandler);
    }

    /**
     * Returns PromotionItem lists like getPromotionsByShop but from a separate endpoint and under
     * its own key.
     */
    public void getCustomerDevelopmentPromotionsByShop(Integer shopId, Integer pageSize, Integer pageNumber) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<PromotionItem>>(view) {
            @Override
            public void success(List<PromotionItem> promotionItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getCustomerDevelopmentPromotionsByShop.toString(), promotionItems);
            }
        };
        ServiceProvider.getShopApi().getCustomerDevelopmentPromotionsAsync(shopId, pageSize, pageNumber, apiErrorHandler);
    }

    /**
     * Builds a fresh PromotionDetails holding only the given type and the one share group, and
     * sends that in place of a full promotion. request is not final but is never reassigned, so
     * the override can capture it.
     */
    public void saveSingleShareGroupPromotionInShop(Integer shopId, String type, final PromotionShareGroup promotionShareGroup, final Boolean isPromotion, retrofit.RequestOptions request) {
        final PromotionDetails promotionDetails = new PromotionDetails();
        promotionDetails.setType(type);
        // Exactly one share group is added, so each call creates a promotion request with a single
        // group.
        promotionDetails.getShareGroups().add(promotionShareGroup);
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<PromotionDetails>(view) {
            @Override
            public void success(PromotionDetails promotionDetails, Response response) {
                view.hideLoading();
                // A null request sends the bare PromotionDetails. Any request switches to the
                // three-element array, so a listener must check the type first.
                if (request != null) {
                    // The listener depends on this layout: [0] the returned PromotionDetails, [1]
                    // request.extra, [2] the isPromotion flag passed in.
                    Object[] rData = new Object[3];
                    // This promotionDetails is the success parameter, which shadows the local
                    // built above, so index 0 holds the server's response.
                    rData[0] = promotionDetails;
                    rData[1] = request.extra;
                    rData[2] = isPromotion;                    ;
                    view.setResultData(Constants.DATASET_TYPE.SHOP_API.saveSingleShareGroupPromotionInShop.toString(), rData);
                } else {
                    view.setResultData(Constants.DATASET_TYPE.SHOP_API.saveSingleShareGroupPromotionInShop.toString(), promotionDetails);
                }
            }
        };
        apiErrorHandler.request = request;
        // isPromotion goes to the server here and is also echoed back in the array's last slot.
        ServiceProvider.getShopApi().createPromotionShareGroupAsync(shopId, promotionDetails, isPromotion, apiErrorHandler);
    }

    /**
     * isDimission is a boxed Boolean and may be null; it is forwarded as given. The summary goes
     * to the view unwrapped.
     */
    public void getCustomerServiceLogSummary(Integer shopId, Integer customerId, Boolean isDimission) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<CustomerServiceLogSummary>(view) {
            @Override
            public void success(CustomerServiceLogSummary customerServiceLogSummary, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getCustomerServiceLogSummary.toString(), customerServiceLogSummary);
            }
        };
        ServiceProvider.getShopApi().getServiceLogSummaryAsync(shopId, customerId, isDimission, apiErrorHandler);
    }

    /**
     * The options are stored on the callback only; the list of CustomerServiceLogDetails reaches
     * the view unwrapped whatever they contain.
     */
    public void getCustomerServiceLogList(Integer shopId, Integer customerId, Boolean isDimission, String startDate, String endDate, String keyword, Integer pageSize, Integer pageNumber, retrofit.RequestOptions request) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<CustomerServiceLogDetails>>(view) {
            @Override
            public void success(List<CustomerServiceLogDetails> customerServiceLogDetailses, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getCustomerServiceLogList.toString(), customerServiceLogDetailses);
            }
        };
        apiErrorHandler.request = request;
        ServiceProvider.getShopApi().searchServiceLogsAsync(shopId, customerId, isDimission,  startDate, endDate, keyword, pageSize, pageNumber, apiErrorHandler);

    }

    /**
     * Work logs for one beautician across a date range, without a customer filter. No loading is
     * shown first, though success hides it.
     */
    public void getWorkLogList(Integer shopId, Integer beauticianId, String startDate, String endDate, Integer pageSize, Integer pageNumber) {
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<WorkLogItem>>(view) {
            @Override
            public void success(List<WorkLogItem> workLogItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getWorkLogList.toString(), workLogItems);
            }
        };
        ServiceProvider.getShopApi().searchShopWorkLogsAsync(shopId, beauticianId, startDate, endDate, pageSize, pageNumber, apiErrorHandler);
    }

    /**
     * Adds a customer filter to getWorkLogList and calls a different search endpoint, reporting
     * under its own key.
     */
    public void getWorkLogListByBeautician(Integer shopId, Integer beauticianId, Integer customerId, String startDate, String endDate, Integer pageSize, Integer pageNumber) {
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<WorkLogItem>>(view) {
            @Override
            public void success(List<WorkLogItem> workLogItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getWorkLogListByBeautician.toString(), workLogItems);
            }
        };
        ServiceProvider.getShopApi().searchWorkLogsAsync(shopId, beauticianId, customerId, startDate, endDate, pageSize, pageNumber, apiErrorHandler);
    }

    /**
     * Shows loading, creates the log entry for the given customer, then reports the ApiResult
     * under saveCustomerServiceLog.
     */
    public void saveCustomerServiceLog(Integer shopId, Integer customerId, Boolean isDimission, CustomerServiceLogDetails customerServiceLogDetails) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.saveCustomerServiceLog.toString(), apiResult);
            }
        };
        ServiceProvider.getShopApi().createServiceLogAsync(shopId, customerId, isDimission,  customerServiceLogDetails, apiErrorHandler);
    }

    /**
     * isDimission is a primitive boolean here, unlike the boxed Boolean in saveCustomerServiceLog,
     * so it cannot be null.
     */
    public void dropCustomerServiceLog(Integer shopId, Integer customerId, boolean isDimission, Integer logId) {
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.dropCustomerServiceLog.toString(), apiResult);
            }
        };
        ServiceProvider.getShopApi().deleteServiceLogAsync(shopId, customerId, isDimission, logId, apiErrorHandler);

    }

    /**
     * Returns a single WorkLogDetails object even though it takes paging values.
     */
    public void getBeauticianWorkLog(Integer shopId, Integer beauticianId, Integer pageSize, Integer pageNumber) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<WorkLogDetails>(view) {
            @Override
            public void success(WorkLogDetails workLogDetails, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getBeauticianWorkLog.toString(), workLogDetails);
            }
        };
        ServiceProvider.getShopApi().getWorkLogAsync(shopId, beauticianId, pageSize, pageNumber, apiErrorHandler);
    }



    /**
     * Posts under the getBeauticianWorkLog key, the same one getBeauticianWorkLog uses for a
     * WorkLogDetails, so a listener on that key may receive either type.
     */
    public void getBeauticianWorkLogSingle(Integer shopId, Integer beauticianId, boolean isService, Integer logId) {

        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<CustomerServiceLogDetails>(view) {
            @Override
            public void success(CustomerServiceLogDetails logDetails, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getBeauticianWorkLog.toString(), logDetails);
            }
        };
        ServiceProvider.getShopApi().getServiceLogAsync(shopId, beauticianId, isService, logId, apiErrorHandler);
    }



    /**
     * Looks a customer up by mobile number and returns a single CustomerItem, not a list.
     */
    public void getShopCustomerByMobile(Integer shopId, String customerMobile) {
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<CustomerItem>(view) {
            @Override
            public void success(CustomerItem customerItem, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopCustomerByMobile.toString(), customerItem);
            }
        };
        ServiceProvider.getShopApi().getCustomerByMobileAsync(shopId, customerMobile, apiErrorHandler);
    }

    /**
     * Neither shows nor hides loading. The options are stored on the callback only, and the list
     * is passed straight through.
     */
    public void getBirthdayCustomerList(Integer shopId, retrofit.RequestOptions request) {
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<BirthdayCustomer>>(view) {
            @Override
            public void success(List<BirthdayCustomer> birthdayCustomers, Response response) {
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getBirthdayCustomerList.toString(), birthdayCustomers);
            }
        };
        apiErrorHandler.request = request;
        ServiceProvider.getShopApi().getBirthdayCustomersAsync(shopId, apiErrorHandler);
    }

    /**
     * Note the argument order, page number before page size, which getShopPlatformItemAllList
     * keeps.
     */
    public void getShopPlatformItemAll(Integer shopId, Integer pageNumber, Integer pageSize) {
        getShopPlatformItemAllList(shopId, pageNumber, pageSize, (retrofit.RequestOptions) null);
    }

    /**
     * Loading is shown for every page. Result wrapping follows getItemsByShopWithOptions: when
     * request.deliverRequest is set, the view gets the request carrying the list in request.result.
     */
    public void getShopPlatformItemAllList(Integer shopId, Integer pageNumber, Integer pageSize, final retrofit.RequestOptions request) {
        // Loading is shown for every page here, unlike getItemsByShopWithOptions, and it is hidden
        // on every success.
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<ShopPlatformItemListItem>>(view) {
            @Override
            public void success(List<ShopPlatformItemListItem> platformItemListItems, Response response) {
                Object result = platformItemListItems;
                view.hideLoading();
                if (request != null && request.deliverRequest) {
                    request.result = platformItemListItems;
                    result = request;
                }
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopPlatformItemAllList.toString(), result);
            }
        };
        apiErrorHandler.request = request;
        ServiceProvider.getShopApi().getPlatformItemsAsync(shopId, pageNumber, pageSize, apiErrorHandler);
    }

    /**
     * Shows loading and sends the update info through addPlatformItemAsync; the view gets the
     * ApiResult under updateShopPlatformItem.
     */
    public void updateShopPlatformItem(Integer shopId, Integer shopPlatformItemId, ShopPlatformItemUpdateInfo shopPlatformItemUpdateInfo) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.updateShopPlatformItem.toString(), apiResult);
            }
        };
        ServiceProvider.getShopApi().addPlatformItemAsync(shopId, shopPlatformItemId, shopPlatformItemUpdateInfo, apiErrorHandler);
    }


    /**
     * request is final and stored on the callback, but the success override never reads it, so the
     * view always gets the bare list.
     */
    public void getShopDeviceOrderList(Integer shopId, String date, Integer pageNumber, Integer pageSize, final retrofit.RequestOptions request) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<OrderListItem>>(view) {
            @Override
            public void success(List<OrderListItem> orderListItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopDeviceOrderList.toString(), orderListItems);
            }
        };
        apiErrorHandler.request = request;
        ServiceProvider.getShopApi().getOrderDevicesAsync(shopId, date, pageNumber, pageSize, apiErrorHandler);
    }

    /**
     * Keyword search over the same OrderListItem type as getShopDeviceOrderList, reported under
     * its own key.
     */
    public void getShopSearchOrderList(Integer shopId, String keyword, Integer pageNumber, Integer pageSize) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<OrderListItem>>(view) {
            @Override
            public void success(List<OrderListItem> orderListItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopSearchOrderList.toString(), orderListItems);
            }
        };
        ServiceProvider.getShopApi().searchImportedOrdersAsync(shopId, keyword, pageNumber, pageSize, apiErrorHandler);
    }

    //ImportedSolution API
    public void getShopImportedSolutionAllList(Integer shopId, String date, Integer pageNumber, Integer pageSize, final retrofit.RequestOptions request) {
        // Loading is shown for every page and hidden on each success.
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<OrderSolutionInfo>>(view) {
            @Override
            public void success(List<OrderSolutionInfo> orderSolutionInfos, Response response) {
                view.hideLoading();
                Object result = orderSolutionInfos;
                // A request with deliverRequest set is handed back carrying the list, so the view
                // knows which page asked.
                if (request != null && request.deliverRequest) {
                    request.result = orderSolutionInfos;
                    result = request;
                }
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopImportedSolutionAllList.toString(), result);
            }
        };
        apiErrorHandler.request = request;
        ServiceProvider.getShopApi().getImportedSolutionsAsync(shopId, date, pageNumber, pageSize, apiErrorHandler);
    }

    /**
     * Keyword counterpart of getShopImportedSolutionAllList. It takes no options, so the view
     * always receives the bare list.
     */
    public void getShopImportedSolutionSearchList(Integer shopId, String keyword, Integer pageNumber, Integer pageSize) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<OrderSolutionInfo>>(view) {
            @Override
            public void success(List<OrderSolutionInfo> orderSolutionInfos, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopImportedSolutionSearchList.toString(), orderSolutionInfos);
            }
        };
        ServiceProvider.getShopApi().searchImportedSolutionsAsync(shopId, keyword, pageNumber, pageSize, apiErrorHandler);
    }

    /**
     * Same shape as getShopDeviceOrderList: the options are stored on the callback only, and the
     * OrderListItem list goes to the view unwrapped.
     */
    public void getShopProductOrderList(Integer shopId, String date, Integer pageNumber, Integer pageSize, final retrofit.RequestOptions request) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<OrderListItem>>(view) {
            @Override
            public void success(List<OrderListItem> productOrderItemSimples, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopProductOrderList.toString(), productOrderItemSimples);
            }
        };
        apiErrorHandler.request = request;
        ServiceProvider.getShopApi().getOrderProductsAsync(shopId, date, pageNumber, pageSize, apiErrorHandler);
    }

    /**
     * Pages through the imported firms for a shop. Each call shows loading, and success hides it.
     */
    public void getShopImportedFirmList(Integer shopId, Integer pageNumber, Integer pageSize) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<ShopImportedFirm>>(view) {
            @Override
            public void success(List<ShopImportedFirm> importedFirms, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopImportedFirmList.toString(), importedFirms);
            }
        };
        ServiceProvider.getShopApi().getImportedFirmsAsync(shopId, pageNumber, pageSize, apiErrorHandler);
    }

    /**
     * Lists the items of one firm, chosen by shopFirmId; page number comes before page size.
     */
    public void getShopImportedFirmItemAllList(Integer shopId, Integer shopFirmId, Integer pageNumber, Integer pageSize) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<ShopImportedFirmItem>>(view) {
            @Override
            public void success(List<ShopImportedFirmItem> importedFirmItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopImportedFirmItemAllList.toString(), importedFirmItems);
            }
        };
        ServiceProvider.getShopApi().getFirmItemsAsync(shopId, shopFirmId, pageNumber, pageSize, apiErrorHandler);
    }

    /**
     * Adds a keyword to getShopImportedFirmItemAllList and reports under a separate key, so search
     * and browse results do not mix.
     */
    public void getShopImportedFirmItemSearchList(Integer shopId, Integer shopFirmId, String keyword, Integer pageNumber, Integer pageSize) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<ShopImportedFirmItem>>(view) {
            @Override
            public void success(List<ShopImportedFirmItem> importedFirmItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopImportedFirmItemSearchList.toString(), importedFirmItems);
            }
        };
        ServiceProvider.getShopApi().searchFirmItemsAsync(shopId, shopFirmId, keyword, pageNumber, pageSize, apiErrorHandler);
    }

    /**
     * date is forwarded as an unparsed string; the overview arrives as one object.
     */
    public void getShopImportedSolutionApplicationOverview(Integer shopId, Integer shopFirmId, String date) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ShopImportedSolutionOverview>(view) {
            @Override
            public void success(ShopImportedSolutionOverview solutionOverview, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopImportedSolutionApplicationOverview.toString(), solutionOverview);
            }
        };
        ServiceProvider.getShopApi().getSalesApplicationOverviewAsync(shopId, shopFirmId, date, apiErrorHandler);
    }

    /**
     * Submits a sales application for one order. The later steps, completion, fail choice and
     * percentage, each identify it by applyId and orderId.
     */
    public void applySolutionSales(Integer shopId, Integer orderId, ShopSolutionSalesApply solutionSalesApply) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.applySolutionSales.toString(), apiResult);
            }
        };
        ServiceProvider.getShopApi().submitSalesApplicationAsync(shopId, orderId, solutionSalesApply, apiErrorHandler);
    }

    /**
     * Marks the application identified by applyId and orderId complete; the ApiResult goes under
     * completeSolutionSales.
     */
    public void completeSolutionSales(Integer shopId, Integer applyId, Integer orderId) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.completeSolutionSales.toString(), apiResult);
            }
        };
        ServiceProvider.getShopApi().completeSalesApplicationAsync(shopId, applyId, orderId, apiErrorHandler);
    }

    /**
     * choice is sent as a plain string; nothing here checks it against a fixed set.
     */
    public void inputSolutionSalesFailChoice(Integer shopId, Integer applyId, Integer orderId, String choice) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.inputSolutionSalesFailChoice.toString(), apiResult);
            }
        };
        ServiceProvider.getShopApi().setSalesFailChoiceAsync(shopId, applyId, orderId, choice, apiErrorHandler);
    }

    /**
     * percent is a boxed Double forwarded unchanged, so a null value reaches the API call as null.
     */
    public void inputSolutionSalesPercentage(Integer shopId, Integer applyId, Integer orderId, Double percent) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.inputSolutionSalesPercentage.toString(), apiResult);
            }
        };
        ServiceProvider.getShopApi().updateSalesPercentageAsync(shopId, applyId, orderId, percent, apiErrorHandler);
    }

    /**
     * Takes the applyId of an existing application together with the training request.
     */
    public void applySolutionTraining(Integer shopId, Integer applyId, ShopSolutionTrainingApply solutionTrainingApply) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.applySolutionTraining.toString(), apiResult);
            }
        };
        ServiceProvider.getShopApi().submitTrainingApplicationAsync(shopId, applyId, solutionTrainingApply, apiErrorHandler);
    }

    /**
     * Completes the training identified by applyId and trainingId, mirroring
     * completeSolutionSales.
     */
    public void completeSolutionTraining(Integer shopId, Integer applyId, Integer trainingId) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.completeSolutionTraining.toString(), apiResult);
            }
        };
        ServiceProvider.getShopApi().completeTrainingApplicationAsync(shopId, applyId, trainingId, apiErrorHandler);
    }

    /**
     * Returns one ShareGroupDetails object for a promotion's share groups, paged by number and
     * size.
     */
    public void getShareGroupDetailList(Integer shopId, Integer promotionId, Integer pageNumber, Integer pageSize) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<ShareGroupDetails>(view) {
            @Override
            public void success(ShareGroupDetails shareGroupDetails, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShareGroupDetailList.toString(), shareGroupDetails);
            }
        };
        ServiceProvider.getShopApi().getShareGroupPromotionAsync(shopId, promotionId, pageNumber, pageSize, apiErrorHandler);
    }

    /**
     * Lists the members of one share group. number is forwarded as given, and the list arrives
     * under getShareGroupMember.
     */
    public void getShareGroupMember(Integer shopId, Integer promotionId, Integer shareGroupId, Integer number) {
        view.showLoading();
        ApiErrorCallback apiErrorHandler = new ApiErrorCallback<List<ShareGroupMember>>(view) {
            @Override
            public void success(List<ShareGroupMember> groupMemberList, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.getShareGroupMember.toString(), groupMemberList);
            }
        };
        ServiceProvider.getShopApi().getShareGroupMembersAsync(shopId, promotionId, shareGroupId, number, apiErrorHandler);
    }



}
