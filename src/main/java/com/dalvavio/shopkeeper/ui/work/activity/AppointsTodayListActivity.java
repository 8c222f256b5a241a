/*
 * Shows one shop's appointments for today in two tabs: tab 0 lists beauticians with their
 * appointment counts, and tab 1 lists the shop's appointments dated today. loadPage and
 * loadNextPage choose the presenter call by tab index. Results come back tagged with an api name,
 * which getAdapterFor maps to adapters[0] or adapters[1]. updateAdapter then puts a HeaderItem at
 * index 0 of that list. onBindHeader fills the data rows by itemType and sets their click targets.
 * A RESULT_OK return from the appointment detail, or any RefreshEvent, reloads through
 * beginLoading.
 */
package com.dalvavio.shopkeeper.ui.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.events.RefreshEvent;
import com.dalvavio.shopkeeper.ui.activity.ShopkeeperAppointDetailActivity;
import com.dalvavio.shopkeeper.ui.activity.work.BeauticianTodayAppointListActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.HeaderItem;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.viewpager.ViewPagerListActivity;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DateFormatUtils;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.StringUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.AppointmentItem;
import io.swagger.client.model.BeauticianSimpleItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *  当日预约
 */
public class AppointsTodayListActivity extends ViewPagerListActivity{

    /**
     * Issues the shop queries; it is created in initHelpers together with shopId.
     */
    private ShopPresenter dataLoader;
    private int shopId;

    private static final int REQUEST_CODE = 100;
    /**
     * Pixel size used both to request the resized head image and to size it; it is computed in
     * initViews before super.initViews runs.
     */
    private int headImageSize;

    @Override
    protected void initViews() {
        // Converts 50 dp to pixels for the current screen density.
        headImageSize= DensityUtils.dp2px(getContext(),50);
        super.initViews();
        setTopBarCenterTextRes(R.string.today_appoint);
    }

    @Override
    protected String getPageName() {
        return "today_appoint";
    }

    @Override
    public void loadPage(int page) {
        // Here page is the tab index rather than a page count; pageNumbers[page] holds that tab's
        // current page.
        if (page == 0) {
            //美容师工作台
            dataLoader.getBeauticianAppListByShop(shopId,
                    true,
                    pageSize,
                    pageNumbers[page]);
        } else {
            // Today's date string is passed as both start and end date, so the query covers a
            // single day.
            String date = DateUtils.from(new Date(), 0).getDateString();
            dataLoader.getAppointmentsByShop(shopId,
                    date,
                    date,
                    pageSize,
                    pageNumbers[page]);
        }
    }

    @Override
    protected MultiTypeAdapter getAdapterFor(String api) {
        // Any api name other than the beautician list, not only the shop appointments api, is sent
        // to adapters[1].
        if (Constants.DATASET_TYPE.SHOP_API.GetBeauticianAppListByShop.toString().equals(api)) {
            //美容师工作台
            return adapters[0];
        } else {
            //门店预约
            return adapters[1];
        }
    }

    @Override
    public void loadNextPage(int page) {
        // Makes the same calls as loadPage, again keyed by tab index, but asks for 20 beauticians
        // per page on tab 0.
        if (page == 0) {
            //美容师工作台
            dataLoader.getBeauticianAppListByShop(shopId, true,
                    20, pageNumbers[page]);
        } else {
            String date = DateUtils.from(new Date(), 0).getDateString();
            dataLoader.getAppointmentsByShop(shopId, date, date, pageSize, pageNumbers[page]);
        }
    }

    @Override
    protected void initHelpers() {
        dataLoader = new ShopPresenter(this);
        // Falls back to shop 0 when the launching intent has no shop_id extra.
        shopId = getIntent().getIntExtra("shop_id", 0);
        super.initHelpers();
    }

    @Override
    protected ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<String>();
        // The title order must match the tab indexes that loadPage and getAdapterFor use.
        titles.add(getStringById(R.string.beautician_appoiment_today));
        titles.add(getStringById(R.string.shop_appoiment_today));
        return titles;
    }

    @Override
    public ItemViewHolder createHeaderViewHolder(ViewGroup parent, int position) {
        View itemView;
        // The position picks the row layout per tab: the beautician card for tab 0 and the shop
        // appointment row otherwise.
        if (position == 0) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.beautician_item_appoiment, null);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_appoint_shop_item, null);
        }
        return new ItemViewHolder(itemView);
    }

    @Override
    public HeaderViewHolder createFooterViewHolder(ViewGroup parent, int position) {
        HeaderViewHolder holder = null;
        // Both tabs share the today label layout; any other position gets a null holder.
        if (position == 0 || position == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_today_appoint_label, null);
            holder = new HeaderViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int itemType) {
        // Only delegates; rows are filled in onBindHeader.
        super.onBindItem(holder, position, itemType);
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position, int itemType) {
        super.onBindHeader(holder, position, itemType);
        if (itemType == 0) {
            // The row's data object is read from the view tag under R.id.data; tab 0 rows carry a
            // BeauticianSimpleItem.
            final BeauticianSimpleItem beautician = (BeauticianSimpleItem) holder.itemView.getTag(R.id.data);
            ImageView iv_head = (ImageView) ViewHelper.findView(holder.itemView, R.id.iv_shopkeeper_beautician_head_image);
            TextView tv_name = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_shopkeeper_beautician_name);
            TextView tv_apptCount = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_shopkeeper_beautician_apptCount);
            TextView tv_appointsTV = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_shopkeeper_beautician_apptsTV);

            // Loads the head image at headImageSize square, center-cropped, and shows the default
            // header while loading and on error.
            PicassoManager.from(getContext())
                    .load(ImageUrlUtils.getSizedUrl(beautician.getImgId(), headImageSize, headImageSize))
                    .fit()
                    .centerCrop().placeholder(R.drawable.ic_default_header).error(R.drawable.ic_default_header).fit().tag(getContext()).into(iv_head);
            tv_name.setText(beautician.getName());
            tv_appointsTV.setText("今日预约 :");
            tv_apptCount.setText(formatString(R.string.app_amount, new Object[]{beautician.getAppCount()}));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The shop id comes from the application rather than from this screen's shopId
                    // field.
                    bundle.putInt("shop_id", MNJApplication.getShopId());
                    bundle.putInt("id", beautician.getId());
                    // The beautician's list is opened for the current day, formatted as
                    // yyyy-MM-dd.
                    bundle.putString("date", DateFormatUtils.formatNow("yyyy-MM-dd"));
                    bundle.putString("name", beautician.getName());
                    ActivityNavigator.start(host, BeauticianTodayAppointListActivity.class, bundle);
                }
            });

        } else {
            // Tab 1 rows carry an AppointmentItem under the same tag.
            final AppointmentItem appointment = (AppointmentItem) holder.itemView.getTag(R.id.data);
            TextView tv_appointTime = (TextView) ViewHelper.findView(holder.itemView, R.id.allOrders_tv_item_time);
            TextView tv_appointname = (TextView) ViewHelper.findView(holder.itemView, R.id.allOrders_tv_item_name);
            TextView tv_serveName = (TextView) ViewHelper.findView(holder.itemView, R.id.service_tv);
            View iv_appointtype = ViewHelper.findView(holder.itemView, R.id.flag_iv);

            // An appType of "1" shows the flag; any other value, including null, hides it.
            if ("1".equals(appointment.getAppType())) {
                iv_appointtype.setVisibility(View.VISIBLE);
            } else {
                iv_appointtype.setVisibility(View.GONE);
            }

            String time = appointment.getTime();

            // A null or empty time clears the field. Otherwise ":\d+" groups are stripped to get
            // the hour: "09:30" becomes "09", which parses to 9. A time whose hour part is not
            // numeric throws NumberFormatException.
            if(TextUtils.isEmpty(time)) {
                tv_appointTime.setText("");
            } else {
                // the hour part of the time decides the period-of-day prefix
                tv_appointTime.setText(StringUtils.getPeriodOfDay(Integer.parseInt(time.replaceAll(":\\d+", ""))) + " " + time);
            }

            tv_appointname.setText(appointment.getCustomerName());
            tv_serveName.setText("预约" + appointment.getItemName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Both id and type go to the detail screen as strings; REQUEST_CODE links the
                    // result back to onActivityResult.
                    bundle.putString("id", appointment.getId());
                    bundle.putString("type", appointment.getAppType());
                    ActivityNavigator.startForResult(host, ShopkeeperAppointDetailActivity.class, REQUEST_CODE, bundle);
                }
            });

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the detail screen returns RESULT_OK for this request code.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                beginLoading();
            }
        }
    }

    @Override
    protected void updateAdapter(String api, List data, MultiTypeAdapter adapter) {
        // After the base update, both known apis get a HeaderItem inserted at index 0; results
        // from other apis get none.
        super.updateAdapter(api, data, adapter);
        if (Constants.DATASET_TYPE.SHOP_API.GetAppointmentsByShop.toString().equals(api)) {
            //门店预约
            adapter.addItem(0, new HeaderItem());
        } else if (Constants.DATASET_TYPE.SHOP_API.GetBeauticianAppListByShop.toString().equals(api)) {
            //美容师工作台
            adapter.addItem(0, new HeaderItem());
        }
    }

    @Override
    protected ArrayList createRegisteredObjects() {
        ArrayList objects = new ArrayList();
        // Registered subscriber: any RefreshEvent delivered on the main thread reloads the lists.
        objects.add(new RefreshEvent() {
            @Override
            public void onEventMainThread(RefreshEvent event) {
                beginLoading();
            }
        });
        return objects;
    }

    @Override
    protected String getEmptyMessage() {
        return "亲，暂无今日预约～";
    }

}
