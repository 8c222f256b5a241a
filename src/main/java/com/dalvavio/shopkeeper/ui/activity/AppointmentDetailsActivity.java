/*
 * Shows one appointment, loaded by the order id from the launching intent, and lets the shop mark
 * it as served. AppointmentPresenter fetches the details and OrderPresenter completes the order.
 * Both report back through setResultData, which tells them apart by the data set type string. The
 * details result fills the text views and stores the Appointment in a field. The finish-service
 * button reads that field to check that the booked hour has passed before it sends the completion
 * request, and a completion result of "1" closes the screen.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.AppointmentPresenter;
import com.dalvavio.support.presenter.impl.OrderPresenter;
import com.dalvavio.support.ui.IView;

import io.swagger.client.model.Appointment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppointmentDetailsActivity extends BaseActivity implements View.OnClickListener, IView{
    private static final String TAG = AppointmentDetailsActivity.class.getSimpleName();
    private AppointmentPresenter appointmentPresenter;
    private OrderPresenter       orderPresenter;
    private RelativeLayout appointment_details_head;
    private TextView activity_header_common_title;
    private LinearLayout activity_header_common_back;
    private boolean progressShow;
    private Dialog loadingDialog;

    private String orderId;
    private Constants.PAY_METHOD currentPay = Constants.PAY_METHOD.NONE;

    /**
     * Stays null until the details arrive; the finish button does nothing while it is null.
     */
    private Appointment appointment = null;

    // 服务项目
    private TextView itemNameValueTV;

    // 按摩师
    private TextView beauticianNameValueTV;

    // 客户
    private TextView customerNameValueTV;

    // 联系电话
    private TextView customerPhoneValueTV;

    // 订单编号
    private TextView orderIdValueTV;

    // 总价
    private TextView orderAmountValueTV;

    // 订单状态
    private TextView orderStateValueTV;

    // 预约时间
    private TextView appointmentTimeValueTV;

    // 完成服务按钮
    private Button   finishServiceBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_details);
        initViews();
        // This id is also the one sent when completing the order, rather than the id inside the
        // loaded appointment.
        orderId = getIntent().getExtras().getString("orderId");
        appointmentPresenter = new AppointmentPresenter(this);
        orderPresenter       = new OrderPresenter(this);
        appointmentPresenter.getAppointmentDetailsById(orderId);
    }

    @Override
    protected void initViews() {
        // A single progress dialog that showLoading and hideLoading reuse for the presenters'
        // requests.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("数据加载中");

        appointment_details_head=(RelativeLayout) findViewById(R.id.appointment_details_head);
        appointment_details_head.setBackgroundColor(getResources().getColor(R.color.mnj_style_yellow));
        activity_header_common_title=(TextView) findViewById(R.id.activity_header_common_title);
        activity_header_common_title.setText("订单详情");
        activity_header_common_back=(LinearLayout) findViewById(R.id.activity_header_common_back);
        activity_header_common_back.setOnClickListener(this);

        itemNameValueTV           = (TextView) findViewById(R.id.appointment_details_itemValueTV);
        beauticianNameValueTV     = (TextView) findViewById(R.id.appointment_details_beauticianValueTV);
        customerNameValueTV       = (TextView) findViewById(R.id.appointment_details_customerNameValueTV);
        customerPhoneValueTV      = (TextView) findViewById(R.id.appointment_details_customerPhoneValueTV);
        orderIdValueTV            = (TextView) findViewById(R.id.appointment_details_orderIdValueTV);
        orderAmountValueTV        = (TextView) findViewById(R.id.appointment_details_amountValueTV);
        orderStateValueTV         = (TextView) findViewById(R.id.appointment_details_stateValueTV);
        appointmentTimeValueTV    = (TextView) findViewById(R.id.appointment_details_timeValueTV);
        finishServiceBtn          = (Button)   findViewById(R.id.appointment_details_btn_finishService);
        finishServiceBtn.setOnClickListener(this);

        // This runs last in initViews, so it is the title shown on open and replaces the one set
        // above. A cancelled appointment changes it again once the details load.
        activity_header_common_title.setText("预约详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // Skips showing while the activity is finishing, because a dialog shown for a closing
        // window can fail. It also skips when the dialog is already up.
        if(!isFinishing() && loadingDialog != null && !loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if(!isFinishing() && loadingDialog != null && loadingDialog.isShowing()){
            // Same finishing guard as showLoading; cancel is only called on a dialog that is
            // currently showing.
            loadingDialog.cancel();
        }
    }

    @Override
    public void showError(String errorMsg) {
        Toast.makeText(this, "" + errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        if (object != null) {
            if (dataSetType.equalsIgnoreCase("AppointmentDetails")) {
                appointment =   (Appointment) object;
                itemNameValueTV.setText(appointment.getItemName());
                beauticianNameValueTV.setText(appointment.getBeauticianName());
                customerNameValueTV.setText(appointment.getCustomerName());
                // Shows the stored date text, a space and the hour followed by 点, so hour 14 ends
                // in "14点".
                appointmentTimeValueTV.setText(appointment.getDate() + " " + appointment.getHour() + "点");
                orderIdValueTV.setText(appointment.getId());
                orderAmountValueTV.setText("￥" + appointment.getAmount());
                customerPhoneValueTV.setText(appointment.getCustomerPhone());
                orderStateValueTV.setText(Constants.ORDER_STATE.getStateDescription(getContext(), appointment.getState(), false));

                // Only cancelled orders change the header; every other state keeps the appointment
                // title.
                if (Constants.ORDER_STATE.isCancelled(appointment.getState())) {
                    activity_header_common_title.setText("已取消订单");
                }
            } else if(dataSetType.equalsIgnoreCase(Constants.REQUEST_TYPE.COMPLETE_ORDER.toString())) {
                // The completion result is compared as a string. Any value other than "1" leaves
                // the screen open and shows no message.
                if (((String) object).equalsIgnoreCase("1")) {
                    Bundle extras = new Bundle();
                    extras.putString("orderId", appointment.getId());
                    finish();
                }
            }
        }
    }

    private String getFormatDate(long timeMillis) {
        // hh is SimpleDateFormat's 12-hour field and the pattern has no AM/PM marker, so 13:05:00
        // and 01:05:00 format the same. The default locale and time zone apply.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 hh:mm:ss");
        Date curDate = new Date(timeMillis);
        String dateString = formatter.format(curDate);
        return dateString;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_header_common_back:
                finish();
                break;

            case R.id.appointment_details_btn_finishService:
                // 预约详情尚未加载完成
                if (appointment == null) {
                    break;
                }
                // Expects the date as three dash-separated numbers, year first, and the hour as a
                // 0–23 integer.
                String[] dateGroup = appointment.getDate().split("-");
                int year            = Integer.valueOf(dateGroup[0]);
                int month           = Integer.valueOf(dateGroup[1]);
                int day             = Integer.valueOf(dateGroup[2]);
                int hour            = appointment.getHour();

                // The deprecated Date constructor counts years from 1900 and months from 0, hence
                // the offsets; for example, a month part of 3 becomes 2. It reads the fields in
                // the device's time zone, so the check is against local time at minute 0 of the
                // booked hour.
                Date appointmentDate = new Date(year - 1900, month - 1, day, hour, 0);
                Date currentDate     = new Date();

                // Completion is allowed only strictly after the start of the booked hour; at or
                // before that moment the user gets a toast instead.
                if (currentDate.after(appointmentDate) && appointment != null) {
                    orderPresenter.completeOrderById(orderId);
                } else {
                    Toast.makeText(this, "未到服务开始时间，不能完成服务", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
