/*
 * Shows service logs in a two-tab pager. Tab 0 lists beauticians with their work status, and tab 1
 * lists all work logs within a chosen date range. loadPage and loadNextPage pick the presenter
 * call by tab position. getAdapterFor sends each result to adapters[0] or adapters[1] by its
 * dataset tag, and updateAdapter puts a header item at the top of each list. The date-picker
 * header, the two registered events and a RESULT_OK return from the log detail screen all call
 * beginLoading to reload.
 */
package com.dalvavio.shopkeeper.ui.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.business.activity.dairy.BeauticianWorkLogDetailActivity;
import com.dalvavio.business.event.WorkLogReadEvent;
import com.dalvavio.business.event.WorkLogRefreshEvent;
import com.dalvavio.business.widget.SelectBetweenDateView;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.HeaderItem;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.viewpager.ViewPagerListActivity;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.BeauticianWorkStatus;
import io.swagger.client.model.BaseWorkLogItem;

import java.util.ArrayList;
import java.util.List;

public class ServiceLogsActivity extends ViewPagerListActivity {//服务日志
    /**
     * Compared with the beautician's status text to choose the online or offline badge style.
     */
    private static final String ONLINE_STATUS = "已上线";
    private ShopPresenter dataLoader;
    private int shopId;
    private int shopkeeperId;
    /**
     * endDate and startDate are sent unchanged to getWorkLogList and change only through the date
     * picker listener.
     */
    private String endDate = "";
    private String startDate = "";
    /**
     * Built in createFooterViewHolder and used in onBindItem, so that holder must be created
     * before any type-1 bind.
     */
    private SelectBetweenDateView dateView;
    /**
     * Avatar size in pixels (50dp converted), used for both width and height of the image URL
     * request.
     */
    private int imageSize;

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterTextRes(R.string.dairy_list);
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        dataLoader = new ShopPresenter(this);
        imageSize = DensityUtils.dip2px(getContext(), 50f);

        shopId = MNJApplication.getShopId();
        shopkeeperId = MNJApplication.getId();
    }

    @Override
    protected MultiTypeAdapter getAdapterFor(String tag) {
        // Matches the result tag against each dataset type's toString(): status results go to the
        // first tab's adapter and work-log results to the second. Any other tag gives null.
        return Constants.DATASET_TYPE.SHOP_API.getBeauticianStatusListByShop.toString().equals(tag) ?
                adapters[0] :
                (Constants.DATASET_TYPE.SHOP_API.getWorkLogList.toString().equals(tag) ?
                        adapters[1] :
                        null);
    }

    @Override
    public void loadPage(int position) {
        // Position 0 loads beautician statuses; any other position loads work logs with the
        // current date range. Each tab pages with its own entry in pageNumbers.
        if (position == 0)
            dataLoader.getBeauticianStatusListByShop(shopId, shopkeeperId, pageSize, pageNumbers[position]);
        else
            dataLoader.getWorkLogList(shopId, shopkeeperId, startDate, endDate, pageSize, pageNumbers[position]);
    }

    @Override
    public void loadNextPage(int position) {
        // Same requests as loadPage, so the next page comes only from how the base class has
        // advanced pageNumbers[position].
        if (position == 0)
            dataLoader.getBeauticianStatusListByShop(shopId, shopkeeperId, pageSize, pageNumbers[position]);
        else
            dataLoader.getWorkLogList(shopId, shopkeeperId, startDate, endDate, pageSize, pageNumbers[position]);
    }

    @Override
    protected ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getStringById(R.string.beautician_dairy));
        titles.add(getStringById(R.string.all_dairy));
        return titles;
    }

    @Override
    public HeaderViewHolder createFooterViewHolder(ViewGroup parent, int itemType) {
        View view = null;
        // itemType 0 is the label header of the status tab, and itemType 1 is the date-range
        // picker of the log tab. Any other type gets null.
        if (itemType == 0) {
            view = LayoutInflater.from(host).
                    inflate(R.layout.adapter_today_appoint_label, parent, false);
            return new HeaderViewHolder(view);
        } else if (itemType == 1) {
            dateView = new SelectBetweenDateView(this);
            return new HeaderViewHolder(dateView);
        }
        return null;
    }

    @Override
    public ItemViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 0) {
            view = LayoutInflater.from(host).inflate(R.layout.adapter_beautician_dairy_item, parent, false);
        } else {
            view = LayoutInflater.from(host).inflate(R.layout.adatper_shopkeeper_work_record_item, parent, false);
        }
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int itemType) {
        // For the date-picker header, each start or end date change stores the new date and
        // reloads through beginLoading, so the log list is fetched again with the updated range.
        if (itemType==1){
            dateView.setOnDateChangeListener(new SelectBetweenDateView.OnDateChangeListener() {
                @Override
                public void onStartDateChanged(String date) {
                    startDate = date;
                    beginLoading();
                }

                @Override
                public void onEndDateChanged(String date) {
                    endDate = date;
                    beginLoading();
                }
            });
        }
    }

    @Override
    protected void setupRecyclerView(MnjBaseRecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super.setupRecyclerView(recyclerView, swipeRefreshLayout);
        if (recyclerView != null)
            recyclerView.setBackgroundColor(getColorById(R.color.bg_style_f8f8f8));

    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position, int itemType) {
        super.onBindHeader(holder, position, itemType);
        if (itemType == 0) {
            final BeauticianWorkStatus beautician = (BeauticianWorkStatus) holder.itemView.getTag(R.id.data);

            ImageView headImageView = ViewHelper.findView(holder.itemView, R.id.beautician_head_image);
            ImageView readImage = ViewHelper.findView(holder.itemView, R.id.is_read_image);
            TextView beauticianNameTextView = ViewHelper.findView(holder.itemView, R.id.beautician_name);
            TextView beauticianStatusTextView = ViewHelper.findView(holder.itemView, R.id.beautician_status);
            TextView workDateTextView = ViewHelper.findView(holder.itemView, R.id.beautician_date);
            TextView positionTextView = ViewHelper.findView(holder.itemView, R.id.beautician_position);
            TextView diaryCountTextView = ViewHelper.findView(holder.itemView, R.id.dairy_count);
            View bottomLine = ViewHelper.findView(holder.itemView, R.id.bottom_line);

            //最后一个item 底部线去掉边距
            int postion = getRecyclerView().getLayoutManager().getItemCount();
            // The original layout params are saved on the first bind only, so recycled rows can
            // get them back after being shown as the last row.
            if (bottomLine.getTag(R.id.bottom_line) == null) {
                bottomLine.setTag(R.id.bottom_line, bottomLine.getLayoutParams());
            }
            // The last row, where the item count equals position + 1, gets new full-width params
            // with zero margins. Every other row gets its saved params back. With 6 items,
            // position 5 takes the first branch.
            if (postion == position + 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                bottomLine.setLayoutParams(params);
            } else {
                bottomLine.setLayoutParams((ViewGroup.LayoutParams) bottomLine.getTag(R.id.bottom_line));
            }

            // The unread marker is shown only when getUnread is true.
            if (NumberUtils.booleanValue(beautician.getUnread())) {
                readImage.setVisibility(View.VISIBLE);
            } else {
                readImage.setVisibility(View.GONE);
            }

            beauticianNameTextView.setText(beautician.getName());

            // Online means the status text equals ONLINE_STATUS exactly. It picks a white-text
            // online badge; any other status gets the grey-text offline badge.
            Boolean isOnline = ONLINE_STATUS.equals(beautician.getStatus());
            beauticianStatusTextView.setText(beautician.getStatus());
            beauticianStatusTextView.setBackgroundResource(NumberUtils.booleanValue(isOnline) ?
                    R.drawable.bg_beautician_online_status :
                    R.drawable.bg_beautician_offline_status);
            beauticianStatusTextView.setTextColor(NumberUtils.booleanValue(isOnline) ?
                    Color.parseColor("#ffffff") :
                    Color.parseColor("#777777"));

            workDateTextView.setText(beautician.getWorkDate());
            // Only the position code "10" gets the shopkeeper label; every other value, null
            // included, shows the beautician label.
            if ("10".equals(beautician.getPosition())) {
                positionTextView.setText("店长");
            } else {
                positionTextView.setText("美容师");
            }
            diaryCountTextView.setText("日志：" + NumberUtils.intValue(beautician.getLogCount()) + "篇");

            // Loads the avatar at imageSize in both dimensions, with the default picture as
            // placeholder and on error, and tags the request with the context.
            PicassoManager.from(getContext()).
                    load(ImageUrlUtils.getImageUrl(beautician.getAvatar(), imageSize, imageSize)).fit().centerCrop().
                    placeholder(R.drawable.icon_default_picture).
                    error(R.drawable.icon_default_picture).fit().
                    tag(getContext()).
                    into(headImageView);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Opens the per-beautician log list, passing only the beautician id.
                    bundle.putInt("beautician_id", beautician.getId());
                    ActivityNavigator.startActivity(host, BeauticianWorkLogsActivity.class, bundle);
                }
            });
        } else {
            final BaseWorkLogItem workLog = (BaseWorkLogItem) holder.itemView.getTag(R.id.data);

            ImageView readImage = ViewHelper.findView(holder.itemView, R.id.is_read_image);
            TextView recordDate = ViewHelper.findView(holder.itemView, R.id.record_date);
            TextView beautician = ViewHelper.findView(holder.itemView, R.id.beautician_name);
            TextView moneyCount = ViewHelper.findView(holder.itemView, R.id.service_account);
            TextView customerCount = ViewHelper.findView(holder.itemView, R.id.service_count);
            TextView content = ViewHelper.findView(holder.itemView, R.id.work_record_content);

            recordDate.setText(DateUtil.formatDateChinese(workLog.getDate()));
            beautician.setText(workLog.getBeauticianName());
            // Sales are converted to a double, rounded and formatted to two decimals before the
            // yuan suffix is added.
            moneyCount.setText("今日业绩" + NumberUtils.formatTwoDecimals(NumberUtils.round(
                    NumberUtils.doubleValue(workLog.getSales()))) + "元");
            customerCount.setText("服务人数" + NumberUtils.intValue(workLog.getCustomer()) + "人");
            content.setText(workLog.getContent());
            if (NumberUtils.booleanValue(workLog.getUnread())) {
                readImage.setVisibility(View.VISIBLE);
            } else {
                readImage.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Passes the log, beautician, shop and shopkeeper ids to the detail screen,
                    // which is started for a result with request code 787.
                    bundle.putInt("id", workLog.getId());
                    bundle.putInt("beautician_id", workLog.getBeauticianId());
                    bundle.putInt("shop_id", MNJApplication.getShopId());
                    bundle.putInt("shopkeeper_id", MNJApplication.getId());

                    ActivityNavigator.startActivityForResult(host, BeauticianWorkLogDetailActivity.class,
                            787, bundle);
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result of -1 (RESULT_OK) reloads, whatever the request code.
        if (resultCode == -1) {
            beginLoading();
        }
    }

    @Override
    protected ArrayList createRegisteredObjects() {

        // Each subscriber overrides onEventMainThread to run the base handling and then reload, so
        // a work-log refresh or read event refetches the current data.
        ArrayList list = new ArrayList();
        list.add(new WorkLogRefreshEvent() {
            @Override
            public void onEventMainThread(WorkLogRefreshEvent event) {
                super.onEventMainThread(event);
                beginLoading();
            }
        });
        list.add(new WorkLogReadEvent() {
            @Override
            public void onEventMainThread(WorkLogReadEvent event) {
                super.onEventMainThread(event);
                beginLoading();
            }
        });

        return list;
    }

    @Override
    protected void updateAdapter(String tag, List t, MultiTypeAdapter adapter) {
        super.updateAdapter(tag, t, adapter);
        // After the base update, a HeaderItem goes in at index 0 for both known tags, so the
        // header row always sits above the data.
        if (Constants.DATASET_TYPE.SHOP_API.getBeauticianStatusListByShop.toString().equals(tag)) {
            adapter.addItem(0, new HeaderItem());
        } else if (Constants.DATASET_TYPE.SHOP_API.getWorkLogList.toString().equals(tag)) {
            adapter.addItem(0, new HeaderItem());
        }
    }

    @Override
    protected String getEmptyMessage() {
        return "亲，暂无日志～";
    }
}
