/*
 * Builds the editing rows for the SHOUDAN-JIANMIAN promotion type: start and end date rows that
 * write into the promotion, a shop-scope row, and then one MultiReductionBean per limit. When
 * limits are null or empty, one empty rule row is added instead. Only the first rule row shows the
 * hint and is enabled. The introduction link opens ActivityDescriptionActivity with its "data"
 * extra.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.os.Bundle;

import com.dalvavio.shopkeeper.bean.bonus.MultiReductionBean;
import com.dalvavio.shopkeeper.bean.bonus.PlaceholderItem;
import com.dalvavio.shopkeeper.bean.bonus.PromotionBean;
import com.dalvavio.shopkeeper.bean.bonus.ShopScopeBean;
import com.dalvavio.support.utils.ActivityNavigator;

import io.swagger.client.model.PromotionDetailsLimits;

import java.util.List;

public class PromoFirstDecreaseActivity extends BasePromoDetailActivity {

    @Override
    protected void initHelpers() {
        // Set before super.initHelpers() so the type is in place during the base initialisation.
        promoType = "SHOUDAN-JIANMIAN";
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
        List<PromotionDetailsLimits> limits = promotion.getLimits();
        // A null list is treated like an empty one: a single empty rule row is added.
        if (limits == null || limits.isEmpty()) {
            MultiReductionBean discountItem = new MultiReductionBean(promotion);
            discountItem.emptyHint = "设置优惠";
            rows.add(discountItem);
        } else {
            // Only the first limit row gets the hint and enabled = true; every later row is
            // disabled. Example: two limits give true, false.
            boolean enabled = true;
            for (PromotionDetailsLimits limit : limits) {
                MultiReductionBean discountItem = new MultiReductionBean(promotion, limit);
                if (enabled) {
                    discountItem.emptyHint = "设置优惠";
                    discountItem.enabled = enabled;
                } else {
                    discountItem.enabled = enabled;
                }
                rows.add(discountItem);
                enabled = false;
            }
        }
    }

    @Override
    protected void onIntroductionClicked() {
        super.onIntroductionClicked();
        Bundle extras = new Bundle();
        extras.putString("data", "首单");
        ActivityNavigator.startActivity(host, ActivityDescriptionActivity.class, extras);
    }
}
