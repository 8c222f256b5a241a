/*
 * A form for recording an offline appointment. The beautician and the project are picked in
 * separate activities, whose results arrive in onActivityResult. The time comes from a date dialog
 * followed by a time dialog. submit checks the fields and then sends an OfflineOrderRequest
 * through ShopPresenter. The presenter reports back through setResultData, where the
 * RecordOfflineOrder key hides the loading state, posts RefreshEvent and closes the page.
 */
package com.dalvavio.shopkeeper.ui.activity.menu.rememberappointment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.events.RefreshEvent;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.EventBusHelper;

import io.swagger.client.model.OfflineOrderRequest;

import java.util.Calendar;
import java.util.Locale;

/**
 * 记预约: 手动录入到店或电话预约. 填写客户姓名和电话, 选择美容师、项目和预约时间后提交,
 * 成功后通知预约列表刷新并关闭.
 */
public class RememberAppointmentActivity extends ShopKeeperBaseActivity {

    /**
     * These request codes tell onActivityResult which picker a result belongs to.
     */
    private static final int REQUEST_BEAUTICIAN = 1;
    private static final int REQUEST_PROJECT = 2;

    private ShopPresenter presenter;
    private EditText nameEdit;
    private EditText phoneEdit;
    private TextView beauticianText;
    private TextView projectText;
    private TextView timeText;

    /**
     * These stay null until a picker returns a result, which is how submit tells that no project
     * was chosen.
     */
    private Integer beauticianId;
    private Integer projectId;
    /**
     * Null until both dialogs complete; cancelling either dialog keeps the previous value.
     */
    private String appointTime;

    @Override
    protected void initParams() {
        super.initParams();
        setContentView(R.layout.activity_remember_appointment);
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        presenter = new ShopPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("记预约");
        nameEdit = findView(R.id.et_name);
        phoneEdit = findView(R.id.et_phone);
        beauticianText = findView(R.id.tv_beautician_name);
        projectText = findView(R.id.tv_item_name);
        timeText = findView(R.id.tv_time);
        findViewById(R.id.fl_choose_beautician).setOnClickListener(this);
        findViewById(R.id.fl_choose_item).setOnClickListener(this);
        timeText.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.fl_choose_beautician) {
            Bundle bundle = new Bundle();
            // The "id" extra limits the beautician list to the current shop.
            bundle.putInt("id", MNJApplication.getShopId());
            ActivityNavigator.startActivityForResult(this, BeauticianListActivity.class, REQUEST_BEAUTICIAN, bundle);
        } else if (id == R.id.fl_choose_item) {
            ActivityNavigator.startActivityForResult(this, ChooseProjectActivity.class, REQUEST_PROJECT);
        } else if (id == R.id.tv_time) {
            chooseTime();
        } else if (id == R.id.tv_submit) {
            submit();
        }
    }

    /**
     * 先选日期再选时间, 结果为 "yyyy-MM-dd HH:mm".
     */
    private void chooseTime() {
        // Both dialogs open at the current date and time, and the time dialog uses 24-hour mode.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int dayOfMonth) {
                new TimePickerDialog(RememberAppointmentActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // DatePicker months are zero-based, hence month + 1. The fields are
                        // zero-padded, so month 2, hour 9 and minute 5 become "03" and "09:05".
                        appointTime = String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                                year, month + 1, dayOfMonth, hourOfDay, minute);
                        timeText.setText(appointTime);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        // The checks run in this order, and only the first missing field is shown. The beautician
        // is not required, so beauticianId may go out as null.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入客户姓名");
        } else if (TextUtils.isEmpty(phone)) {
            showToast("请输入客户电话");
        } else if (projectId == null) {
            showToast("请选择项目");
        } else if (TextUtils.isEmpty(appointTime)) {
            showToast("请选择预约时间");
        } else {
            OfflineOrderRequest request = new OfflineOrderRequest();
            request.setCustomerName(name);
            request.setMobile(phone);
            request.setBeauticianId(beauticianId);
            request.setItemId(projectId);
            request.setAppointTime(appointTime);
            // Loading is shown before the call, and only the success branch of setResultData hides
            // it here.
            showLoading();
            presenter.recordOfflineOrder(MNJApplication.getShopId(), request);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result without data, leaves the earlier choice in place.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_BEAUTICIAN) {
            // getIntExtra falls back to 0 when the extra is absent, so a result without an id
            // still sets a non-null value.
            beauticianId = data.getIntExtra("chooseBeauticianId", 0);
            beauticianText.setText(data.getStringExtra("chooseBeauticianName"));
        } else if (requestCode == REQUEST_PROJECT) {
            projectId = data.getIntExtra("chooseProjectId", 0);
            projectText.setText(data.getStringExtra("chooseProjectName"));
        }
    }

    @Override
    public void setResultData(String key, Object value) {
        super.setResultData(key, value);
        // Only the offline-order key is handled here; other keys are left to the base class.
        if (Constants.DATASET_TYPE.SHOP_API.RecordOfflineOrder.toString().equals(key)) {
            hideLoading();
            showToast("预约已记录");
            // The event is posted before finish, so listening lists reload with the new
            // appointment.
            EventBusHelper.post(new RefreshEvent());
            finish();
        }
    }
}
