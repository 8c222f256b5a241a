/*
 * Shows a shop's orders on two swipeable pages: the first lists beauticians with their order
 * counts, the second lists the shop's orders, either ongoing or finished. ShopPresenter requests
 * go out from loadPage and loadNextPage. getAdapterFor routes results by dataset key to
 * adapters[0] or adapters[1], and updateAdapter prepends a HeaderItem to each list. The
 * showOngoing flag, flipped by two tab views bound in onBindItem, picks which order endpoint the
 * second page calls, and each tab tap reloads through beginLoading. Rows open a beautician's
 * orders or the order detail screen, and an OK result from the detail screen triggers a reload.
 */
package com.dalvavio.shopkeeper.ui.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.widget.OrdersItemView;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopkeeperAppointDetailActivity;
import com.dalvavio.shopkeeper.ui.activity.work.SearchOrderActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.HeaderItem;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.viewpager.ViewPagerListActivity;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.BeauticianSimpleItem;
import io.swagger.client.model.OrderItem;

import java.util.ArrayList;
import java.util.List;

public class AllOrdersActivity extends ViewPagerListActivity {

    /**
     * Request code for the order detail screen; onActivityResult reloads when that screen returns
     * RESULT_OK.
     */
    private static final int DETAIL_REQUEST_CODE = 100;

    private ShopPresenter orderLoader;
    /**
     * Shop id from the "shop_id" extra, 0 if absent; used for the list requests and passed on to
     * the per-beautician orders screen.
     */
    private int shopId;

    /**
     * Chooses ongoing orders (true, the starting value) or finished orders for the second page;
     * both load methods read it.
     */
    private boolean showOngoing = true;

    /**
     * Tab views captured in onBindItem. Each tab's listener restyles both tabs, so both are looked
     * up in the same bind.
     */
    private TextView ongoingTab;
    private TextView finishedTab;
    /**
     * Avatar size in pixels, set in initViews from 50 dp.
     */
    private int headIconSize;

    @Override
    protected void initViews() {
        super.initViews();
        headIconSize = DensityUtils.dpToPx(getContext(), 50.0F);
        setTopBarCenterTextRes(R.string.all_order);
        setTopBarRightImage(R.drawable.ic_training_search);

    }

    @Override
    protected String getPageName() {
        return "all_order";
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        orderLoader = new ShopPresenter(this);
        shopId = getIntent().getIntExtra("shop_id", 0);
    }

    @Override
    protected MultiTypeAdapter getAdapterFor(String key) {
        // Both order endpoints feed adapters[1], so the tab choice decides what the second page
        // shows; unknown keys get null.
        if (Constants.DATASET_TYPE.SHOP_API.GetBeauticianAppListByShop.toString().equals(key))
            return adapters[0];
        if (Constants.DATASET_TYPE.SHOP_API.GetOngoingOrdersByShop.toString().equals(key)
                || Constants.DATASET_TYPE.SHOP_API.GetFinishedOrdersByShop.toString().equals(key))
            return adapters[1];
        return null;
    }

    @Override
    public void loadPage(int index) {
        if (index == 0) {
            // Page size is fixed at 20 here rather than using the base pageSize, and both
            // date-range arguments are null.
            orderLoader.getBeauticianAppListByShop(shopId, false, 20, pageNumbers[index]);
        } else {
            if (showOngoing) {
                orderLoader.getOngoingOrdersByShop(shopId, null, null, 20, pageNumbers[index]);
            } else {
                orderLoader.getFinishedOrdersByShop(shopId, null, null, 20, pageNumbers[index]);
            }
        }
    }

    @Override
    public void loadNextPage(int index) {
        // Identical to loadPage; which page is fetched depends only on pageNumbers[index].
        if (index == 0) {
            orderLoader.getBeauticianAppListByShop(shopId, false, 20, pageNumbers[index]);
        } else {
            if (showOngoing) {
                orderLoader.getOngoingOrdersByShop(shopId, null, null, 20, pageNumbers[index]);
            } else {
                orderLoader.getFinishedOrdersByShop(shopId, null, null, 20, pageNumbers[index]);
            }
        }
    }


    @Override
    protected ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getStringById(R.string.all_order_beauticians));
        titles.add(getStringById(R.string.all_order_shop));
        return titles;
    }

    @Override
    public HeaderViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        HeaderViewHolder holder = null;
        // Type 0 is the label view and type 1 inflates the order header layout; other types return
        // null.
        if (viewType == 0) {
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_today_appoint_label, null);
            holder = new HeaderViewHolder(contentView);
        } else if (viewType == 1) {
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_header, null);
            holder = new HeaderViewHolder(contentView);
        }
        return holder;
    }

    @Override
    public ItemViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View contentView = null;
        if (viewType == 0) {
            // Type 0 uses the beautician row; any other type builds an OrdersItemView in code,
            // which onBindHeader casts back.
            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.beautician_item_appoiment, null);
        } else {
            contentView = new OrdersItemView(this);
        }

        return new ItemViewHolder(contentView);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int pos, int type) {
        // Type 1 holds the tabs. Each listener highlights its own tab, greys the other, sets
        // showOngoing and reloads through beginLoading.
        if (type == 1) {
            ongoingTab = (TextView) holder.itemView.findViewById(R.id.button1_tv);
            ongoingTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ongoingTab.setBackgroundResource(R.drawable.rounded_red);
                    ongoingTab.setTextColor(getColorById(R.color.theme_golden));
                    finishedTab.setBackgroundResource(R.drawable.btn_click_bg);
                    finishedTab.setTextColor(Color.parseColor("#999999"));
                    showOngoing = true;
                    beginLoading();
                }
            });
            finishedTab = (TextView) holder.itemView.findViewById(R.id.button2_tv);
            finishedTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishedTab.setBackgroundResource(R.drawable.rounded_red);
                    finishedTab.setTextColor(getColorById(R.color.theme_golden));
                    ongoingTab.setBackgroundResource(R.drawable.btn_click_bg);
                    ongoingTab.setTextColor(Color.parseColor("#999999"));
                    showOngoing = false;
                    beginLoading();
                }
            });
        }
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int pos, int type) {
        super.onBindHeader(holder, pos, type);
        // Type 0 binds a beautician from the data tag, relabels the caption for orders and shows
        // getOrdersCount instead of an appointment count.
        if (type == 0) {
            final BeauticianSimpleItem beautician = (BeauticianSimpleItem) holder.itemView.getTag(R.id.data);
            ImageView image = (ImageView) ViewHelper.findView(holder.itemView, R.id.iv_shopkeeper_beautician_head_image);
            TextView name = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_shopkeeper_beautician_name);
            TextView appointsTV = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_shopkeeper_beautician_apptsTV);
            TextView apptCount = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_shopkeeper_beautician_apptCount);
            appointsTV.setText("全部订单：");
            PicassoManager.from(getContext())
                    .load(ImageUrlUtils.getResizedUrl(beautician.getImgId(), headIconSize, headIconSize))
                    .fit().centerCrop()
                    .placeholder(R.drawable.ic_head).error(R.drawable.ic_head)
                    .fit().tag(getContext()).into(image);
            name.setText(beautician.getName());
            apptCount.setText(formatString(R.string.app_amount, beautician.getOrdersCount()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this screen's shopId, not the application-wide shop id.
                    Intent intent = new Intent(AllOrdersActivity.this, BeauticianAllOrdersActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("beautician_id", beautician.getId());
                    bundle.putString("name", beautician.getName());
                    bundle.putInt("shop_id", shopId);
                    intent.putExtras(bundle);
                    AllOrdersActivity.this.startActivity(intent);
                }
            });

        } else {
            OrdersItemView itemView = (OrdersItemView) holder.itemView;
            final OrderItem order = (OrderItem) itemView.getTag(R.id.data);
            // OrdersItemView fills its own fields from the OrderItem.
            itemView.setData(order);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", order.getOrderId());
                    bundle.putBoolean("order",true);
                    // Maps the order type to the detail screen's type code: "ONLINE" gives "0",
                    // and anything else, null included, gives "1".
                    if("ONLINE".equals(order.getType())){
                        bundle.putString("type","0");
                    }else{
                        bundle.putString("type","1");
                    }
                    ActivityNavigator.navigateForResult(AllOrdersActivity.this,ShopkeeperAppointDetailActivity.class,DETAIL_REQUEST_CODE,bundle) ;
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does not call super. A RESULT_OK for request code 432 or for the detail screen reloads;
        // every other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 432)
                beginLoading();
            else if (requestCode == DETAIL_REQUEST_CODE) {
                beginLoading();
            }
        }
    }

    @Override
    protected void updateAdapter(String key, List adapterDataset, MultiTypeAdapter adapter) {
        // The base update runs for every key; after it, both order lists and the beautician list
        // get a HeaderItem at position 0.
        super.updateAdapter(key, adapterDataset, adapter);
        if (Constants.DATASET_TYPE.SHOP_API.GetOngoingOrdersByShop.toString().equals(key)
                || Constants.DATASET_TYPE.SHOP_API.GetFinishedOrdersByShop.toString().equals(key)) {
            adapter.addItem(0, new HeaderItem());
        } else if (Constants.DATASET_TYPE.SHOP_API.GetBeauticianAppListByShop.toString().equals(key)) {
            adapter.addItem(0, new HeaderItem());
        }


    }

    @Override
    protected String getEmptyMessage() {
        return "亲，暂无订单～";
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        Bundle bundle = new Bundle();
        bundle.putInt("id", MNJApplication.getShopId());
        ActivityNavigator.navigateTo(this, SearchOrderActivity.class, bundle);
    }
}
