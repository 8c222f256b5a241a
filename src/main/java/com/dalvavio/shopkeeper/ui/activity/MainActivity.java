/*
 * Home screen for a shopkeeper. On creation it checks for app updates and requests the shop list;
 * when the list arrives, the first shop is selected, its name goes into the header, and that
 * shop's metrics are requested, which fill the statistic texts and the round progress bar. Tapping
 * the title opens a drop-down of shops, and picking one switches the selection and reloads the
 * metrics. Every presenter result comes back through setResultData, keyed by data set type. The
 * opening-hours tile chains three steps: fetch details, edit them in a picker, then send the
 * modified shop.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.adapter.PopWindowAdapter;
import com.dalvavio.shopkeeper.ui.widget.RoundProgressBar;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.ShopPresenter;
import com.dalvavio.support.presenter.ShopkeeperPresenter;
import com.dalvavio.support.ui.widget.DateTime2PickerDialog;
import com.dalvavio.support.utils.AppointmentTimeUtil;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.LogUtil;
import com.dalvavio.support.utils.ShareUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.update.UmengUpdateAgent;

import io.swagger.client.model.Shop;
import io.swagger.client.model.ShopItem;
import io.swagger.client.model.ShopStatistics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity {

    private RelativeLayout commonHeadRL;
    private LinearLayout backLL;
    private TextView titleTV,logOutTV;
    private RelativeLayout appointmentTodayRL, allAppointmentsRL,
            allOrdersRL, allSchedulesRL, onlineItemsRL,
            onlineBeauticiansRL, shopOpenTimeRL;
    private ShopkeeperPresenter shopkeeperPresenter;
    private ShopPresenter shopPresenter;
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Created empty in initViews and replaced, not filled, by each GetShops result; the popup
     * adapter keeps the list it was built with, which is why the popup is discarded when a new
     * list arrives.
     */
    private List<ShopItem> shopItemList;
    //PopupWindow设置
    private PopupWindow pw;
    //当前选中的门店
    private ShopItem currentShopItem;
    //数据统计参数
    private ShopStatistics shopStatistics;
    private TextView finishedOrders, finishedAchievements, appointmentsToday, onlinedItems,
    onlinedBeauticians;
    // 各项指标，点击跳转
    private RelativeLayout main_rl_appointmentsToday;
    private SwipeRefreshLayout mainSRL;
    // 商户修改营业时间
    private Shop tmpShopDetails;
    /**
     * Last GetShopDetails result; the picker's accept callback copies its fields, and
     * setResultData sets it before the dialog is shown.
     */
    private Shop currentShopDetails;
    /**
     * Opening hours as milliseconds after midnight, parsed from "HH:mm" strings; "09:30" gives
     * (9*3600 + 30*60)*1000 = 34,200,000.
     */
    private long workStartTimeLong, workEndTimeLong;
    private String shopname;
    private String workStartTimeStr, workEndTimeStr;
    // 圆形进度条参数
    private RoundProgressBar roundProgressBar;
    private int progress = 0;
    /**
     * Maximum handed to the round progress bar in initRoundProgressBar; the growth rate is set as
     * progress against it.
     */
    private int voteMax = 100;
    private int amountGrowthRate = 0;
    // 当前门店ShopId参数
    private int currentShopId = 0;
    ArrayList<String> smartSortingList;
    ArrayList<String> distanceSortingList;

    @Override
    protected boolean isMainActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.verbose(TAG, "onCreate");
        //版本升级
        // 1.设置是否仅在WIFI下自动更新
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        // 2.检查版本更新
        UmengUpdateAgent.update(this);
        // Automatic per-activity duration tracking of the analytics library is turned off here.
        MobclickAgent.openActivityDurationTrack(false);

        setContentView(R.layout.activity_main);
        // initViews runs before the presenters are created; it only registers listeners, and the
        // refresh listener reads shopPresenter later, when a pull actually happens.
        initViews();
        shopPresenter = new ShopPresenter(this);
        shopkeeperPresenter = new ShopkeeperPresenter(this);
        // Starts the chain: the GetShops result arrives in setResultData, which selects the first
        // shop and requests its metrics.
        shopkeeperPresenter.getShops(MNJApplication.getToken().getId(),60,0);
    }


    @Override
    protected void initViews() {
        // 下拉刷新布局
        mainSRL= (SwipeRefreshLayout) findViewById(R.id.main_swipeRefresh);
        //头部
        titleTV = (TextView) findViewById(R.id.activity_header_common_title);
        logOutTV=(TextView)findViewById(R.id.activity_header_common_right_tv);
        commonHeadRL = (RelativeLayout) findViewById(R.id.main_header);
        backLL = (LinearLayout) findViewById(R.id.activity_header_common_back);

        //四张图标-首页布局
        appointmentTodayRL = (RelativeLayout) findViewById(R.id.main_rl_appointmentsToady);
        allAppointmentsRL = (RelativeLayout) findViewById(R.id.main_rl_allAppointments);
        allOrdersRL = (RelativeLayout) findViewById(R.id.main_rl_allOrders);
        allSchedulesRL = (RelativeLayout) findViewById(R.id.main_rl_allSchedules);
        //标签布局
        onlineItemsRL = (RelativeLayout) findViewById(R.id.main_rl_onlineItems);
        onlineBeauticiansRL = (RelativeLayout) findViewById(R.id.main_rl_onlineBeauticians);
        shopOpenTimeRL = (RelativeLayout) findViewById(R.id.main_rl_shopOpenTime);

        //订单今日数据统计显示
        main_rl_appointmentsToday = (RelativeLayout) findViewById(R.id.main_rl_appointmentsToday);
        main_rl_appointmentsToday.setOnClickListener(this);
        //数据统计文本
        finishedOrders = (TextView) findViewById(R.id.main_tv_finishedOrders_content);
        finishedAchievements = (TextView) findViewById(R.id.main_tv_finishedcAchievement_content);
        appointmentsToday = (TextView) findViewById(R.id.main_tv_appointmentsToady_content);
        onlinedItems = (TextView) findViewById(R.id.main_tv_onlinedItems_content);
        onlinedBeauticians = (TextView) findViewById(R.id.main_tv_onlinedBeauticians_content);

        // 下拉刷新
        mainSRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads only the current shop's metrics, not the shop list; the
                // spinner is stopped in setResultData or showError.
                shopPresenter.getShopMetrics(currentShopId, AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime(), null);
            }
        });

        //标题
        titleTV.setOnClickListener(this);
        logOutTV.setVisibility(View.VISIBLE);
        logOutTV.setText("登出");
        logOutTV.setOnClickListener(this);
        commonHeadRL.setBackgroundResource(R.color.mnj_style_yellow);
        // INVISIBLE keeps the back button's layout space while hiding it, so the title stays where
        // it would be.
        backLL.setVisibility(View.INVISIBLE);
        appointmentTodayRL.setOnClickListener(this);
        allAppointmentsRL.setOnClickListener(this);
        allOrdersRL.setOnClickListener(this);
        allSchedulesRL.setOnClickListener(this);
        onlineItemsRL.setOnClickListener(this);
        onlineBeauticiansRL.setOnClickListener(this);
        shopOpenTimeRL.setOnClickListener(this);

        // 邀请码

        View inviteView = (View) findViewById(R.id.main_rl_invite);
        inviteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.openInviteShareBoard(MainActivity.this, null, R.mipmap.mnj_logo, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SINA, SHARE_MEDIA.QQ);
            }
        });
        // 版本号
        TextView versionTV = (TextView) findViewById(R.id.TV_version_name);
        versionTV.setText(MNJApplication.getVersionName());

        // Starts empty, so a title tap before the shop list arrives builds a popup with no rows
        // and a height of (h + 2) * 0 = 0.
        shopItemList = new ArrayList<>();

        // 圆形进度条
        initRoundProgressBar();

    }

    /**
     * 初始化PopWindowLV
     */
    private void initPopWindowLV(final List<ShopItem> list) {
        // The popup is built on the first call after each shop list result and is reused by later
        // calls until the next result arrives.
        if (pw == null) {
            View pwView = getLayoutInflater().inflate(R.layout.pop_window_lv, null);
            // Width is two thirds of the header and height is one header height plus 2 px per
            // shop; with a 900 px wide, 120 px high header and 3 shops this gives 600 by 366.
            pw = new PopupWindow(pwView, commonHeadRL.getWidth() * 2 / 3, (commonHeadRL.getHeight() + 2) * list.size(), true);
            ListView lv = (ListView) pwView.findViewById(R.id.lv_popWindow);
            lv.setAdapter(new PopWindowAdapter(this, list));
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pw.setFocusable(true);
                    // Reads from the list captured when the popup was built; this matches
                    // shopItemList because every new result discards the popup.
                    currentShopItem = list.get(position);
                    currentShopId = currentShopItem.getId();
                    shopname = currentShopItem.getName();
                    String tmpStr = currentShopItem.getName();
                    titleTV.setText(tmpStr + " ▼");
                    pw.dismiss();
                    // Same metrics request as the initial selection, so the statistics follow the
                    // chosen shop.
                    shopPresenter.getShopMetrics(currentShopId, AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime(), null);
                }
            });
        }
        // A title tap while the popup is up closes it, so the title works as a toggle.
        if (pw.isShowing()) {
            pw.dismiss();//如果window已经显示，进行关闭
        } else {
            pw.setFocusable(false);
            pw.setOutsideTouchable(true);
            // An x offset of width/6 centres the two-thirds-wide popup under the header: for 900
            // px, (900 - 600) / 2 = 150.
            pw.showAsDropDown(commonHeadRL, commonHeadRL.getWidth() / 6, 0);//显示window
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorMsg) {
        // Concatenating with an empty string keeps a String even when errorMsg is null, which then
        // shows as "null".
        Toast.makeText(this, "" + errorMsg, Toast.LENGTH_SHORT).show();
        mainSRL.setRefreshing(false);
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        // Stopped first for every result, including null objects and types that no branch below
        // handles.
        mainSRL.setRefreshing(false);
        // A null object is ignored, leaving the screen and the selection as they were.
        if (object != null) {
            // The type string is matched case-insensitively against the enum constant names.
            if (dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOPKEEPER_API.GetShops.toString())) {
                // The old list is cleared before the variable is pointed at the result object.
                shopItemList.clear();
                shopItemList = (List<ShopItem>) object;
                if (pw != null && pw.isShowing()) {
                    pw.dismiss();
                }
                // Dropped so that initPopWindowLV rebuilds the popup from the new list, with a
                // height matching its size.
                pw = null;
                // An empty list keeps the previous selection and currentShopId, and no metrics are
                // requested.
                if (shopItemList.isEmpty()) {
                    return;
                }
                // The first shop becomes the selection on every new list, even if another shop had
                // been picked.
                currentShopItem = shopItemList.get(0);
                currentShopId = currentShopItem.getId();
                shopname = currentShopItem.getName();
                titleTV.setText(currentShopItem.getName() + " ▼");
                // 获得指定门店订单数据
                shopPresenter.getShopMetrics(currentShopId, AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime(), null);
            } else if (dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.GetOrderMetricsByShop.toString())) {
                // 订单数据统计显示
                shopStatistics = (ShopStatistics) object;
                // The result is expected to carry order statistics, which fill three of these
                // texts and the growth rate.
                finishedOrders.setText(shopStatistics.getOrderStat().getMonthOrders() + "笔");
                finishedAchievements.setText(shopStatistics.getOrderStat().getMonthVolume() + "元");
                appointmentsToday.setText(shopStatistics.getOrderStat().getDayApps() + "笔");
                onlinedItems.setText(String.valueOf(shopStatistics.getSumItem()));
                onlinedBeauticians.setText(shopStatistics.getSumBeautician() + "人");
                // Stored, then passed to the bar as its progress against the maximum of 100.
                amountGrowthRate = shopStatistics.getOrderStat().getAmountGrowthRate();
                // 依据百分比设置圆形进度条
                updateRoundProgressBar(amountGrowthRate);
            } else if (dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.GetShopDetails.toString())) {
                currentShopDetails = (Shop) object;
                workStartTimeStr = currentShopDetails.getWorkStartTime();
                workEndTimeStr = currentShopDetails.getWorkEndTime();
                // Both times must be present to be parsed; if either is missing, the picker falls
                // back to the current time.
                if(workStartTimeStr !=null&&workEndTimeStr!=null){
                    workStartTimeLong = switchStringTime2LongTime(workStartTimeStr);
                    workEndTimeLong = switchStringTime2LongTime(workEndTimeStr);
                }else{
                    // Both ends start at now plus eight hours, which the dialog arguments below
                    // shift back to the current moment. The two strings get defaults, but the
                    // dialog receives only the long values.
                    workStartTimeLong =new Date().getTime() + 8 * 60 * 60 * 1000;
                    workEndTimeLong=workStartTimeLong;
                    workStartTimeStr="09:00";
                    workEndTimeStr="22:00";
                }

                // 营业时间
                DateTime2PickerDialog dialog = new DateTime2PickerDialog(MainActivity.this, new DateTime2PickerDialog.DateTimeAcceptor() {
                    @Override
                    public void accept(long startWorkTime, long endWorkTime) {
                        // Equal start and end times are rejected too, and no request is sent.
                        if (startWorkTime >= endWorkTime) {
                            Toast.makeText(MainActivity.this, "结束工作时间不能在开始工作时间之前", Toast.LENGTH_SHORT).show();
                        } else {
                            String tmpWorkStartTime = DateUtils.format(new Date(startWorkTime - 8 * 60 * 60 * 1000), DateUtil.FORMAT_HHmm);
                            String tmpWorkEndTime = DateUtils.format(new Date(endWorkTime - 8 * 60 * 60 * 1000), DateUtil.FORMAT_HHmm);
                            // A new Shop is built instead of editing currentShopDetails; only the
                            // fields copied below go into the request, with the new hours
                            // replacing the old ones.
                            tmpShopDetails = null;
                            tmpShopDetails = new Shop();
                            tmpShopDetails.setBeauticianCount(currentShopDetails.getBeauticianCount());
                            tmpShopDetails.setDescription(currentShopDetails.getDescription());
                            tmpShopDetails.setId(currentShopDetails.getId());
                            tmpShopDetails.setImgIds(currentShopDetails.getImgIds());
                            tmpShopDetails.setLocation(currentShopDetails.getLocation());
                            tmpShopDetails.setName(currentShopDetails.getName());
                            tmpShopDetails.setPhone(currentShopDetails.getPhone());
                            tmpShopDetails.setServiceCount(currentShopDetails.getServiceCount());
                            tmpShopDetails.setWorkStartTime(tmpWorkStartTime);
                            tmpShopDetails.setWorkEndTime(tmpWorkEndTime);
                            // The reply arrives as ModifyById; currentShopDetails and the cached
                            // times are not updated from it.
                            shopPresenter.modifyById(tmpShopDetails, currentShopId);

                        }
                    }
                }, "", workStartTimeLong - 8 * 60 * 60 * 1000, workEndTimeLong - 8 * 60 * 60 * 1000);
                dialog.show();
            } else if (dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.ModifyById.toString())) {
                // Reports success only; the next tap on the hours tile fetches the details again
                // rather than reusing currentShopDetails.
                LogUtil.verbose(TAG, "开店时间修改成功");
                Toast.makeText(this, "开店时间修改成功", Toast.LENGTH_SHORT).show();

            }

        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * @param stringTime
     * @return long time
     * @说明 type格式 小时：分钟
     */
    private long switchStringTime2LongTime(String stringTime) {
        long longTime;
        // Parts beyond the minutes are ignored, so "09:30:15" parses like "09:30"; a non-numeric
        // part makes Long.valueOf throw NumberFormatException.
        String[] time = stringTime.split(":");
        if (time.length < 2) {
            // Without a colon the current epoch time is returned, not a time of day, so the picker
            // then starts at that moment minus eight hours.
            return new Date().getTime();
        }
        // Converts hours and minutes to milliseconds after midnight: "22:00" gives 22*3600*1000 =
        // 79,200,000.
        longTime = (Long.valueOf(time[0]) * 60 * 60 + Long.valueOf(time[1]) * 60) * 1000;
        return longTime;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        Intent intent;
        switch (v.getId()) {
            case R.id.activity_header_common_right_tv:
                // 注销用户
                AlertDialog.Builder builder=new AlertDialog.Builder(this).setCancelable(true)
                        .setIcon(R.mipmap.mnj_logo)
                        .setTitle("提示")
                        .setMessage("您确定要注销当前用户吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Logs out first, then restarts the app; the neutral button only
                                // closes the dialog.
                                MNJApplication.LogOut();
                                MNJApplication.RestartApp();
                            }
                        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {

                            @Override

                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                builder.show();

                break;
            case R.id.activity_header_common_title:
                // Shows or hides the drop-down built from the list held at this moment.
                initPopWindowLV(shopItemList);
                break;

            // These two tiles send "shopname" and a lower-case "shopid", while the tiles below
            // send only "shopId". Each receiving screen must read the same spelling, as
            // OnlineBeauticiansActivity does with "shopId".
            case R.id.main_rl_appointmentsToday:
                bundle = new Bundle();
                bundle.putString("shopname", shopname);
                bundle.putInt("shopid", currentShopId);
                intent = new Intent(MainActivity.this, AppointmentsTodayActivity.class).putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.main_rl_allAppointments:
                bundle = new Bundle();
                bundle.putString("shopname", shopname);
                bundle.putInt("shopid", currentShopId);
                intent = new Intent(MainActivity.this, AppointmentsAllDayActivity.class).putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.main_rl_allOrders:
                bundle = new Bundle();
                bundle.putInt("shopId", currentShopId);
                intent = new Intent(MainActivity.this, AllOrdersActivity.class).putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.main_rl_allSchedules:
                bundle = new Bundle();
                bundle.putInt("shopId", currentShopId);
                intent = new Intent(MainActivity.this, AllSchedulesActivity.class).putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.main_rl_onlineBeauticians:
                bundle = new Bundle();
                bundle.putInt("shopId", currentShopId);
                intent = new Intent(MainActivity.this, OnlineBeauticiansActivity.class).putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.main_rl_onlineItems:
                bundle = new Bundle();
                bundle.putInt("shopId", currentShopId);
                intent = new Intent(MainActivity.this, OnlineItemsActivity.class).putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.main_rl_shopOpenTime:
                // Does not open the picker directly; the dialog appears when the GetShopDetails
                // result reaches setResultData.
                shopPresenter.getShopDetails(currentShopId);
                break;

            default:
                break;
        }
    }

    // ToolBar menu 设置

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    // use for circle progress bar
    private void updateRoundProgressBar(final int growthRate) {
        // Reset to zero before the thread starts, so each new result starts the bar from empty.
        progress = 0;
        roundProgressBar.setProgress(progress);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int step = 0;
                // step jumps straight to growthRate, so for a positive rate the body runs once;
                // for 35 it sets progress 35 and then sleeps 100 ms. For zero or a negative rate
                // it never runs, and the bar stays at 0.
                while (step < growthRate) {
                    step = step + growthRate;
                    progress = step;
                    System.out.println(step);
                    roundProgressBar.setProgress(step);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();
    }

    private void initRoundProgressBar() {
        roundProgressBar = (RoundProgressBar) findViewById(R.id.main_rpb_orderNumGrowth);
        // initViews calls this at its end, so the bar exists and has its maximum before any
        // metrics result arrives.
        roundProgressBar.setMax(voteMax);
    }


}
