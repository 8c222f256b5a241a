/*
 * Lists one beautician's orders in a shop under two tabs held in a fixed header: the first tab
 * requests ongoing orders and the second finished ones. initHelpers reads the shop id, beautician
 * id and title name from the intent. Clicking a tab restyles both tabs, records which one is
 * active in firstTabSelected, and reloads from page 0. Load-more follows the same flag with the
 * current page number. Tapping an order opens the detail screen for a result, and a RESULT_OK
 * reply reloads the list.
 */
package com.dalvavio.shopkeeper.ui.work.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.ShopkeeperAppointDetailActivity;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.ActivityNavigator;

import io.swagger.client.model.OrderItem;

public class BeauticianAllOrdersActivity extends MnjBaseActivity {
    private int shopId, beauticianId;
    private String shopName;
    private ShopPresenter orderApi;
    /**
     * Chooses which list beginLoading and loadMoreData request. It starts true, so the first load
     * shows ongoing orders.
     */
    private boolean firstTabSelected = true;
    private TextView firstTab;
    private TextView secondTab;
    /**
     * Pixel size for a 50dp image, set in initViews and used as both the width and height of each
     * order image URL.
     */
    private int avatarSize;

    @Override
    protected void initParams() {
        orderApi = new ShopPresenter(this);
    }

    @Override
    protected void onFixHeaderReady(FrameLayout fixHeader) {
        super.onFixHeaderReady(fixHeader);
        // Inflating with fixHeader as the root attaches the tab layout to it; the two tabs are
        // then looked up inside the returned view.
        View tabHeader = View.inflate(getContext(), R.layout.adapter_order_header, fixHeader);
        firstTab = (TextView) tabHeader.findViewById(R.id.button1_tv);
        secondTab = (TextView) tabHeader.findViewById(R.id.button2_tv);
    }

    @Override
    protected void initHelpers() {
        try {
            // Both ids default to 0 when absent. They are read before super.initHelpers runs.
            shopId = getIntent().getIntExtra("shop_id", 0);
            shopName = getIntent().getStringExtra("name");
            beauticianId = getIntent().getIntExtra("beautician_id", 0);
        } catch (Exception e) {
            Log.e("initData", e.getMessage());
        }
        super.initHelpers();
    }

    @Override
    protected void initViews() {
        avatarSize = DensityUtils.dp2px(getContext(), 50.0F);
        setTopBarCenterText(shopName);
    }

    @Override
    protected void initData() {
        // firstTab and secondTab are assigned only in onFixHeaderReady, so this needs that
        // callback to have run first.
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.button1_tv: {
                selectFirstTab();
                break;
            }
            case R.id.button2_tv: {
                selectSecondTab();
                break;
            }
        }
    }

    /**
     * Mirror of selectFirstTab: the chosen tab gets the rounded_red background and golden text,
     * the other gets the plain background and grey text, and the list reloads.
     */
    private void selectSecondTab() {
        secondTab.setBackgroundResource(R.drawable.rounded_red);
        secondTab.setTextColor(getColorById(R.color.theme_golden));
        firstTab.setBackgroundResource(R.drawable.btn_click_bg);
        firstTab.setTextColor(Color.parseColor("#999999"));
        firstTabSelected = false;
        beginLoading();
    }

    private void selectFirstTab() {
        firstTab.setBackgroundResource(R.drawable.rounded_red);
        firstTab.setTextColor(getColorById(R.color.theme_golden));
        secondTab.setBackgroundResource(R.drawable.btn_click_bg);
        secondTab.setTextColor(Color.parseColor("#999999"));
        firstTabSelected = true;
        beginLoading();
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // Set after super.beginLoading so each reload asks for page 0. Both date filters are null
        // in every request.
        pageNo = 0;
        try {
            if (firstTabSelected) {
                orderApi.getOngoingOrdersByShopAndBeautician(shopId, beauticianId, null, null, pageSize, pageNo);
            } else {
                orderApi.getFinishedOrdersByShopAndBeautician(shopId, beauticianId, null, null, pageSize, pageNo);
            }
        } catch (Exception e) {
            Log.e("onRefresh", e.getMessage());
        }
    }

    @Override
    public void loadMoreData() {
        // Neither super nor this method changes pageNo here; the request uses the page number as
        // it stands.
        try {
            if (firstTabSelected) {
                orderApi.getOngoingOrdersByShopAndBeautician(shopId, beauticianId, null, null, pageSize, pageNo);
            } else {
                orderApi.getFinishedOrdersByShopAndBeautician(shopId, beauticianId, null, null, pageSize, pageNo);
            }
        } catch (Exception e) {
            Log.e("onLoadMore", e.getMessage());
        }
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.allorders_item, null);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder vh, int position) {
        final OrderItem item = (OrderItem) vh.itemView.getTag(R.id.data);
        TextView time = (TextView) ViewHelper.findView(vh.itemView, R.id.allOrders_tv_item_time);
        TextView name = (TextView) ViewHelper.findView(vh.itemView, R.id.allOrders_tv_item_name);
        TextView cost = (TextView) ViewHelper.findView(vh.itemView, R.id.allOrders_tv_item_cost);
        ImageView icon = (ImageView) ViewHelper.findView(vh.itemView, R.id.allOrders_item_image);
        TextView state = (TextView) ViewHelper.findView(vh.itemView, R.id.allOrders_tv_item_state);
        // getTimestamp is unboxed with longValue before formatting.
        time.setText(DateUtils.formatTimestamp(item.getTimestamp().longValue()));
        name.setText(item.getOrderName());
        String currency = item.getPaymentType();
        // An empty or missing payment type becomes "", so the cost shows just the amount formatted
        // to two decimals.
        if (TextUtils.isEmpty(currency)) {
            currency = "";
        }
        cost.setText(NumberUtils.formatTwoDecimals(item.getAmount()) + currency);
        String url = ImageUrlUtils.buildUrl(item.getImageId() + "", avatarSize, avatarSize);
        PicassoManager.from(getContext()).load(url).fit().centerCrop().placeholder(R.drawable.icon_default_project)
                .error(R.drawable.icon_default_project).fit().tag(getContext()).into(icon);
        state.setText(item.getStatusName());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putString("id", item.getOrderId());
                data.putBoolean("order", true);
                // Type "ONLINE" maps to "0" and any other value, including null, maps to "1". The
                // "order" flag is always true from this screen.
                if ("ONLINE".equals(item.getType())) {
                    data.putString("type", "0");
                } else {
                    data.putString("type", "1");
                }
                ActivityNavigator.navigateForResult(host, ShopkeeperAppointDetailActivity.class, REQUEST_ORDER_DETAIL, data);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to REQUEST_ORDER_DETAIL triggers a reload; super is not called.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ORDER_DETAIL) {
                beginLoading();
            }
        }
    }

    private static final int REQUEST_ORDER_DETAIL = 432;

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }
}
