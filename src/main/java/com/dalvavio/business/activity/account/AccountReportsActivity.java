/*
 * Shows a shop's cash report as a pie chart and a per-category list, switching between the payment
 * side and the income side. initParams builds the FinanceApi presenter and reads `shop_id`, and
 * initViews draws an empty chart and requests the report for the current month. When setResultData
 * receives a non-null result for the getCashReportByUid action, it stores the report and calls
 * showReportType, which rebuilds the chart data and a new list adapter for the current
 * `reportType`. The month arrows move the shared `calendar` and reload. The date text opens
 * ChooseDateActivity, and the range it returns reloads the report and hides both arrows.
 */
package com.dalvavio.business.activity.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.dalvavio.business.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.FinanceApi;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.ParamKeys;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.CashItem;
import io.swagger.client.model.CashReport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AccountReportsActivity extends MnjBaseActivity implements OnChartValueSelectedListener {
    /**
     * Passed to startActivityForResult, but onActivityResult never compares it, so any returned
     * intent that carries data is treated as a chosen range.
     */
    private static final int REQUEST_CODE_CHOOSE_DATE = 6;
    /**
     * Loaded in initParams and applied to the chart's centre text and to the value labels of every
     * PieData built here.
     */
    protected Typeface typeface;
    private LinearLayout detailLayout;
    private FinanceApi reportPresenter;
    private TextView dateText;
    private TextView totalTypeText;
    private TextView amountText;
    private PieChart pieChart;
    //饼状图
    private PieData pieData;
    //支出
    private List<CashItem> paymentItems;
    //收入
    private List<CashItem> incomeItems;
    private RelativeLayout noRecordLayout;
    private RelativeLayout nextMonthLayout;
    private RelativeLayout previousMonthLayout;
    //当前月份
    private String currentMonth;
    //日期
    private SimpleDateFormat monthFormat;
    /**
     * Shared month cursor that starts at the present moment. The arrow handlers shift it, and the
     * date-text handler reads it to work out which month to preselect.
     */
    private Calendar calendar = Calendar.getInstance();
    private MnjBaseRecyclerView recyclerView2;
    private NestedScrollView scrollView;
    /**
     * Last report received. showReportType reads its payment and incoming totals, so it must
     * already be set whenever the type is toggled.
     */
    private CashReport report;
    /**
     * Together with `endDate`, holds the last custom range, in yyyy-MM-dd form. Both stay null
     * until a range is returned or a month other than the opening one is picked. They are handed
     * back to the chooser as its preselection.
     */
    private String startDate;
    private String endDate;
    /**
     * Either "PAYMENT" or "INCOME". Its value survives reloads, so a newly loaded month opens on
     * the same side the user last viewed.
     */
    private String reportType = "PAYMENT";
    /**
     * Falls back to 0 when the intent has no `shop_id` extra.
     */
    private int shopId;


    @Override
    protected void initParams() {
        setContentView(R.layout.activity_account_reports);
        reportPresenter = new FinanceApi(this);
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        shopId = getIntent().getIntExtra("shop_id", 0);
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initViews() {
        setTopBarCenterText("报表");
        detailLayout = (LinearLayout) findView(R.id.ll_account_detail);
        dateText = (TextView) findView(R.id.tv_report_date);
        noRecordLayout = (RelativeLayout) findView(R.id.rl_no_record);
        scrollView = (NestedScrollView) findView(R.id.scrollView);
        scrollView.smoothScrollTo(0, 0);
        nextMonthLayout = (RelativeLayout) findView(R.id.rl_next_month);

        recyclerView2 = (MnjBaseRecyclerView) findView(R.id.recycle_view);
        // The list shows the whole report at once, so paging is turned off.
        recyclerView2.setCanLoadMore(false);

        previousMonthLayout = (RelativeLayout) findView(R.id.rl_previous_month);
        totalTypeText = (TextView) findView(R.id.tv_all_amount_type);
        amountText = (TextView) findView(R.id.tv_amount);
        pieChart = (PieChart) findView(R.id.pie_chart);

        // Formats to yyyy-MM. `currentMonth` keeps the month the screen opened on, so onClick can
        // tell whether the user has moved away from it.
        monthFormat = new SimpleDateFormat("yyyy-MM");
        currentMonth = monthFormat.format(calendar.getTime());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        dateText.setText(simpleDateFormat.format(calendar.getTime()));

        // Puts an empty chart in place until the first report arrives.
        updatePieChart();
        String dateRange = simpleDateFormat.format(calendar.getTime());
        // Start and end stay null here, and the month argument is the same yyyy年MM月 text that is
        // shown in `dateText`.
        reportPresenter.loadCashReport(MNJBaseApplication.getUid(), null, null, dateRange, shopId);
    }

    /**
     * Swaps in an empty data set and reapplies the full chart configuration, including the Y
     * animation.
     */
    private void updatePieChart() {
        pieData = createEmptyPieData();
        configureChart(pieChart, pieData);
    }

    /**
     * Values are drawn as percentages. In MPAndroidChart the hole radius of 58 and the transparent
     * ring of 61 are percentages of the chart radius. Touch is disabled, and entry labels and
     * markers are turned off, so the list below carries the category names.
     */
    private void configureChart(PieChart pieChart, PieData pieData) {
        pieChart.setUsePercentValues(true);
        pieChart.setDescription("");
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setCenterTextTypeface(typeface);
        pieChart.setCenterText("");

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setTouchEnabled(false);
        pieChart.setDrawCenterText(true);
        pieChart.setDrawEntryLabels(false);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(false);

        pieChart.setData(pieData);
        pieChart.setOnChartValueSelectedListener(this);
        pieChart.setDrawMarkerViews(false);

        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
    }


    /**
     * Builds a data set with no entries and no colors, styled like buildPieData's output. It also
     * clears any highlight on the `pieChart` field rather than on a parameter.
     */
    private PieData createEmptyPieData() {
        ArrayList<PieEntry> entries = new ArrayList<>();
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        List<Integer> colors = new ArrayList<>();
        dataSet.setColors(colors);

        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        // A color int of 0 is fully transparent, so the percentage value labels are formatted but
        // never visible.
        pieData.setValueTextColor(0);
        pieData.setValueTypeface(typeface);
        pieChart.highlightValues((Highlight[]) null);
        pieChart.setDrawEntryLabels(false);
        pieChart.setDrawMarkerViews(false);
        return pieData;
    }

    /**
     * Turns report items into pie slices. An empty list produces a single grey 100-value slice
     * labelled 暂无数据, so the chart never shows as blank.
     */
    private PieData buildPieData(List<CashItem> items) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if (items.size() == 0) {
            entries.add(new PieEntry(100, "暂无数据"));
            colors.add(Color.rgb(228, 228, 228));
        } else {
            for (int i = 0; i < items.size(); i++) {
                CashItem cashItemsBean = items.get(i);
                // `percentage` must parse as a float, for example "35.5". Any other text throws
                // NumberFormatException.
                entries.add(new PieEntry(Float.valueOf(cashItemsBean.getPercentage()), cashItemsBean.getName()));
                String iconColor = cashItemsBean.getIconColor();
                // `iconColor` is expected as "r,g,b", for example "255,128,0", which becomes
                // Color.rgb(255,128,0). An item without it adds no color to the list.
                if (null != iconColor && !TextUtils.isEmpty(iconColor)) {
                    String[] colorSplit = iconColor.split(",");
                    colors.add(Color.rgb(Integer.parseInt(colorSplit[0]), Integer.parseInt(colorSplit[1]), Integer.parseInt(colorSplit[2])));
                }
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        //颜色
        if (!colors.isEmpty()) {
            dataSet.setColors(colors);
        }
        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(0);
        pieData.setValueTypeface(typeface);
        pieChart.highlightValues((Highlight[]) null);
        pieChart.setDrawEntryLabels(false);
        pieChart.setDrawMarkerViews(false);

        return pieData;
    }

    @Override
    protected void initData() {
        // Registers this activity as the click handler. Once a report arrives, setResultData
        // replaces the listener on `detailLayout`.
        dateText.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        noRecordLayout.setOnClickListener(this);

        nextMonthLayout.setOnClickListener(this);
        previousMonthLayout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chosen dates must be yyyy-MM-dd, which splits on '-' into year, month and day for
        // the label. A value with fewer than three parts throws.
        if (data != null) {
            startDate = data.getStringExtra(ParamKeys.START_DATE);
            endDate = data.getStringExtra(ParamKeys.END_DATE);
            String[] start = startDate.split("-");
            String[] end = endDate.split("-");
            dateText.setText(start[0] + "年" + start[1] + "月" + start[2] + "日 ~ " + end[0] + "年" + end[1] + "月" + end[2] + "日");

            reportPresenter.loadCashReport(MNJBaseApplication.getUid(), startDate, endDate, null, shopId);
            // A custom range is not a single month, so stepping by month no longer applies and
            // both arrows are hidden.
            nextMonthLayout.setVisibility(View.GONE);
            previousMonthLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void setResultData(String action, Object result) {
        if (result != null) {
            if (action.equalsIgnoreCase(Constants.DATASET_TYPE.FINANCE_API.getCashReportByUid.toString())) {
                report = (CashReport) result;
                incomeItems = report.getInItems();
                paymentItems = report.getOutItems();

                // With no items on either side, the no-record layout replaces the list. The chart
                // still shows, with its grey placeholder slice.
                if (paymentItems.size() == 0 && incomeItems.size() == 0) {
                    pieChart.setVisibility(View.VISIBLE);
                    noRecordLayout.setVisibility(View.VISIBLE);
                    recyclerView2.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.VISIBLE);
                } else {
                    pieChart.setVisibility(View.VISIBLE);
                    recyclerView2.setVisibility(View.VISIBLE);
                    noRecordLayout.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.VISIBLE);
                }
                // Replaced on every report. Each tap flips between PAYMENT and INCOME and redraws
                // from the stored report without a new request.
                detailLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reportType.equals("PAYMENT")) {
                            reportType = "INCOME";
                            showReportType(reportType);
                        } else if (reportType.equals("INCOME")) {
                            reportType = "PAYMENT";
                            showReportType(reportType);
                        }
                    }
                });

                // Redraws using the retained type, so a reload keeps the side the user was
                // viewing.
                showReportType(reportType);
            }
        }
    }

    /**
     * Shows the chosen side's total and rebuilds both the chart data and a brand-new adapter. The
     * `type` argument is captured so that row clicks report the side that was active when the
     * adapter was built.
     */
    private void showReportType(final String type) {

        final List<CashItem> items;
        if (type.equals("PAYMENT")) {
            items = paymentItems;
            amountText.setText(report.getPayment());
            totalTypeText.setText("总支出");
        } else {
            items = incomeItems;
            amountText.setText(report.getIncoming());
            totalTypeText.setText("总收入");
        }
        pieData = buildPieData(items);
        pieChart.setData(pieData);
        // The raw cast requires the report's item list to be an ArrayList at runtime. Any other
        // List implementation throws ClassCastException.
        MultiTypeAdapter adapter = new MultiTypeAdapter((ArrayList) items) {
            @Override
            public ItemViewHolder createNormalViewHolder(ViewGroup parent) {
                LayoutInflater inflater = (LayoutInflater) AccountReportsActivity.this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.adapter_account_reports_items, parent, false);
                return new ItemViewHolder(view);
            }

            @Override
            public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Reads the CashItem stored under the R.id.data tag of this row's view.
                final CashItem tag = (CashItem) holder.itemView.getTag(R.id.data);

                TextView kindText = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_account_type_name);
                TextView proporationText = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_proportion);
                View line = ViewHelper.findView(holder.itemView, R.id.line);

                TextView amountText = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_amount);
                TextView typeText = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_type_name);
                ImageView typeImg = (ImageView) ViewHelper.findView(holder.itemView, R.id.iv_record_account_type);

                // Only the first row shows the divider line.
                if (position == 0) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }
                int imgWidth = DensityUtils.dpToPx(AccountReportsActivity.this.getContext(), 30);
                // An `imgId` containing a comma is read as "r,g,b" and drawn as a solid color
                // swatch with the first character of the name on top. An empty name would make
                // substring throw. Any other `imgId` is turned into an image URL sized 30dp square
                // and loaded with a placeholder.
                if (tag.getImgId().contains(",")) {
                    String[] rgbSplit = tag.getImgId().split(",");
                    int r = Integer.parseInt(rgbSplit[0]);
                    int g = Integer.parseInt(rgbSplit[1]);
                    int b = Integer.parseInt(rgbSplit[2]);
                    typeImg.setImageDrawable(new ColorDrawable(Color.rgb(r, g, b)));
                    typeText.setText(tag.getName().substring(0, 1));
                } else {
                    typeText.setText("");
                    String img_url = ImageUrlUtils.buildImageUrl(tag.getImgId(), imgWidth, imgWidth);
                    PicassoManager.from(AccountReportsActivity.this.getContext())
                            .load(img_url)
                            .placeholder(R.drawable.icon_default_picture)
                            .error(R.drawable.icon_default_picture)
                            .fit()
                            .tag(AccountReportsActivity.this.getContext())
                            .into(typeImg);
                }

                kindText.setText(tag.getName());
                proporationText.setText(tag.getPercentage() + "%");
                amountText.setText(tag.getAmount());

                // Opens the detail screen with the category's grouped items serialized to JSON
                // under "data", plus name, amount and type. AccountTypeDetailActivity reads
                // exactly these keys.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("data", JsonUtils.toJson(tag.getItems()));
                        bundle.putString("name", tag.getName());
                        if (type.equals("PAYMENT")) {
                            bundle.putString("amount", tag.getAmount());
                            bundle.putString("type", "PAYMENT");
                        } else {
                            bundle.putString("amount", tag.getAmount());
                            bundle.putString("type", "INCOME");
                        }
                        ActivityNavigator.startActivity(AccountReportsActivity.this.host, AccountTypeDetailActivity.class, bundle);
                    }
                });
            }
        };
        recyclerView2.setAdapter(adapter);
    }

    @Override
    public boolean hasRefreshLayout() {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_report_date) {
            Bundle bundle = new Bundle();
            String month = monthFormat.format(calendar.getTime());
            // While the calendar is still on the opening month, the previous `startDate`/`endDate`
            // are passed unchanged. These are null if no range was ever chosen.
            if (!month.equals(currentMonth)) {
                startDate = month + "-01";
                // last day of the chosen month: first day, plus one month, minus one day
                endDate = DateUtils.dateToString(DateUtils.addDays(DateUtils.addMonths(DateUtils.StringData2Date(startDate, "yyyy-MM-dd"), 1), -1), "yyyy-MM-dd");
            }
            bundle.putString(ParamKeys.START_DATE, startDate);
            bundle.putString(ParamKeys.END_DATE, endDate);
            ActivityNavigator.startActivityForResult(host, ChooseDateActivity.class, REQUEST_CODE_CHOOSE_DATE, bundle);
        } else if (id == R.id.rl_previous_month) {
            // Calendar.add clamps the day of month, so day 31 moved into a 30-day month becomes
            // day 30. The request passes the full yyyy-MM-dd of that shifted day as its month
            // argument.
            calendar.add(Calendar.MONTH, -1);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
            String time = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            dateText.setText(simpleDateFormat.format(calendar.getTime()));
            reportPresenter.loadCashReport(MNJBaseApplication.getUid(), null, null, time, shopId);

        } else if (id == R.id.rl_next_month) {
            // No upper bound is applied, so the user can step past the current month.
            calendar.add(Calendar.MONTH, +1);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
            String time = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            dateText.setText(simpleDateFormat.format(calendar.getTime()));
            reportPresenter.loadCashReport(MNJBaseApplication.getUid(), null, null, time, shopId);

        }
    }
}
