/*
 * Builds the editing rows for the DISCOUNT promotion type: start and end date rows that write each
 * chosen value into the promotion, a shop-scope row, and exactly one MultiReductionBean. That rule
 * row is created from the promotion alone, without reading its limits, so there is always a single
 * rule row. The introduction link opens ActivityDescriptionActivity with this type's "data" extra.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.os.Bundle;

import com.dalvavio.shopkeeper.bean.bonus.MultiReductionBean;
import com.dalvavio.shopkeeper.bean.bonus.PlaceholderItem;
import com.dalvavio.shopkeeper.bean.bonus.PromotionBean;
import com.dalvavio.shopkeeper.bean.bonus.ShopScopeBean;
import com.dalvavio.support.utils.ActivityNavigator;

import java.util.List;

public class PromoDiscountDetailActivity extends BasePromoDetailActivity {

    @Override
    protected void initHelpers() {
        // Set before super.initHelpers() so the type is ready for the base initialisation.
        promoType = "DISCOUNT";
        super.initHelpers();
    }

    @Override
    protected void loadItems(List<PromotionBean> rows) {
        // Writes the chosen date into data as well as the item's value. value must be non-null
        // because toString is called on it.
        PlaceholderItem firstItem = new PlaceholderItem(promotion) {
            @Override
            public void setValue(Object value) {
                super.setValue(value);
                data.setStartDate(value.toString());
            }
        };
        firstItem.value = promotion.getStartDate();
        firstItem.emptyHint = "活动开始时间";
        rows.add(firstItem);
        PlaceholderItem placeholderItem = new PlaceholderItem(promotion) {
            @Override
            public void setValue(Object value) {
                super.setValue(value);
                data.setEndDate(value.toString());
            }
        };
        placeholderItem.value = promotion.getEndDate();
        placeholderItem.emptyHint = "活动结束时间";
        rows.add(placeholderItem);
        ShopScopeBean shopScopeBean = new ShopScopeBean(promotion);
        shopScopeBean.emptyHint = "活动适用范围";
        rows.add(shopScopeBean);
        // Always exactly one rule row, whatever limits the promotion already has.
        MultiReductionBean discountItem = new MultiReductionBean(promotion);
        discountItem.emptyHint = "设置折扣";
        rows.add(discountItem);
    }

    @Override
    protected void onIntroductionClicked() {
        super.onIntroductionClicked();
        Bundle extras = new Bundle();
        extras.putString("data", "折扣");
        ActivityNavigator.startActivity(host, ActivityDescriptionActivity.class, extras);
    }
}
