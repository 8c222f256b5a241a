/*
 * Takes payment for a cashier order by showing a QR code for Alipay or WeChat and polling until
 * the order is paid. initHelpers parses the order from the intent and asks for the shop's contract
 * status. onContractStatus decides which methods are offered and requests the first code.
 * Presenter results all come back through setResultData, keyed by method name. A generated code
 * starts polling: each unpaid status schedules a handler message, and dispatchMessage turns that
 * message into the next status request. The merchant can also close the order by hand with the
 * complete-order button.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.animation.PaymentSwitchAnimation;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.QrPaymentType;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.CashierPresenter;
import com.dalvavio.support.presenter.OrderManagePresenter;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.QrCodeUtil;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.CashierContractStatus;
import io.swagger.client.model.CashierResponse;
import io.swagger.client.model.OrderStatusV4;
import io.swagger.client.model.PrePayOrderInfoV4;
import io.swagger.client.model.QRPayInfoV4;

import java.util.concurrent.Executors;

/**
 * 收银
 */
public class DoCashActivity extends ShopKeeperBaseActivity {

    /**
     * Internal switches for the selected method; they are only compared here, while the value sent
     * to the server comes from QrPaymentType in requestPayQrCode.
     */
    private static final int PAY_TYPE_ALIPAY = 100;
    private static final int PAY_TYPE_WECHAT = 200;

    /**
     * Identifies the delayed poll message; setResultData removes any pending one before posting a
     * new one, so at most one poll waits at a time.
     */
    private static final int MSG_POLL_ORDER_STATUS = 10;

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.iv_code)
    ImageView ivCode;

    @BindView(R.id.fl_top_pay)
    FrameLayout flTopPay;
    @BindView(R.id.iv_top_pay)
    ImageView ivTopPay;
    @BindView(R.id.tv_top_pay)
    TextView tvTopPay;

    @BindView(R.id.fl_bottom_pay)
    FrameLayout flBottomPay;
    @BindView(R.id.iv_bottom_pay)
    ImageView ivBottomPay;
    @BindView(R.id.tv_bottom_pay)
    TextView tvBottomPay;

    @BindView(R.id.ll_pay_content)
    LinearLayout llPayContent;

    /**
     * Starts as Alipay, so when the contract allows both methods the first code requested is an
     * Alipay code.
     */
    private int payType = PAY_TYPE_ALIPAY;
    /**
     * Set once a QR bitmap has been shown; after that, tapping the code image no longer asks for a
     * new one.
     */
    private boolean codeGenerated = false;

    private CashierPresenter completeOrderPresenter;
    private OrderManagePresenter qrPayPresenter;

    /**
     * Order parsed from the launching intent in initHelpers; initViews and every request read its
     * order id and amount.
     */
    private CashierResponse cashOrder;

    /**
     * Treats each handler message as a poll: it asks for the order's pay status again. The answer
     * returns through setResultData, which either ends the screen or schedules the next poll, so
     * polling repeats every two seconds until the order is paid or the screen finishes.
     */
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Skipped once the activity is finishing, so a late poll message does not start another
        // request.
        if (!this.isFinishing()) {
            qrPayPresenter.getOrderPayStatus(MNJApplication.getShopId(), cashOrder.getOrderId());
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("收银");
        // Shows the order amount as returned, prefixed with the yuan sign.
        tvAmount.setText("￥" + cashOrder.getAmount());
        refreshPayButtons();
    }

    /**
     * One handler for the three clickable views wired in DoCashActivity_ViewBinding, told apart by
     * view id.
     */
    @OnClick({R.id.iv_code, R.id.fl_bottom_pay, R.id.tv_complete_order})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_complete_order:
                completeOrderPresenter.completeCashierOrder(MNJApplication.getShopId(), cashOrder);
                break;
            // The bottom button always shows the other method, so a tap swaps payType and requests
            // a code for the new method; e.g. with Alipay selected, a tap selects WeChat and
            // requests a WeChat code.
            case R.id.fl_bottom_pay:
                if (payType == PAY_TYPE_WECHAT) {
                    payType = PAY_TYPE_ALIPAY;
                } else if (payType == PAY_TYPE_ALIPAY) {
                    payType = PAY_TYPE_WECHAT;
                }
                refreshPayButtons();
                requestPayQrCode();
                break;
            case R.id.iv_code:
                // Lets the merchant retry by tapping the code area when no code has been shown
                // yet.
                if (!codeGenerated) {
                    requestPayQrCode();
                }
                break;
        }
    }

    /**
     * Plays the switch animation on the payment area and, when it ends, clicks the bottom button,
     * which swaps the method through click() just as a manual tap would.
     */
    private void startPaySwitchAnimation() {
        PaymentSwitchAnimation paymentAnimation = new PaymentSwitchAnimation();
        llPayContent.startAnimation(paymentAnimation);
        paymentAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                flBottomPay.performClick();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The top slot shows the selected method and the bottom slot the other one, each with a
     * matching rounded background; any other payType leaves the buttons unchanged.
     */
    private void refreshPayButtons() {
        if (payType == PAY_TYPE_ALIPAY) {
            flTopPay.setBackgroundResource(R.drawable.top_round_corner_alipay_bg);
            ivTopPay.setImageResource(R.drawable.ic_alipay_white);
            tvTopPay.setText("支付宝");

            flBottomPay.setBackgroundResource(R.drawable.bottom_round_corner_wechat_bg);
            ivBottomPay.setImageResource(R.drawable.ic_wechat_white);
            tvBottomPay.setText("微信");
        } else if (payType == PAY_TYPE_WECHAT) {
            flBottomPay.setBackgroundResource(R.drawable.bottom_round_corner_alipay_bg);
            ivBottomPay.setImageResource(R.drawable.ic_alipay_white);
            tvBottomPay.setText("支付宝");

            flTopPay.setBackgroundResource(R.drawable.top_round_corner_wechat_bg);
            ivTopPay.setImageResource(R.drawable.ic_wechat_white);
            tvTopPay.setText("微信");
        }
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        // The launching intent must carry the order as JSON under "data".
        String jsonString = getIntent().getStringExtra("data");
        cashOrder = JsonUtils.fromJson(jsonString, CashierResponse.class);
        qrPayPresenter = new OrderManagePresenter(this);
        completeOrderPresenter = new CashierPresenter(this);
        // The answer decides which methods are offered and triggers the first QR request through
        // onContractStatus.
        completeOrderPresenter.getCashierContractStatus(MNJApplication.getShopId());
    }

    /**
     * Builds a prepay request for the current order and method; the answer arrives in
     * setResultData as orderQRPrePay.
     */
    private void requestPayQrCode() {
        PrePayOrderInfoV4 data = new PrePayOrderInfoV4();
        data.setOrderId(cashOrder.getOrderId());
        if (payType == PAY_TYPE_ALIPAY) {
            data.setPaymentType(QrPaymentType.TYPE_ALI.getType());
        } else if (payType == PAY_TYPE_WECHAT) {
            data.setPaymentType(QrPaymentType.TYPE_WECHAT.getType());
        }
        qrPayPresenter.loadOrderQRPrePay(MNJApplication.getShopId(), data);
    }

    @Override
    protected void onBaseContentReady(FrameLayout contentLayout) {
        super.onBaseContentReady(contentLayout);
        LayoutInflater.from(this).inflate(R.layout.activity_do_cash, contentLayout, true);
    }

    /**
     * Presenter callbacks arrive here, tagged with the method name; each branch ignores a null
     * result.
     */
    @Override
    public void setResultData(String s, Object data) {

        super.setResultData(s, data);
        if ("orderQRPrePay".equals(s) && data != null) {
            final QRPayInfoV4 payInfo = (QRPayInfoV4) data;
            // The bitmap is drawn off the main thread, so the loading dialog covers the wait; it
            // is hidden on the UI thread at the same time the image is shown.
            showLoading();
            Executors.newCachedThreadPool().submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Encodes the pay link from the server as a square bitmap 186 dp wide,
                        // converted to pixels for this screen.
                        final Bitmap bitmap = QrCodeUtil.createQrBitmap(payInfo.getCodeUrl(), DensityUtils.dp2px(DoCashActivity.this, 186.0F));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                ivCode.setImageBitmap(bitmap);
                                codeGenerated = true;
                                // Polling starts only once a code is on screen.
                                qrPayPresenter.getOrderPayStatus(MNJApplication.getShopId(),
                                        cashOrder.getOrderId());
                            }
                        });
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if ("getOrderPayStatus".equals(s) && data != null) {
            OrderStatusV4 responseObject = (OrderStatusV4) data;
            // A paid order gets a confirm dialog with the server message; closing it returns
            // RESULT_OK to the caller and ends the screen.
            if (Constants.ORDER_STATE.PAYED.getValue().equals(responseObject.getStatus())) {
                new CustomAlertDialog(DoCashActivity.this, CustomAlertDialog.DialogStyle.CONFIRM)
                        .setContentText(responseObject.getMessage())
                        .hideTitleBar()
                        .setConfirmButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                setResult(RESULT_OK);
                                finish();
                            }
                        }).show();
            } else {
                // Any other status schedules one more poll after 2000 ms; removing pending
                // messages first stops two polls from stacking when responses overlap.
                handler.removeMessages(MSG_POLL_ORDER_STATUS);
                handler.sendEmptyMessageDelayed(MSG_POLL_ORDER_STATUS, 2000);
            }
        } else if ("completeCashierOrder".equals(s) && data != null) {
            // Manual completion shows the server message and returns RESULT_OK without waiting for
            // a scan.
            ApiResult msg = (ApiResult) data;
            showLongToast(msg.getMessage());
            setResult(RESULT_OK);
            finish();
        } else if ("getCashierContractStatus".equals(s) && data != null) {
            onContractStatus((CashierContractStatus) data);
        }
    }

    /**
     * Picks the offered methods from the contract flags. Exactly one positive flag locks payType
     * to that method and hides the switch button. Both positive keep the current method and the
     * switch. If neither is positive, no code is requested. Each accepted case requests a code at
     * once.
     */
    private void onContractStatus(CashierContractStatus status) {
        if (NumberUtils.isPositive(status.getAlipay()) && !NumberUtils.isPositive(status.getWechat())) {
            this.payType = PAY_TYPE_ALIPAY;
            refreshPayButtons();
            flBottomPay.setVisibility(View.GONE);
            requestPayQrCode();
        }

        if (!NumberUtils.isPositive(status.getAlipay()) && NumberUtils.isPositive(status.getWechat())) {
            this.payType = PAY_TYPE_WECHAT;
            refreshPayButtons();
            flBottomPay.setVisibility(View.GONE);
            requestPayQrCode();
        }

        if (NumberUtils.isPositive(status.getAlipay()) && NumberUtils.isPositive(status.getWechat())) {
            requestPayQrCode();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("");
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public boolean hasRefreshLayout() {
        return false;
    }
}
