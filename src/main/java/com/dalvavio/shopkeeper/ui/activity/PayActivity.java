/*
 * Drives payment of one order in a shopkeeper variant of the shared pay screen. The base supplies
 * the order id, amount and chosen pay type. This class builds the pay request, reads the pay info
 * back out of the result, and decides where to go after success or exit. Union pay stays hidden
 * behind a "more" entry until tapped, and the union flag image is red only while union pay is
 * selected. On success or exit it opens either the order detail screen or a caller-named action,
 * copying simple values from a JSON string in the launch intent.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.project.OrderDetailActivity;
import com.dalvavio.support.bean.PaymentType;
import com.dalvavio.support.event.GroupEvent;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.FirmBusinessPresenter;
import com.dalvavio.support.ui.activity.BasePayActivity;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.ActivityNavigator;

import io.swagger.client.model.PaymentRequest;
import io.swagger.client.model.Payment2;

import java.util.Iterator;

import org.json.JSONObject;

public class PayActivity extends BasePayActivity {

    private ImageView unionFlagView;                // 其他支付方式标记
    private View unionPayView;               // 银联支付


    private View morePayView;               // 更多支付方式
    private FirmBusinessPresenter payPresenter;
    private String isCart;

    @Override
    protected void initHelpers() {
        super.initHelpers();

        payPresenter = new FirmBusinessPresenter(this);

        // Kept as the raw extra string and forwarded unchanged in every pay request; it is null
        // when the caller did not set it.
        isCart = getIntent().getStringExtra("is_cart");
    }

    @Override
    protected void submitOrder() {
        // Uses the current payType, so the last select call decides the payment method that is
        // sent.
        PaymentRequest paymentRequest = new PaymentRequest();
        paymentRequest.setId(orderId);
        paymentRequest.setShopkeeperId(MNJApplication.getId());
        paymentRequest.setPayment(payType);
        paymentRequest.setIsCart(isCart);
        payPresenter.payOrder(paymentRequest);
    }


    @Override
    protected String parsePayData(Object result) {
        // The result must be a Payment2; any other type fails the cast.
        Payment2 info = (Payment2) result;
        return info.getPayInfo();
    }

    @Override
    protected void initViews() {
        super.initViews();
        morePayView = findView(R.id.rl_more_pay);
        unionPayView = findView(R.id.rl_union_pay);
        unionFlagView = (ImageView) findView(R.id.iv_union_flag);

        // 其他选项框 初始化先隐藏
        if(vipCardLayout != null) vipCardLayout.setVisibility(View.GONE);
        if(unionPayView != null) unionPayView.setVisibility(View.GONE);
        morePayView.setVisibility(View.VISIBLE);
        // Only a WeChat or Alipay type coming from the base is preselected; for any other value no
        // option is highlighted here. selectWechatPay also rewrites payType to the shopkeeper
        // WeChat value.
        if(isWechatPayType()){
            selectWechatPay();
        } else if(payType == PaymentType.ALIPAY.getValue()){
            selectAlipay();
        }
    }

    @Override
    protected String getReturnSign() {
        return Constants.DATASET_TYPE.FIRM_BUSINESS_API.payBOrder.toString();
    }

    @Override
    public void onPayExit() {
        Bundle b = new Bundle();
        b.putString("order_id", orderId);

        String action = getIntent().getStringExtra("order_detail_action");
        String action2 = getIntent().getStringExtra("order_pay_fail_action");
        // The fail action wins and the detail action is the fallback; with neither, the built-in
        // order detail screen is opened.
        if(TextUtils.isEmpty(action2)) action2 = action;
        if(TextUtils.isEmpty(action2)){
            // CLEAR_TOP with SINGLE_TOP reuses an order detail screen already on the stack and
            // removes the screens above it, rather than stacking a new copy.
            ActivityNavigator.startActivity(host, OrderDetailActivity.class, b, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }else {
            Intent goToOrderDetail = new Intent(action2);
            goToOrderDetail.putExtras(b);
            try {
                // Copies only String, Boolean and Integer values as extras; numbers too large for
                // an int or with a fraction, nested objects and arrays are skipped. A key named
                // order_id overwrites the one set above. If the data cannot be parsed, the
                // exception is swallowed and the intent goes out with order_id alone. Example:
                // {"from":"cart","paid":true,"n":2} adds three extras.
                JSONObject data = new JSONObject(getIntent().getStringExtra("order_detail_data"));
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object obj = data.get(key);
                    if (obj instanceof String) {
                        goToOrderDetail.putExtra(key, obj.toString());
                    } else if (obj instanceof Boolean) {
                        goToOrderDetail.putExtra(key, (Boolean) obj);
                    } else if (obj instanceof Integer) {
                        goToOrderDetail.putExtra(key, (Integer) obj);
                    }
                }
            } catch (Exception e) {

            }
            goToOrderDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Unlike onPaySuccess, this path neither finishes the pay screen nor posts GroupEvent.
            ActivityNavigator.startActivity(host, goToOrderDetail);
        }
    }

    @Override
    protected void initData() {
        // The layout must contain rl_union_pay and rl_more_pay, as both are dereferenced here
        // without a check.
        unionPayView.setOnClickListener(this);
        morePayView.setOnClickListener(this);
    }

    @Override
    protected void onPaySuccess() {
        Bundle b = new Bundle();
        b.putString("order_id", orderId);
        String action = getIntent().getStringExtra("order_detail_action");
        // Only order_detail_action is read here; the fail action applies only to onPayExit.
        if(TextUtils.isEmpty(action)){
            ActivityNavigator.startActivity(host, OrderDetailActivity.class, b, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }else {
            Intent goToOrderDetail = new Intent(action);
            goToOrderDetail.putExtras(b);

            try {
                // Same copying rule as onPayExit: String, Boolean and Integer values become
                // extras, and a parsing failure is printed and skipped.
                JSONObject data = new JSONObject(getIntent().getStringExtra("order_detail_data"));
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object obj = data.get(key);
                    if (obj instanceof String) {
                        goToOrderDetail.putExtra(key, obj.toString());
                    } else if (obj instanceof Boolean) {
                        goToOrderDetail.putExtra(key, (Boolean) obj);
                    } else if (obj instanceof Integer) {
                        goToOrderDetail.putExtra(key, (Integer) obj);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            goToOrderDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            ActivityNavigator.startActivity(host, goToOrderDetail);
        }
        // GroupEvent is posted after the next screen is started and before this one closes.
        EventBusHelper.post(new GroupEvent());
        finish();
    }

    @Override
    protected JSONObject buildExtraData() {
        // Gathers the order id, amount, source type and the three routing extras into one object.
        // An extra missing from the intent is null, and JSONObject.put with null leaves that key
        // out.
        JSONObject data = new JSONObject();
        try {
            data.put("id", orderId);
            data.put("amount", amount);
            // pay_type carries sourceType, not payType.
            data.put("pay_type", sourceType);
            data.put("order_detail_action", getIntent().getStringExtra("order_detail_action"));
            data.put("order_pay_fail_action", getIntent().getStringExtra("order_pay_fail_action"));
            data.put("order_detail_data", getIntent().getStringExtra("order_detail_data"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    @Override
    protected void selectWechatPay() {
        super.selectWechatPay();
        // Replaces whatever payType the base chose, so WeChat payments from this screen always go
        // out as the shopkeeper app type.
        payType = PaymentType.WECHAT_APP_SHOPKEEPER.getValue();
        if(unionFlagView != null)
            unionFlagView.setImageResource(R.drawable.ic_choose_gray);
    }

    @Override
    protected void selectVipCard() {
        super.selectVipCard();
        if(unionFlagView != null)
            unionFlagView.setImageResource(R.drawable.ic_choose_gray);
    }

    @Override
    protected void selectUnionPay() {
        super.selectUnionPay();
        // Only union pay turns the flag red; each other select method here sets it gray.
        if(unionFlagView != null)
            unionFlagView.setImageResource(R.drawable.ic_choose_red);
    }

    @Override
    protected void selectAlipay() {
        super.selectAlipay();
        if(unionFlagView != null)
            unionFlagView.setImageResource(R.drawable.ic_choose_gray);
    }

    @Override
    protected void selectPosPay() {
        super.selectPosPay();
        if(unionFlagView != null)
            unionFlagView.setImageResource(R.drawable.ic_choose_gray);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_union_pay:
                selectUnionPay();
                break;
            case R.id.rl_more_pay:
                // Reveals the union pay row in place of the more entry.
                morePayView.setVisibility(View.GONE);
                if(unionPayView != null) unionPayView.setVisibility(View.VISIBLE);
                break;
            default:
                // Any other id is handled by the base class.
                super.onClick(v);
                break;
        }
    }
}
