/*
 * Shows one beautician's profile screen: a header with avatar, blurred background, name, score and
 * up to three tags, then an introduction with a tag grid, experience text and a fourteen-day
 * schedule. init reads the "bid" extra, binds the views and then asks BeauticianPresenter for the
 * details and for appointments from day offset 0 to 13. setResultData handles the results,
 * choosing a path by its type string. Details fill the header and introduction. Appointments are
 * bucketed by date into fourteen day lists, and renderScheduleView colours one hour cell per item.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.adapter.BeauticianTagGridAdapter;
import com.dalvavio.support.presenter.impl.BeauticianPresenter;
import com.dalvavio.support.ui.widget.EndlessRecyclerView;
import com.dalvavio.support.utils.AppointmentTimeUtil;
import com.dalvavio.support.utils.ImageUtil;
import com.dalvavio.support.utils.LogUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.swagger.client.model.AppointmentItem;
import io.swagger.client.model.Beautician;
import io.swagger.client.model.Comment;
import io.swagger.client.model.ServiceItem;

import java.util.ArrayList;
import java.util.List;

public class BeauticianDetailsActivity extends BaseActivity {
    private static final String TAG = BeauticianDetailsActivity.class.getSimpleName();
    /**
     * Latest details object handed to setResultData, kept after the introduction has been filled
     * from it.
     */
    Beautician beautician;

    private List<Comment> commentList;
    private List<ServiceItem> serviceItemList;
    /**
     * Raw appointment list from the latest result, before it is split into the per-day buckets.
     */
    private List<AppointmentItem> appointmentItemList;

    private BeauticianPresenter beauticianPresenter;
    private Dialog loadingDialog;
    /**
     * Beautician id from the "bid" extra; both presenter requests in init use it.
     */
    int bid;
    /**
     * Copied from the details result in initBeauticianIntroduction.
     */
    int shopId;

    /**
     * Layout start
     */
    private ViewPager viewPager;
    private ScrollView scrollView;
    private List<View> views;
    private View introductionView;
    private View serviceItemsView;
    private View evaluationView;

    private RadioGroup radioGroup;
    private TextView viewPagerTab1;
    private TextView viewPagerTab2;
    private TextView viewPagerTab3;
    private LinearLayout backLL;
    private ImageView backIV;
    private TextView title;

    private ImageView mImageView, myImage;
    private int bmpW;
    private int offset = 0;
    private int currentIndex = 0;

    /*Header start*/
    private RelativeLayout blurImgBackground;

    private CircleImageView circleImageView;
    private TextView beauticianName;
    private TextView beauticianScores;
    private TextView beauticianDetailsTag1;
    private TextView beauticianDetailsTag2;
    private TextView beauticianDetailsTag3;

    /**
     * Built in initViews so that tag index i maps to header TextView i; with three slots, at most
     * three tags appear in the header.
     */
    private TextView[] beauticianDetailsTags;
    /*Header end*/

    /*introduction start*/
    private TextView beauticianData;
    private TextView beauticianLocation;
    private TextView beauticianExpriences;
    private RelativeLayout shopLocation;
    private GridView gridView;

    private LinearLayout scheduleRecentLL;
    private LinearLayout schedule2WeeksLL;
    private RelativeLayout openAllScheduleRL;
    private int[] scheduleRecentResIds = {
            R.id.beautican_details_schedule_jintian,
            R.id.beautican_details_schedule_zuotian,
            R.id.beautican_details_schedule_houtian
    };
    /**
     * Labels for the first three schedule rows, read by day index 0 to 2 in renderScheduleView, so
     * the array needs at least three entries.
     */
    private String[] scheduleRecentDate = {"\u4eca\u5929", "\u660e\u5929", "\u540e\u5929"};

    private int[] schedule2WeeksResIds = {
            R.id.beautican_details_schedule_1,
            R.id.beautican_details_schedule_2,
            R.id.beautican_details_schedule_3,
            R.id.beautican_details_schedule_4,
            R.id.beautican_details_schedule_5,
            R.id.beautican_details_schedule_6,
            R.id.beautican_details_schedule_7,
            R.id.beautican_details_schedule_8,
            R.id.beautican_details_schedule_9,
            R.id.beautican_details_schedule_10,
            R.id.beautican_details_schedule_11
    };
    private String[] schedule2WeeksDate = {"\u4eca\u5929", "\u660e\u5929", "\u540e\u5929"};

    /**
     * The fourteen per-day buckets in day order, so list index equals day offset from today;
     * setResultData clears and refills it on every appointment result.
     */
    private List<List<AppointmentItem>> appointmentItemAllDays = new ArrayList<List<AppointmentItem>>();
    private List<AppointmentItem> appointmentItemListToday = new ArrayList<AppointmentItem>();
    private List<AppointmentItem> appointmentItemListTomorrow = new ArrayList<AppointmentItem>();
    private List<AppointmentItem> appointmentItemListTheDayAfterTomorrow = new ArrayList<AppointmentItem>();
    /**
     * Buckets 1 to 14 hold items whose date matches day offset 0 to 13. The same list objects are
     * reused and cleared before each fill, so a repeated result does not pile up old items.
     */
    private List<AppointmentItem> appointmentItemList1 = new ArrayList<AppointmentItem>();
    private List<AppointmentItem> appointmentItemList2 = new ArrayList<AppointmentItem>();
    private List<AppointmentItem> appointmentItemList3 = new ArrayList<AppointmentItem>();
    private List<AppointmentItem> appointmentItemList4 = new ArrayList<AppointmentItem>();
    private List<AppointmentItem> appointmentItemList5 = new ArrayList<AppointmentItem>();
    private List<AppointmentItem> appointmentItemList6 = new ArrayList<AppointmentItem>();
    private List<AppointmentItem> appointmentItemList7 = new ArrayList<AppointmentItem>();
    private List<AppointmentItem> appointmentItemList8 = new ArrayList<AppointmentItem>();
    private List<AppointmentItem> appointmentItemList9 = new ArrayList<AppointmentItem>();
    private List<AppointmentItem> appointmentItemList10 = new ArrayList<AppointmentItem>();
    private List<AppointmentItem> appointmentItemList11 = new ArrayList<AppointmentItem>();
    private List<AppointmentItem> appointmentItemList12 = new ArrayList<AppointmentItem>();
    private List<AppointmentItem> appointmentItemList13 = new ArrayList<AppointmentItem>();
    private List<AppointmentItem> appointmentItemList14 = new ArrayList<AppointmentItem>();
    /*introduction end*/

    boolean isAllScheduleOpen = false;

    /*Services Start*/
    private SwipeRefreshLayout itemsSRL;
    private EndlessRecyclerView itemsRecyclerView;
    private boolean showOnly;
    /*Services end*/

    /*Comments start*/
    private SwipeRefreshLayout commentsSRL;
    private RecyclerView commentsRecyclerView;
    // Reservation Message Button
    private Button orderHerBtn;
    private ImageButton chatIB;
    /**
     * Read from the "isChatable" extra and false when the extra is absent.
     */
    private boolean isChatable = false;
    /*Comments end*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beautician_details);
        // The translucent status and navigation bar flags are only added on API 19 and later.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        myImage = new ImageView(this);
        // init looks views up with findViewById, so it must run after setContentView.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the GridView unfocusable each time the screen resumes, so it does not take focus
        // inside the enclosing ScrollView and move the scroll position.
        gridView.setFocusable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requires the launching intent to carry extras. getExtras() returning null would throw here,
     * and a missing "bid" yields 0 from getInt.
     */
    private void init() {
        Bundle bundle = getIntent().getExtras();
        bid = bundle.getInt("bid");
        isChatable = bundle.getBoolean("isChatable", false);
        LogUtil.verbose(TAG, "bid: " + bid);
        LogUtil.verbose(TAG, "isChatable: " + Boolean.toString(isChatable));

        // Views must be bound before the presenter requests start, because the result handling
        // writes straight into these views.
        initViews();

        initIntroductionView();

        beauticianPresenter = new BeauticianPresenter(this);
        beauticianPresenter.getBeauticianDetails(bid);
        // Requests offsets 0 through 13, which is fourteen days. That matches the fourteen buckets
        // filled in setResultData and the 3 + 11 schedule rows in renderScheduleView.
        beauticianPresenter.getBeauticianAppointments(bid,
                AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime(),
                AppointmentTimeUtil.getAppointmentTime(13).getAppointmentTime(),
                false);

    }

    @Override
    protected void initViews() {
        // Created here so that showLoading and hideLoading find a non-null dialog once views are
        // initialised.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("\u6570\u636e\u52a0\u8f7d\u4e2d");
        backLL = (LinearLayout) findViewById(R.id.activity_header_common_back);
        backIV = (ImageView) findViewById(R.id.activity_header_common_iv_back);
        title = (TextView) findViewById(R.id.activity_header_common_title);
        blurImgBackground = (RelativeLayout) findViewById(R.id.beautician_details_rl_head);

        circleImageView = (CircleImageView) findViewById(R.id.beautician_details_circleImg);
        beauticianName = (TextView) findViewById(R.id.beautician_details_name);
        beauticianScores = (TextView) findViewById(R.id.beautician_details_scores);
        beauticianDetailsTag1 = (TextView) findViewById(R.id.beautician_details_tag1);
        beauticianDetailsTag2 = (TextView) findViewById(R.id.beautician_details_tag2);
        beauticianDetailsTag3 = (TextView) findViewById(R.id.beautician_details_tag3);

        // Wrapping the three tag views in an array lets initBeauticianIntroduction fill them by
        // index in a loop.
        beauticianDetailsTags =
                new TextView[] {beauticianDetailsTag1, beauticianDetailsTag2, beauticianDetailsTag3};

        title.setText("\u7f8e\u5bb9\u5e08");
        // The back row routes to onClick, whose activity_header_common_back case finishes the
        // activity.
        backLL.setOnClickListener(this);
        backIV.setBackgroundResource(R.drawable.back_shadow);
    }

    private void initIntroductionView() {

        scrollView = (ScrollView) findViewById(R.id.beautician_details_viewpager1_scrollView);
        beauticianData = (TextView) findViewById(R.id.beautician_details_tv_data_content);
        beauticianLocation = (TextView) findViewById(R.id.beautician_details_tv_location_content);
        beauticianExpriences = (TextView) findViewById(R.id.beautician_details_tv_experience_content);
        shopLocation = (RelativeLayout) findViewById(R.id.beautician_details_rl_location);
        gridView = (GridView) findViewById(R.id.beautician_details_viewpager1_gridview);

        scheduleRecentLL = (LinearLayout) findViewById(R.id.beautican_details_schedule_recent);
        schedule2WeeksLL = (LinearLayout) findViewById(R.id.beautican_details_schedule_2Weeks);
        openAllScheduleRL = (RelativeLayout) findViewById(R.id.beautician_details_schedule_content_allTimes);
        // Toggles the extra eleven schedule rows through onClick; shopLocation registers the same
        // listener below.
        openAllScheduleRL.setOnClickListener(this);

        shopLocation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.beautician_details_schedule_content_allTimes:
                // Flips isAllScheduleOpen and swaps which of the two label children is visible.
                // For example, a first tap (flag false) shows schedule2WeeksLL and the second
                // label; a second tap hides them again.
                if (isAllScheduleOpen) {
                    isAllScheduleOpen = false;
                    // Casts children 0 and 1 of openAllScheduleRL to TextView, so the layout must
                    // keep two TextViews in that order or the cast fails.
                    TextView showTV = (TextView) openAllScheduleRL.getChildAt(0);
                    TextView hideTV = (TextView) openAllScheduleRL.getChildAt(1);
                    showTV.setVisibility(View.VISIBLE);
                    hideTV.setVisibility(View.GONE);
                    schedule2WeeksLL.setVisibility(View.GONE);
                } else {
                    isAllScheduleOpen = true;
                    TextView showTV = (TextView) openAllScheduleRL.getChildAt(0);
                    TextView hideTV = (TextView) openAllScheduleRL.getChildAt(1);
                    showTV.setVisibility(View.GONE);
                    hideTV.setVisibility(View.VISIBLE);
                    schedule2WeeksLL.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.activity_header_common_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed with no action; every other item goes to the superclass.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showLoading() {
        // The isShowing check stops a second show() on an already visible dialog; the null check
        // covers calls before initViews.
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Only cancels a dialog that is actually showing, so extra hide calls do nothing.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Concatenating with "" turns a null message into the text "null", so the log and the
        // toast never get a null argument.
        LogUtil.error(TAG, "" + errorMsg);
        Toast.makeText(this, "" + errorMsg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void setResultData(String dataSetType, Object object) {
        // A null result object shows the same fixed toast whatever dataSetType was requested.
        if (object != null) {
            // The type strings are matched case-insensitively; any other type string is ignored
            // without effect.
            if (dataSetType.equalsIgnoreCase("BeauticianDetails")) {
                beautician = (Beautician) object;
                initBeauticianIntroduction(beautician);
            } else if (dataSetType.equalsIgnoreCase("List<AppointmentItem>")) {
                // Unchecked cast: the caller must pass a List<AppointmentItem> under this type
                // string.
                appointmentItemList = (List<AppointmentItem>) object;

                // Day strings come from the same AppointmentTimeUtil offsets used for the request
                // range, so they compare with equals against each item's getDate().
                String day1 = AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime();
                String day2 = AppointmentTimeUtil.getAppointmentTime(1).getAppointmentTime();
                String day3 = AppointmentTimeUtil.getAppointmentTime(2).getAppointmentTime();
                String day4 = AppointmentTimeUtil.getAppointmentTime(3).getAppointmentTime();
                String day5 = AppointmentTimeUtil.getAppointmentTime(4).getAppointmentTime();
                String day6 = AppointmentTimeUtil.getAppointmentTime(5).getAppointmentTime();
                String day7 = AppointmentTimeUtil.getAppointmentTime(6).getAppointmentTime();
                String day8 = AppointmentTimeUtil.getAppointmentTime(7).getAppointmentTime();
                String day9 = AppointmentTimeUtil.getAppointmentTime(8).getAppointmentTime();
                String day10 = AppointmentTimeUtil.getAppointmentTime(9).getAppointmentTime();
                String day11 = AppointmentTimeUtil.getAppointmentTime(10).getAppointmentTime();
                String day12 = AppointmentTimeUtil.getAppointmentTime(11).getAppointmentTime();
                String day13 = AppointmentTimeUtil.getAppointmentTime(12).getAppointmentTime();
                String day14 = AppointmentTimeUtil.getAppointmentTime(13).getAppointmentTime();
                // Clears the outer list and every bucket before refilling, so repeated results
                // rebuild from scratch.
                appointmentItemAllDays.clear();
                appointmentItemList1.clear();
                appointmentItemList2.clear();
                appointmentItemList3.clear();
                appointmentItemList4.clear();
                appointmentItemList5.clear();
                appointmentItemList6.clear();
                appointmentItemList7.clear();
                appointmentItemList8.clear();
                appointmentItemList9.clear();
                appointmentItemList10.clear();
                appointmentItemList11.clear();
                appointmentItemList12.clear();
                appointmentItemList13.clear();
                appointmentItemList14.clear();
                // Each item goes into the first bucket whose date string equals its date, and
                // items outside the fourteen days are dropped. For example, an item dated as
                // offset 4 fails day1 through day4, matches day5 and lands in
                // appointmentItemList5.
                for (int i = 0; i < appointmentItemList.size(); i++) {
                    AppointmentItem appointmentItem = appointmentItemList.get(i);
                    if (day1.equals(appointmentItem.getDate())) {
                        appointmentItemList1.add(appointmentItem);
                    } else if (day2.equals(appointmentItem.getDate())) {
                        appointmentItemList2.add(appointmentItem);
                    } else if (day3.equals(appointmentItem.getDate())) {
                        appointmentItemList3.add(appointmentItem);
                    } else if (day4.equals(appointmentItem.getDate())) {
                        appointmentItemList4.add(appointmentItem);
                    } else if (day5.equals(appointmentItem.getDate())) {
                        appointmentItemList5.add(appointmentItem);
                    } else if (day6.equals(appointmentItem.getDate())) {
                        appointmentItemList6.add(appointmentItem);
                    } else if (day7.equals(appointmentItem.getDate())) {
                        appointmentItemList7.add(appointmentItem);
                    } else if (day8.equals(appointmentItem.getDate())) {
                        appointmentItemList8.add(appointmentItem);
                    } else if (day9.equals(appointmentItem.getDate())) {
                        appointmentItemList9.add(appointmentItem);
                    } else if (day10.equals(appointmentItem.getDate())) {
                        appointmentItemList10.add(appointmentItem);
                    } else if (day11.equals(appointmentItem.getDate())) {
                        appointmentItemList11.add(appointmentItem);
                    } else if (day12.equals(appointmentItem.getDate())) {
                        appointmentItemList12.add(appointmentItem);
                    } else if (day13.equals(appointmentItem.getDate())) {
                        appointmentItemList13.add(appointmentItem);
                    } else if (day14.equals(appointmentItem.getDate())) {
                        appointmentItemList14.add(appointmentItem);
                    }
                }

                // The order of these adds fixes the index used by renderScheduleView:
                // appointmentItemList1 becomes index 0 (today) and appointmentItemList14 becomes
                // index 13.
                appointmentItemAllDays.add(appointmentItemList1);
                appointmentItemAllDays.add(appointmentItemList2);
                appointmentItemAllDays.add(appointmentItemList3);
                appointmentItemAllDays.add(appointmentItemList4);
                appointmentItemAllDays.add(appointmentItemList5);
                appointmentItemAllDays.add(appointmentItemList6);
                appointmentItemAllDays.add(appointmentItemList7);
                appointmentItemAllDays.add(appointmentItemList8);
                appointmentItemAllDays.add(appointmentItemList9);
                appointmentItemAllDays.add(appointmentItemList10);
                appointmentItemAllDays.add(appointmentItemList11);
                appointmentItemAllDays.add(appointmentItemList12);
                appointmentItemAllDays.add(appointmentItemList13);
                appointmentItemAllDays.add(appointmentItemList14);

                // Passes the field, so the parameter in renderScheduleView refers to this same
                // list.
                renderScheduleView(appointmentItemAllDays);
            }
        } else {
            Toast.makeText(this, "\u672a\u627e\u5230\u8be5\u7f8e\u5bb9\u5e08", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps each day index to one schedule row view and colours that row's hour cells. It only sets
     * colours on cells that have items and does not touch the others.
     */
    private void renderScheduleView(List<List<AppointmentItem>> appointmentItemAllDays) {
        // Null or empty input leaves the schedule as it is.
        if (appointmentItemAllDays == null || appointmentItemAllDays.size() == 0) {
            return;
        } else {
            int days = appointmentItemAllDays.size();
            for (int i = 0; i < days; i++) {
                View view;
                // Days 0 to 2 use children of scheduleRecentLL with the fixed labels. Later days
                // use schedule2WeeksLL, whose child count must cover days - 3 rows, which is 11
                // for the 14 days built in setResultData.
                if (i < 3) {
                    view = scheduleRecentLL.getChildAt(i);
                    TextView dateTV = (TextView) view.findViewById(R.id.beautician_details_schedule_item_date);
                    dateTV.setText(scheduleRecentDate[i]);
                } else {
                    // Offset by three because the first three days live in the other container.
                    // For example, day index 5 uses schedule2WeeksLL child 2.
                    view = schedule2WeeksLL.getChildAt(i - 3);
                    TextView dateTV = (TextView) view.findViewById(R.id.beautician_details_schedule_item_date);
                    // Later rows are labelled with the formatted date for that day offset rather
                    // than a fixed label.
                    dateTV.setText(AppointmentTimeUtil.getAppointmentTime(i).getAppointmentDate_HM());
                }

                // Number of appointment items bucketed for this day.
                int hours = appointmentItemAllDays.get(i).size();
                for (int j = 0; j < hours; j++) {
                    AppointmentItem appointmentItem = appointmentItemAllDays.get(i).get(j);
                    // Each hour 9 to 21 maps to the cell named for the hour slot starting then.
                    // For example, hour 14 colours beautician_details_schedule_item_14_15 yellow
                    // in this day's row. Any other hour matches no case and is skipped.
                    switch (appointmentItem.getHour()) {
                        case 9:
                            ImageView item9_10 = (ImageView) view.findViewById(R.id.beautician_details_schedule_item_9_10);
                            item9_10.setBackgroundColor(getResources().getColor(R.color.mnj_style_yellow));
                            break;
                        case 10:
                            ImageView item10_11 = (ImageView) view.findViewById(R.id.beautician_details_schedule_item_10_11);
                            item10_11.setBackgroundColor(getResources().getColor(R.color.mnj_style_yellow));
                            break;
                        case 11:
                            ImageView item11_12 = (ImageView) view.findViewById(R.id.beautician_details_schedule_item_11_12);
                            item11_12.setBackgroundColor(getResources().getColor(R.color.mnj_style_yellow));
                            break;
                        case 12:
                            ImageView item12_13 = (ImageView) view.findViewById(R.id.beautician_details_schedule_item_12_13);
                            item12_13.setBackgroundColor(getResources().getColor(R.color.mnj_style_yellow));
                            break;
                        case 13:
                            ImageView item13_14 = (ImageView) view.findViewById(R.id.beautician_details_schedule_item_13_14);
                            item13_14.setBackgroundColor(getResources().getColor(R.color.mnj_style_yellow));
                            break;
                        case 14:
                            ImageView item14_15 = (ImageView) view.findViewById(R.id.beautician_details_schedule_item_14_15);
                            item14_15.setBackgroundColor(getResources().getColor(R.color.mnj_style_yellow));
                            break;
                        case 15:
                            ImageView item15_16 = (ImageView) view.findViewById(R.id.beautician_details_schedule_item_15_16);
                            item15_16.setBackgroundColor(getResources().getColor(R.color.mnj_style_yellow));
                            break;
                        case 16:
                            ImageView item16_17 = (ImageView) view.findViewById(R.id.beautician_details_schedule_item_16_17);
                            item16_17.setBackgroundColor(getResources().getColor(R.color.mnj_style_yellow));
                            break;
                        case 17:
                            ImageView item17_18 = (ImageView) view.findViewById(R.id.beautician_details_schedule_item_17_18);
                            item17_18.setBackgroundColor(getResources().getColor(R.color.mnj_style_yellow));
                            break;
                        case 18:
                            ImageView item18_19 = (ImageView) view.findViewById(R.id.beautician_details_schedule_item_18_19);
                            item18_19.setBackgroundColor(getResources().getColor(R.color.mnj_style_yellow));
                            break;
                        case 19:
                            ImageView item19_20 = (ImageView) view.findViewById(R.id.beautician_details_schedule_item_19_20);
                            item19_20.setBackgroundColor(getResources().getColor(R.color.mnj_style_yellow));
                            break;
                        case 20:
                            ImageView item20_21 = (ImageView) view.findViewById(R.id.beautician_details_schedule_item_20_21);
                            item20_21.setBackgroundColor(getResources().getColor(R.color.mnj_style_yellow));
                            break;
                        case 21:
                            ImageView item21_22 = (ImageView) view.findViewById(R.id.beautician_details_schedule_item_21_22);
                            item21_22.setBackgroundColor(getResources().getColor(R.color.mnj_style_yellow));
                            break;
                    }
                }
            }
        }
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the Context.
        return this;
    }

    /**
     * Fills the header and introduction from one details result, then starts two image loads whose
     * results arrive later through Picasso.
     */
    private void initBeauticianIntroduction(Beautician beautician) {
        beauticianName.setText(beautician.getName());
        // A service count of zero shows a fixed text instead of the score. Otherwise the score's
        // float value is shown as text, for example 4.5f as "4.5".
        if (beautician.getServiceCount() == 0) {
            beauticianScores.setText("\u6682\u65e0\u8bc4\u5206");

        } else {
            beauticianScores.setText(Float.toString(beautician.getScores().floatValue()));
        }
        // Fills at most three header tags: five tags fill all three TextViews, while two tags fill
        // the first two and leave the third unchanged.
        int count = beautician.getTags().size() > 3 ? 3 : beautician.getTags().size();
        for (int i = 0; i < count; i++) {
            beauticianDetailsTags[i].setText(beautician.getTags().get(i).getKey());
        }

        beauticianData.setText(beautician.getIntroduction());
        beauticianLocation.setText(beautician.getShopName());
        // The grid gets the full tag list, not just the three shown in the header.
        BeauticianTagGridAdapter beauticianTagGridAdapter = new BeauticianTagGridAdapter(this, beautician.getTags());
        gridView.setAdapter(beauticianTagGridAdapter);
        // Each experience line is followed by a newline, including the last one, so the text ends
        // with a trailing line break.
        StringBuilder stringBuilder = new StringBuilder();
        for (String expriencs : beautician.getExperience()) {
            stringBuilder.append(expriencs + "\n");
        }
        beauticianExpriences.setText(stringBuilder.toString());

        shopId = beautician.getShopId();

        // This local ImageView is never attached to the layout; it only receives the large image
        // so its bitmap can be blurred.
        ImageView myImage = new ImageView(this);
        myImage.setDrawingCacheEnabled(true);

        // Loads the avatar at 130x130, centre-cropped, with the default drawable shown both while
        // loading and on error.
        Picasso.with(this).load(
                ImageUtil.getImgURL(beautician.getImgId(), 130, 130))
                .placeholder(R.drawable.default_beautician).resize(130, 130).centerCrop()
                .error(R.drawable.default_beautician)
                .into(circleImageView);
        // Requests the 480x480 image and resizes it to 480x270 with a centre crop before it
        // reaches the off-screen ImageView.
        Picasso.with(this).load(
                ImageUtil.getImgURL(beautician.getImgId(), 480, 480))
                .resize(480, 270).centerCrop()
                .error(R.drawable.default_beautician)
                .into(myImage, new ImageLoadedCallback() {
                    @Override
                    public void onSuccess() {
                        // On success the loaded drawable is cast to BitmapDrawable to get the
                        // bitmap for blurring.
                        Bitmap bitmap = ((BitmapDrawable) myImage
                                .getDrawable()).getBitmap();
                        if (null != bitmap) {
                            // The blurred bitmap is applied to the header background layout.
                            ImageUtil.applyBlur(BeauticianDetailsActivity.this, bitmap, blurImgBackground);
                        }
                    }
                });
        // Filling the grid can make it take focus and scroll the ScrollView down, so focus is
        // dropped and the scroll reset to the top.
        gridView.setFocusable(false);
        scrollView.scrollTo(0, 0);
    }

    /**
     * Picasso callback whose methods do nothing, so only the overrides matter. The anonymous
     * subclass above overrides only onSuccess, so a failed background load leaves the header
     * background unchanged.
     */
    private class ImageLoadedCallback implements com.squareup.picasso.Callback {
        public ImageLoadedCallback() {
        }

        @Override
        public void onSuccess() {

        }

        @Override
        public void onError() {

        }
    }

}
