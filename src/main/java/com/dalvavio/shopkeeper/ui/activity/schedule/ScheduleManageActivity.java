/*
 * Shows one beautician's schedule for a shop in a ScheduleView, where the user can select cells,
 * select or clear all from the top bar, and submit after confirming. The stored date drives every
 * load through getSchedulerByIdAndShop. It starts as today and is replaced by date changes from
 * the view's listener or from a picker result, each followed by a reload. Submissions go out
 * through the listener's onSubmit, which uses a temporary R.id.back tag on the view to tell a
 * back-button submit from a normal one. Results arrive in setResultData, keyed by request type.
 */
package com.dalvavio.shopkeeper.ui.activity.schedule;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.ScheduleCellItem;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.shopkeeper.ui.widget.ShopKeeperAlertDialog;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.Logger;

import io.swagger.client.model.ScheduleItem;

import java.util.List;

import retrofit.RequestResult;
import retrofit.RequestOptions;

public class ScheduleManageActivity extends ShopKeeperBaseActivity {

    private ShopPresenter presenter;
    private ScheduleView scheduleView;
    /**
     * Top-bar toggle state: SELECT_ALL means the next tap selects everything and CANCEL_ALL means
     * it clears; it resets to SELECT_ALL after every schedule load or successful submit.
     */
    private String selectMode = "SELECT_ALL";
    private String date;
    private int beauticianId;
    private int shopId;
    private ScrollView scrollView;
    private String beauticianName;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_schedule_manage);

        beauticianName = getIntent().getStringExtra("name");
        scrollView = (ScrollView) findView(R.id.scrollView);
        // Stays invisible until the first schedule arrives in setResultData, so the grid is not
        // shown before it has data.
        scrollView.setVisibility(View.INVISIBLE);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        });


    }

    @Override
    protected void initViews() {
        setTopBarRightTextRes(R.string.select_all);
        setTopBarCenterText(beauticianName + "的排班管理");
        final Button btn = (Button) findView(R.id.btn_submit_schedule);
        ((RelativeLayout) findView(R.id.activity_schedule_rl_tips_content)).setVisibility(View.VISIBLE);
        btn.setVisibility(View.VISIBLE);

        /*点击后确认提交排班信息*/
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopKeeperAlertDialog dialog = new ShopKeeperAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO);
                dialog.setContentRes(R.string.submit_schedule_confirm)
                        .setYesButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                                scheduleView.submitItems();
                            }
                        }).setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                        .show();


            }
        });

        scheduleView = (ScheduleView) findView(R.id.scheduleView);
        // Selection changes need no action here, and cell clicks return false for every cell.
        scheduleView.listener = new ScheduleView.ScheduleListener() {
            @Override
            public void onSelectionChanged() {

            }

            @Override
            public void onDateChanged(String date1) {
                // A date picked in the view replaces the stored date, so this load and later
                // reloads after a submit use it.
                date = date1;
                beginLoading();
            }

            @Override
            public void onSubmit(List<ScheduleItem> items) {
                // The back tag is set only while onClickTopBarLeft's submitItems call runs, so it
                // is seen here only when onSubmit is reached synchronously from that call; the
                // back path adds an empty RequestOptions.
                if (scheduleView.getTag(R.id.back) == null) {
                    //非返回时提交，不需要其他参数
                    presenter.modifyScheduler(shopId, beauticianId, items);
                } else {
                    //返回时提交，需要附带参数
                    RequestOptions params = new RequestOptions();
                    presenter.modifySchedulerWithOptions(shopId, beauticianId, items, params);
                }


            }

            @Override
            public boolean onCellClick(View view, ScheduleCellItem item, int section) {
                return false;
            }
        };
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        setTopBarCenterText("排班管理");
        // Loads start from today in yyyy-MM-dd. When the intent lacks the extras, the shop id
        // falls back to the application's shop and the beautician id to 0.
        date = DateUtils.getCurrentDate("yyyy-MM-dd");
        shopId = getIntent().getIntExtra("shop_id", MNJApplication.getShopId());
        beauticianId = getIntent().getIntExtra("b_id", 0);
        presenter = new ShopPresenter(this);

    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        presenter.getSchedulerByIdAndShop(shopId, beauticianId, date);

    }

    @Override
    public void setResultData(String RequestType, Object data) {
        super.setResultData(RequestType, data);
        // A fresh grid has nothing selected, so the toggle label goes back to select-all and the
        // scroll view hidden in initParams is revealed.
        if (Constants.DATASET_TYPE.SHOP_API.GetSchedulerByIdAndShop.toString().equals(RequestType)) {
            List<ScheduleItem> items = (List<ScheduleItem>) data;
            selectMode = "SELECT_ALL";
            setTopBarRightText("全选");
            scheduleView.fillItems(items);
            scrollView.setVisibility(View.VISIBLE);

        } else if (Constants.DATASET_TYPE.BEAUTICIAN_API.modifySchedulerById.toString().equals(RequestType)) {
            selectMode = "SELECT_ALL";
            setTopBarRightText("全选");
            showLongToastRes(R.string.submit_success);
            // A RequestResult closes the screen. Any other result reloads the schedule for the same
            // date.
            if (data instanceof RequestResult) {
                finish();
            } else {
                presenter.getSchedulerByIdAndShop(shopId, beauticianId, date);
            }

        }
    }

    @Override
    protected boolean shouldAutoLoad() {
        return true;
    }

    /**
     * 有选中项时，点击返回按钮询问用户是否先提交排班。
     */

    @Override
    public void onClickTopBarLeft() {
        //判断是否有需要询问的项
        if (scheduleView.hasAnySelected()) {
            // With cells selected, confirming submits them with the back tag set and does not
            // finish here; declining finishes without submitting. With no selection, the default
            // back handling runs.
            ShopKeeperAlertDialog shopKeeperAlertDialog = new ShopKeeperAlertDialog(this, CustomAlertDialog.DialogStyle.YES_NO);
            shopKeeperAlertDialog.setContentRes(R.string.cancel_schedule_confirm)
                    .setYesButton(R.string.confirm_commit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            try {
                                scheduleView.setTag(R.id.back, true);
                                scheduleView.submitItems();
                            } finally {
                                // Cleared in finally so a throwing submit cannot make later normal
                                // submits look like back submits.
                                scheduleView.setTag(R.id.back, null);
                            }
                        }
                    }).setNoButton(R.string.cancel_commit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            })
                    .show();
        } else {
            super.onClickTopBarLeft();
        }
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        // Flips between the two modes and tells the view to select or clear every cell; any other
        // selectMode value changes nothing.
        if (selectMode.equals("SELECT_ALL")) {
            selectMode = "CANCEL_ALL";
            setTopBarRightText("取消全选");
            scheduleView.setSelectAll(true);

        } else if (selectMode.equals("CANCEL_ALL")) {
            selectMode = "SELECT_ALL";
            setTopBarRightText("全选");
            scheduleView.setSelectAll(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 (RESULT_CANCELED) or a missing intent is ignored, so cancelling the
        // picker keeps the current date.
        if (resultCode != 0 && data != null) {
            switch (requestCode) {
                // 选择日期后返回
                case 521:
                    // The date is stored before the view is updated, so if updating the labels
                    // throws and is only logged, the reload below still uses the picked date.
                    try {
                        date = data.getStringExtra("data");
                        /*update ui*/
                        scheduleView.showDate(date);
                        scheduleView.showWeekLabels(date);
                    } catch (Exception e) {
                        Logger.error(e.getMessage());
                    }
                    beginLoading();
                    break;
                default:
                    break;
            }

        }
    }
}
