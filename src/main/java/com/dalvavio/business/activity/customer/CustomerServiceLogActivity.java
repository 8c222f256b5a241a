/*
 * Records a service log for one customer. The screen shows summary figures passed in as JSON, lets
 * the user pick a log time no later than today, and takes text plus images, with the image list,
 * grid adapter and upload results held by SubmitActivity. validateInput gates the entry, and
 * submit sends it through the shop or beautician presenter chosen by the app_type string resource.
 * setResultData closes the screen with RESULT_OK once either save result arrives. The picked time
 * lives in selectedDate, which validation, submission and the back-button check all read.
 */
package com.dalvavio.business.activity.customer;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.widget.SimpleLinearLayout;
import com.dalvavio.business.widget.StateListener;
import com.dalvavio.support.bean.AppType;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.BeauticianPresenter;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.activity.SubmitActivity;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityUtils;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.widget.picker.DateTimePicker;
import com.dalvavio.support.widget.picker.OnDateTimeSetListener;

import io.swagger.client.model.CustomerServiceLogDetails;
import io.swagger.client.model.CustomerServiceLogSummary;

import java.util.Date;

public class CustomerServiceLogActivity extends SubmitActivity {
    public static final int REQUEST_SERVICE_LOG = 890;
    private TextView lastServiceDateView;
    private TextView serviceIntervalView;
    private TextView serviceFrequencyView;
    private TextView totalAmountView;
    private TextView logDateView;
    private EditText contentEdit;
    private GridView imageGrid;
    private CustomerServiceLogSummary serviceData;
    /**
     * Holds the picked log time as "yyyy-MM-dd HH:mm". It stays null until the picker reports a
     * date, so an empty value means no date has been chosen yet.
     */
    private String selectedDate;
    private BeauticianPresenter beauticianRequest;
    private ShopPresenter shopRequest;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        // The summary arrives as JSON in the "data" extra. When it parses to null, initViews skips
        // filling the header figures.
        serviceData = JsonUtils.fromJson(getIntent().getStringExtra("data"), CustomerServiceLogSummary.class);
        beauticianRequest = new BeauticianPresenter(this);
        shopRequest = new ShopPresenter(this);
    }

    @Override
    protected void initParams() {
        super.initParams();
        setContentView(R.layout.activity_customer_service_log);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("服务日志");
        setTopBarRightText("保存");
        lastServiceDateView = (TextView) findView(R.id.tv_lastServiceDate);
        serviceIntervalView = (TextView) findView(R.id.tv_serviceInterval);
        serviceFrequencyView = (TextView) findView(R.id.tv_serviceFrequency);
        totalAmountView = (TextView) findView(R.id.tv_totalAmount);
        logDateView = (TextView) findView(R.id.tv_log_date);
        contentEdit = (EditText) findView(R.id.et_content);
        imageGrid = (GridView) findView(R.id.grid_view);
        imageGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // The adapter is inherited from SubmitActivity, which also owns the imagePaths list that
        // validation and the back-button check read.
        imageGrid.setAdapter(adapter);

        if (serviceData != null) {
            String lastServiceDate = serviceData.getLastServiceDate();
            // Each empty summary value falls back to a dash, and a unit suffix is appended after
            // the fallback. For example, an interval of "7" shows as "7天", while an empty one
            // shows as "-天".
            lastServiceDateView.setText(NumberUtils.defaultIfEmpty(lastServiceDate, "--"));
            String serviceInterval = serviceData.getServiceInterval();
            serviceIntervalView.setText(NumberUtils.defaultIfEmpty(serviceInterval, "-") + "天");
            String serviceFrequency = serviceData.getServiceFrequency();
            serviceFrequencyView.setText(NumberUtils.defaultIfEmpty(serviceFrequency, "-") + "天/次");
            String totalAmount = serviceData.getTotalAmount();
            totalAmountView.setText(NumberUtils.defaultIfEmpty(totalAmount, "-") + "元");
        }

    }

    @Override
    protected void initData() {
        super.initData();
        logDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Date todayDate = DateUtils.getToday();//今天
                // The picker opens on the last chosen time, or on today if nothing is chosen.
                // Today is also passed as the maximum date.
                Date currentLogDate = todayDate;//默认显示今天
                if (!TextUtils.isEmpty(selectedDate)) {
                    // This pattern matches the one used in onDateTimeSet, so a chosen time parses
                    // back to the same minute when the picker is reopened.
                    currentLogDate = DateUtils.parse(selectedDate, "yyyy-MM-dd HH:mm");
                }
                DateTimePicker.Builder picker = new DateTimePicker.Builder(getSupportFragmentManager());
                picker.setListener(new OnDateTimeSetListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        // This string is what submit sends as the log date, and it is what marks
                        // the date as chosen.
                        selectedDate = DateUtils.format(date, "yyyy-MM-dd HH:mm");
                        logDateView.setText(selectedDate);
                        logDateView.setTextColor(Color.parseColor("#666666"));
                    }
                }).setInitialDate(currentLogDate).setMaxDate(todayDate).setIs24HourTime(true).build().show();
            }
        });

        SimpleLinearLayout simpleLinearLayout = (SimpleLinearLayout) findView(R.id.ll_root);
        // When the root layout's swipe listener fires, the keyboard is shown or hidden for the
        // content editor.
        simpleLinearLayout.swipeListener = new StateListener() {
            @Override
            public void onShow() {//显示键盘
                ActivityUtils.showSoftInput(contentEdit);
                // Focus is requested as well, so the shown keyboard types into the content field.
                contentEdit.requestFocus();
            }

            @Override
            public void onHide() {//隐藏键盘
                ActivityUtils.hideSoftInput(contentEdit);
            }
        };
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen pauses so it does not stay up over whatever comes
        // next.
        ActivityUtils.hideSoftInput(contentEdit);
    }

    @Override
    protected String validateInput() {
        // Returns null when the input passes, or a message otherwise. The date is checked first,
        // so a missing date is reported even when the content is also empty.
        String errorMessage = null;
        if (TextUtils.isEmpty(selectedDate)) {
            errorMessage = "请选择日期";
        } else {
            String content = contentEdit.getEditableText().toString();
            // At least one of text or an image is required; either one alone is enough.
            if (imagePaths.isEmpty() && TextUtils.isEmpty(content)) {
                errorMessage = "请填写日志内容或添加图片";
            } else {
                // The keyboard is hidden only when validation passes.
                ActivityUtils.hideSoftInput(contentEdit);
            }
        }
        return errorMessage;
    }

    @Override
    protected void submit() {
        String appType = getStringById(R.string.app_type);
        // The ids and the in-shop flag come from intent extras. A missing extra defaults to 0 or
        // false.
        Integer beauticianId = getIntent().getIntExtra("id", 0);
        Integer customerId = getIntent().getIntExtra("customer_id", 0);
        Boolean inShop = getIntent().getBooleanExtra("IN_SHOP", false);

        CustomerServiceLogDetails serviceLogDetails = new CustomerServiceLogDetails();
        serviceLogDetails.setLogDate(selectedDate);
        serviceLogDetails.setContent(contentEdit.getEditableText().toString());
        // The image ids come from the inherited upload results rather than from the local paths.
        serviceLogDetails.setImgIds(getUploadResults());

        // If app_type matches neither app type, no request is sent.
        if (AppType.SHOP_KEEPER.getValue().equals(appType)) {
            this.shopRequest.saveCustomerServiceLog(beauticianId, customerId, inShop, serviceLogDetails);
        } else {
            if (AppType.BEAUTICIAN.getValue().equals(appType)) {
                this.beauticianRequest.saveServiceLog(beauticianId, customerId, inShop, serviceLogDetails);
            }
        }
    }

    @Override
    public void setResultData(String requestType, Object data) {
        super.setResultData(requestType, data);
        // Both save result types get the same handling: a toast, a page event, RESULT_OK, and
        // finish.
        if (Constants.DATASET_TYPE.SHOP_API.saveCustomerServiceLog.toString().equals(requestType)) {
            showLongToast("提交成功!");
            sendPageEvent("add_customer_service_log");
            setResult(Activity.RESULT_OK);
            finish();
        }else if (Constants.DATASET_TYPE.BEAUTICIAN_API.saveCustomerServiceLogByBeautician.toString().equals(requestType)) {
            showLongToast("提交成功!");
            sendPageEvent("add_customer_service_log");
            setResult(Activity.RESULT_OK);
            finish();
        }

    }

    @Override
    public void onClickTopBarLeft() {
        String content = contentEdit.getEditableText().toString();
        // The screen closes directly only when no date, text or image has been entered. Otherwise
        // the user must confirm discarding the entry.
        if (imagePaths.isEmpty() && TextUtils.isEmpty(content) && TextUtils.isEmpty(selectedDate)) {
            super.onClickTopBarLeft();
        } else {
            new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO)
                    .setTitleText("确认一下")
                    .setContentText("是否退出当前编辑界面")
                    .setNoButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setYesButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The qualified super call runs the base back action instead of this override,
                    // so the dialog is not shown again.
                    CustomerServiceLogActivity.super.onClickTopBarLeft();
                }
            }).show();
        }
    }
}
