/*
 * Receives WeChat SDK callbacks for app payment and turns the pay result into handler messages for
 * subclasses. The incoming intent is passed to the SDK both in initData and in onNewIntent, so a
 * result that reaches an existing instance is handled too. onResp posts MSG_PAY_SUCCESS or
 * MSG_PAY_FAILED carrying the payment's extData, and dispatchMessage routes them to onPaySucceeded
 * or onPayFailed.
 */
package com.dalvavio.support.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.admaster.square.api.ConvMobiSDK;
import com.dalvavio.support.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

/**
 * 微信app支付接入页面
 *
 */
public abstract class BaseWXPayEntryActivity extends MnjBaseActivity implements IWXAPIEventHandler {
    public static final int MSG_PAY_FAILED = 5874;
    public static final int MSG_PAY_SUCCESS = 5875;

    protected IWXAPI wxApi;
    protected String payExtData;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_blank);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one before the SDK parses it.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        wxApi = WXAPIFactory.createWXAPI(this, getStringById(R.string.wexin_app_id));
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        int what = msg.what;
        if (what == MSG_PAY_SUCCESS) {
            onPaySucceeded(msg);
        } else if (what == MSG_PAY_FAILED) {
            onPayFailed(msg);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        System.out.println("BaseReq:" + baseReq);
    }

    /**
     * 微信回调
     * @param baseResp 支付结果
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // extData is kept in a field as well as sent as the message obj.
        PayResp response = (PayResp) baseResp;
        payExtData = response.extData;
        if (baseResp.getType() == 5) {//支付回调
            switch (baseResp.errCode) {
                case 0://成功
                    MobclickAgent.onEvent(this, "pay_success");
                    MobclickAgent.onEvent(this, "on_line_pay");
                    ConvMobiSDK.orderPaySucc(MNJBaseApplication.getId() + "", MNJBaseApplication.getInstance().order);
                    // arg1 is 1 on success; a successful payment also logs analytics events and a
                    // conversion with the application's id and order.
                    handler.obtainMessage(MSG_PAY_SUCCESS, 1, 0, payExtData).sendToTarget();
                    break;
                case -1://支付失败
                    handler.obtainMessage(MSG_PAY_FAILED, payExtData).sendToTarget();
                    break;
                // A cancelled payment is reported the same way as a failed one; other codes post
                // nothing.
                case -2://用户取消支付
                    handler.obtainMessage(MSG_PAY_FAILED, payExtData).sendToTarget();
                    break;
                default:
                    break;
            }
        }
    }

    protected abstract void onPayFailed(Message msg);

    /**
     * 支付成功响应
     * @param msg
     */
    protected abstract void onPaySucceeded(Message msg);
}
