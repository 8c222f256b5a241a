/*
 * Shows item consumption rankings on three tabs: popularity, sales and coverage. Each tab keeps
 * its own date range in arrays indexed by tab position. A date header view is inserted above the
 * list, and picking a range stores it for the current tab and reloads it. loadPage and
 * loadNextPage both request the ranking with the current rankType, that tab's dates and page
 * number, and tag the request with a PageEvent holding the tab index. When the reply arrives,
 * setResultData writes the start and end dates reported in it back into that tab's slot and
 * refreshes the label.
 */
package com.dalvavio.shopkeeper.ui.work.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvavio.business.bean.ItemsRankType;
import com.dalvavio.business.widget.SelectBetweenDateHeaderView;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ConsumePresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.viewpager.PageEvent;
import com.dalvavio.support.ui.viewpager.ViewPagerListActivity;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;

import io.swagger.client.model.ItemRanking;
import io.swagger.client.model.RankingDetail;

import java.util.ArrayList;

public class ItemConsumeAnalysisActivity extends ViewPagerListActivity {
    private ConsumePresenter itemsApi;
    private String rankType = ItemsRankType.TYPE_POPULAR.getType();
    /**
     * One slot per title from getTitles. A slot is null until the user picks a range or a ranking
     * reply fills it.
     */
    private String[] startDates = new String[3], endDates = new String[3];

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("消费情况分析");
        setupDateHeader();
    }

    private void setupDateHeader() {
        LinearLayout root = (LinearLayout) findView(R.id.ll_vp_recycler_root);
        dateHeader = new SelectBetweenDateHeaderView(this);
        // The header goes first in the root layout and the divider goes at index 2, after the
        // child that now sits at index 1.
        root.addView(dateHeader, 0);
        View divider = LayoutInflater.from(this).inflate(R.layout.item_component_label, root, false);
        root.addView(divider, 2);

        dateHeader.setOnDateSelectListener(new SelectBetweenDateHeaderView.OnDateSelectListener() {
            @Override
            public void onDateSelected(String startDate, String endDate) {
                // The picked range applies only to the current tab, which is then reloaded from
                // its first page.
                startDates[currentPage] = startDate;
                endDates[currentPage] = endDate;
                beginLoading();
            }
        });
    }

    private SelectBetweenDateHeaderView dateHeader;

    private void updateDateLabel() {
        // Shows the current tab's range as the start date, the separator string and the end date.
        dateHeader.setDataShow(startDates[currentPage] + "至" + endDates[currentPage]);
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        itemsApi = new ConsumePresenter(this);
    }

    @Override
    public void loadPage(int index) {
        loadRankingPage(index);
    }

    @Override
    public void loadNextPage(int index) {
        loadRankingPage(index);
    }

    private void loadRankingPage(int index) {
        PageEvent event = new PageEvent();
        event.position = index;
        // Shop id comes from the application. pageNumbers[index] keeps a separate page number for
        // each tab.
        itemsApi.getItemsRanking(MNJApplication.getShopId(), rankType,
                startDates[index], endDates[index],
                pageSize, pageNumbers[index], event);
    }

    @Override
    protected ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("项目热度");
        titles.add("项目业绩");
        titles.add("项目覆盖率");
        return titles;
    }

    @Override
    public ItemViewHolder createHeaderViewHolder(ViewGroup parent, int position) {
        return new ItemViewHolder(LayoutInflater.from(this).inflate(R.layout.item_consume_analysis, parent, false));
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position, int listIndex) {
        super.onBindHeader(holder, position, listIndex);
        View itemView = holder.itemView;
        RankingDetail item = (RankingDetail) itemView.getTag(R.id.data);
        ViewHelper.setText2(itemView, R.id.tv_item_name, item.getItemName());
        ViewHelper.setText2(itemView, R.id.tv_desc1, item.getDesc1());
        ViewHelper.setText2(itemView, R.id.tv_desc2, item.getDesc2());
        ViewHelper.setText2(itemView, R.id.tv_price, item.getPrice());

        PicassoManager.from(getContext()).load(ImageUrlUtils.buildUrl(item.getItemImage(),
                DensityUtils.dp2px(host, 72.0F), DensityUtils.dp2px(host, 72.0F)))
                .fit().centerCrop().placeholder(R.drawable.ic_default_meining_product)
                .error(R.drawable.ic_default_meining_product)
                .fit().tag(getContext()).into((ImageView) ViewHelper.findView(itemView, R.id.iv_item_image));
        ViewHelper.findView(itemView, R.id.fl_ranking).setVisibility(View.VISIBLE);
        // "ITEM" and "PACKAGE" each set their own label. Any other type leaves the label text
        // unchanged, though fl_ranking is still made visible.
        if ("ITEM".equals(item.getItemType())) {
            ViewHelper.setText2(itemView, R.id.tv_ranking, "项目");
        } else if ("PACKAGE".equals(item.getItemType())) {
            ViewHelper.setText2(itemView, R.id.tv_ranking, "套餐");
        }
    }

    @Override
    protected Object preprocessData(Object data) {
        // Unwraps the reply so the list receives the ranking detail rows rather than the
        // ItemRanking wrapper.
        return ((ItemRanking) data).getRankingDetail();
    }

    @Override
    protected MultiTypeAdapter getAdapterFor(String dataSetName) {
        // Ignores the dataset name and returns the adapter of the tab currently shown.
        return adapters[currentPage];
    }

    @Override
    public void setResultData(String dataSetName, Object data) {
        super.setResultData(dataSetName, data);
        if (Constants.DATASET_TYPE.SHOP_API.itemsRanking.toString().equals(dataSetName)) {
            // For this dataset the result is a PageEvent carrying an ItemRanking. Its dates are
            // stored under event.position, so a reply for one tab fills that tab's range even
            // after the user has switched tabs.
            PageEvent event = (PageEvent) data;
            ItemRanking ranking = (ItemRanking) event.result;
            startDates[event.position] = ranking.getStart();
            endDates[event.position] = ranking.getEnd();
            updateDateLabel();
        }
    }

    @Override
    public void loadPageIfNeeded(int position) {
        super.loadPageIfNeeded(position);
        updateDateLabel();
        // Tab positions 0, 1 and 2 map to popularity, sales and coverage; any other position keeps
        // the previous rankType.
        if (position == 0) {
            rankType = ItemsRankType.TYPE_POPULAR.getType();
        } else if (position == 1) {
            rankType = ItemsRankType.TYPE_SALES.getType();
        } else if (position == 2) {
            rankType = ItemsRankType.TYPE_COVERAGE.getType();
        }
    }
}
