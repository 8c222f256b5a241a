/*
 * Lets a shop keeper or a beautician withdraw money to a bound Alipay account, or unbind that
 * account. initData reads the shop id, the withdrawable limit and the account JSON from the
 * Intent, and initViews fills the amount hint, account text and avatar from them. Withdraw
 * requests are checked against the limit, then sent through the presenter call that matches the
 * app_type string resource. Replies to withdraw and unbind calls reach setResultData, which ends
 * the screen.
 */
package com.dalvavio.business.activity.finance;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.business.event.AccountChangedEvent;
import com.dalvavio.business.widget.ConfirmDialog;
import com.dalvavio.support.bean.AppType;
import com.dalvavio.support.presenter.BeauticianAccountPresenter;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PicassoManager;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BaseWithdrawAccount;
import io.swagger.client.model.WithdrawCashRequest;

public class WithdrawForAlipayActivity extends BusinessBaseActivity {
    private BeauticianAccountPresenter withdrawPresenter;
    /**
     * Shop id from the "shop_id" extra, defaulting to 0; it is sent only on the shop-keeper
     * withdraw and unbind paths.
     */
    private int shopId;
    /**
     * Upper bound for a withdrawal, from "can_get_money" with a default of 0.0, so a missing extra
     * refuses every positive amount.
     */
    private Double canWithdrawAmount;

    @BindView(R.id.tv_alipay_account)
    TextView tv_alipay_account;

    @BindView(R.id.tv_amount_account)
    TextView tv_amount_account;

    @BindView(R.id.rl_alipay_authorization)
    View rl_alipay_authorization;

    @BindView(R.id.rl_alipay_avatar)
    View rl_alipay_avatar;

    @BindView(R.id.rl_account)
    View rl_account;

    @BindView(R.id.iv_alipay_avatar)
    ImageView iv_alipay_avatar;

    private BaseWithdrawAccount alipayAccount;

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarTitle("申请提现");
        setTopBarRightText("解绑定");

        // canWithdrawAmount and alipayAccount are read here, so initData must have set them before
        // this runs. A limit of 200.0 gives the hint "最多可提现200.0元".
        tv_amount_account.setHint("最多可提现" + canWithdrawAmount + "元");

        String account = alipayAccount.getAccount();
        // The account row and the avatar row are each hidden when their string is empty or null.
        if (TextUtils.isEmpty(account)) {
            rl_account.setVisibility(View.GONE);
        } else {
            rl_account.setVisibility(View.VISIBLE);
            tv_alipay_account.setText(account);
        }

        String avatar = alipayAccount.getAvatar();
        if (TextUtils.isEmpty(avatar)) {
            rl_alipay_avatar.setVisibility(View.GONE);
        } else {
            rl_alipay_avatar.setVisibility(View.VISIBLE);
            PicassoManager.from(getContext()).load(ImageUrlUtils.getFullUrl(avatar)).noFade().centerCrop().placeholder(R.color.place_img_color).error(R.color.place_img_color).noFade().tag(getContext()).into(iv_alipay_avatar);

        }

    }

    @Override
    protected void initData() {
        super.initData();
        withdrawPresenter = new BeauticianAccountPresenter(this);
        shopId = getIntent().getIntExtra("shop_id", 0);
        canWithdrawAmount = getIntent().getDoubleExtra("can_get_money", 0.0);
        alipayAccount = JsonUtils.fromJson(getIntent().getStringExtra("data"), BaseWithdrawAccount.class);
    }

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected void addContentLayout(FrameLayout parent) {
        super.addContentLayout(parent);
        int id = R.layout.activity_withdraw_to_alipay;
        View.inflate(mContext, id, parent);
    }

    @OnClick(R.id.bt_commit)
    void onClickWithdraw(View view) {
        String amountInput = tv_amount_account.getText().toString();
        // Any input that parseDouble turns into 0 gets the "enter an amount" toast.
        if (NumberUtils.parseDouble(amountInput) == 0) {
            showToast("请输入提现金额");
        } else if (NumberUtils.parseDouble(amountInput) > canWithdrawAmount) {
            showToast("最多可提现金额为:" + canWithdrawAmount + "元");
        } else {
            WithdrawCashRequest requestV4 = new WithdrawCashRequest();
            requestV4.setPaymentType("ALIPAY");
            // The amount is sent as the raw text the user typed, not as the parsed number.
            requestV4.setAmount(amountInput);
            // The request time is the time of the last edit to the amount field, in milliseconds,
            // as a decimal string.
            requestV4.setRequestTime("" + lastInputTime);

            String appType = getResString(com.dalvavio.support.R.string.app_type);
            // Only the shop-keeper and beautician app types send a request; any other app_type
            // value sends nothing.
            if (AppType.SHOP_KEEPER.getValue().equals(appType)) {
                withdrawPresenter.withdrawCash(shopId, requestV4);
            } else if (AppType.BEAUTICIAN.getValue().equals(appType)) {
                withdrawPresenter.beauticianWithdrawCash(requestV4);
            }
        }


    }

    /**
     * Set when the activity is constructed, then moved forward by each edit in onInputAmount.
     */
    private long lastInputTime = DateUtils.getCurrentDate().getTime();

    @OnTextChanged(value = R.id.tv_amount_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onInputAmount(CharSequence inputChar) {
        lastInputTime = DateUtils.getCurrentDate().getTime();
    }

    @Override
    public void setResultData(String dataType, Object response) {
        super.setResultData(dataType, response);

        // Withdraw and unbind replies are handled the same way: show the message, post
        // AccountChangedEvent, then close.
        if ("withdrawCash".equals(dataType) || "beauticianWithdrawCash".equals(dataType) || "unbindShopAccount".equals(dataType) || "unbindBeauticianAccount".equals(dataType)) {
            ApiResult result = (ApiResult) response;
            showToast(result.getMessage());
            EventBusHelper.post(new AccountChangedEvent());
            finish();
        }
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        // The "UNBIND_ALIPAY" source tag is what onConfirmResult checks to recognise this dialog's
        // confirmation.
        new ConfirmDialog(mContext).setCallbackWithSource(this, "UNBIND_ALIPAY").show();
    }

    @Override
    public void onConfirmResult(String source, Object hdata) {
        super.onConfirmResult(source, hdata);
        // The unbind reply then goes through setResultData, which shows the message, posts the
        // event and finishes.
        if ("UNBIND_ALIPAY".equals(source)) {

            String appType = getResString(com.dalvavio.support.R.string.app_type);

            if (AppType.SHOP_KEEPER.getValue().equals(appType)) {
                withdrawPresenter.unbindShopAccount(shopId);
            } else if (AppType.BEAUTICIAN.getValue().equals(appType)) {
                withdrawPresenter.unbindBeauticianAccount();
            }
        }
    }
}
