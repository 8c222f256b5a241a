/*
 * Promotion management list that sets its title and loads customer-development promotions with the
 * inherited promoId, pageSize and pageNo.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

/**
 * 拓客管理
 */
public class CustomerDevelopManageActivity extends PromoManageActivity {

    @Override
    protected void initViews() {
        setTopBarCenterText("拓客管理");
    }

    @Override
    public void beginLoading() {
        presenter.getCustomerDevelopmentPromotionsByShop(promoId, pageSize, pageNo);
    }
}
