/*
 * Shows a shop's customer consumption records in four tabs, filtered by a start and end date
 * picked in a header above the pager. Each tab index maps to a consume type, and loadConsumeType
 * requests that type's page with the shared date range, passing a PageEvent that carries the tab
 * position. Responses go into the adapter of whichever tab is current. Picking a new range reloads
 * only the current tab, while a ConsumeDeletedEvent calls beginLoading.
 */
package com.dalvavio.business.activity.account;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalvavio.business.R;
import com.dalvavio.business.event.ConsumeDeletedEvent;
import com.dalvavio.business.bean.CustomerConsumeType;
import com.dalvavio.business.widget.CustomerConsumeRecorderView;
import com.dalvavio.business.widget.SelectBetweenDateHeaderView;
import com.dalvavio.support.presenter.ConsumePresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.viewpager.PageEvent;
import com.dalvavio.support.ui.viewpager.ViewPagerListActivity;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ConsumeSummary;

import java.util.ArrayList;

/**
 * 顾客消费纪录
 */
public class CustomerConsumeRecorderActivity extends ViewPagerListActivity {

    private ConsumePresenter consumeDataLoader;
    /**
     * From the "shop_id" extra, defaulting to 0; read in initHelpers and sent with each request
     * and to the search screen.
     */
    private int shopId;
    private LinearLayout rootLayout;
    private SelectBetweenDateHeaderView dateHeaderView;
    /**
     * Both ends of the range start at today.
     */
    private String startDate = DateUtil.getTodayDate();
    private String endDate = DateUtil.getTodayDate();


    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("顾客消费记录");
        rootLayout = (LinearLayout) findViewById(R.id.ll_vp_recycler_root);
        setTopBarRightImage(R.drawable.ic_search_white);
        initDateHeader();
        showSelectedDateRange(startDate, endDate);
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        consumeDataLoader = new ConsumePresenter(this);
        shopId = getIntent().getIntExtra("shop_id", 0);
    }

    private void initDateHeader() {
        dateHeaderView = new SelectBetweenDateHeaderView(this);
        // The date header goes in at index 0 first; the label view is then placed at index 2,
        // after the header and the view that was first before it.
        rootLayout.addView(dateHeaderView, 0);
        View dataTagView = LayoutInflater.from(this).inflate(R.layout.item_component_label, rootLayout, false);
        rootLayout.addView(dataTagView, 2);
        dateHeaderView.setOnDateSelectListener(new SelectBetweenDateHeaderView.OnDateSelectListener() {
            @Override
            public void onDateSelected(String selectDate, String endDate) {
                CustomerConsumeRecorderActivity.this.startDate = selectDate;
                CustomerConsumeRecorderActivity.this.endDate = endDate;
                showSelectedDateRange(selectDate, endDate);
                loadPage(currentPage);
            }
        });
    }

    /**
     * A null end shows as empty text on its side of the 至 separator.
     */
    private void showSelectedDateRange(String startDate, String endDate) {
        if (startDate == null) {
            startDate = "";
        }
        if (endDate == null) {
            endDate = "";
        }
        dateHeaderView.setDataShow(startDate + "至" + endDate);
    }

    @Override
    public void loadPage(int page) {
        loadConsumeType(page);
    }

    @Override
    public void loadNextPage(int page) {
        loadConsumeType(page);
    }

    private void loadConsumeType(int page) {
        String status = CustomerConsumeType.TYPE_ALL.getType();
        // Tab index to type: 0 all, 1 online, 2 offline card, 3 unknown customer; any other index
        // keeps the all type.
        switch (page) {
            case 0:
                status = CustomerConsumeType.TYPE_ALL.getType();
                break;
            case 1:
                status = CustomerConsumeType.TYPE_ONLINE.getType();
                break;
            case 2:
                status = CustomerConsumeType.TYPE_OFFLINE_CARD.getType();
                break;
            case 3:
                status = CustomerConsumeType.TYPE_UNKNOWN_CUSTOMER.getType();
                break;
        }
        // The position tells the pager which tab the response belongs to; the page number comes
        // from that tab's own entry in pageNumbers.
        PageEvent pageEvent = new PageEvent();
        pageEvent.position = page;
        consumeDataLoader.getConsumeList(shopId, status,
                startDate, endDate, pageSize,
                pageNumbers[page], "", pageEvent);
    }


    @Override
    protected ArrayList<String> getTitles() {
        // The order must match the index mapping in loadConsumeType.
        ArrayList<String> labels = new ArrayList<>();
        labels.add("全部");
        labels.add("线上消费");
        labels.add("扣卡记录");
        labels.add("散客消费");
        return labels;
    }

    @Override
    protected MultiTypeAdapter getAdapterFor(String tag) {
        // The tag is not used, so every response goes to the current tab's adapter.
        return adapters[currentPage];
    }


    @Override
    public ItemViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new CustomerConsumeRecorderView(this));
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position, int page) {
        super.onBindHeader(holder, position, page);
        CustomerConsumeRecorderView customerConsumeRecorderView = (CustomerConsumeRecorderView) holder.itemView;
        // The summary is read from the item view's R.id.data tag and bound together with the shop
        // id.
        ConsumeSummary data = (ConsumeSummary) customerConsumeRecorderView.getTag(R.id.data);
        customerConsumeRecorderView.bindConsume(data, shopId);
        View viewById = ViewHelper.findView(holder.itemView, R.id.bottom_line);
        // The divider under the last item of the tab's list is hidden; every other item shows it.
        if (position == getRecyclerView(page).getAdapter().getItemCount() - 1) {
            viewById.setVisibility(View.INVISIBLE);
        } else {
            viewById.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected ArrayList createRegisteredObjects() {
        ArrayList objects = new ArrayList();
        // A deleted record triggers beginLoading on the main thread.
        objects.add(new ConsumeDeletedEvent() {
                        @Override
                        public void onEventMainThread(ConsumeDeletedEvent o) {
                            super.onEventMainThread(o);
                            beginLoading();
                        }
                    }
        );
        return objects;
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        // Opens the search screen for the same shop.
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", shopId);
        ActivityNavigator.startActivity(this,
                SearchConsumeRecorderActivity.class, bundle);
    }
}
