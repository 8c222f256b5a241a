/*
 * Shows a shop's cash flow as a paged list grouped by day, with a pinned header giving the income
 * and expense totals of the month at the top of the list. Each load result reaches buildDataList
 * as a list of day records. Each day is flattened into a day-header row (ValueItem) followed by
 * that day's entries, and getItemViewType sends each entry to the income or expense layout. As day
 * headers are bound, their records are cached by yyyy-MM key in monthBillMap. The scroll listener
 * uses that cache to refresh the pinned header when the top visible row is an entry rather than a
 * day header. The list is reloaded on a new intent, on a non-cancelled return from the detail
 * screen, and on DataChangeEvent.
 */
package com.dalvavio.business.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.event.DataChangeEvent;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.presenter.FinanceApi;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.CashDayDetailsItem;
import io.swagger.client.model.CashSimpleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountListActivity extends BusinessBaseActivity {

    /**
     * View type codes that getItemViewType returns for entries; every other row type is left to
     * the base class.
     */
    private static final int INCOME_VIEW_TYPE = 100;
    private static final int EXPENSE_VIEW_TYPE = 200;
    private TextView dayTv;
    private TextView incomeTv;
    private TextView incomeAmountTv;
    private TextView expenseTv;
    private TextView expenseAmountTv;
    /**
     * yyyy-MM key of the month shown in the pinned header; set only by showMonthSummary and
     * compared during scrolling so the same month is not redrawn.
     */
    private String currentMonth;
    /**
     * today and yesterday are yyyy-MM-dd strings set once in initData and compared with day dates
     * in bindMonthView; they keep the values from the time the screen was set up.
     */
    private String today;
    private String yesterday;
    private View monthHeaderView;
    /**
     * Icon edge in pixels (25dp converted for the device density), used to request resized icon
     * images.
     */
    private int iconSize;
    /**
     * Read from the "shop_id" extra, with 0 when the extra is absent; passed to every load and to
     * the search and calendar screens.
     */
    private int shopId;
    private FinanceApi accountPresenter;
    /**
     * Maps a yyyy-MM key to the last bound day record of that month; a month can be restored from
     * an entry row only once one of its day headers has been bound.
     */
    private HashMap<String, CashDayDetailsItem> monthBillMap = new HashMap<>();

    @Override
    protected void initData() {
        super.initData();
        iconSize = DensityUtils.dp2px(mContext, 25.0F);
        today = DateUtils.getCurrentDate("yyyy-MM-dd");
        // Yesterday comes from subtracting one day from the current time and then formatting, so
        // month and year boundaries follow the date arithmetic rather than string edits.
        yesterday = DateUtils.format(DateUtils.addDays(DateUtils.now(), -1), "yyyy-MM-dd");
        shopId = getIntent().getIntExtra("shop_id", 0);

    }


    @Override
    protected void initListeners() {
        super.initListeners();
        getRecyclerView().setBackgroundResource(R.color.white);
        getRecyclerView().setOnScrolledListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on each scroll state change and reads the first visible row; the cast
                // requires the list to use a LinearLayoutManager.
                int headerItemPosition = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
                Object item = getAdapter().getItem(headerItemPosition);
                if (item instanceof ValueItem) {
                    CashDayDetailsItem info = (CashDayDetailsItem) ((ValueItem) item).item;
                    // Removing the trailing "-dd" turns yyyy-MM-dd into yyyy-MM, the key format
                    // shared by currentMonth and monthBillMap.
                    String month = info.getDate().replaceAll("-\\d{2}$", "");
                    if (!month.equals(currentMonth)) {
                        showMonthSummary(info);
                    }
                } else if (item instanceof CashSimpleItem) {
                    String month = ((CashSimpleItem) item).getDate().replaceAll("-\\d{2}$", "");
                    if (!month.equals(currentMonth)) {
                        // Entries carry no monthly totals, so the month's cached day record
                        // supplies them; if no day header of that month has been bound yet, the
                        // header keeps its old month.
                        CashDayDetailsItem info = monthBillMap.get(month);
                        if (info != null) {
                            showMonthSummary(info);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public boolean hasTopBar() {
        return true;
    }

    @Override
    protected void initTopBarCenter(FrameLayout viewContainer) {
        super.initTopBarCenter(viewContainer);
        // The default centre content is cleared, and the search bar layout is then inflated
        // directly into viewContainer.
        ViewGroup mViewTopBarCenter = (ViewGroup) ViewHelper.findView(viewContainer, R.id.mViewTopBarCenter);
        mViewTopBarCenter.removeAllViews();
        View root = View.inflate(mContext, R.layout.account_detail_top_bar, viewContainer);
        View rootSearchFl = ViewHelper.findView(root, R.id.search_fl);
        // The search box takes 72% of the screen width, truncated by the int cast: a 1080 px
        // screen gives 777.6, stored as 777.
        int searchWidth = (int) (DensityUtils.getScreenWidth(mContext) * 0.72);
        rootSearchFl.getLayoutParams().width = searchWidth;
        rootSearchFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("shop_id", shopId);
                ActivityNavigator.startActivity(mContext, AccountNoteSearchActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initMonthHeader(FrameLayout monthFl) {
        super.initMonthHeader(monthFl);
        // The month header starts hidden; updateHeaderVisibility shows it once header items exist.
        monthHeaderView = View.inflate(getContext(), R.layout.account_detail_month, monthFl);
        monthHeaderView.setVisibility(View.GONE);
        incomeTv = (TextView) ViewHelper.findView(monthHeaderView, R.id.income_tv);
        incomeAmountTv = (TextView) ViewHelper.findView(monthHeaderView, R.id.income_amount_tv);
        expenseTv = (TextView) ViewHelper.findView(monthHeaderView, R.id.expense_tv);
        expenseAmountTv = (TextView) ViewHelper.findView(monthHeaderView, R.id.expense_amount_tv);
    }

    @Override
    protected void initRightBar() {
        super.initRightBar();
        // loadData and reloadData call this presenter, so initRightBar must have run before the
        // first load.
        accountPresenter = new FinanceApi(this);
        rightBarContainer.setVisibility(View.VISIBLE);
        rightBarContainer.removeAllViews();
        View root = View.inflate(mContext, R.layout.account_calendar_right_bar, rightBarContainer);
        dayTv = (TextView) ViewHelper.findView(root, R.id.day_tv);
        String date = DateUtils.getCurrentDate("yyyy-MM-dd");
        // Takes the day of month and drops one leading zero: "05" becomes "5", while "10" is left
        // unchanged.
        String dayStr = date.split("-")[2].replaceAll("^0", "");
        dayTv.setText(dayStr);
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", shopId);
        ActivityNavigator.startActivity(mContext, CalendarDetailActivity.class, bundle);
    }

    @Override
    public ValueViewHolder createTodayViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.account_detail_today_total, null);
        ValueViewHolder holder = new ValueViewHolder(view);
        return holder;
    }


    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Only the two entry view types get a holder; any other viewType returns null.
        ItemViewHolder holder = null;
        if (viewType == INCOME_VIEW_TYPE) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.account_detail_item_income, null);
            holder = new ItemViewHolder(view);
        } else if (viewType == EXPENSE_VIEW_TYPE) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.account_detail_item_expense, null);
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void bindItemView(final RecyclerView.ViewHolder holder, int position, int itemViewType) {
        TextView amountTv = null;
        TextView commentTv = null;
        ImageView iconImgView = null;
        TextView mTvTypeName=null;
        // The entry being bound was stored on the row's tag under R.id.data, and it is captured as
        // final for the click listener below.
        final CashSimpleItem item = (CashSimpleItem) holder.itemView.getTag(R.id.data);
        String amount = item.getAmount();
        // The two layouts differ only in the icon view id; the amount, remark and type-name views
        // share ids.
        if (itemViewType == INCOME_VIEW_TYPE) {
            amountTv = (TextView) ViewHelper.findView(holder.itemView, R.id.amount_tv);
            commentTv = (TextView) ViewHelper.findView(holder.itemView, R.id.comment_tv);
            iconImgView = (ImageView) ViewHelper.findView(holder.itemView, R.id.icon_income_iv);
            mTvTypeName= (TextView) ViewHelper.findView(holder.itemView, R.id.tv_type_name);

        } else if (itemViewType == EXPENSE_VIEW_TYPE) {
            amountTv = (TextView) ViewHelper.findView(holder.itemView, R.id.amount_tv);
            commentTv = (TextView) ViewHelper.findView(holder.itemView, R.id.comment_tv);
            iconImgView = (ImageView) ViewHelper.findView(holder.itemView, R.id.icon_expense_iv);
            mTvTypeName= (TextView) ViewHelper.findView(holder.itemView, R.id.tv_type_name);
        }
        if (null != amountTv) {
            if (TextUtils.isEmpty(amount)) {
                amountTv.setText("");
            } else {
                // Income rows put the amount before the name and expense rows after it: amount
                // "12.50" and name "X" give "12.50 X" and "X 12.50".
                if (itemViewType == INCOME_VIEW_TYPE) {
                    amountTv.setText(amount + " " + item.getName());
                } else {
                    amountTv.setText(item.getName() + " " + amount);
                }
            }
        }

        String comment = item.getRemark();
        if (null != commentTv) {
            if (TextUtils.isEmpty(comment)) {
                commentTv.setText("");
            } else {
                commentTv.setText(comment);
            }
        }
        // 根据imgId的值判断是图片还是颜色值
        if (item.getImgId().split(",").length == 3) {
            String[] color = item.getImgId().split(",");
            int r = Integer.parseInt(color[0]);
            int g = Integer.parseInt(color[1]);
            int b = Integer.parseInt(color[2]);
            // Recycled rows may still have an image load pending; cancelling it keeps a late image
            // from replacing the colour swatch.
            PicassoManager.from(getContext()).cancelRequest(iconImgView);
            iconImgView.setImageDrawable(new ColorDrawable(Color.rgb(r, g, b)));
            if(TextUtils.isEmpty(item.getName())){
                mTvTypeName.setText("");
            }else{
                // The swatch is labelled with the first character of the name, or left blank when
                // there is no name.
                mTvTypeName.setText(item.getName().substring(0,1));
            }
            mTvTypeName.setVisibility(View.VISIBLE);
        } else {
            mTvTypeName.setVisibility(View.GONE);
            String icon_url = ImageUrlUtils.getResizedUrl(item.getImgId(), iconSize, iconSize);
            PicassoManager.from(getContext())
                    .load(icon_url)
                    .fit()
                    .centerCrop()
                    .placeholder(R.color.place_img_color)
                    .error(R.color.place_img_color)
                    .fit()
                    .tag(getContext())
                    .into(iconImgView);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("data", JsonUtils.toJson(item));
                // Request code 80 is the one onActivityResult reacts to by reloading the list.
                ActivityNavigator.startActivityForResult(mContext, AccountDetailActivity.class, 80, bundle);
            }
        });
    }

    @Override
    public void bindMonthView(RecyclerView.ViewHolder holder, int position) {
        // Binds a day-header row: it records the day in monthBillMap, shows the month label only
        // where the month changes, and fills in the day label and the day's totals.
        super.bindMonthView(holder, position);
        ValueItem valueItem = (ValueItem) holder.itemView.getTag(R.id.data);
        CashDayDetailsItem info = (CashDayDetailsItem) valueItem.item;
        TextView monthTv = (TextView) ViewHelper.findView(holder.itemView, R.id.month);
        ImageView monthImgv = (ImageView) ViewHelper.findView(holder.itemView, R.id.month_iv);
        TextView incomeAmountTv = (TextView) ViewHelper.findView(holder.itemView, R.id.income_amount_tv);
        TextView expenseAmountTv = (TextView) ViewHelper.findView(holder.itemView, R.id.expense_amount_tv);
        TextView daytv = (TextView) ViewHelper.findView(holder.itemView, R.id.icon_iv);
        View mRlMonthDivider = ViewHelper.findView(holder.itemView, R.id.month_divider_rl);
        String date = info.getDate();
        monthBillMap.put(info.getDate().replaceAll("-\\d{2}$", ""), info);
        String[] splitStr = date.split("-");
        String month = date.replaceAll("-\\d{2}$", "");
        String lastMonth = null;
        // The previous row decides whether this is the first day of its month. Math.max keeps the
        // lookup index at 0 or above for the first row.
        Object lastItem = getAdapter().getItem(Math.max(0, position - 1));
        if (lastItem instanceof ValueItem) {
            lastMonth = ((CashDayDetailsItem) ((ValueItem) lastItem).item).getDate().replaceAll("-\\d{2}$", "");
        } else if (lastItem instanceof CashSimpleItem) {
            lastMonth = ((CashSimpleItem) lastItem).getDate().replaceAll("-\\d{2}$", "");
        }
        // When the previous row is in the same month, the label is made INVISIBLE so it still
        // keeps its space, while the divider is GONE.
        if (month.equals(lastMonth)) {
            monthTv.setVisibility(View.INVISIBLE);
            monthImgv.setVisibility(View.INVISIBLE);
            mRlMonthDivider.setVisibility(View.GONE);
        } else {
            mRlMonthDivider.setVisibility(View.VISIBLE);
            monthTv.setVisibility(View.VISIBLE);
            monthImgv.setVisibility(View.VISIBLE);
            // The month label drops one leading zero: month "03" gives "3月".
            monthTv.setText(splitStr[1].replaceAll("^0", "") + "月");
        }
        String dayText = splitStr[2].replaceAll("^0", "");
        // A date equal to today or yesterday replaces the day number with "今天" or "昨天".
        if (date.equals(today)) {
            dayText = "今天";
        } else if (date.equals(yesterday)) {
            dayText = "昨天";
        }
        daytv.setText(dayText);
        String incomeTotal = info.getIncoming();
        // Empty totals and totals that parse to zero are both shown as "0.00"; otherwise the
        // server's text is used as is.
        if (TextUtils.isEmpty(incomeTotal) || NumberUtils.parseDouble(incomeTotal) == 0) {
            incomeAmountTv.setText("0.00 收入");
        } else {
            incomeAmountTv.setText(incomeTotal + " 收入");
        }
        String expenseTotal = info.getPayment();
        if (TextUtils.isEmpty(expenseTotal) || NumberUtils.parseDouble(expenseTotal) == 0) {
            expenseAmountTv.setText("支出 0.00");
        } else {
            expenseAmountTv.setText("支出 " + expenseTotal);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getAdapter().getItem(position);
        // Income is the default. An entry whose incoming flag is null or false becomes an expense,
        // and rows that are not entries use the base class's type.
        int viewType = INCOME_VIEW_TYPE;
        if (item instanceof CashSimpleItem) {
            Boolean ischeck = ((CashSimpleItem) item).getIncoming();
            if (ischeck == null || !ischeck) {
                viewType = EXPENSE_VIEW_TYPE;
            }
        } else {
            viewType = super.getItemViewType(position);
        }
        return viewType;
    }

    @Override
    public void loadData() {
        super.loadData();
        int uid = MNJBaseApplication.getUid();
        String date = DateUtils.getCurrentDate("yyyy-MM-dd");
        // Always requests with today's date, using the pageIndex and pageSize kept by the base
        // class.
        accountPresenter.loadCashFlowDetails(uid, shopId, date, pageIndex, pageSize);
    }

    @Override
    public void reloadData() {
        super.reloadData();
        int uid = MNJBaseApplication.getUid();
        String date = DateUtils.getCurrentDate("yyyy-MM-dd");
        // Sends the same request as loadData after the base class has done its reload handling.
        accountPresenter.loadCashFlowDetails(uid, shopId, date, pageIndex, pageSize);
    }

    @Override
    protected Object buildDataList(Object data) {
        // Flattens days into rows: days D1(e1,e2) and D2(e3) become [ValueItem(D1), e1, e2,
        // ValueItem(D2), e3]. The first day's record fills the pinned header straight away.
        List<CashDayDetailsItem> cashDayDetailsItems = (List<CashDayDetailsItem>) data;
        if (cashDayDetailsItems.size() > 0) {
            showMonthSummary(cashDayDetailsItems.get(0));
        }
        List list = new ArrayList();
        for (CashDayDetailsItem item : cashDayDetailsItems) {
            ValueItem value = new ValueItem(item);
            list.add(value);
            list.addAll(item.getItems());
        }
        return list;
    }

    private void showMonthSummary(CashDayDetailsItem info) {
        // yyyy-MM-dd -> yyyy-MM
        currentMonth = info.getDate().replaceAll("-\\d{2}$", "");
        String[] splitStr = currentMonth.split("-");
        // The zero is stripped after "月收入" is joined on, so "03" gives "3月收入"; the same applies to
        // the expense label.
        incomeTv.setText((splitStr[1] + "月收入").replaceAll("^0", ""));
        // Monthly totals are shown as received, without the empty or zero handling used for day
        // rows.
        incomeAmountTv.setText(info.getMonthIncoming());
        expenseTv.setText((splitStr[1] + "月支出").replaceAll("^0", ""));
        expenseAmountTv.setText(info.getMonthPayment());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadData();
    }

    @Override
    protected int getEmptyImageResId() {
        return R.drawable.ic_empty_message;
    }

    @Override
    protected void updateHeaderVisibility(String headerText, List headerItems, MultiTypeAdapter adapter) {
        super.updateHeaderVisibility(headerText, headerItems, adapter);
        // The pinned month header is visible only while there are header items.
        if (null == headerItems || headerItems.size() == 0) {
            monthHeaderView.setVisibility(View.GONE);
        } else {
            monthHeaderView.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED for request 80 reloads the whole list.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 80:
                    loadData();
                    break;
            }
        }
    }

    @Override
    protected ArrayList createEventSubscribers() {
        ArrayList subscribers = new ArrayList();
        // A DataChangeEvent reloads the list from the main-thread event callback.
        subscribers.add(new DataChangeEvent() {
            @Override
            public void onEventMainThread(DataChangeEvent event) {
                super.onEventMainThread(event);
                loadData();
            }
        });
        return subscribers;
    }
}
