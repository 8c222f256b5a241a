/*
 * Presenter for the shop's subscription, substitute-service, item-sorting and offline-appointment
 * calls on the item-order API. Each method builds an ApiErrorCallback tied to the view and reports
 * success through view.setResultData, under a literal string or an ApiActions constant. The
 * subscription and substitute-service calls run without the loading indicator. Sorting and
 * deletion show it before the call and hide it on success. Methods that take RequestOptions store
 * them on the callback before the request is issued.
 */
package com.dalvavio.support.presenter;

import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.ShopItemsAndPackages;
import io.swagger.client.model.ShopSubscribeMenu;
import io.swagger.client.model.ShopSubscribeStatus;
import io.swagger.client.model.ShopSubstituteServiceStatus;

import java.util.List;

import retrofit.client.Response;
import retrofit.RequestOptions;

/**
 * The shop's subscription (paid functions), substitute service, item order and offline
 * appointments, through ServiceProvider.getItemOrderApi().
 */
public class ItemOrderPresenter extends BasePresenter {

    public ItemOrderPresenter(BaseView view) {
        super(view);
    }

    /**
     * 门店订阅状态: "OK", or a notice the shopkeeper has to read.
     */
    public void getShopSubscribeStatus(Integer shopId) {
        // No loading indicator is shown, so the status is fetched in the background, and the
        // status object reaches the view unchanged.
        ServiceProvider.getItemOrderApi().getSubscribeStatus(shopId, new ApiErrorCallback<ShopSubscribeStatus>(view) {
            @Override
            public void success(ShopSubscribeStatus status, Response response) {
                view.setResultData("getShopSubscribeStatus", status);
            }
        });
    }

    public void setShopSubscribeNotificationRead(Integer shopId, RequestOptions request) {
        ApiErrorCallback<ApiResult> callback = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.setResultData("setShopSubscribeNotificationRead", apiResult);
            }
        };
        // The options are attached before the call is issued, so they are already on the callback
        // whenever the response comes back.
        callback.request = request;
        ServiceProvider.getItemOrderApi().markSubscribeNotificationRead(shopId, callback);
    }

    /**
     * 已订阅的功能菜单. The view gets the menus and request.extra together: {menus, request.extra}.
     */
    public void getShopSubscribeMenu(Integer shopId, RequestOptions request) {
        // The success handler dereferences request, so request must be non-null here; elsewhere in
        // this class the options only ride on the callback.
        ApiErrorCallback<List<ShopSubscribeMenu>> callback = new ApiErrorCallback<List<ShopSubscribeMenu>>(view) {
            @Override
            public void success(List<ShopSubscribeMenu> menus, Response response) {
                view.setResultData("getShopSubscribeMenu", new Object[]{menus, request.extra});
            }
        };
        callback.request = request;
        ServiceProvider.getItemOrderApi().listShopSubscribeMenu(shopId, callback);
    }

    /**
     * 代客服务开关
     */
    public void getShopSubstituteService(Integer shopId) {
        ServiceProvider.getItemOrderApi().getSubstituteService(shopId, new ApiErrorCallback<ShopSubstituteServiceStatus>(view) {
            @Override
            public void success(ShopSubstituteServiceStatus status, Response response) {
                view.setResultData("getShopSubstituteService", status);
            }
        });
    }

    /**
     * Posts the given status and reports the server's ApiResult, not the status that was sent,
     * under "setShopSubstituteService"; the options only ride on the callback.
     */
    public void setShopSubstituteService(Integer shopId, ShopSubstituteServiceStatus status, RequestOptions request) {
        ApiErrorCallback<ApiResult> callback = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.setResultData("setShopSubstituteService", apiResult);
            }
        };
        callback.request = request;
        ServiceProvider.getItemOrderApi().postSubstituteService(shopId, status, callback);
    }

    /**
     * 项目排序
     */
    public void getSortedItemsByShop(Integer shopId) {
        view.showLoading();
        ServiceProvider.getItemOrderApi().getSortedItems(shopId, new ApiErrorCallback<ShopItemsAndPackages>(view) {
            @Override
            public void success(ShopItemsAndPackages itemsAndPackages, Response response) {
                view.hideLoading();
                view.setResultData(ApiActions.SORTED_ITEMS_BY_SHOP, itemsAndPackages);
            }
        });
    }

    /**
     * The new order is sent as one ShopItemsAndPackages, the same type getSortedItemsByShop
     * delivers, so a read, reorder and save round trip needs no conversion.
     */
    public void saveSortedItemsByShop(Integer shopId, ShopItemsAndPackages itemsAndPackages) {
        view.showLoading();
        ServiceProvider.getItemOrderApi().postSortedItems(shopId, itemsAndPackages, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(ApiActions.SAVE_SORTED_ITEMS_BY_SHOP, apiResult);
            }
        });
    }

    /**
     * 线下预约删除
     */
    public void deleteOfflineAppointment(Integer shopId, String orderId) {
        // Deletes one appointment by its order id within the shop; the view gets only the
        // ApiResult, and no list is reloaded here.
        view.showLoading();
        ServiceProvider.getItemOrderApi().deleteOfflineAppointment(shopId, orderId, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(ApiActions.DELETE_OFFLINE_APPOINTMENT, apiResult);
            }
        });
    }
}
