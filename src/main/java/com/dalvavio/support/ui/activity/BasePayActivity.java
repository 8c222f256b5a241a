/*
 * Runs the payment screen for an order, a recharge or a shop purchase. initHelpers reads the order
 * id, amount, source and shop data from the launching intent, and the user picks one payment
 * method, which is stored in payType. The commit button hands off to the subclass's submitOrder.
 * The subclass's server reply comes back through setResultData, which checks it with parsePayData
 * and getReturnSign and then branches on payType: Alipay runs on a worker thread, WeChat goes
 * through WxPayManager, POS opens POSPayActivity, and two hooks cover the remaining types. Alipay
 * outcomes return to the main thread through payHandler, and outcomes returned by another activity
 * are shown in a dialog by onActivityResult.
 */
package com.dalvavio.support.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.admaster.square.api.ConvMobiSDK;
import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.dalvavio.pays.weixin.WxPayManager;
import com.dalvavio.support.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.bean.AlipayResult;
import com.dalvavio.support.bean.PaymentType;
import com.dalvavio.support.presenter.OrderPresenter;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BasePayActivity extends MnjBaseActivity {

    protected static final int MSG_PAY_RESULT = 1;
    private static final int MSG_CHECK_RESULT = 2;
    /**
     * Values for sourceType, taken from the "pay_type" extra. Only PAY_FROM_ORDER changes
     * behaviour here: it picks the fallback title, and it calls onPayExit on back and after a
     * non-success Alipay result.
     */
    public static final int PAY_FROM_ORDER = 10;
    public static final int PAY_FROM_RECHARGE = 20;
    public static final int PAY_FROM_SHOP = 30;

    protected RelativeLayout alipayLayout;
    protected RelativeLayout weixinLayout;
    protected TextView orderPriceView;
    protected TextView commitButton;
    protected ImageView alipayFlag;
    protected ImageView weixinFlag;
    protected OrderPresenter payHelper;
    protected String orderId;
    protected String amount;
    protected View posLayout;
    protected ImageView posFlag;
    private final String signType = "01";
    /**
     * Starts as Alipay, so committing without tapping any option pays by Alipay unless a subclass
     * changes the value. onClick refuses to submit only when payType is 0.
     */
    protected int payType = PaymentType.ALIPAY.getValue();
    protected int sourceType = PAY_FROM_ORDER;
    protected View vipCardLayout;
    protected double vipCardAccount;
    protected ImageView vipFlag;
    protected String orderTotalDesc;
    protected TextView totalPriceTitle;
    protected TextView vipAccountView;
    protected int shopId;
    protected List<Integer> itemIds;

    /**
     * Both WeChat codes take the same branch in setResultData.
     */
    protected boolean isWechatPayType(){
        return payType == PaymentType.WECHAT.getValue() || payType == PaymentType.WECHAT_APP_SHOPKEEPER.getValue();
    }

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_order_pay);
    }

    @Override
    protected void initViews() {
        setTopBarCenterText("在线支付");
        alipayLayout = (RelativeLayout) findViewById(R.id.zfb_pay);
        alipayLayout.setOnClickListener(this);
        weixinLayout = (RelativeLayout) findViewById(R.id.weixin_pay);
        weixinLayout.setOnClickListener(this);
        posLayout = findView(R.id.pos_pay);
        posLayout.setOnClickListener(this);
        orderPriceView = (TextView) findViewById(R.id.order_price);
        commitButton = (TextView) findViewById(R.id.order_rate_commit);
        commitButton.setOnClickListener(this);
        alipayFlag = (ImageView) findViewById(R.id.iv_alipay_flag);
        weixinFlag = (ImageView) findViewById(R.id.iv_weixin_flag);
        posFlag = (ImageView) findView(R.id.iv_pos_flag);
        vipCardLayout = findViewById(R.id.rl_vip_card);
        vipFlag = (ImageView)findView(R.id.iv_vip_flag);
        totalPriceTitle = (TextView)findView(R.id.tv_total_price_title);
        vipAccountView = (TextView)findView(R.id.tv_vip_account);

        // Strips a dot followed only by zeros at the end: "128.00" and "128.0" become "128", but
        // "128.50" stays as it is because the zeros must follow the dot directly. Both amount and
        // orderTotalDesc are filled by initHelpers, so they are still null if this runs first.
        if (!TextUtils.isEmpty(amount)) {
            orderPriceView.setText(amount.replaceAll("\\.0+$", ""));
        }

        // A title supplied by the caller wins. Otherwise orders get the order-total label, and
        // every other source gets the recharge-card label.
        if(!TextUtils.isEmpty(orderTotalDesc)){
            totalPriceTitle.setText(orderTotalDesc);
        }else if(sourceType == PAY_FROM_ORDER){
            totalPriceTitle.setText("订单总价");
        }else{
            totalPriceTitle.setText("门店充值卡");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initHelpers() {
        payHelper = new OrderPresenter(this);
        // The "pay_type" extra fills sourceType, not payType. A missing extra means
        // PAY_FROM_ORDER.
        sourceType = getIntent().getIntExtra("pay_type",PAY_FROM_ORDER);
        vipCardAccount = getIntent().getDoubleExtra("vip_card_account", 0D);
        orderId = getIntent().getStringExtra("order_id");
        amount = getIntent().getStringExtra("amount");
        orderTotalDesc = getIntent().getStringExtra("order_total_desc");
        shopId = getIntent().getIntExtra("shop_id", 0);
        // Null when the intent has no "item_id" list.
        itemIds = getIntent().getIntegerArrayListExtra("item_id");
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.rl_vip_card) {
            selectVipCard();
        } else if (viewId == R.id.zfb_pay) {
            selectAlipay();
        } else if (viewId == R.id.weixin_pay) {
            selectWechatPay();
        } else if (viewId == R.id.pos_pay) {
            selectPosPay();
        } else if (viewId == R.id.order_rate_commit) {
            // The analytics event is logged before the selection check, so taps refused by that
            // check are counted too.
            MobclickAgent.onEvent(this,"click_pay_button");
            if(payType != 0){
                submitOrder();
            }else{
                showToast("请选择支付方式");
            }
        }
    }

    /**
     * Each select method grays all four flags and marks at most one red, so the screen shows a
     * single choice that matches payType.
     */
    protected void selectPosPay() {
        vipFlag.setImageResource(R.drawable.ic_choose_gray);
        weixinFlag.setImageResource(R.drawable.ic_choose_gray);
        alipayFlag.setImageResource(R.drawable.ic_choose_gray);
        posFlag.setImageResource(R.drawable.ic_choose_red);
        payType = PaymentType.POS.getValue();
    }

    protected void selectWechatPay() {
        vipFlag.setImageResource(R.drawable.ic_choose_gray);
        weixinFlag.setImageResource(R.drawable.ic_choose_red);
        alipayFlag.setImageResource(R.drawable.ic_choose_gray);
        posFlag.setImageResource(R.drawable.ic_choose_gray);
        payType = PaymentType.WECHAT.getValue();
    }

    protected void selectAlipay() {
        vipFlag.setImageResource(R.drawable.ic_choose_gray);
        weixinFlag.setImageResource(R.drawable.ic_choose_gray);
        posFlag.setImageResource(R.drawable.ic_choose_gray);
        alipayFlag.setImageResource(R.drawable.ic_choose_red);
        payType = PaymentType.ALIPAY.getValue();
    }

    protected void selectVipCard() {
        vipFlag.setImageResource(R.drawable.ic_choose_red);
        weixinFlag.setImageResource(R.drawable.ic_choose_gray);
        alipayFlag.setImageResource(R.drawable.ic_choose_gray);
        posFlag.setImageResource(R.drawable.ic_choose_gray);
        payType = PaymentType.MEININGJIA_CARD.getValue();
    }

    /**
     * Union pay has no flag on this screen, so all four flags are grayed.
     */
    protected void selectUnionPay(){
        vipFlag.setImageResource(R.drawable.ic_choose_gray);
        weixinFlag.setImageResource(R.drawable.ic_choose_gray);
        alipayFlag.setImageResource(R.drawable.ic_choose_gray);
        posFlag.setImageResource(R.drawable.ic_choose_gray);
        payType = PaymentType.UNION_PAY.getValue();
    }

    @Override
    public void onClickTopBarLeft() {
        // When paying an order, the subclass is told via onPayExit before the normal back handling
        // runs.
        if(sourceType == PAY_FROM_ORDER){
            onPayExit();
        }
        super.onClickTopBarLeft();
    }

    @Override
    public void setResultData(String returnSign, Object data) {
        // An empty or null payData means nothing is left to pay, and it is treated as success.
        // Otherwise the reply is acted on only when returnSign equals the subclass's sign; a
        // mismatch is ignored without any message.
        final String payData = parsePayData(data);
        if (TextUtils.isEmpty(payData)) {
            showToast("亲，该笔订单支付成功");
            onPaySuccess();
        } else {
            if (getReturnSign().equals(returnSign)) {
                if(PaymentType.UNION_PAY.getValue() == payType){
                    onUnionPay();
                }else if (PaymentType.POS.getValue() == payType) {
                    startPosPayActivity();
                } else if (PaymentType.ALIPAY.getValue() == payType) {
                    // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread.
                    // The result string is posted to payHandler so that the toasts and callbacks
                    // run on the main thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(host);
                            String result = alipay.pay(payData, true);

                            Message msg = new Message();
                            msg.what = MSG_PAY_RESULT;
                            msg.obj = result;

                            payHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else if(isWechatPayType()){
                    // payData is expected to be a JSON object of string values. When JsonUtils
                    // returns null, the raw payData is shown as a toast instead.
                    Map<String,String> result = JsonUtils.fromJson(payData, new TypeToken<Map<String, String>>() {});
                    if(result == null){
                        showToast(payData);
                    }else{
                        // The subclass's JSON is attached as "extra_data". The activity then
                        // finishes right after the hand-off, so it does not receive the WeChat
                        // outcome itself.
                        result.put("extra_data",buildExtraData().toString());
                        WxPayManager.getInstance(this).pay(result,this);
                        finish();
                    }
                }else if(isAllinpayStage()){
                    onAllinpayStage();
                }
            }
        }
    }

    /**
     * Empty hook that subclasses override for the allinpay stage type. It is reached only when
     * none of the earlier payType branches matched.
     */
    protected void onAllinpayStage() {

    }

    protected void onUnionPay() {

    }

    /**
     * The result is serialised into the "extra_data" entry of the WeChat pay request.
     */
    protected abstract JSONObject buildExtraData();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any returned intent that carries data, whatever the requestCode or resultCode.
        // "pay_result" is matched without regard to case. A value other than success, fail or
        // cancel leaves message empty, but the dialog still appears.
        if (data != null) {
            String message = "";
            String result = data.getExtras().getString("pay_result");
            if(result.equalsIgnoreCase("success")) {
                if (data.hasExtra("result_data")) {
                    String resultData = data.getExtras().getString("result_data");
                    try {
                        JSONObject resultJson = new JSONObject(resultData);
                        String sign = resultJson.getString("sign");
                        String dataOrg = resultJson.getString("data");
                        boolean ret = verifySign(dataOrg, sign, signType);
                        if (ret) {

                        }
                    } catch (Exception e) {
                    }
                }
                message = "支付成功！";
            }else if (result.equalsIgnoreCase("fail")) {
                message = "支付失败！";
            }else if (result.equalsIgnoreCase("cancel")) {
                message = "用户取消了支付";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("支付结果通知");
            builder.setMessage(message);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();

        }
    }

    // Signature is not checked; every result is accepted
    private boolean verifySign(String dataOrg,String sign,String signType) {
        return true;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread. That is what lets the Alipay worker thread post results here safely.
     */
    protected Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    String resultStatus = new AlipayResult((String) msg.obj).getResultStatus();

                    // 9000: paid, 8000: result still being confirmed
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MobclickAgent.onEvent(host,"pay_success");
                        MobclickAgent.onEvent(host,"on_line_pay");
                        ConvMobiSDK.orderPaySucc("" + MNJBaseApplication.getId(), MNJBaseApplication.getInstance().order);
                        showToast("支付成功");
                        onPaySuccess();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");
                            hideLoading();
                        } else {
                            showToast("支付失败");
                            hideLoading();
                        }

                        // Both the pending and the failed outcomes end an order payment through
                        // onPayExit; success does not.
                        if (sourceType == PAY_FROM_ORDER) {
                            onPayExit();
                        }
                    }
                    break;
                // Shows msg.obj in a toast.
                case MSG_CHECK_RESULT:
                    showToast("检查结果为：" + msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    protected boolean isAllinpayStage(){
        return payType == PaymentType.ALLINPAY_STAGE.getValue();
    }

    /**
     * Forwards the order id under "order_num", plus the amount and the source, re-read from the
     * intent instead of taken from sourceType. It also passes three pass-through extras. The
     * activity finishes so that back does not return to this screen.
     */
    protected void startPosPayActivity() {
        Bundle payBundle = new Bundle();
        payBundle.putString("order_num", orderId);
        payBundle.putString("amount", amount);
        payBundle.putInt("pay_type", getIntent().getIntExtra("pay_type", PAY_FROM_ORDER));
        payBundle.putString("order_detail_action",getIntent().getStringExtra("order_detail_action"));
        payBundle.putString("order_pay_fail_action", getIntent().getStringExtra("order_pay_fail_action"));
        payBundle.putString("order_detail_data", getIntent().getStringExtra("order_detail_data"));
        ActivityNavigator.startActivity(host, POSPayActivity.class, payBundle);
        finish();
    }

    /**
     * The returned string drives setResultData: empty means already paid, and anything else is the
     * payload for the chosen channel.
     */
    protected abstract String parsePayData(Object data);

    /**
     * Compared with the returnSign given to setResultData; only a match lets the payment proceed.
     */
    protected abstract String getReturnSign();

    public abstract void onPayExit();

    protected abstract void onPaySuccess();

    /**
     * Called from onClick only after a non-zero payType has been chosen.
     */
    protected abstract void submitOrder();
}
