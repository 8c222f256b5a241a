/*
 * Shows a customer's spending over a chosen date range. A header holds a three-part pie chart of
 * online, card-consumption and card-recharge amounts, followed by a paged ranking of the
 * customer's favourite items. Loading is chained: picking dates stores the range and calls
 * beginLoading, which asks ConsumeApi for the overview. setResultData stores the overview, shows
 * its date span and requests the first favourites page. The favourites reply is merged into a list
 * with a HeaderItem at index 0 before the base class displays it, and later pages come from
 * loadMoreData and are appended to the adapter's items.
 */
package com.dalvavio.business.activity.customer;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.business.widget.SelectBetweenDateHeaderView;
import com.dalvavio.support.bean.ServiceSlot;
import com.dalvavio.support.presenter.ConsumeApi;
import com.dalvavio.support.ui.recycler.HeaderItem;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.widget.PieChartView;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.NullFieldFiller;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.CustomerConsumeOverview;
import io.swagger.client.model.FavoriteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Purpose: 客户消费情况分析: 消费概览饼图与最喜欢的项目排名
 */
public class CustomerConsumeAnalysisActivity extends BusinessBaseActivity {


    /**
     * Both ids come from the "id" and "customer_id" extras and are sent with every request.
     */
    private int targetId;
    private int customerId;
    private CustomerConsumeOverview overview;
    /**
     * Null until the date header reports a selection; passed to the API as they are.
     */
    private String startDate;
    private String endDate;
    private ConsumeApi dataPresenter;

    @Override
    protected void onFixHeaderReady(FrameLayout header) {
        super.onFixHeaderReady(header);
        // dateHeader must exist before the overview reply arrives, because showOverview writes
        // into it.
        dateHeader = new SelectBetweenDateHeaderView(this);
        header.addView(dateHeader);
        dateHeader.setOnDateSelectListener(new SelectBetweenDateHeaderView.OnDateSelectListener() {
            @Override
            public void onDateSelected(String start, String end) {
                startDate = start;
                endDate = end;
                beginLoading();
            }
        });
    }

    @Override
    public HeaderViewHolder createHeaderHolder(ViewGroup container) {
        return new HeaderViewHolder(LayoutInflater.from(this).inflate(R.layout.activity_customer_consume_analysis, container, false));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder, int position) {
        super.bindHeader(holder, position);
        View view = holder.itemView;
        PieChartView subItemsAnalysis = (PieChartView) ViewHelper.findView(view, R.id.pcv);
        // Redrawn from the last stored overview each time the header binds, so a reload with new
        // dates updates the chart.
        showPieChart(overview, subItemsAnalysis);
        ViewHelper.setText2(view, R.id.tv_customer_name, getIntent().getStringExtra("name") + "最喜欢的项目排名");
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup container) {
        return new ItemViewHolder(LayoutInflater.from(this).inflate(R.layout.item_consume_analysis, container, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        View view = holder.itemView;
        View line = ViewHelper.findView(view, R.id.view_top_line);
        View rankingLayout = ViewHelper.findView(view, R.id.fl_ranking);
        TextView ranking = (TextView) ViewHelper.findView(view, R.id.tv_ranking);
        ImageView cover = (ImageView) ViewHelper.findView(view, R.id.iv_item_image);
        TextView name = (TextView) ViewHelper.findView(view, R.id.tv_item_name);
        TextView desc1 = (TextView) ViewHelper.findView(view, R.id.tv_desc1);
        TextView desc2 = (TextView) ViewHelper.findView(view, R.id.tv_desc2);
        TextView price = (TextView) ViewHelper.findView(view, R.id.tv_price);
        // Position 0 is the header item, so the first favourite sits at position 1 and is the only
        // row showing the top divider.
        line.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        // Only positions 1 to 3 show a rank badge. For example, position 2 reads "NO.2" and
        // position 4 hides the badge.
        if (position < 4) {
            rankingLayout.setVisibility(View.VISIBLE);
            ranking.setText("NO." + position);
        } else {
            rankingLayout.setVisibility(View.GONE);
        }
        FavoriteItem data = (FavoriteItem) view.getTag(R.id.data);
        name.setText(data.getItemName());
        // A null count or expense keeps the label and unit but shows no number.
        desc1.setText(data.getTimes() != null ? "累计体验: " + data.getTimes() + "次" : "累计体验: 次");
        desc2.setText(data.getExpense() != null ? "累计消费: " + data.getExpense() + "元(包括耗卡)" : "累计消费: 元(包括耗卡)");
        price.setText(data.getPrice());
        // The image URL is built for a 72dp square converted to pixels. The default project icon
        // shows while loading and on failure, and the request is tagged with the context.
        PicassoManager.from(getContext())
                .load(ImageUrlUtils.buildUrl(data.getItemImage(), DensityUtils.dpToPx(this, 72.0F), DensityUtils.dpToPx(this, 72.0F)))
                .fit().centerCrop()
                .placeholder(R.drawable.ic_default_project)
                .error(R.drawable.ic_default_project)
                .fit()
                .tag(getContext())
                .into(cover);
    }


    @Override
    public void beginLoading() {
        super.beginLoading();
        // Only the overview is requested here; the favourites request follows in setResultData
        // once the overview arrives.
        dataPresenter.loadConsumeOverview(Integer.valueOf(targetId),
                Integer.valueOf(customerId),
                startDate, endDate);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        // Requests the next favourites page using the base paging fields pageSize and pageNo.
        dataPresenter.loadFavoriteItems(Integer.valueOf(targetId), Integer.valueOf(customerId), startDate, endDate,
                Integer.valueOf(pageSize), Integer.valueOf(pageNo));
    }

    @Override
    public void setResultData(String method, Object data) {
        if ("getCustomerConsumeOverview".equals(method)) {
            overview = (CustomerConsumeOverview) data;
            // showOverview fills the date header from the server's start and end fields.
            showOverview(overview);
            dataPresenter.loadFavoriteItems(Integer.valueOf(targetId), Integer.valueOf(customerId), startDate, endDate,
                    Integer.valueOf(pageSize), Integer.valueOf(pageNo));
        }
        if ("getCustomerFavoriteItem".equals(method)) {
            List<Object> items;
            List<Object> favoriteItems = (List<Object>) data;
            // When pageNo is 0, a fresh list starts with a HeaderItem, which is why item positions
            // start at 1. Other pages are appended to the adapter's item list; for example, a
            // second page of 10 gives the header plus 20 items.
            if (pageNo == 0) {
                items = new ArrayList<>();
                items.add(new HeaderItem());
            } else {
                items = createAdapter().getItems();
            }
            items.addAll(favoriteItems);
            // The base class receives the merged list, not the raw page.
            super.setResultData(method, items);
        }

    }


    private SelectBetweenDateHeaderView dateHeader;

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("消费情况分析");
        // Only the top padding changes, to 400dp, so the empty view sits lower in the list area.
        emptyView.setPadding(emptyView.getPaddingLeft(), DensityUtils.dpToPx(this, 400.0F),
                emptyView.getPaddingRight(), emptyView.getPaddingBottom());
    }

    @Override
    protected void initParams() {
        super.initParams();
        targetId = getIntent().getIntExtra("id", 0);
        customerId = getIntent().getIntExtra("customer_id", 0);
        // Created here so beginLoading and loadMoreData have a presenter; its replies are handled
        // in setResultData by method name.
        dataPresenter = new ConsumeApi(this);
    }

    private void showOverview(CustomerConsumeOverview data) {
        dateHeader.setDataShow(data.getStart() + "至" + data.getEnd());
    }

    private void showPieChart(CustomerConsumeOverview consumeOverview, PieChartView piechart) {

        NullFieldFiller.fillNullFields(consumeOverview);

        // Three slots in a fixed order: online amount, card-consumption amount and recharge
        // amount. Each keeps the raw amount string as its remark and the parsed float as its
        // score, and the sort order field carries a drawable resource id.
        List<ServiceSlot> slots = new ArrayList<>();
        ServiceSlot slot1 = new ServiceSlot();
        slot1.setLabel("线上消费金额");
        slot1.setRemark(consumeOverview.getOnlineAmount());
        slot1.setScore(NumberUtils.parseFloat(consumeOverview.getOnlineAmount()));
        slot1.setSortOrder(R.drawable.ic_consume_online_white);
        slots.add(slot1);
        ServiceSlot slot2 = new ServiceSlot();
        slot2.setLabel("耗卡金额");
        slot2.setRemark(consumeOverview.getItemCardAmount());
        slot2.setScore(NumberUtils.parseFloat(consumeOverview.getItemCardAmount()));
        slot2.setSortOrder(R.drawable.ic_consume_card_white);
        slots.add(slot2);
        ServiceSlot slot3 = new ServiceSlot();
        slot3.setLabel("充卡金额");
        slot3.setRemark(consumeOverview.getRechargeCardAmount());
        slot3.setScore(NumberUtils.parseFloat(consumeOverview.getRechargeCardAmount()));
        slot3.setSortOrder(R.drawable.ic_recharge_card_white);
        slots.add(slot3);


        // Three colours, one for each of the three slots.
        piechart.setColors(new int[]{
                Color.parseColor("#f34c70"),
                Color.parseColor("#f4a44e"),
                Color.parseColor("#3271d5")
        });
        piechart.setData(slots).show();
    }
}
