/*
 * Shows an order's number, amount, a Code 128 barcode and a QR code built from the order number,
 * then polls the order status about every three seconds while the screen is in front. onResume
 * starts the loop through scheduleOrderCheck. Each delayed MSG_CHECK_ORDER message calls
 * checkPayStatus, which asks the customer or the shopkeeper presenter depending on the app_type
 * string. The reply, in setResultData or showError, either ends the page or schedules the next
 * check. onPause clears pending messages so no query runs in the background, and ending the page
 * goes through sendPayResultBroadcast.
 */
package com.dalvavio.support.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.support.R;
import com.dalvavio.support.bean.AppType;
import com.dalvavio.support.bean.SKOrderStatus;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.event.GroupEvent;
import com.dalvavio.support.presenter.FirmBusinessPresenter;
import com.dalvavio.support.presenter.OrderPresenter;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.QrCodeUtil;

import io.swagger.client.model.BOrderDetail;
import io.swagger.client.model.OrderOutlooking;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 二维码支付页
 */
public class POSPayActivity extends MnjBaseActivity {
    protected String orderNum;
    /**
     * The handler delivers this message to trigger one status query; the gap between queries is
     * CHECK_INTERVAL milliseconds.
     */
    private final static int MSG_CHECK_ORDER = 343;
    private final static int CHECK_INTERVAL = 3000;

    /**
     * Pay channel from the pay_type extra, 10 when absent; it is passed on to BarcodeActivity and
     * folded to 10 or 20 for the customer result intent.
     */
    protected int payType;
    private ImageView ivQrCode;
    private TextView tvOrderNum, tvAmount;
    private View rlBarCode;
    private ImageView ivBarCode;
    private TextView tvBarCodeOrderNum;
    private String amount;
    private OrderPresenter customerPayPresenter;
    private FirmBusinessPresenter shopKeeperPayPresenter;
    /**
     * True between onResume and onPause; scheduleOrderCheck reads it so that replies arriving
     * after the page has left the front start no new check.
     */
    private boolean isPageResumed;


    @Override
    protected void initParams() {
        setContentView(R.layout.activity_pos_order);
    }

    @Override
    protected void initHelpers() {
        // initViews trims orderNum, so a missing order_num extra fails there.
        orderNum = getIntent().getStringExtra("order_num");
        amount = getIntent().getStringExtra("amount");
        payType = getIntent().getIntExtra("pay_type", 10);
        customerPayPresenter = new OrderPresenter(this);
        shopKeeperPayPresenter = new FirmBusinessPresenter(this);
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initViews() {
        setTopBarCenterText("在线支付");
        rlBarCode = findView(R.id.rl_bar_code);
        rlBarCode.setOnClickListener(this);
        tvOrderNum = (TextView) findView(R.id.tv_order_num);
        tvAmount = (TextView) findView(R.id.tv_amount);
        ivBarCode = (ImageView) findView(R.id.iv_bar_code);
        ivQrCode = (ImageView) findView(R.id.iv_qr_code);
        tvBarCodeOrderNum = (TextView) findView(R.id.tv_bar_code_order_num);


        // The shown number is trimmed and grouped, while both codes encode the untrimmed orderNum.
        String formatNum = formatOrderNum(orderNum.trim());
        tvOrderNum.setText(formatNum);
        tvBarCodeOrderNum.setText(formatNum);
        tvAmount.setText(amount);
        // Sizes are converted from dp to pixels: the barcode is 288 by 100 dp and the QR code is
        // 173 dp square. If encoding throws, the trace is printed and that ImageView stays empty.
        int barCodeWidth = DensityUtils.dip2px(host, 288.0F);
        int barCodeHeight = DensityUtils.dip2px(host, 100.0F);
        try {
            ivBarCode.setImageBitmap(QrCodeUtil.createCode128Bitmap(orderNum, barCodeWidth, barCodeHeight));
        } catch (Exception e) {
            e.printStackTrace();
        }

        int szieHeight = DensityUtils.dip2px(host, 173.0F);
        try {
            ivQrCode.setImageBitmap(QrCodeUtil.createQrBitmap(orderNum, szieHeight));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    protected void scheduleOrderCheck() {
        if (!isPageResumed) {
            return;
        }
        // Clearing every pending message first keeps at most one check queued, even when both a
        // reply and onResume reschedule.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(MSG_CHECK_ORDER, CHECK_INTERVAL);
    }

    /**
     * Splits the string with split("") and appends each element, adding a space after the elements
     * at indices 4, 8 and 12. For example, elements e0 to e15 come out as e0 to e4, space, e5 to
     * e8, space, e9 to e12, space, e13 to e15. A shorter string gets only the spaces its length
     * reaches.
     */
    protected String formatOrderNum(String orderNum) {
        String[] orderArry = orderNum.split("");
        StringBuffer temp = new StringBuffer();
        int count = orderArry.length;
        for (int i = 0; i < count; i++) {
            temp.append(orderArry[i]);
            if (i == 4 || i == 8 || i == 12)
                temp.append(" ");
        }
        return temp.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPageResumed = true;
        scheduleOrderCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops here; onResume restarts it with a fresh 3000 ms delay.
        isPageResumed = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Checks are skipped once the activity is finishing, so a message that fires during finish
        // sends no request.
        if (msg.what == MSG_CHECK_ORDER && !isFinishing()) {
            checkPayStatus();
        }
    }

    /**
     * 查询订单状态
     */
    protected void checkPayStatus() {
        // The app_type string resource picks the backend. With neither value no request is made,
        // and polling stops, because only replies reschedule.
        String appType = getStringById(R.string.app_type);
        if (AppType.CUSTOMER.getValue().equals(appType)) {
            customerPayPresenter.loadOrderDetails(orderNum, false);
        } else if (AppType.SHOP_KEEPER.getValue().equals(appType)) {
            shopKeeperPayPresenter.getOrderDetail(orderNum, false);
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // A failed query is retried after the usual interval, so an error does not end polling.
        scheduleOrderCheck();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Opens the larger barcode screen and forwards the order number, both follow-up actions
        // and the pay type, so that screen can end payment the same way.
        if (viewId == R.id.rl_bar_code) {
            Bundle bundle = new Bundle();
            bundle.putString("order_num", orderNum);
            bundle.putString("order_detail_action", getIntent().getStringExtra("order_detail_action"));
            bundle.putString("order_pay_fail_action", getIntent().getStringExtra("order_pay_fail_action"));
            bundle.putInt("pay_type", payType);
            ActivityNavigator.startActivity(host, BarcodeActivity.class, bundle);
        }
    }

    @Override
    public void setResultData(String type, Object result) {
        super.setResultData(type, result);
        // Customer replies: PAYED or DONE ends the page as paid; any other status schedules the
        // next query.
        if (Constants.ORDER_TYPE.getOrderDetailsForCustomer.toString().equals(type)) {
            OrderOutlooking bean = (OrderOutlooking) result;
            String orderState = bean.getStatus();
            if (Constants.ORDER_STATE.PAYED.getValue().equals(orderState) ||
                    Constants.ORDER_STATE.DONE.getValue().equals(orderState)) {
                onPaySuccess();
            } else {
                scheduleOrderCheck();
            }
        } else if (Constants.DATASET_TYPE.FIRM_BUSINESS_API.getOrderDetail.toString().equalsIgnoreCase(type)) {
            // Shopkeeper replies: any of the seven listed statuses ends polling through
            // onPaySuccess, and other statuses reschedule. A null detail neither ends nor
            // reschedules, which leaves polling stopped.
            BOrderDetail bean = (BOrderDetail) result;
            if (bean != null) {
                String orderStatus = bean.getOrderStatus();
                if (SKOrderStatus.PAYED.getValue().equals(orderStatus) ||
                        SKOrderStatus.SHIPPED.getValue().equals(orderStatus) ||
                        SKOrderStatus.DELIVERED.getValue().equals(orderStatus) ||
                        SKOrderStatus.REFUNDED.getValue().equals(orderStatus) ||
                        SKOrderStatus.DONE.getValue().equals(orderStatus) ||
                        SKOrderStatus.CLOSED.getValue().equals(orderStatus) ||
                        SKOrderStatus.CANCELLED.getValue().equals(orderStatus)) {
                    onPaySuccess();
                } else {
                    scheduleOrderCheck();
                }
            }
        }
    }

    //支付失败
    @Override
    public void onClickTopBarLeft() {
        super.onClickTopBarLeft();
        // Leaving through the top bar is reported as a failed payment, which opens the failure
        // target and finishes this page.
        onPayFailed();
    }

    protected void onPayFailed() {
        sendPayResultBroadcast(getPackageName() + ".intent.action.POS_PAY_FAIL", false);
    }

    //支付成功
    protected void onPaySuccess() {
        //通知订单详情界面刷新
        sendPayResultBroadcast(getPackageName() + ".intent.action.POS_PAY_SUCCESS", true);
    }

    //发送支付结果等通知
    private void sendPayResultBroadcast(String action, boolean paySuccess) {
        // The default action is the package-based one passed in. Success targets
        // order_detail_action; failure prefers order_pay_fail_action and falls back to
        // order_detail_action. If the chosen extra is empty, the default action stays. Example: a
        // failure with order_pay_fail_action empty and order_detail_action set uses
        // order_detail_action.
        Intent intent = new Intent();
        intent.setAction(action);
        String orderDetailAction = getIntent().getStringExtra("order_detail_action");
        String orderDetailToastAction = getIntent().getStringExtra("order_pay_fail_action");

        String targetAction = null;
        if (paySuccess) {
            targetAction = orderDetailAction;
        } else if (!TextUtils.isEmpty(orderDetailToastAction)) {
            targetAction = orderDetailToastAction;
        } else {
            targetAction = orderDetailAction;
        }
        if (!TextUtils.isEmpty(targetAction)) {
            intent.setAction(targetAction);
        }

        String appType = getStringById(R.string.app_type);
        if (AppType.CUSTOMER.getValue().equals(appType)) {
            intent.putExtra("order_id", orderNum);
            // For the customer app, pay_type 10 stays 10 and every other value becomes 20.
            intent.putExtra("pay_type", payType == 10 ? 10 : 20);
        } else if (AppType.SHOP_KEEPER.getValue().equals(appType)) {
            intent.putExtra("order_id", orderNum);
        }
        // SINGLE_TOP with CLEAR_TOP brings an existing instance of the target to the front and
        // removes the activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            // Copies the order_detail_data JSON object into extras, but only String, Boolean and
            // Integer values; other values are skipped. A missing or unparsable extra throws into
            // the empty catch, and any extras copied before the failure are kept.
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("order_detail_data"));
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = jsonObject.get(key);
                if (value instanceof String) {
                    intent.putExtra(key, value.toString());
                } else if (value instanceof Boolean) {
                    intent.putExtra(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    intent.putExtra(key, (Integer) value);
                }
            }
        } catch (Exception e) {
        }
        // Starts the target activity rather than sending a broadcast, then posts a GroupEvent for
        // subscribers and finishes, so this page does not stay under the target.
        ActivityNavigator.startActivityWithAnim(host, intent, ActivityNavigator.ENTER_ANIM, ActivityNavigator.EXIT_ANIM);
        EventBusHelper.post(new GroupEvent());
        finish();
    }
}
