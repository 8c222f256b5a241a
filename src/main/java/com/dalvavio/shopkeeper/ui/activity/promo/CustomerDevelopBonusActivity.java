/*
 * Builds the settings screen for a customer-development bonus promotion on top of
 * CommonBonusActivity. For each distribute entry of the loaded promotion it adds a fixed group of
 * six rows, ending with a footer row that carries the distribute so that footer clicks can reach
 * it. The detail is fetched for the current shop by a fixed promotion type string, and the same
 * string is written onto the promotion after the base request. The footer long button opens the
 * share screen only while the distribute's end date is still after today.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.bonus.PromotionBean;
import com.dalvavio.shopkeeper.bean.bonus.RedPacketAmountItem;
import com.dalvavio.shopkeeper.bean.bonus.RedPacketCountItem;
import com.dalvavio.shopkeeper.bean.bonus.RedPacketExpiryItem;
import com.dalvavio.shopkeeper.bean.bonus.RedPacketMinSpendItem;
import com.dalvavio.shopkeeper.bean.bonus.RedPacketScopeItem;
import com.dalvavio.support.ui.recycler.LoadMoreItem;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.PromotionBonusDistribute;
import io.swagger.client.model.ShareInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RequestOptions;

/**
 * 拓客策略页面
 */
public class CustomerDevelopBonusActivity extends CommonBonusActivity {

    @Override
    protected void loadItems(List<PromotionBean> items) {
        List<PromotionBonusDistribute> distributeList = promotion.getDistributes();
        // Each distribute's rows go in as one block, so the list reads amount, count, minimum
        // spend, expiry, scope, footer, then the next distribute.
        for (PromotionBonusDistribute distributeItem : distributeList) {
            List couponSettingItems = new ArrayList<>();
            couponSettingItems.add(new RedPacketAmountItem(distributeItem));
            couponSettingItems.add(new RedPacketCountItem(distributeItem));
            couponSettingItems.add(new RedPacketMinSpendItem(distributeItem));
            couponSettingItems.add(new RedPacketExpiryItem(distributeItem));
            couponSettingItems.add(new RedPacketScopeItem(promotion, distributeItem));
            // The footer wraps the distribute itself, and onClickFooterLongButton casts item.item
            // back to PromotionBonusDistribute, so this must stay a distribute.
            couponSettingItems.add(new LoadMoreItem(distributeItem));
            items.addAll(couponSettingItems);
        }
    }

    @Override
    protected void requestDetail() {
        super.requestDetail();
        // Runs after the base request so that this type is the one left on the promotion, matching
        // the string loadDetail queries with.
        promotion.setType("SHOP-DEFINE-CUSTOMER-PICK-BONUS");
    }

    @Override
    protected void loadDetail() {
        RequestOptions params = new RequestOptions();
        int shopId = MNJApplication.getShopId();
        // The request options are left empty, and the shop id comes from the application-wide
        // current shop.
        promoPresenter.getPromotionDetailsByType(shopId, "SHOP-DEFINE-CUSTOMER-PICK-BONUS", params);
    }

    @Override
    protected void onClickFooterIntro(LoadMoreItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("data", "拓客红包");
        ActivityNavigator.startActivity(host, ActivityDescriptionActivity.class, bundle);
        // Overridden animation
        host.overridePendingTransition(R.anim.bottom_in, 0);
    }

    @Override
    protected void onClickFooterLongButton(LoadMoreItem item) {
        PromotionBonusDistribute distribute = (PromotionBonusDistribute) item.item;
        String endDate = distribute.getEndDate();
        // A distribute with no end date does nothing, showing neither a toast nor the share
        // screen.
        if (TextUtils.isEmpty(endDate)) {
            return;
        }

        // An end date of today or earlier counts as expired, so an end date equal to today shows
        // the toast.
        if (DateUtil.isNotAfterToday(endDate)) {
            showLongToast("您的红包已经过期，不能发送哦");
        } else {
            ShareInfo shareInfo = distribute.getShare();
            Bundle args = new Bundle();
            args.putBoolean("is_from_bonus", true);
            // The share info is passed as JSON under "data", together with two boolean flags for
            // the share screen.
            args.putString("data", JsonUtils.toJson(shareInfo));
            args.putBoolean("isShow", true);
            ActivityNavigator.startActivity(host, ShareDevCustomerBonusActivity.class, args);
            // Overridden animation
            host.overridePendingTransition(R.anim.push_bottom_in, 0);
        }



    }




}
