/*
 * Drives the shopkeeper's home work screen: it loads the shops of the logged-in shopkeeper, picks
 * the current shop and then fills the banner carousel, announcement marquee, news list, today's
 * order count, "new" badges and a key-activity popup for that shop. onViewCreated builds the
 * presenters and calls refreshData. Every server answer comes back through setResultData keyed by
 * method name, and the GetShops answer stores the shop in MNJApplication before loadShopData
 * starts the shop-specific requests. Last-seen times kept in SharedPreferences decide whether
 * badges and the popup appear. A per-version "new_feature_mask" flag gates the first-run guide
 * mask and holds the popup back until the guide ends.
 */
package com.dalvavio.shopkeeper.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.chat.EMMessage;
import com.dalvavio.business.utils.lockable.LockManager;
import com.dalvavio.business.utils.lockable.Lockable;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.events.TraceAltEvent;
import com.dalvavio.shopkeeper.events.TraceEvent;
import com.dalvavio.shopkeeper.events.TraceOtherEvent;
import com.dalvavio.shopkeeper.ui.activity.ShopkeeperWebViewActivity;
import com.dalvavio.shopkeeper.ui.activity.ShopsListActivity;
import com.dalvavio.shopkeeper.ui.activity.customer.CustomerManageViewPagerActivity;
import com.dalvavio.shopkeeper.ui.activity.festival.FestivalCalendarActivity;
import com.dalvavio.shopkeeper.ui.activity.message.AnnouncementListActivity;
import com.dalvavio.shopkeeper.ui.activity.project.ProjectManageActivity;
import com.dalvavio.shopkeeper.ui.activity.promo.BonusManageActivity;
import com.dalvavio.shopkeeper.ui.activity.promo.PromoCardActivity;
import com.dalvavio.shopkeeper.ui.activity.promo.PromoManageActivity;
import com.dalvavio.shopkeeper.ui.activity.promo.ShareGroupManagerActivity;
import com.dalvavio.shopkeeper.ui.activity.salary.SalaryManageActivity;
import com.dalvavio.shopkeeper.ui.activity.schedule.scheduleListActivity;
import com.dalvavio.shopkeeper.ui.activity.shop.ApplyTrainingActivity;
import com.dalvavio.shopkeeper.ui.activity.shop.ServiceLogsActivity;
import com.dalvavio.shopkeeper.ui.activity.shop.ShopManageActivity;
import com.dalvavio.shopkeeper.ui.activity.special.SpecialItemListActivity;
import com.dalvavio.shopkeeper.ui.activity.work.BeauticianManageActivity;
import com.dalvavio.shopkeeper.ui.activity.work.CashActivity;
import com.dalvavio.shopkeeper.ui.activity.work.PromotionActivity;
import com.dalvavio.shopkeeper.ui.finance.IncomeChartActivity;
import com.dalvavio.shopkeeper.ui.login.BarcodeScannerActivity;
import com.dalvavio.shopkeeper.ui.store.activity.MyMiniShopActivity;
import com.dalvavio.shopkeeper.ui.widget.MarqueeText;
import com.dalvavio.shopkeeper.ui.widget.NewsItemView;
import com.dalvavio.shopkeeper.ui.widget.PullToRefreshLayout;
import com.dalvavio.shopkeeper.ui.work.activity.AllAppointmentsActivity;
import com.dalvavio.shopkeeper.ui.work.activity.AllOrdersActivity;
import com.dalvavio.shopkeeper.ui.work.activity.AppointsTodayListActivity;
import com.dalvavio.shopkeeper.ui.work.activity.ItemConsumeAnalysisActivity;
import com.dalvavio.shopkeeper.ui.work.activity.NewsActivity;
import com.dalvavio.shopkeeper.ui.work.activity.ProjectImportActivity;
import com.dalvavio.support.bean.ActivityType;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.event.FavoriteEvent;
import com.dalvavio.support.presenter.AppPresenter;
import com.dalvavio.support.presenter.BusinessPresenter;
import com.dalvavio.support.presenter.FirmBusinessPresenter;
import com.dalvavio.support.presenter.ItemOrderPresenter;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.presenter.ShopkeeperPresenter;
import com.dalvavio.support.ui.MnjBaseFragment;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.CalendarUtils;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.ImageLoader;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.SharedPreferencesUtil;
import com.dalvavio.support.utils.UrlUtils;
import com.dalvavio.support.widget.CarouseWidget;
import com.dalvavio.support.widget.MnjBaseDialog;
import com.umeng.analytics.MobclickAgent;

import io.swagger.client.model.AnnouncementMessage;
import io.swagger.client.model.BNews;
import io.swagger.client.model.KeyActivity;
import io.swagger.client.model.BaseNotificationResponse;
import io.swagger.client.model.ShopOrderCount;
import io.swagger.client.model.ShopkeeperShop;
import io.swagger.client.model.BaseShopMetrics;
import io.swagger.client.model.BaseShopSubscribeStatus;
import io.swagger.client.model.ShopItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.RequestOptions;

/**
 * Overrides several MnjBaseFragment hooks (getLayoutId, getPendingObjects, handleMessage2,
 * onResult2, onGuideFinished), so much of its work is driven by base-class callbacks rather than
 * by calls made here.
 */
public class MyWorkFragment extends MnjBaseFragment {

    /**
     * 初始页"扫码"
     */
    @Lockable(
            imageViewId = R.id.iv_scan_code,
            funcNumber = "1-02-023",
            lockImage = R.drawable.ic_scan_code_locked,
            defaultImage = R.drawable.ic_scan_code
    )
    @BindView(R.id.iv_scan_code)
    View iv_scan_code;

    /**
     * 初始页"特色项目"
     */
    @Lockable(
            imageViewId = R.id.iv_special_item,
            funcNumber = "1-02-026",
            lockImage = R.drawable.ic_special_item_lock,
            defaultImage = R.drawable.ic_special_item
    )
    @BindView(R.id.rl_special_item)
    View rlSpecialItem;

    /**
     * 初始页"节日"
     */
    @Lockable(
            imageViewId = R.id.icon_festival,
            funcNumber = "1-02-025",
            lockImage = R.drawable.ic_festival_lock,
            defaultImage = R.drawable.ic_festival
    )
    @BindView(R.id.rl_festival)
    View rl_festival;

    /**
     * Message code that onClick posts for the promo and project badges; handleMessage2 acts only
     * on messages carrying this code.
     */
    private final int messageWhat = 1355;
    /**
     * Clickable top bar; clicking it opens the shop list, but updateWelcomeText disables it unless
     * the shopkeeper type is "1".
     */
    private View topBarLayout;
    private TextView titleText;
    private CarouseWidget carouselWidget;
    private MarqueeText marqueeText;
    /**
     * Arrow in the top bar, rotated to 180 degrees when the shop list opens and back to 360 in
     * onResume.
     */
    private ImageView arrowDown;
    /**
     * Its refresh spinner is stopped both by the GetShops result branch and by the failure handler
     * in refreshData.
     */
    private PullToRefreshLayout pullToRefreshLayout;
    private TextView countText;
    private TextView welcomeText;
    private LinearLayout indicatorLayout;
    /**
     * Current shop. It is set to the first shop only while null, so later GetShops results keep
     * the earlier choice unless a TraceOtherEvent reloads it from MNJApplication.
     */
    private ShopkeeperShop shopItem;
    /**
     * Last non-empty shop list from GetShops; an empty result leaves it unchanged. The top-bar
     * click sends it as JSON to the shop list screen.
     */
    private List<ShopkeeperShop> shopList = new ArrayList<>();
    /**
     * True between opening the shop list and the next onResume, which plays the reverse arrow
     * rotation and clears it.
     */
    private boolean arrowRotated = false;
    private ShopkeeperPresenter shopkeeperRequest;
    private ShopPresenter shopsRequest;
    private AppPresenter mainPageRequest;
    private BusinessPresenter notificationRequest;
    private ItemOrderPresenter subscribeRequest;
    private FirmBusinessPresenter activitiesRequest;
    /**
     * Makes the guide-mask check in onResume run only on the first resume of this fragment
     * instance.
     */
    private boolean showMaskOnResume = false;
    private LinearLayout newsLayout;
    /**
     * "New" badges; when shown, each carries a [preference key, time] pair under tag R.id.data,
     * which handleMessage2 saves once the user taps through.
     */
    private ImageView projectLabelNews, promoLabelNews;
    /**
     * Last notification from getIndexNotification, kept so onResult2 and the popup's onStart can
     * use it after the original callback has returned.
     */
    private BaseNotificationResponse indexNotification;
    /**
     * Suffix appended to every home_notification_* preference key, so last-seen times are stored
     * separately per index value.
     */
    private int notificationIndex;

    @BindView(R.id.manage_beautician_ll)
    @Lockable(
            imageViewId = R.id.icon_today_data,
            funcNumber = "1-02-011",
            lockImage = R.drawable.ic_beautician_locked,
            defaultImage = R.drawable.ic_beautician
    )
    View mLlBeauticianManage;

    /**
     * Service-log entry; its click opens ServiceLogsActivity with an empty bundle.
     */
    @BindView(R.id.manage_dairy_rl)
    @Lockable(
            imageViewId = R.id.icon_22,
            funcNumber = "1-02-012",
            lockImage = R.drawable.icon_dairy_locked,
            defaultImage = R.drawable.icon_dairy
    )
    View mRlBeauticianDairy;

    @BindView(R.id.manage_project_ll)
    @Lockable(
            imageViewId = R.id.icon_project,
            funcNumber = "1-02-013",
            lockImage = R.drawable.ic_project_locked,
            defaultImage = R.drawable.ic_project
    )
    View mLlProjectManage;

    @BindView(R.id.manage_customer_ll)
    @Lockable(
            imageViewId = R.id.ic_customer_manger,
            funcNumber = "1-02-014",
            lockImage = R.drawable.ic_customer_manager_locked,
            defaultImage = R.drawable.ic_customer_manager
    )
    View mLlCustomerManage;

    @BindView(R.id.manage_activity_ll)
    @Lockable(
            imageViewId = R.id.icon_activity,
            funcNumber = "1-02-017",
            lockImage = R.drawable.ic_activitys_locked,
            defaultImage = R.drawable.ic_activitys
    )
    View llActivityManage;

    @BindView(R.id.rl_fiance_report)
    @Lockable(
            imageViewId = R.id.ic_switch,
            funcNumber = "1-02-004",
            lockImage = R.drawable.ic_moth_report_locked,
            defaultImage = R.drawable.ic_moth_report
    )
    View mRlFianceReport;

    /**
     * Shop management entry, opened without extras.
     */
    @BindView(R.id.rl_manager_shop)
    @Lockable(
            imageViewId = R.id.iv_shop_mange,
            funcNumber = "1-02-002",
            lockImage = R.drawable.ic_shop_management_locked,
            defaultImage = R.drawable.ic_shop_management
    )
    View mRlManageShop;

    /**
     * Mini shop entry; the click passes the stored shop's name when a shop item exists.
     */
    @BindView(R.id.rl_mini_shop)
    @Lockable(
            imageViewId = R.id.ic_mini,
            funcNumber = "1-02-003",
            lockImage = R.drawable.ic_minishop_locked,
            defaultImage = R.drawable.ic_minishop
    )
    View mRlMiniShop;

    @BindView(R.id.rl_apply)
    @Lockable(
            imageViewId = R.id.ic_33,
            funcNumber = "1-02-021",
            lockImage = R.drawable.ic_application_locked,
            defaultImage = R.drawable.ic_application
    )
    View rlApplySalesTrain;

    @BindView(R.id.all_appoint_ll)
    @Lockable(
            imageViewId = R.id.icon_all_data,
            funcNumber = "1-02-008",
            lockImage = R.drawable.ic_all_data_locked,
            defaultImage = R.drawable.ic_all_data
    )
    View mLlAllAppointment;

    @BindView(R.id.all_order_ll)
    @Lockable(
            imageViewId = R.id.icon_order,
            funcNumber = "1-02-009",
            lockImage = R.drawable.ic_all_order_locked,
            defaultImage = R.drawable.ic_all_order
    )
    View mLlAllOrders;

    @BindView(R.id.manage_work_ll)
    @Lockable(
            imageViewId = R.id.icon_arrangement,
            funcNumber = "1-02-010",
            lockImage = R.drawable.ic_arrangement_locked,
            defaultImage = R.drawable.ic_arrangement
    )
    View mLlWorkManage;

    @BindView(R.id.today_appoint_ll)
    @Lockable(
            imageViewId = R.id.today_appoint_iv,
            funcNumber = "1-02-007",
            lockImage = R.drawable.ic_today_appoint_locked,
            defaultImage = R.drawable.ic_today_appoint
    )
    View mLlTodayAppointment;

    @BindView(R.id.manage_red_package)
    @Lockable(
            imageViewId = R.id.icon_red_package,
            funcNumber = "1-02-018",
            lockImage = R.drawable.ic_red_packet_locked,
            defaultImage = R.drawable.ic_red_packet
    )
    View llBonusManager;

    /**
     * Clicking this also schedules hiding projectLabelNews and saving its seen time.
     */
    @BindView(R.id.ll_project)
    @Lockable(
            imageViewId = R.id.iv_project,
            funcNumber = "1-02-005",
            lockImage = R.drawable.ic_buy_project_locked,
            defaultImage = R.drawable.ic_buy_project
    )
    View mLlImportProject; // 导入项目icon

    /**
     * Clicking this also schedules hiding promoLabelNews and saving its seen time.
     */
    @BindView(R.id.ll_push_promo)
    @Lockable(
            imageViewId = R.id.iv_promo,
            funcNumber = "1-02-006",
            lockImage = R.drawable.ic_promo_push_locked,
            defaultImage = R.drawable.ic_promo_push
    )
    View mLlPushPromo; // 上报促销icon

    @BindView(R.id.rl_recharge)
    @Lockable(
            imageViewId = R.id.ic_recharge,
            funcNumber = "1-02-020",
            lockImage = R.drawable.ic_home_charge_locked,
            defaultImage = R.drawable.ic_home_charge
    )
    View rlRecharge; //会员卡

    @BindView(R.id.manage_salary)
    @Lockable(
            imageViewId = R.id.icon_salary,
            funcNumber = "1-02-015",
            lockImage = R.drawable.icon_salary_locked,
            defaultImage = R.drawable.icon_salary
    )
    View rlSalaryManage;//薪水管理

    @BindView(R.id.rl_analyse)
    @Lockable(
            imageViewId = R.id.icon_analyse,
            funcNumber = "1-02-016",
            lockImage = R.drawable.icon_analyse_locked,
            defaultImage = R.drawable.icon_analyse
    )
    View rlConsumeAnalysis;//消费分析

    @BindView(R.id.rl_cash)
    @Lockable(
            imageViewId = R.id.iv_cash,
            funcNumber = "1-02-024",
            lockImage = R.drawable.ic_cash_locked,
            defaultImage = R.drawable.ic_cash
    )
    View rlCash;//现金交易

    @BindView(R.id.rl_share_group)
    @Lockable(
            imageViewId = R.id.icon_44,
            funcNumber = "1-02-019",
            lockImage = R.drawable.ic_home_share_group_locked,
            defaultImage = R.drawable.ic_home_share_group
    )
    View rlShareGroup;


    /**
     * Layout resource the base fragment inflates for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // The base call runs first; rlCash below is a bound field rather than a findViewById
        // lookup, so it has to be bound by the time setOnClickListener is called on it.
        super.onViewCreated(view, savedInstanceState);
        // Each presenter gets this fragment, and their results come back through setResultData
        // with the request's method name.
        shopsRequest = new ShopPresenter(this);
        shopkeeperRequest = new ShopkeeperPresenter(this);
        mainPageRequest = new AppPresenter(this);
        notificationRequest = new BusinessPresenter(this);
        activitiesRequest = new FirmBusinessPresenter(this);
        subscribeRequest = new ItemOrderPresenter(this);
        // Every id wired here goes to the onClick(View) switch; the scan-code, special-item and
        // festival views go through the @OnClick method click() instead.
        view.findViewById(R.id.top_bar_rl).setOnClickListener(this);
        view.findViewById(R.id.today_appoint_ll).setOnClickListener(this);
        view.findViewById(R.id.all_appoint_ll).setOnClickListener(this);
        view.findViewById(R.id.all_order_ll).setOnClickListener(this);
        view.findViewById(R.id.manage_work_ll).setOnClickListener(this);
        view.findViewById(R.id.manage_beautician_ll).setOnClickListener(this);
        view.findViewById(R.id.manage_dairy_rl).setOnClickListener(this);
        view.findViewById(R.id.manage_project_ll).setOnClickListener(this);
        view.findViewById(R.id.manage_customer_ll).setOnClickListener(this);
        view.findViewById(R.id.manage_activity_ll).setOnClickListener(this);
        view.findViewById(R.id.rl_fiance_report).setOnClickListener(this);
        view.findViewById(R.id.rl_manager_shop).setOnClickListener(this);
        view.findViewById(R.id.rl_mini_shop).setOnClickListener(this);
        view.findViewById(R.id.ll_push_promo).setOnClickListener(this);
        view.findViewById(R.id.ll_project).setOnClickListener(this);
        view.findViewById(R.id.rl_apply).setOnClickListener(this);
        view.findViewById(R.id.rl_news).setOnClickListener(this);
        view.findViewById(R.id.manage_red_package).setOnClickListener(this);
        view.findViewById(R.id.rl_share_group).setOnClickListener(this);
        view.findViewById(R.id.rl_recharge).setOnClickListener(this);
        view.findViewById(R.id.manage_salary).setOnClickListener(this);
        view.findViewById(R.id.rl_analyse).setOnClickListener(this);
        rlCash.setOnClickListener(this);
        carouselWidget = findViewByIdSafe(view, R.id.adgallery);
        marqueeText = findViewByIdSafe(view, R.id.tv_mar);
        welcomeText = findViewByIdSafe(view, R.id.tv_title);
        countText = findViewByIdSafe(view, R.id.tv_count);
        indicatorLayout = findViewByIdSafe(view, R.id.ovalLayout);
        arrowDown = findViewByIdSafe(view, R.id.arrow_down);
        topBarLayout = findViewByIdSafe(view, R.id.top_bar_rl);
        titleText = findViewByIdSafe(view, R.id.title_tv);
        pullToRefreshLayout = findViewByIdSafe(view, R.id.pull_to_refresh);
        projectLabelNews = findViewByIdSafe(view, R.id.iv_project_label_news);
        promoLabelNews = findViewByIdSafe(view, R.id.iv_promo_label_news);
        newsLayout = findViewByIdSafe(view, R.id.ll_news);
        // Sets the greeting from the stored shopkeeper type before any request finishes; it runs
        // again once shop data arrives.
        updateWelcomeText();
        // Starts the load chain: shops and profile first, then loadShopData from the GetShops
        // result.
        refreshData();
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the whole chain, not only the shop-specific data.
                refreshData();
            }
        });
        marqueeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the scrolling announcement text opens the full announcement list.
                ActivityNavigator.startActivity(activity, AnnouncementListActivity.class);
            }
        });
    }

    /**
     * Requests the shop list and the shopkeeper profile; the shop-specific requests follow only
     * after GetShops succeeds with at least one shop.
     */
    private void refreshData() {
        Integer shopkeeperId = MNJApplication.getId();
        RequestOptions params = new RequestOptions();
        // On a failed request the spinner is stopped so the pull-to-refresh view does not stay in
        // its refreshing state; the handler then returns true.
        params.failureHandler = new RequestOptions.FailureHandler() {
            @Override
            public boolean handle(RetrofitError error, RequestOptions params) {
                if (pullToRefreshLayout.isRefreshing()) {
                    pullToRefreshLayout.finishRefresh();
                }
                return true;
            }
        };
        // Both requests may be answered from cache first, so setResultData can run with cached
        // data before the network answer.
        params.cacheFirst = true;
        shopkeeperRequest.getShops(shopkeeperId, 100, pageIndex, params);
        // The profile request uses default options, so the failure handler above does not cover
        // it.
        shopkeeperRequest.getShopkeeperProfile(MNJApplication.getId());
    }

    /**
     * Runs from the GetShops branch after MNJApplication.setShopItem, and reads both the shop id
     * and the shop item back from MNJApplication, so that order has to be kept.
     */
    private void loadShopData() {
        int shopId = MNJApplication.getShopId();
        // Passes the current shop id to LockManager for this fragment before any shop data
        // requests go out.
        LockManager.getInstance().hookFragment(this, shopId);
        notificationRequest.getCarouselAnnouncements(shopId);
        RequestOptions requestParams = new RequestOptions();
        requestParams.cacheFirst = true;
        ShopkeeperShop shopItem = MNJApplication.getShopItem();
        // Carousel banners and the index notification need a city id, so without a stored shop
        // item they are skipped while news and subscription status are still requested.
        if (shopItem != null) {
            int cityId = NumberUtils.parseInt(shopItem.getCity());
            // The result arrives under "getActivities" and is drawn by showCarousel.
            mainPageRequest.getActivities(cityId, 0, ActivityType.SK_MAIN_PAGE.getValue(), requestParams);
            // The same params object also goes to the two later calls, and extra is set only after
            // getActivities has received it.
            requestParams.extra = cityId;
            notificationRequest.getIndexNotification(cityId, requestParams);
        }
        activitiesRequest.getNewsList(shopId, 3, 0, requestParams);
        // A status other than "OK" in the answer makes setResultData show a notice dialog.
        subscribeRequest.getShopSubscribeStatus(shopId);
    }

    /**
     * "1".equals also covers a null type: any value other than "1" hides the arrow and disables
     * the top bar, so the shop list cannot be opened from it.
     */
    private void updateWelcomeText() {
        if (!"1".equals(MNJApplication.getShopKeeperType())) {
            arrowDown.setVisibility(View.GONE);
            topBarLayout.setEnabled(false);
            welcomeText.setText("您好!店长~");
        } else {
            arrowDown.setVisibility(View.VISIBLE);
            topBarLayout.setEnabled(true);
            welcomeText.setText("您好!店主~");
        }
    }

    /**
     * Shows the banner carousel; an empty list makes the carousel and its indicator INVISIBLE,
     * which keeps their space in the layout.
     */
    private void showCarousel(final List<io.swagger.client.model.CarouselBanner> banners) {
        if (banners.size() == 0) {
            carouselWidget.setVisibility(View.INVISIBLE);
            indicatorLayout.setVisibility(View.INVISIBLE);
        } else {
            carouselWidget.setVisibility(View.VISIBLE);
            indicatorLayout.setVisibility(View.VISIBLE);
        }
        List<String> listUrl = new ArrayList<String>();
        listUrl.clear();

        // Image URLs are sized to the widget's current size, which is 0 by 0 if it has not been
        // laid out yet.
        int width = carouselWidget.getWidth();
        int height = carouselWidget.getHeight();
        for (int i = 0; i < banners.size(); i++) {
            listUrl.add(ImageUrlUtils.buildResizedUrl("" + banners.get(i).getImage(), width, height));
        }
        // setup is only called with at least one URL, rotating every 3000 ms with golden and white
        // indicator dots.
        if (!listUrl.isEmpty()) {
            carouselWidget.setup(activity, listUrl, null, 3000, indicatorLayout, R.drawable.shape_circle_golden73, R.drawable.shape_circle_white, R.color.place_img_color);
        }
        carouselWidget.setMyOnItemClickListener(new CarouseWidget.ItemClickCallback() {
            @Override
            public void onItemClicked(int index) {
                // Tapping a banner opens its URL in ShopkeeperWebViewActivity with the shop and
                // shopkeeper ids appended.
                if (!banners.isEmpty()) {
                    Bundle bundle = new Bundle();
                    String url = banners.get(index).getUrl();
                    int shopId = MNJApplication.getShopId();
                    int shopkeeperId = MNJApplication.getId();
                    // Picks the separator from the existing query: "page?a=1" becomes
                    // "page?a=1&shop_id=5&shopkeeper_id=9", while "page" becomes
                    // "page?shop_id=5&shopkeeper_id=9".
                    if (url.contains("?")) {
                        url += "&shop_id=" + shopId + "&shopkeeper_id=" + shopkeeperId;
                    } else {
                        url += "?shop_id=" + shopId + "&shopkeeper_id=" + shopkeeperId;
                    }
                    bundle.putString("url", url);
                    ActivityNavigator.startActivity(activity, ShopkeeperWebViewActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Single dispatch point for presenter results. The method name chooses the branch and the
     * cast, so a new request needs a matching branch here. Null results are dropped after the base
     * call.
     */
    @Override
    public void setResultData(String methodName, final Object result) {
        super.setResultData(methodName, result);
        if (result == null) {
            return;
        }
        if ("getShopSubscribeStatus".equals(methodName)) {
            final BaseShopSubscribeStatus subscribeStatus = (BaseShopSubscribeStatus) result;
            final String type = subscribeStatus.getStatus();
            // Only a non-"OK" status shows the dialog; the status is stored as the dialog tag so
            // both show() and the button handler can tell an "EXIT" status apart.
            if (!"OK".equals(type)) {
                new CustomAlertDialog(activity, CustomAlertDialog.DialogStyle.CONFIRM) {
                    @Override
                    public void show() {
                        super.show();
                        // show() runs after setTag in the builder chain, so the tag is already set
                        // here; for "EXIT" the dialog cannot be dismissed by back or an outside
                        // touch, leaving the confirm button as the only way out.
                        if ("EXIT".equals((String) getTag())) {
                            setCanceledOnTouchOutside(false);
                            setCancelable(false);
                        }
                    }
                }.setTag(type)
                        .setContentText(subscribeStatus.getMessage())
                        .hideTitleBar()
                        .setConfirmButton("好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The read-mark request goes out for every status, with a failure
                                // handler that returns true.
                                RequestOptions params = new RequestOptions();
                                params.failureHandler = new RequestOptions.FailureHandler() {
                                    @Override
                                    public boolean handle(RetrofitError error, RequestOptions params) {
                                        return true;
                                    }
                                };
                                subscribeRequest.setShopSubscribeNotificationRead(
                                        MNJApplication.getShopId(), params
                                );
                                // The tag is read back from the dialog passed to the listener,
                                // which is the same CustomAlertDialog built above.
                                String tag = (String) ((CustomAlertDialog) dialog).getTag();
                                if ("EXIT".equals(tag)) {
                                    // For "EXIT" the user is logged out, and the login action is
                                    // started with CLEAR_TOP and SINGLE_TOP.
                                    MNJApplication.getInstance().logOut();
                                    Intent intent = new Intent();
                                    intent.setAction("com.dalvavio.shopkeeper.intent.action.LOGIN");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    ActivityNavigator.startActivity(activity, intent);
                                }
                            }
                        })
                        .show();
            }
        } else if (methodName.equalsIgnoreCase(Constants.DATASET_TYPE.SHOPKEEPER_API.GetShops.toString())) {
            // The spinner stops even when the list is empty, although nothing else changes in that
            // case.
            if (pullToRefreshLayout.isRefreshing()) {
                pullToRefreshLayout.finishRefresh();
            }
            if (((List<ShopkeeperShop>) result).size() != 0) {
                shopList.clear();
                shopList.addAll((List<ShopkeeperShop>) result);
                if (shopItem == null) {
                    // Only the first load picks a shop (the first in the list), and a
                    // TraceAltEvent is then posted, whose handler in getPendingObjects refreshes
                    // the greeting.
                    shopItem = shopList.get(0);
                    EventBusHelper.post(new TraceAltEvent());
                }
                // The shop must be stored before loadShopData, which reads it back from
                // MNJApplication.
                MNJApplication.setShopItem((ShopItem) shopItem);
                loadShopData();
                titleText.setText(shopItem.getName());
                updateWelcomeText();
                String date = CalendarUtils.getDateAfterDays(0).toDateString();
                // getDateAfterDays(0) gives today's date string, so the metrics cover today for
                // the current shop.
                shopsRequest.getShopMetrics(shopItem.getShopId(), date, RequestOptions.create());
            }
        } else if (methodName.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.getShopMetrics.toString())) {
            BaseShopMetrics metrics = (BaseShopMetrics) result;
            ShopOrderCount orderStatistics = metrics.getOrderStat();
            // A count of 0 hides the badge; otherwise the text is the raw count, such as 7 shown
            // as "7".
            if (NumberUtils.intValue(orderStatistics.getTodayOrderCount()) == 0) {
                countText.setVisibility(View.INVISIBLE);
            } else {
                countText.setVisibility(View.VISIBLE);
                countText.setText("" + orderStatistics.getTodayOrderCount());
            }
        } else if (methodName.equalsIgnoreCase("getActivities")) {
            showCarousel((List<io.swagger.client.model.CarouselBanner>) result);
        } else if (methodName.equalsIgnoreCase(Constants.DATASET_TYPE.BUSINESS_API.getCarouselAnnouncements.toString())) {
            List<AnnouncementMessage> messages = (List<AnnouncementMessage>) result;
            int size = messages.size();
            // At most three announcements are used: 5 messages give end 3, while 2 messages give
            // end 2.
            int end = size > 3 ? 3 : size;
            showAnnouncements(messages, end);
        } else if ("getNewsList".equals(methodName)) {
            showNews((List<BNews>) result);
        } else if (Constants.DATASET_TYPE.BUSINESS_API.getIndexNotification.toString().equals(methodName)) {
            // This result is a two-element array: the notification and an Integer index; the index
            // is kept for the preference keys built later.
            indexNotification = (BaseNotificationResponse) ((Object[]) result)[0];
            notificationIndex = (Integer) ((Object[]) result)[1];
            showIndexNotification(indexNotification, notificationIndex);
        }
    }

    /**
     * Compares stored last-seen times, keyed with the index suffix, against the notification's
     * activity, project-import and key-activity times, and shows the badges that are newer.
     */
    private void showIndexNotification(BaseNotificationResponse notification, int index) {
        String recentActivityTime = SharedPreferencesUtil.getStringOrEmpty("home_notification_new_activity_time" + index);
        String recentProjectTime = SharedPreferencesUtil.getStringOrEmpty("home_notification_new_project_import_time" + index);
        String recentKeyActivityTime = SharedPreferencesUtil.getStringOrEmpty("home_notification_key_activity_time" + index);
        String activityTime = notification.getActivityTime();
        String projectTime = notification.getProjectImportTime();
        KeyActivity keyActivity = notification.getKeyActivity();
        // A missing key activity gives a null time, which isNewerThan always treats as not newer.
        String keyActivityTime = keyActivity == null ? null : keyActivity.getTime();
        if (isNewerThan(recentActivityTime, activityTime)) {
            promoLabelNews.setVisibility(View.VISIBLE);
            // The tag keeps the preference key and the new time so that handleMessage2 can store
            // them after the user opens the promo screen.
            promoLabelNews.setTag(R.id.data, new String[]{"home_notification_new_activity_time" + index, activityTime});
        } else {
            promoLabelNews.setVisibility(View.GONE);
        }
        if (isNewerThan(recentProjectTime, projectTime)) {
            projectLabelNews.setVisibility(View.VISIBLE);
            projectLabelNews.setTag(R.id.data, new String[]{"home_notification_new_project_import_time" + index, projectTime});
        } else {
            projectLabelNews.setVisibility(View.GONE);
        }
        boolean showNewFeatureMask = SharedPreferencesUtil.getBoolean(
                "new_feature_mask" + MNJApplication.getVersionName(),
                true
        );
        // While the guide-mask flag is still true the popup is held back; onResult2 checks again
        // when the mask reports gravity 4.
        if (!showNewFeatureMask && isNewerThan(recentKeyActivityTime, keyActivityTime)) {
            showActivityDialog(notification);
        }
    }

    /**
     * Decides whether newOne is later than oldOne. With oldOne empty and newOne present it is
     * true, with newOne empty it is false, and otherwise both are parsed as yyyy-MM-dd HH:mm:ss
     * and must be strictly later.
     */
    private boolean isNewerThan(String oldOne, String newOne) {
        if (TextUtils.isEmpty(oldOne) && !TextUtils.isEmpty(newOne)) {
            return true;
        }
        if (TextUtils.isEmpty(newOne)) {
            return false;
        }
        // Equal times give false, and any exception while parsing or comparing also gives false,
        // so an unreadable stored time never shows a badge.
        try {
            Date recentDate = DateUtils.parseDate(oldOne, "yyyy-MM-dd HH:mm:ss");
            Date newDate = DateUtils.parseDate(newOne, "yyyy-MM-dd HH:mm:ss");
            if (newDate.getTime() > recentDate.getTime()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Rebuilds the news list from scratch each time; an empty list leaves the layout empty.
     */
    private void showNews(List<BNews> newses) {
        newsLayout.removeAllViews();
        for (BNews news : newses) {
            NewsItemView view = new NewsItemView(activity) {
                @Override
                protected int getBg() {
                    return R.drawable.top_line;
                }
            };
            // Each item is added to the layout before set is called with its news data.
            newsLayout.addView(view);
            view.set(news);
        }
    }

    /**
     * Joins the non-empty texts of the first end messages, each followed by two spaces: "A", ""
     * and "B" give "A  B  ".
     */
    private void showAnnouncements(List<AnnouncementMessage> messages, int end) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < end; i++) {
            String msg = messages.get(i).getText();
            if (!TextUtils.isEmpty(msg)) {
                stringBuilder.append(msg).append("  ");
            }
        }
        marqueeText.setText(stringBuilder.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the 0-to-180 rotation that the top-bar click started, on the way back from the
        // shop list.
        if (arrowRotated) {
            arrowRotated = false;
            RotateAnimation ra = new RotateAnimation(
                    180, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            ra.setDuration(200);
            ra.setInterpolator(new LinearInterpolator());
            ra.setFillAfter(true);
            ra.setFillEnabled(true);
            arrowDown.startAnimation(ra);
        }
        // The marquee gets selected one second later; a TextView marquee scrolls only while it is
        // selected.
        topBarLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                marqueeText.setSelected(true);
            }
        }, 1000);
        if (!showMaskOnResume) {
            showMaskOnResume = true;
            boolean showNewFeatureMask = SharedPreferencesUtil.getBoolean(
                    "new_feature_mask" + MNJApplication.getVersionName(),
                    true
            );
            // The guide mask is shown only while the per-version flag is still true;
            // onGuideFinished clears it.
            if (showNewFeatureMask) {
                // Posted with a 500 ms delay because the code below reads on-screen positions and
                // measured heights, which are only set after layout.
                topBarLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        View[] anchors = {findViewByIdSafe(rootView, R.id.iv_project)};
                        int[] gravity = {0};
                        final View[] drawables = {activity.getLayoutInflater().inflate(R.layout.mask_frame, null)};
                        View frame = findViewByIdSafe(rootView, R.id.iv_project);
                        int[] location = new int[2];
                        frame.getLocationOnScreen(location);
                        int y = location[1];
                        View maskParent = findViewByIdSafe(rootView, R.id.custom_develop_mask);
                        int[] parentLocation = new int[2];
                        maskParent.getLocationOnScreen(parentLocation);
                        int parentLocationY = parentLocation[1];
                        // Mask height runs from the top of iv_project down to the bottom of
                        // custom_develop_mask: with the icon at y 600, the parent at y 900 and a
                        // parent height of 300, maskHeight is 300 and lp.height is 600.
                        int maskHeight = parentLocationY - y;
                        ViewGroup.LayoutParams lp = drawables[0].getLayoutParams();
                        if (lp == null) {
                            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        lp.height = maskHeight + maskParent.getMeasuredHeight();
                        lp.width = DensityUtils.getScreenWidth(activity);
                        drawables[0].setLayoutParams(lp);
                        // The frame is measured with EXACTLY specs so its size is fixed at the
                        // computed values before it goes to showGuideStep.
                        int widthSpec = View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY);
                        int heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
                        drawables[0].measure(
                                widthSpec,
                                heightSpec);
                        // One guide step, anchored to iv_project with gravity 0 and
                        // Gravity.BOTTOM.
                        showGuideStep(
                                anchors, gravity, 0, drawables,
                                Gravity.BOTTOM
                        );
                    }
                }, 500);
            }
        }
    }

    @Override
    protected String getPageName() {
        return "my_work";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The arrow turns from 0 to 180 and stays there (fill after) until onResume turns it
            // back.
            case R.id.top_bar_rl:
                arrowRotated = true;
                RotateAnimation ra = new RotateAnimation(
                        0, 180,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                );
                ra.setDuration(200);
                ra.setInterpolator(new LinearInterpolator());
                ra.setFillAfter(true);
                ra.setFillEnabled(true);
                arrowDown.startAnimation(ra);
                int itemHeight = DensityUtils.dpToPx(activity, 42);

                Intent intent = new Intent(getActivity(), ShopsListActivity.class);
                intent.putExtra("data", JsonUtils.toJson(shopList));
                int size = shopList.size();
                // The list screen gets a height of 5 to 8 rows of 42 dp: 3 shops still give 5
                // rows, 12 shops give 8.
                if (size > 8) {
                    size = 8;
                } else if (size < 5) {
                    size = 5;
                }
                intent.putExtra("height", size * itemHeight);
                // The shop list is opened with request code 120 and slides in from the bottom.
                startActivityForResult(intent, 120);
                activity.overridePendingTransition(R.anim.bottom_in, 0);
                break;
            case R.id.today_appoint_ll:
                Bundle bundle = new Bundle();
                bundle.putInt("shop_id", MNJApplication.getShopId());
                ActivityNavigator.startActivity(activity, AppointsTodayListActivity.class, bundle);
                break;
            case R.id.all_appoint_ll:
                Bundle b = new Bundle();
                ShopkeeperShop item = MNJApplication.getShopItem();
                if (item != null) {
                    // Shop id and name are only added when a shop item is stored, so the
                    // appointments screen can get an empty bundle.
                    b.putSerializable("shop_id", item.getShopId());
                    b.putString("name", item.getName());
                }
                ActivityNavigator.startActivity(activity, AllAppointmentsActivity.class, b);
                break;
            case R.id.all_order_ll:
                bundle = new Bundle();
                bundle.putSerializable("shop_id", MNJApplication.getShopId());
                ActivityNavigator.startActivity(activity, AllOrdersActivity.class, bundle);
                break;
            case R.id.manage_work_ll:
                ActivityNavigator.startActivity(activity, scheduleListActivity.class);
                break;
            case R.id.manage_beautician_ll:
                MobclickAgent.onEvent(activity, "beautician_manage");
                Bundle bundle_beaut = new Bundle();
                // Here the "id" extra is a String, while the customer and promo screens get "id"
                // as an int.
                bundle_beaut.putString("id", MNJApplication.getShopId() + "");
                // Started with request code 432.
                ActivityNavigator.startActivity(activity, BeauticianManageActivity.class, 432, bundle_beaut);
                break;
            case R.id.manage_project_ll:
                MobclickAgent.onEvent(activity, "project_manage");
                ActivityNavigator.startActivity(getActivity(), ProjectManageActivity.class);
                break;
            case R.id.manage_customer_ll:
                Bundle cBundle = new Bundle();
                cBundle.putInt("id", MNJApplication.getShopId());
                ShopkeeperShop shopItem = MNJApplication.getShopItem();
                if (shopItem != null) {
                    cBundle.putString("shop_name", shopItem.getName());
                }
                ActivityNavigator.startActivity(activity, CustomerManageViewPagerActivity.class, cBundle);
                break;
            case R.id.manage_activity_ll:
                Bundle pBundle = new Bundle();
                pBundle.putInt("id", MNJApplication.getShopId());
                ActivityNavigator.startActivity(activity, PromoManageActivity.class, pBundle);
                break;
            case R.id.rl_mini_shop:

                Bundle sbundle = new Bundle();
                if (null != MNJApplication.getShopItem()) {
                    sbundle.putString("name", MNJApplication.getShopItem().getName());
                }
                ActivityNavigator.startActivity(activity, MyMiniShopActivity.class, sbundle);

                break;
            case R.id.rl_manager_shop:
                ActivityNavigator.startActivity(activity, ShopManageActivity.class);
                break;
            case R.id.ll_push_promo:
                ActivityNavigator.startActivity(activity, PromotionActivity.class);
                // The screen opens at once, while the badge is hidden and its seen time saved 1.5
                // seconds later by handleMessage2.
                final Message message1 = handler.obtainMessage(messageWhat, promoLabelNews);
                handler.sendMessageDelayed(message1, 1500);
                break;
            case R.id.ll_project:
                ActivityNavigator.startActivity(activity, ProjectImportActivity.class);
                final Message message2 = handler.obtainMessage(messageWhat, projectLabelNews);
                handler.sendMessageDelayed(message2, 1500);
                break;
            case R.id.rl_fiance_report:
                ActivityNavigator.startActivity(activity, IncomeChartActivity.class);
                break;
            case R.id.manage_dairy_rl:
                Bundle bundle_d = new Bundle();
                ActivityNavigator.startActivity(activity, ServiceLogsActivity.class, bundle_d);
                break;
            case R.id.rl_apply:
                ActivityNavigator.startActivity(activity, ApplyTrainingActivity.class);
                break;
            case R.id.rl_news:
                ActivityNavigator.startActivity(activity, NewsActivity.class);
                break;

            case R.id.manage_red_package:
                ActivityNavigator.startActivity(activity, BonusManageActivity.class);
                break;

            case R.id.rl_share_group:
                ActivityNavigator.startActivity(activity, ShareGroupManagerActivity.class);
                break;

            case R.id.rl_recharge:
                ActivityNavigator.startActivity(activity, PromoCardActivity.class);
                break;

            case R.id.manage_salary:
                ActivityNavigator.startActivity(activity, SalaryManageActivity.class);
                break;

            case R.id.rl_analyse:
                ActivityNavigator.startActivity(activity, ItemConsumeAnalysisActivity.class);
                break;

            case R.id.rl_cash://现金交易
                ActivityNavigator.startActivity(activity, CashActivity.class);
                break;
        }
    }


    /**
     * Handles the delayed badge messages: hides the view passed as obj and stores its [key, time]
     * tag so the next showIndexNotification no longer finds that time newer.
     */
    @Override
    public void handleMessage2(Message message) {
        super.handleMessage2(message);
        if (message.what == messageWhat) {
            View v = (View) message.obj;
            v.setVisibility(View.GONE);
            String[] data = (String[]) v.getTag(R.id.data);
            // The tag only exists after showIndexNotification found a newer time; without it the
            // badge is hidden and nothing is stored.
            if (data != null) {
                SharedPreferencesUtil.putString(data[0], data[1]);
            }
        }
    }

    /**
     * Returns four event handler objects, each overriding onEventMainThread for its event type.
     */
    @Override
    protected ArrayList getPendingObjects() {
        ArrayList objects = new ArrayList();
        TraceOtherEvent traceOtherEvent = new TraceOtherEvent() {
            @Override
            public void onEventMainThread(TraceOtherEvent event) {
                super.onEventMainThread(event);
                // Reloads the current shop from MNJApplication before refreshing, so the GetShops
                // branch keeps that shop instead of picking the first.
                shopItem = MNJApplication.getShopItem();
                refreshData();
            }
        };
        TraceAltEvent traceAltEvent = new TraceAltEvent() {
            @Override
            public void onEventMainThread(TraceAltEvent event) {
                super.onEventMainThread(event);
                updateWelcomeText();
            }
        };
        TraceEvent traceEvent = new TraceEvent() {
            @Override
            public void onEventMainThread(TraceEvent event) {
                super.onEventMainThread(event);
                refreshData();
            }
        };
        FavoriteEvent favoriteEvent = new FavoriteEvent() {
            @Override
            public void onEventMainThread(FavoriteEvent event) {
                super.onEventMainThread(event);
                Object tag = event.tag;
                // Only a chat message from the user name "announcement" triggers a reload of the
                // marquee announcements.
                if (tag != null && tag instanceof EMMessage) {
                    EMMessage message = (EMMessage) tag;
                    if ("announcement".equals(message.getUserName())) {
                        notificationRequest.getCarouselAnnouncements(MNJApplication.getShopId());
                    }
                }
            }
        };
        objects.add(traceEvent);
        objects.add(traceOtherEvent);
        objects.add(traceAltEvent);
        objects.add(favoriteEvent);
        return objects;
    }

    /**
     * After the guide ends, the per-version flag is set to false, so onResume skips the mask and
     * showIndexNotification may show the popup directly.
     */
    @Override
    protected void onGuideFinished() {
        super.onGuideFinished();
        SharedPreferencesUtil.putBoolean(
                "new_feature_mask" + MNJApplication.getVersionName(),
                false
        );
    }

    /**
     * "MASK" results are a two-element array of anchor and gravity, and "showAsDropDown" results a
     * single Integer.
     */
    @Override
    public void onResult2(String methodName, Object result) {
        super.onResult2(methodName, result);
        if ("MASK".equals(methodName)) {
            int anchor = (Integer) ((Object[]) result)[0];
            int gravity = (Integer) ((Object[]) result)[1];
            // Gravity 4 is the only point where a popup held back by showIndexNotification during
            // the guide gets a second chance, and only once a notification has been loaded.
            if (gravity == 4 && indexNotification != null) {
                String lastKeyActivityTime = SharedPreferencesUtil.getStringOrEmpty("home_notification_key_activity_time" + notificationIndex);
                KeyActivity keyActivity = indexNotification.getKeyActivity();
                String newKeyActivityTime = keyActivity == null ? null : keyActivity.getTime();
                if (isNewerThan(lastKeyActivityTime, newKeyActivityTime)) {
                    showActivityDialog(indexNotification);
                }
            }
        } else if ("showAsDropDown".equals(methodName)) {
            int result_int = (Integer) result;
            // For result 1 the mask area is set to a fixed height of 228 dp.
            if (result_int == 1) {
                //展开下拉时调整遮罩区域高度
                View notice = findViewByIdSafe(rootView, R.id.custom_develop_mask);
                ViewGroup.LayoutParams lp = notice.getLayoutParams();
                lp.height = DensityUtils.dpToPx(activity, 228);
                notice.setLayoutParams(lp);
            }
        }
    }

    /**
     * Shows the key-activity popup; nothing happens without a key activity.
     */
    private void showActivityDialog(final BaseNotificationResponse indexNotification) {
        if (indexNotification.getKeyActivity() == null) return;
        // Close and image listeners are attached in show() because the views exist only after
        // setContentView below, which is called before show.
        Dialog dialog = new MnjBaseDialog(activity) {
            @Override
            public void show() {
                super.show();
                findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                ImageView imageView = (ImageView) findViewById(R.id.iv_image);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // A tap on the image closes the popup and opens a shareable page whose
                        // three %d slots openShareWebView fills.
                        openShareWebView(indexNotification.getKeyActivity().getId().intValue(),
                                UrlUtils.resolve("https://social.shop.example/activity/shopkeeper/v2/business/activity.html?shop_id=%d&shopkeeper_id=%d&id=%d"));
                    }
                });
                int width = DensityUtils.dpToPx(activity, 261);
                int height = DensityUtils.dpToPx(activity, 331);
                // The image is requested at the popup's 261 by 331 dp size.
                String url = ImageUrlUtils.buildResizedUrl(indexNotification.getKeyActivity().getImage(), width, height);
                ImageLoader.from(getContext())
                        .load(url)
                        .fit().centerCrop()
                        .placeholder(R.color.place_img_color)
                        .error(R.color.place_img_color)
                        .fit()
                        .tag(getContext())
                        .into(imageView);
            }

            @Override
            protected void onStart() {
                super.onStart();
                // Saves the key activity time from the fragment field when the popup starts, so it
                // is not shown again until the server sends a newer time.
                KeyActivity keyActivity = MyWorkFragment.this.indexNotification.getKeyActivity();
                if (keyActivity != null) {
                    SharedPreferencesUtil.putString(
                            "home_notification_key_activity_time" + MyWorkFragment.this.notificationIndex,
                            keyActivity.getTime()
                    );
                }
            }
        };
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_activity);
        dialog.show();
    }

    /**
     * format has to take three %d values in the order shop id, shopkeeper id, item id; the same
     * three values also go as a JSON "data" extra, with sharing turned on.
     */
    private void openShareWebView(int id, String format) {
        Bundle bundle = new Bundle();
        int shopId = MNJApplication.getShopId();
        int shopkeeperId = MNJApplication.getId();
        bundle.putString("url", String.format(format,
                shopId,
                shopkeeperId,
                id
        ));
        JSONObject data = new JSONObject();
        try {
            data.put("shop_id", shopId);
            data.put("shopkeeper_id", shopkeeperId);
            data.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bundle.putString("data", data.toString());
        bundle.putBoolean("share", true);
        ActivityNavigator.startActivity(activity, ShopkeeperWebViewActivity.class, bundle);
    }

    @OnClick({R.id.iv_scan_code, R.id.rl_special_item, R.id.rl_festival})
    void click(View v) {
        switch (v.getId()) {

            case R.id.iv_scan_code:
                // The camera permission is requested with code 434, and the scanner opens only
                // from onGranted.
                PermissionUtils.requestPermission(activity, android.Manifest.permission.CAMERA,
                        434, new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                ActivityNavigator.startActivity(activity,
                                        BarcodeScannerActivity.class);
                            }
                        });
                break;

            case R.id.rl_special_item:
                ActivityNavigator.startActivity(activity, SpecialItemListActivity.class);
                break;

            case R.id.rl_festival:
                ActivityNavigator.startActivity(activity, FestivalCalendarActivity.class);
                break;

        }
    }
}
