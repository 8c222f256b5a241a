package com.dalvavio.support.presenter.impl;

import com.dalvavio.support.ui.BaseView;

/**
 * The shop calls in the short forms the appointment, order and beautician list screens use: no
 * date range or keyword, just the shop, a page size and a page. Results arrive under the same
 * SHOP_API keys as from com.dalvavio.support.presenter.ShopPresenter.
 */
public class ShopPresenter extends com.dalvavio.support.presenter.ShopPresenter {

    public ShopPresenter(BaseView view) {
        super(view);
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
}
