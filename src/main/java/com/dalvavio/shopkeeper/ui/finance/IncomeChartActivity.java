/*
 * Shows a shop's monthly revenue as a line chart over a window of months, a pie chart that splits
 * one month into recharge and order revenue, summary totals, and a month-over-month growth tip.
 * initData sends only a shop-details request. setResultData receives each response by dataset
 * type, and the shop-details response picks the empty or content view and then sends the brief
 * (month range) and details (single month) requests. Picking a month in the dialog sets
 * selectedMonth before loadMonthData runs, because the chart and tip code compare each brief's
 * month against that field.
 */
package com.dalvavio.shopkeeper.ui.finance;

import android.app.Dialog;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.business.widget.CallDialog;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.bean.ItemOption;
import com.dalvavio.support.bean.ServiceSlot;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.widget.LineChartView;
import com.dalvavio.support.ui.widget.PieChartView;
import com.dalvavio.support.ui.widget.SimpleDialog;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.NullFieldFiller;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.RevenueBrief;
import io.swagger.client.model.RevenueDetails;
import io.swagger.client.model.ShopDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * 营收报表
 */
public class IncomeChartActivity extends ShopKeeperBaseActivity {
    private LineChartView lineChart;
    private PieChartView pieChart;
    /**
     * Month labels from the first-online month until today, built when shop details arrive; entry
     * 0 becomes the header label and the dialog adapter shows this list, so it is null until then.
     */
    private List<String> months;
    private SimpleDialog monthDialog;
    private ShopPresenter revenueRequest;
    private int shopId;
    private FrameLayout monthSelectLayout;

    private TextView orderCountView, onlineRechargeView, currentMonthView, totalIncomeView, phoneView, tipsView;
    /** 当前选中的月份，默认为当前月 */
    private String selectedMonth = DateUtil.getCurrentYearMonth();

    private ShopDetails shopDetail;
    private RelativeLayout emptyLayout;
    private LinearLayout contentLayout;
    /**
     * Captured once when the activity is created and used as the end of every range that reaches
     * the present, including the default value of selectedMonth.
     */
    private final String currentMonth = DateUtil.getCurrentYearMonth();

    @Override
    protected void onBaseContentReady(FrameLayout baseView) {
        super.onBaseContentReady(baseView);
        // Inflates the page layout straight into the base container, with attachToRoot set to
        // true.
        LayoutInflater.from(this).inflate(R.layout.activity_income_chart, baseView, true);
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        shopId = MNJApplication.getShopId();
        revenueRequest = new ShopPresenter(this);
        // The dialog is built once; MonthListCallback fills its list from months when the dialog
        // binds.
        monthDialog = new SimpleDialog(this).setContentLayout(R.layout.dialog_select_month).setViewCallback(new MonthListCallback());
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("\u8425\u6536\u62a5\u8868");
        lineChart = ((LineChartView) findViewById(R.id.lcv));
        pieChart = ((PieChartView) findViewById(R.id.pcv));
        monthSelectLayout = ((FrameLayout) findViewById(R.id.fl_select_month));
        orderCountView = ((TextView) findViewById(R.id.tv_order_number));
        onlineRechargeView = ((TextView) findViewById(R.id.tv_online_recharge));
        currentMonthView = ((TextView) findViewById(R.id.tv_current_month));
        totalIncomeView = ((TextView) findViewById(R.id.tv_total_income));
        emptyLayout = ((RelativeLayout) findViewById(R.id.rl_empty_root));
        contentLayout = ((LinearLayout) findViewById(R.id.ll_content_root));
        phoneView = ((TextView) findViewById(R.id.tv_mn_phone));
        // setFlags replaces all paint flags, so anti-aliasing is passed again together with the
        // underline.
        phoneView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tipsView = ((TextView) findViewById(R.id.tv_tips));
    }

    @Override
    protected void initData() {
        super.initData();
        monthSelectLayout.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        // The brief and details requests wait for this response, because their ranges depend on
        // the shop's first-online time.
        revenueRequest.getShopDetails(shopId);
        showLoading();
    }

    @Override
    public void setResultData(String dataSetType, Object result) {
        super.setResultData(dataSetType, result);
        if (Constants.DATASET_TYPE.SHOP_API.GetShopDetails.toString().equals(dataSetType)) {
            shopDetail = ((ShopDetails) result);
            // Without a first-online time no month list can be built, so the empty layout is shown
            // and no revenue requests are sent.
            if (shopDetail == null || shopDetail.getFirstOnlineTime() == null) {
                emptyLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                return;
            }
            months = DateUtil.listMonthsUntilToday(DateUtil.extractYearMonth(shopDetail.getFirstOnlineTime()));
            if (months != null && months.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                currentMonthView.setText(months.get(0));
                //开业至今不超过5个月时，从开业月份开始获取
                if (DateUtil.monthsBetween(shopDetail.getFirstOnlineTime(), currentMonth) + 1 <= 5) {
                    revenueRequest.getShopRevenueBrief(shopId, DateUtil.extractYearMonth(shopDetail.getFirstOnlineTime()), currentMonth);
                } else {
                    revenueRequest.getShopRevenueBrief(shopId, DateUtil.minusMonths(currentMonth, 5), currentMonth);
                }
                // The first details request is for currentMonth, which matches selectedMonth's
                // default.
                revenueRequest.getShopRevenueDetails(shopId, currentMonth);
                return;
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                return;
            }
        } else if (Constants.DATASET_TYPE.SHOP_API.getShopRevenueBrief.toString().equals(dataSetType)) {
            // The brief response is cast to a list, and the same list feeds both the trend chart
            // and the tip.
            List<RevenueBrief> result2 = (List<RevenueBrief>) result;
            showRevenueTrend(result2);
            showRevenueTip(result2);
            return;
        } else if (Constants.DATASET_TYPE.SHOP_API.getShopRevenueDetails.toString().equals(dataSetType)) {
            showPieChart(((RevenueDetails) result));
            showRevenueDetails(((RevenueDetails) result));
            return;
        }
    }

    /**
     * 根据选中月份与上一个月的营收显示涨幅提示
     * @param revenueBriefList RevenueBrief 列表
     */
    private void showRevenueTip(List<RevenueBrief> revenueBriefList) {
        // If no entry's month equals selectedMonth, the tip stays empty and the tips view is
        // cleared.
        String revenueTip = "";
        for (int i = 0; i < revenueBriefList.size(); i++) {
            RevenueBrief revenueBrief = revenueBriefList.get(i);
            if (selectedMonth.equals(revenueBrief.getMonth())) {
                // 选中月份为列表首月，涨幅记为100%：真是棒棒哒；
                if (i == 0) {
                    revenueTip = formatString(R.string.income_tip, "100%", "\u771f\u662f\u68d2\u68d2\u54d2");
                    break;
                }
                // The comparison base is the list entry just before the selected one, which
                // assumes the list is in month order.
                Float lastSumRev = revenueBriefList.get(i - 1).getRevenue();
                // 上月营收为0
                if (lastSumRev == 0) {
                    if (revenueBrief.getRevenue() != 0)
                    // 本月有营收，涨幅记为100%：真是棒棒哒；
                    revenueTip = formatString(R.string.income_tip, "100%", "\u771f\u662f\u68d2\u68d2\u54d2");
                    else
                    revenueTip = formatString(R.string.income_tip, "0%", "\u8981\u7ee7\u7eed\u52a0\u6cb9\u5594");
                } else {
                    // 按上月营收计算涨幅
                    float chunFu = (revenueBrief.getRevenue() - lastSumRev) / lastSumRev;
                    // The ratio is turned into a percentage. For example, last 200 and this 250
                    // give (250-200)/200 = 0.25, shown as 25.00; this 150 gives -0.25, shown as
                    // -25.00, which takes the branch below.
                    String chunFuStr = NumberUtils.format(chunFu * 100, "0.00");
                    // 本月营收较上月持平或降低：要继续加油喔；
                    if (chunFu <= 0) {
                        revenueTip = formatString(R.string.income_tip, chunFuStr+"%", "\u8981\u7ee7\u7eed\u52a0\u6cb9\u5594");
                        break;
                    }
                    // 本月营收较上月增加：真是棒棒哒；
                    revenueTip = formatString(R.string.income_tip, chunFuStr+"%", "\u771f\u662f\u68d2\u68d2\u54d2");
                    break;
                }
            }
        }
        // The formatted string is parsed as HTML, so any markup in the income_tip resource takes
        // effect in the view.
        tipsView.setText(Html.fromHtml(revenueTip));
    }

    private void showRevenueDetails(RevenueDetails revenueDetail) {
        // Values are concatenated as returned, with a plus sign before the total and fixed unit
        // suffixes on the other two.
        totalIncomeView.setText("+" + revenueDetail.getTotalRevenue());
        orderCountView.setText(revenueDetail.getOrderCount() + "\u7b14");
        onlineRechargeView.setText(revenueDetail.getRechargeRevenue() + "\u5143");
    }

    private void showPieChart(RevenueDetails revenueDetail) {
        // Runs on the details object before its revenue fields are read into the two slices below.
        NullFieldFiller.fillNullFields(revenueDetail);
        List<ServiceSlot> revenues = new ArrayList<>();
        ServiceSlot charging = new ServiceSlot();
        charging.setLabel("\u7ebf\u4e0a\u5145\u503c");
        charging.setRemark(revenueDetail.getRechargeRevenue() + "");
        charging.setScore(revenueDetail.getRechargeRevenue());
        // The value passed to setSortOrder is a drawable resource id for the slice icon.
        charging.setSortOrder(R.drawable.ic_charge_white);
        revenues.add(charging);
        ServiceSlot orders = new ServiceSlot();
        orders.setLabel("\u7ebf\u4e0a\u8ba2\u5355");
        orders.setRemark(revenueDetail.getOrderRevenue() + "");
        orders.setScore(revenueDetail.getOrderRevenue());
        orders.setSortOrder(R.drawable.ic_order_white);
        revenues.add(orders);
        pieChart.setData(revenues).show();
    }


    /**
     * The list length picks the chart layout. With 5 or fewer entries all of them are plotted.
     * With 6 entries and the selected month last, entries 1 to 5 are plotted and entry 0 is the
     * overlap. With 6 entries otherwise, entries 0 to 4 are plotted and entry 5's revenue is the
     * next point. With 7 entries, entries 1 to 5 are plotted, entry 0 is the overlap and entry 6
     * is the next point.
     */
    private void showRevenueTrend(List<RevenueBrief> allResults) {
        int size = allResults.size();
        if (size <= 5) {
            //不超过5个月，画short line，没有overlap
            drawLineChart(allResults, null, 0, true);
        } else if (size == 6) {
            if (allResults.get(size-1).getMonth().equals(selectedMonth)) {
                //如果最后一个月为选中月份，就需要画short line， overlap为第一个月，list.subList(1, 6)，
                drawLineChart(allResults.subList(1, 6), allResults.get(0), 0, true);
            } else {
                //如果最后一个月不是选中月份，就画next point，就是最后一个月份，list.subList(0, 5)
                drawLineChart(allResults.subList(0, 5), null, allResults.get(5).getRevenue(), false);
            }
        } else if (size == 7) {
            // 如果list长度为7，overlap为list.get(0)，list.subList(1,6), next为list.get(6)
            drawLineChart(allResults.subList(1, 6), allResults.get(0), allResults.get(6).getRevenue(), false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fl_select_month:
                monthDialog.show();
                break;
            case R.id.tv_mn_phone:
                // Dashes shown in the label are removed before the number is passed on for
                // dialing.
                String phoneNumber = phoneView.getText().toString().replaceAll("-", "");
                confirmCall(phoneNumber);
                break;
        }
    }

    private void confirmCall(final String phone) {
        CallDialog callDialog = new CallDialog(this) {
            @Override
            public void configureViews(TextView messageView, TextView content, TextView hint) {
                content.getPaint().setFakeBoldText(true);
            }
        };
        // The two look-behind replacements insert a dash after three digits and then after the
        // next four. For example, 12345678901 becomes 123-45678901 and then 123-4567-8901.
        callDialog.setMessage(phone.replaceFirst("(?<=\\d{3})", "-").replaceFirst("(?<=\\d{4})", "-"))
                .setListener(new CallDialog.CallDialogListener() {
                    @Override
                    public void onCancel(CallDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(CallDialog dialog) {
                        dialog.dismiss();
                        // The call is placed only from onGranted; this code takes no action if the
                        // permission is refused.
                        PermissionUtils.requestPermission(IncomeChartActivity.this, android.Manifest.permission.CALL_PHONE, 12, new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                callPhone(phone);
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * This picks the brief range for a chosen month. A shop open five months or less always
     * reloads opening-to-current. Position 0 reloads the six months ending at currentMonth. A
     * month less than five months after opening loads the opening month through opening plus five.
     * Any other month loads the range described below.
     */
    private void loadMonthData(String date, int position) {
        if (DateUtil.monthsBetween(shopDetail.getFirstOnlineTime(), currentMonth) + 1 <= 5) {
            revenueRequest.getShopRevenueBrief(shopId, DateUtil.extractYearMonth(shopDetail.getFirstOnlineTime()), currentMonth);
        } else if (position == 0) {
            //选中列表首个月份时，获取截至当前月份的营收列表
            revenueRequest.getShopRevenueBrief(shopId, DateUtil.minusMonths(currentMonth, 5), currentMonth);
        } else if (DateUtil.monthsBetween(DateUtil.extractYearMonth(shopDetail.getFirstOnlineTime()), date)<5){
            //选中月份距开业不足5个月，拉取开业起的营收数据
            revenueRequest.getShopRevenueBrief(shopId, DateUtil.extractYearMonth(shopDetail.getFirstOnlineTime()), DateUtil.plusMonths(DateUtil.extractYearMonth(shopDetail.getFirstOnlineTime()), 5));
        }else{
            // From selectedMonth minus 5 to selectedMonth plus 1: seven months when one brief is
            // returned per month, which showRevenueTrend draws as overlap, five points and next
            // point.
            revenueRequest.getShopRevenueBrief(shopId, DateUtil.minusMonths(selectedMonth, 5), DateUtil.plusMonths(selectedMonth, 1));
        }
    }

    @Override
    public boolean hasRefreshLayout() {
        // Reports to the base activity that this screen has no refresh layout.
        return false;
    }

    private void drawLineChart(List<RevenueBrief> minusResults,
                               RevenueBrief overLap, float price, boolean shortLine) {
        // For a null or empty list, the chart is refreshed with null data instead of points.
        if (minusResults != null && minusResults.size() != 0) {
            List<ItemOption> options = new ArrayList<>();
            int size = minusResults.size();
            for (int i = 0; i < size; i++) {
                RevenueBrief revenue = minusResults.get(i);
                ItemOption option = new ItemOption();
                option.setPrice(revenue.getRevenue());
                String month = revenue.getMonth();
                try {
                    // Takes the part after the first dash of a yyyy-MM value as the label. A month
                    // with no dash throws, the stack trace is printed, and that option keeps no
                    // name.
                    option.setName(month.split("-")[1] + "\u6708");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (selectedMonth.equals(revenue.getMonth())) option.setSelected(true);
                options.add(option);
            }
            // The highlight stays null when there is no overlap entry. The next point is always
            // created, so callers pass 0 when there is no next month.
            ItemOption highlight = null;
            if (overLap != null) {
                highlight = new ItemOption();
                highlight.setPrice(overLap.getRevenue());
            }
            ItemOption next = new ItemOption();
            next.setPrice(price);
            lineChart.setHighlight(highlight).setData(options).setNextPointWithStyle(next, shortLine).refresh();
        } else {
            lineChart.setData(null).refresh();
        }
    }

    /**
     * Binds the month-picker dialog: a list of month labels where a tap reloads the details and
     * the trend for that month.
     */
    private class MonthListCallback implements SimpleDialog.DataView {

        @Override
        public void bindView(Dialog dialog) {
            MnjBaseRecyclerView monthListView = ((MnjBaseRecyclerView) dialog.findViewById(R.id.mnj_rv));
            final RecyclerView.LayoutManager layoutMgr = new LinearLayoutManager(IncomeChartActivity.this);
            layoutMgr.setAutoMeasureEnabled(true);
            monthListView.setLayoutManager(layoutMgr);
            monthListView.setCanLoadMore(false);
            // The adapter receives months directly, so shop details must have arrived before the
            // dialog is opened.
            monthListView.setAdapter(new MultiTypeAdapter(((ArrayList) months)) {
                @Override
                public ItemViewHolder createNormalViewHolder(ViewGroup parent) {
                    return new ItemViewHolder(LayoutInflater.from(IncomeChartActivity.this)
                            .inflate(R.layout.item_select_month, parent, false));
                }

                @Override
                public void bindNormalViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                    View v = holder.itemView;
                    TextView monthName = (TextView) ViewHelper.findView(v, R.id.tv_month);
                    View divider = ViewHelper.findView(v, R.id.view_divider);
                    // The label is read from the row view's tag under R.id.data, not looked up in
                    // months by position.
                    final String month = ((String) v.getTag(R.id.data));
                    monthName.setText(month);
                    // Only the last row hides its divider; the else branch restores it on recycled
                    // views.
                    if (position == getItemCount() - 1) divider.setVisibility(View.GONE);
                    else divider.setVisibility(View.VISIBLE);
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //设置头部月份显示
                            currentMonthView.setText(month);
                            //获取选中月份的营收详情
                            String selectedMonth = month.replace("\u5e74", "-").replace("\u6708", "");
                            // A local variable named selectedMonth shadows the field here; the
                            // field is only updated two lines below.
                            monthDialog.dismiss();
                            revenueRequest.getShopRevenueDetails(shopId, selectedMonth);
                            // The field must be updated before loadMonthData, because that method
                            // and the later brief response read it to pick the range, mark the
                            // selected point and build the tip.
                            IncomeChartActivity.this.selectedMonth = selectedMonth;
                            loadMonthData(IncomeChartActivity.this.selectedMonth,position);
                        }
                    });
                }
            });
        }
    }
}
