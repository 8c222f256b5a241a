/*
 * Shows one shop's appointments for a 30-day window as a month calendar above a list of the
 * selected day's appointments. initViews builds a CalendarAdapter grid inside a ViewFlipper and
 * asks ShopPresenter for two things: the appointments in the window and per-day counts.
 * setResultData splits the appointments into one bucket per day and stores the counts in
 * countPerDay, a map shared with every calendar adapter. Tapping a day shows that day's bucket.
 * Arrow clicks and horizontal flings swap in a new grid for the next or previous month.
 */
package com.dalvavio.shopkeeper.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.AppointmentDetailsActivity;
import com.dalvavio.shopkeeper.ui.adapter.AppointmentItemsAdapter;
import com.dalvavio.shopkeeper.ui.adapter.IOnRecyclerViewListener;
import com.dalvavio.shopkeeper.ui.bean.AllAppointmentPerDayBean;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.ShopPresenter;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.ui.widget.CalendarAdapter;
import com.dalvavio.support.ui.widget.EndlessRecyclerView;
import com.dalvavio.support.utils.AppointmentTimeUtil;

import io.swagger.client.model.AppointmentItem;
import io.swagger.client.model.Tag;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 包括所有预约数据的显示fragment，根据天填充Recyclerview
 */
public class AllAppAlldayByShopFragment extends BaseFragment implements IView, IOnRecyclerViewListener, EndlessRecyclerView.OnLoadMore {
    private static final String TAG = AllAppAlldayByShopFragment.class.getSimpleName();

    private View allAppAlldayByShopView;
    //手势识别
    private GestureDetector gestureDetector = null;
    //日历
    private CalendarAdapter calV = null;
    //显示ViewFlipper
    private ViewFlipper flipper = null;
    //日历布局
    private GridView gridView = null;
    //操作变化年月标志位
    private static int jumpMonth = 0;
    /**
     * jumpMonth above is static, so every instance of this fragment shares its value; initViews
     * resets both to 0, month switching keeps jumpMonth between 0 and 1, and nothing here changes
     * jumpYear.
     */
    private static int jumpYear = 0;
    // 首先获得系统的日期，通过这个对象的方法
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    /**
     * Set in onCreate from the device clock in yyyy-M-d form; the three int fields above are its
     * parts and seed every CalendarAdapter built here.
     */
    private String currentDate = "";
    /**
     * Length of the appointment window in days; it sizes dateStrArray and appointmentPerDayBean,
     * and index NUM_OF_DAYS-1 (29) gives the end date of every request.
     */
    private static final int NUM_OF_DAYS = 30;
    /**
     * Passed as the insert offset to the month-switch methods; nothing here changes it, so new
     * grids always go in at index 1.
     */
    private int gvFlag = 0;

    //Activity中传入参数
    private int shopid;
    private String shopname;

    //标记预约数据的日期
    private String[] dateStrArray = new String[NUM_OF_DAYS];
    /**
     * Created in initViews with this fragment as its IView; both request types answer through
     * setResultData.
     */
    private ShopPresenter shopPresenter;

    //显示在CalendarView上面的年份信息
    private TextView currentMonth;
    //滑到上一个月的点击按钮
    private ImageView prevMonth;
    //滑到下一个月的点击按钮
    private ImageView nextMonth;

    /**
     * Holds the last page returned for GetAppointmentsByShop before it is split into per-day
     * buckets.
     */
    private List<AppointmentItem> appointmentItemList;
    //存放预约时间及个数的Map
    private HashMap<String, Integer> countPerDay = new HashMap<>();
    //计算预约的类别（key，value）
    private List<Tag> appointmentTag;
    private SwipeRefreshLayout swipeRefreshLayout;
    private EndlessRecyclerView recyclerView;
    private AppointmentItemsAdapter appointmentItemsAdapter;
    /**
     * Bucket i holds the appointments whose date string equals dateStrArray[i]; entries stay null
     * until the first appointment result arrives, which is why the day-click handler checks for
     * null.
     */
    AllAppointmentPerDayBean[] appointmentPerDayBean = new AllAppointmentPerDayBean[NUM_OF_DAYS];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, shopid stays 0 and shopname stays null, and the requests in initViews
        // still go out with shop id 0.
        if (getArguments() != null) {
            shopid = getArguments().getInt("shopid");
            shopname = getArguments().getString("shopname");
        }
        Date date = new Date();//获取当前的日期
        // The unpadded pattern makes the split below yield plain numbers, for example day seven as
        // 7 rather than 07, so Integer.parseInt reads each part directly.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        currentDate = sdf.format(date);
        year_c = Integer.parseInt(currentDate.split("-")[0]);
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        day_c = Integer.parseInt(currentDate.split("-")[2]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        allAppAlldayByShopView = inflater.inflate(R.layout.calendar, null);
        initViews(allAppAlldayByShopView);
        return allAppAlldayByShopView;
    }

    @Override
    protected void initViews(View v) {
        currentMonth = (TextView) v.findViewById(R.id.currentMonth);
        prevMonth = (ImageView) v.findViewById(R.id.prevMonth);
        nextMonth = (ImageView) v.findViewById(R.id.nextMonth);
        setListener();
        //获得手势识别器实例
        gestureDetector = new GestureDetector(getContext(), new MyGestureListener());
        //获得ViewFlipper的实例
        flipper = (ViewFlipper) v.findViewById(R.id.flipper);
        // Clears any grid left from an earlier view creation so the flipper starts with exactly
        // one child.
        flipper.removeAllViews();
        //月份归零
        jumpMonth = 0;
        jumpYear = 0;
        // countPerDay is passed by reference, so counts that arrive later show in this adapter
        // once it is notified.
        calV = new CalendarAdapter(getContext(), getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, countPerDay);
        addGridView();
        gridView.setAdapter(calV);
        flipper.addView(gridView, 0);  //ViewFlipper现在有GridView这个子view
        addTextToTopTextView(currentMonth);
        shopPresenter = new ShopPresenter(this);
        // Caches the date strings for indexes 0 to 29 so setResultData can match each
        // appointment's date without calling AppointmentTimeUtil per item.
        for (int i = 0; i < NUM_OF_DAYS; i++) {
            dateStrArray[i] = AppointmentTimeUtil.getAppointmentTime(i).getAppointmentTime();
        }
        super.initViews(v);
        //swipeRefresh 刷新页面的handler
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
        recyclerView = (EndlessRecyclerView) v.findViewById(R.id.recycleView);
        // Both requests cover indexes 0 to 29: the first page of up to 20 appointments and the
        // per-day metrics; each answers through setResultData.
        shopPresenter.getAppointmentsByShop(shopid, AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime()
                , AppointmentTimeUtil.getAppointmentTime(NUM_OF_DAYS-1).getAppointmentTime(), 20, 0);
        shopPresenter.getAppointmentMetricsByShop(shopid, AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime()
                , AppointmentTimeUtil.getAppointmentTime(NUM_OF_DAYS-1).getAppointmentTime());
        // Creates the list adapter now with an empty list, after recyclerView has been found, so
        // later results and day clicks have an adapter to update.
        appointmentItemList = new ArrayList<>();
        showAppointmentPerDate(appointmentItemList);
    }
    private void loadAppointmentList(int shopid,String startDate,String endDate,int size,int page) {
        // Resets the list's paging state when page 0 is requested while items are shown; this
        // reads appointmentItemsAdapter, so the adapter must already exist.
        if(page == 0&&appointmentItemsAdapter.getItemCount() > 0) {
            recyclerView.setRequestPage(0);
            recyclerView.setIsLastPage(false);
        }
        // The request always uses the 30-day window and a page size of 20; of the arguments, only
        // shopid and page are sent.
        shopPresenter.getAppointmentsByShop(shopid, AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime(),
                AppointmentTimeUtil.getAppointmentTime(NUM_OF_DAYS-1).getAppointmentTime(), 20, page);
        shopPresenter.getAppointmentMetricsByShop(shopid,
                AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime(),
                AppointmentTimeUtil.getAppointmentTime(NUM_OF_DAYS-1).getAppointmentTime());
    }
    /**
     * 添加gridView
     */
    private void addGridView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 取得屏幕的宽度和高度
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int Width = display.getWidth();
        int Height = display.getHeight();
        // Each call builds a fresh GridView and stores it in gridView; callers then attach an
        // adapter and add it to the flipper.
        gridView = new GridView(getContext());
        // Seven columns, one per weekday.
        gridView.setNumColumns(7);
        gridView.setColumnWidth(40);
        if (Width == 720 && Height == 1280) {
            gridView.setColumnWidth(40);
        }
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        gridView.setSelector(new ColorDrawable(Color.parseColor("#0E0E0E")));
        gridView.setVerticalSpacing(1);
        gridView.setHorizontalSpacing(1);
        // Touches on the grid go to the gesture detector, so a horizontal fling changes month; its
        // return value is reported as whether the touch was consumed.
        gridView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //将该touch事件交给gestureDetector处理。
                return gestureDetector.onTouchEvent(event);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                int startPostion = calV.getGridStart();
                int endPostion = calV.getGridEnd();
                //throw  blank from beginDays to EndDays, when Click item
                if (startPostion <= position + 7 && position <= endPostion - 7) {
                    // Takes the text before the first dot of the cell label as the day number.
                    int scheduleDay = Integer.valueOf(calV.getDayLabel(position).split("\\.")[0]);
                    calV.getGregorianYear();
                    calV.getGregorianMonth();
                    // The day is zero-padded, so day 5 becomes 05, while the month is used as the
                    // adapter returns it; the click only acts if the result equals one of the
                    // cached date strings exactly.
                    String clickDate = calV.getGregorianYear() + "-" + calV.getGregorianMonth() + "-" + String.format("%02d", scheduleDay);
                    // A day outside the 30-day window matches no index, so the click neither
                    // highlights the cell nor changes the list.
                    for (int i = 0; i < NUM_OF_DAYS; i++) {
                        if (AppointmentTimeUtil.getAppointmentTime(i).getAppointmentTime().equals(clickDate)) {
                            //show the ball & highlight the date which clicked
                            calV.selectItem(position, view, parent);
                            // Buckets are null until the first appointment result has arrived.
                            if (appointmentPerDayBean[i] != null) {
                                showAppointmentPerDate(appointmentPerDayBean[i].getItems());
                            }

                            break;
                        }
                    }

                }

            }
        });
        gridView.setLayoutParams(params);
    }

    @Override
    public void onRecyclerViewItemClick(View v, int position) {

        Bundle extras = new Bundle();
       // The item at the clicked adapter position supplies the id that is sent as the orderId
       // extra to the details screen.
       String orderId = appointmentItemsAdapter.getItem(position).getId();
        extras.putString("orderId", orderId);
        startActivity(new Intent(getContext(), AppointmentDetailsActivity.class).putExtras(extras));
    }

    @Override
    public void onRecyclerViewItemLongClick(View v, int position) {
        super.onRecyclerViewItemLongClick(v, position);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        if(object != null) {
            // Only two result types are handled, appointment lists and per-day metrics; a null
            // object or any other type is ignored.
            if(dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.GetAppointmentsByShop.toString())) {
                appointmentItemList = (List<AppointmentItem>) object;

                // Reuses the buckets from an earlier result and empties them, so each response
                // replaces the per-day lists rather than adding to them.
                for (int i = 0; i < NUM_OF_DAYS; i++) {
                    if(null == appointmentPerDayBean[i]) {
                        appointmentPerDayBean[i] = new AllAppointmentPerDayBean();
                    }else {
                        appointmentPerDayBean[i].getItems().clear();
                    }
                }

                for (int i = 0;i < appointmentItemList.size();i++) {
                    AppointmentItem appointmentItem = appointmentItemList.get(i);
                    String appointmentItemDateStr = appointmentItem.getDate();
                    //按时间段分开List，放在数组中
                    for (int j = 0; j < NUM_OF_DAYS; j++) {

                        // Matching is by exact string, and each item goes into the first matching
                        // bucket; an item whose date matches no cached string goes into no bucket
                        // and is never listed.
                        if(dateStrArray[j].equals(appointmentItemDateStr)) {
                            appointmentPerDayBean[j].getItems().add(appointmentItem);
                            break;
                        }
                    }
                }
                // After each appointment result the list shows index 0 of the window, whichever
                // day was selected before.
                showAppointmentPerDate(appointmentPerDayBean[0].getItems());
            }else if(dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.GetAppointmentMetricsByShop.toString())) {
                appointmentTag = (List<Tag>) object;
                Log.i("keyValue", ""+appointmentTag);
                for (Tag tag : appointmentTag) {
                    // A repeated key keeps its last value, and keys from earlier responses stay in
                    // the map.
                    countPerDay.put(tag.getKey(), tag.getValue());
                }
                // calV is the adapter for the month shown now, so only that grid is redrawn.
                calV.notifyDataSetChanged();
            }
        }

    }
    @Override
    public void onClick(View v) {
        // Both arrows pass gvFlag, which stays 0, so each switch inserts the new grid at index 1.
        switch (v.getId()) {
            case R.id.prevMonth:
                enterPrevMonth(gvFlag);
                break;
            case R.id.nextMonth:
                enterNextMonth(gvFlag);
                break;
        }

    }

    @Override
    public boolean loadMore() {
        return super.loadMore();
    }

    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        //如果手指移动大于这个值，则会切换
        private final float offset = 120;

        /**
         * This field hides the fragment's gvFlag and is never changed either, so flings and arrow
         * clicks insert at the same index.
         */
        int gvFlag = 0;  //每次添加gridview到viewflipper中时给的标记

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean isFling = false;
            // Only horizontal distance counts: a move left of more than 120 pixels, for example
            // from x 400 to x 250, goes to the next month, a move right of more than 120 goes
            // back, and anything shorter returns false.
            if ((e1.getX() - e2.getX()) > offset) {  //向左滑动，进入下一个月
                enterNextMonth(gvFlag);
                isFling = true;
            } else if ((e1.getX() - e2.getX()) < -offset) { //向右滑动，进入上一个月
                enterPrevMonth(gvFlag);
                isFling = true;
            }
            return isFling;
        }
    }

    /**
     * 监听
     */
    private void setListener() {
        prevMonth.setOnClickListener(this);
        nextMonth.setOnClickListener(this);
    }

    /**
     * 跳转下一个月
     */
    private void enterNextMonth(int gvFlag) {
        addGridView();
        // Only the current month (0) and the next one (1) can be reached; a further step forward
        // returns here without changing the calendar.
        if (jumpMonth < 1) {
            //每点击一次后月份的变化
            jumpMonth++;
        } else {
            return;
        }
        // The new adapter gets the new offset and the same shared countPerDay map, so counts
        // already loaded also show in this month.
        calV = new CalendarAdapter(getContext(), getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, countPerDay);
        gridView.setAdapter(calV);
        addTextToTopTextView(currentMonth);

        // The flipper holds the old grid at index 0; adding the new one at 1, showing it and then
        // removing index 0 leaves exactly one grid again.
        flipper.addView(gridView, gvFlag + 1);
        flipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out));
        flipper.showNext();
        flipper.removeViewAt(0);
    }

    /**
     * 跳转上一个月
     */
    private void enterPrevMonth(int gvFlag) {
        addGridView();
        // Going back stops at the current month: with jumpMonth at 0 the method returns.
        if (jumpMonth > 0) {
            //每点击一次后月份的变化
            jumpMonth--;
        } else {
            return;
        }
        calV = new CalendarAdapter(getContext(), getResources(), jumpMonth, jumpYear
                , year_c, month_c, day_c, countPerDay);
        gridView.setAdapter(calV);
        addTextToTopTextView(currentMonth);
        flipper.addView(gridView, gvFlag + 1);
        flipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_right_out));
        // With two children and the old grid shown at index 0, showPrevious wraps round to index
        // 1, the new grid, before the old one is removed.
        flipper.showPrevious();
        flipper.removeViewAt(0);
    }

    /**
     * 添加头部的年月
     *
     * @param view
     */
    public void addTextToTopTextView(TextView view) {
        StringBuffer textDate = new StringBuffer();
        // Reads the year and month from the current calV, so it must run after calV is replaced;
        // the text is the year, 年, the month, 月 and a tab.
        textDate.append(calV.getGregorianYear()).append("年").append(calV.getGregorianMonth()).append("月").append("\t");
        view.setText(textDate);
    }

    private void showAppointmentPerDate(List<AppointmentItem> appointmentItems) {
        // A null list is ignored; the adapter is created once, on the first non-null list, and is
        // wired to the recycler view and to this fragment's click handler.
        if(appointmentItems != null) {
            if(appointmentItemsAdapter == null) {
                appointmentItemsAdapter = new AppointmentItemsAdapter(getContext(), R.layout.appointment_recyclerview_item);
                appointmentItemsAdapter.setOnRecyclerViewListener(this);
                recyclerView.initRecyclerView(appointmentItemsAdapter);
            }
            // Replaces the shown rows with the given day's items.
            appointmentItemsAdapter.updateDataSet(appointmentItems);
        }

    }
}
