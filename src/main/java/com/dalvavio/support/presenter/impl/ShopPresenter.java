package com.dalvavio.support.presenter.impl;

import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.Shop;
import io.swagger.client.model.ShopBrief;

import retrofit.client.Response;

/**
 * The shop calls in the short forms the appointment, order and beautician list screens use: no
 * date range or keyword, just the shop, a page size and a page. Results arrive under the same
 * SHOP_API keys as from com.dalvavio.support.presenter.ShopPresenter.
 */
public class ShopPresenter extends com.dalvavio.support.presenter.ShopPresenter {

    private BaseView view;

    public ShopPresenter(BaseView view) {
        super(view);
        this.view = view;
    }

    /**
     * 门店美容师列表, without a location.
     */
    public void getBeauticiansByShop(Integer shopId, String sortBy, String keyword, Integer pageSize, Integer pageNumber) {
        getBeauticiansByShopLocation(shopId, sortBy, keyword, null, null, pageSize, pageNumber);
    }

    /**
     * 门店全部项目
     */
    public void getItemsByShop(Integer shopId, Integer pageSize, Integer pageNumber) {
        getItemsByShop(shopId, null, pageSize, pageNumber);
    }

    /**
     * 进行中的订单, of every date.
     */
    public void getOngoingOrdersByShop(Integer shopId, Integer pageSize, Integer pageNumber) {
        getOngoingOrdersByShop(shopId, null, null, pageSize, pageNumber);
    }

    /**
     * 已完成的订单, of every date.
     */
    public void getFinishedOrdersByShop(Integer shopId, Integer pageSize, Integer pageNumber) {
        getFinishedOrdersByShop(shopId, null, null, pageSize, pageNumber);
    }

    /**
     * 修改营业时间: the shop's work start and end times (HH:mm) go to the shop brief, the record that
     * holds them. img_id stays null, so Gson leaves the photo out of the body. Success arrives
     * under ModifyById.
     */
    public void modifyById(Shop shop, Integer shopId) {
        ShopBrief shopBrief = new ShopBrief();
        shopBrief.setWorkStartTime(shop.getWorkStartTime());
        shopBrief.setWorkEndTime(shop.getWorkEndTime());
        ServiceProvider.getShopApi().updateBriefAsync(shopId, shopBrief, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOP_API.ModifyById.toString(), apiResult);
            }
        });
    }
}
