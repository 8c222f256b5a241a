/*
 * Shows a customer's consumption archive: a header with service summary figures followed by a
 * paged list of service log entries. Loading takes two steps. loadData asks the shop or beautician
 * presenter (chosen by the installed package) for the summary, then setResultData stores it and
 * requests the first log page, and insertHeader puts the summary header in front of that page.
 * loadMore fetches later pages directly, without the summary. Returning from the detail, edit or
 * search screen with any result other than cancel reloads everything.
 */
package com.dalvavio.business.activity.archives;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.business.activity.customer.CustomerServiceLogActivity;
import com.dalvavio.business.activity.dairy.CustomerLogDetailActivity;
import com.dalvavio.business.widget.ServiceLogItemView;
import com.dalvavio.support.bean.PackageName;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.BeauticianPresenter;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.HeaderItem;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.CustomerServiceLogDetails;
import io.swagger.client.model.CustomerServiceLogSummary;

import java.util.ArrayList;
import java.util.List;

import retrofit.RequestOptions;

/**
 * 档案中服务日志
 */
public class ConsumeServiceLogSummaryActivity extends BusinessBaseActivity {

    private int archiveId;
    private Integer customerId;
    private boolean inShop;
    private boolean isShopkeeper;
    private View searchBar;
    /**
     * True during a reload so insertHeader adds the summary row; loadMore sets it to false so
     * later pages do not get a second header.
     */
    private boolean refreshing = true;

    /**
     * Null until the summary response arrives, or when that response is null; the header then
     * shows dash placeholders.
     */
    private CustomerServiceLogSummary summary; // 日志汇总
    private View emptyIcon;
    private View emptyText;

    /**
     * Holds every row loaded since the last loadData, across pages; the whole list is handed to
     * each ServiceLogItemView.
     */
    List<CustomerServiceLogDetails> logItems = new ArrayList<>();
    private ShopPresenter shopLogLoader;
    private BeauticianPresenter beauticianLogLoader;

    @Override
    protected void setupViews() {
        super.setupViews();

        setTopBarCenterText("消费档案");
        // The icon depends on isShopkeeper, which initData sets; if this ran before initData, the
        // flag would still be false and the beautician icon would show.
        setTopBarRightImage(isShopkeeper ? R.drawable.ic_edit_archives_sk : R.drawable.ic_edit_archives_beautician);

        MnjBaseRecyclerView recyclerView = getRecyclerView();
        recyclerView.setBackgroundColor(Color.WHITE);
        // Adds 8dp of bottom padding, converted to pixels for this display.
        recyclerView.setPadding(0, 0, 0, DensityUtils.dip2px(this, 8.0F));
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        archiveId = intent.getIntExtra("id", 0);
        customerId = intent.getIntExtra("customer_id", 0);
        inShop = intent.getBooleanExtra("IN_SHOP", false);
        shopLogLoader = new ShopPresenter(this);
        beauticianLogLoader = new BeauticianPresenter(this);

        // True only when this app's package name equals the shopkeeper package value; the flag
        // chooses the presenter for every request and the empty-view style.
        isShopkeeper = PackageName.PACKAGE_SHOPKEEPER.getValue().equals(getPackageName());
    }

    @Override
    protected boolean isTopBarEnabled() {
        return true;
    }

    @Override
    protected int getHeaderResId() {
        // Returns 0 for the base header resource; the header row here comes from
        // onCreateHeaderViewHolder instead.
        return 0;
    }

    @Override
    protected String getEmptyText() {
        // The base empty message is blank because this screen shows its own empty icon and text
        // from consume_log_empty_bg.
        return "";
    }

    @Override
    protected void setupSearchBar(FrameLayout container) {
        // With attach set to true, inflate returns the container, so searchBar is the whole
        // container and the click listener covers the entire bar.
        searchBar = LayoutInflater.from(this).inflate(R.layout.adapter_search_item_black_bg, container, true);

        View root = searchBar.findViewById(R.id.ll_root);
        root.setBackgroundColor(Color.parseColor("#f8f8f8"));
        searchBar.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        searchBar.findViewById(R.id.view_bottom_divider).setVisibility(View.VISIBLE);
        EditText editText = (EditText) searchBar.findViewById(R.id.key_word_et);
        // The keyword field is hidden, so the bar only works as a button that opens the search
        // screen.
        editText.setVisibility(View.GONE);

        /*搜索页面*/
        searchBar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bundle bd = new Bundle();
                bd.putInt("id", archiveId);
                bd.putInt("customer_id", customerId);
                bd.putBoolean("IN_SHOP", inShop);
                // Request code 385 equals SearchConsumeArchivesActivity.REQUEST_CODE_SEARCH and is
                // one of the codes onActivityResult reloads on.
                ActivityNavigator.startForResult(host, SearchConsumeArchivesActivity.class, 385, bd);
            }
        });
    }

    @Override
    protected void setupContentView(FrameLayout container) {
        super.setupContentView(container);
        // As in setupSearchBar, the returned view is the container, so the empty icon and text
        // lookups search everything it holds.
        View contentView = LayoutInflater.from(this).inflate(R.layout.consume_log_empty_bg, container, true);
        emptyIcon = contentView.findViewById(R.id.iv_empty);
        emptyText = contentView.findViewById(R.id.tv_empty);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(LayoutInflater.from(this).inflate(R.layout.view_consume_archives_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        HeaderItem hi = (HeaderItem) view.getTag(R.id.data);
        // The header item carries the summary captured when insertHeader ran, which can be null.
        CustomerServiceLogSummary summary = (CustomerServiceLogSummary) hi.item;

        TextView tvLastServiceDate = (TextView) ViewHelper.findView(view, R.id.tv_last_service_date);
        TextView tvServiceInterval = (TextView) ViewHelper.findView(view, R.id.tv_service_interval);
        TextView tvServiceFrequency = (TextView) ViewHelper.findView(view, R.id.tv_service_frequency);
        TextView tvTotalAmount = (TextView) ViewHelper.findView(view, R.id.tv_total_amount);

        if (summary == null) {
            tvLastServiceDate.setText("--");
            tvServiceInterval.setText("-天");
            tvServiceFrequency.setText("-天/次");
            tvTotalAmount.setText("-元");
            return;
        }

        String str = summary.getLastServiceDate();
        tvLastServiceDate.setText(str == null ? "--" : str);

        str = summary.getServiceInterval();
        // For example, an interval of "30" shows as "30天", and a null interval shows as "-天".
        tvServiceInterval.setText((str == null ? "-" : str) + "天");

        str = summary.getServiceFrequency();
        tvServiceFrequency.setText((str == null ? "-" : str) + "天/次");

        str = summary.getTotalAmount();
        tvTotalAmount.setText((str == null ? "-" : str) + "元");
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemViewHolder(new ServiceLogItemView(this));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // Skips rows that are not log views or whose tag is not a log entry, such as the header
        // item.
        if (!(view instanceof ServiceLogItemView) || !(view.getTag(R.id.data) instanceof CustomerServiceLogDetails)) {
            return;
        }

        final CustomerServiceLogDetails logDetail = (CustomerServiceLogDetails) view.getTag(R.id.data);
        final ServiceLogItemView logView = (ServiceLogItemView) view;
        logView.setData(logDetail, logItems);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bundle bd = new Bundle();
                bd.putInt("id", archiveId);
                bd.putInt("customer_id", customerId);
                // The detail screen receives the log id and the full entry serialised as JSON; its
                // result returns under code 380.
                bd.putInt("item_id", logDetail.getLogId());
                bd.putBoolean("IN_SHOP", inShop);
                bd.putString("data", JsonUtils.toJson(logDetail));
                ActivityNavigator.startForResult(host, CustomerLogDetailActivity.class, 380, bd);
            }
        });
    }

    @Override
    protected Object insertHeader(Object data) {
        // Only on a reload, and only when the data is a List, the summary header is inserted at
        // index 0 of that same list object, which is then returned.
        if (refreshing && data != null && (data instanceof List)) {
            List items = (List) data;
            items.add(0, new HeaderItem(summary));
        }
        return data;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();

        Bundle bd = new Bundle();
        // Reads the launch extras again instead of the fields; they hold the same values initData
        // stored.
        Integer id = getIntent().getIntExtra("id", 0);
        Integer customerId = getIntent().getIntExtra("customer_id", 0);
        Boolean inShop = getIntent().getBooleanExtra("IN_SHOP", false);
        bd.putInt("id", id);
        bd.putInt("customer_id", customerId);
        bd.putBoolean("IN_SHOP", inShop);
        // Sends the current summary, which is still null if the summary response has not arrived.
        bd.putString("data", JsonUtils.toJson(summary));
        ActivityNavigator.startForResult(host, CustomerServiceLogActivity.class, 890, bd);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Resets state before the summary request. The first log page is requested only once the
        // summary response reaches setResultData, so the header and first page arrive together.
        refreshing = true;
        summary = null;
        logItems.clear();

        if (isShopkeeper) {
            // 请求服务信息汇总
            shopLogLoader.getCustomerServiceLogSummary(archiveId, customerId, inShop);
        } else {
            beauticianLogLoader.getServiceLogSummary(archiveId, customerId, inShop);
        }
    }

    @Override
    public void loadMore() {
        super.loadMore();
        refreshing = false;
        // Skips the summary and requests the next log page; refreshing is false, so no header is
        // added.
        requestLogSummary();
    }

    private void requestLogSummary() {
        RequestOptions params = new RequestOptions();
        // Sets cacheFirst on the request options for every log-list request.
        params.cacheFirst = true;

        if (isShopkeeper) {
            // The three empty strings fill the positions where the search screen passes keyword,
            // start date and end date, so no filter is applied here.
            shopLogLoader.getCustomerServiceLogList(archiveId, customerId, inShop, "", "", "", pageSize, pageNo, params);
        } else {
            beauticianLogLoader.getServiceLogList(archiveId, customerId, inShop, "", "", "", pageSize, pageNo, params);
        }
    }

    /*重写处理返回数据*/
    @Override
    public void setResultData(String apiName, Object data) {
        // Accepts the summary api name of either presenter.
        if (Constants.DATASET_TYPE.SHOP_API.getCustomerServiceLogSummary.toString().equals(apiName)
                || Constants.DATASET_TYPE.BEAUTICIAN_API.getCustomerServiceLogSummaryByBeautician.toString().equals(apiName)) {
            // 获取摘要
            summary = data == null ? null : (CustomerServiceLogSummary) data;
            // The log list is requested even when the summary is null, so the rows still load.
            requestLogSummary();
        } else if (Constants.DATASET_TYPE.SHOP_API.getCustomerServiceLogList.toString().equals(apiName)
                || Constants.DATASET_TYPE.BEAUTICIAN_API.getCustomerServiceLogListByBeautician.toString().equals(apiName)) {

            // While no rows are loaded yet, the empty view is set from the raw result before the
            // rows reach the base class.
            // Results for other api names are not forwarded to the base class at all.
            if (logItems.isEmpty()) {
                updateEmptyView(data);
            }
            if (data instanceof List) {
                // Non-list data is not added to logItems but is still passed to the base class.
                logItems.addAll((List) data);
            }
            super.setResultData(apiName, data);
        }
    }

    private void updateEmptyView(Object data) {
        // Null, non-list or empty data always shows the empty text, and shows the icon only in the
        // shopkeeper app. A non-empty list hides both.
        if (data == null || !(data instanceof List)) {// 为空时间展示
            if (isShopkeeper) {
                emptyIcon.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyIcon.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
        } else {// 不为空时间展示
            List list = (List) data;
            if (list.isEmpty()) {
                if (isShopkeeper) {
                    emptyIcon.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyIcon.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                }
            } else {
                emptyIcon.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result changes nothing; any other result for codes 890, 380 or 385 triggers
        // a full reload with a fresh summary.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        if (requestCode == 890 || requestCode == 380 || requestCode == 385) {
            loadData();
        }
    }
}
