/*
 * Shows a shop's finance summary (today's income and orders, plus withdrawable, frozen and
 * accumulated cash) and runs an Alipay bind-then-withdraw flow from a single icon. reload sends
 * presenter requests, and each answer returns through setResultData under a type string, which
 * either fills the labels or switches the icon between bind and withdraw. Binding runs in this
 * order: getAlipayAuthInfo, the storage permission, Alipay auth on a worker thread, a handler
 * message to handleMessage2, then bindAccount, whose answer triggers another reload. canGetMoney
 * and bindAccount cache the latest results for the withdraw screen, and three event objects re-run
 * reload or the icon check.
 */
package com.dalvavio.shopkeeper.ui.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.dalvavio.business.activity.account.AccountListActivity;
import com.dalvavio.business.activity.account.AccountReportsActivity;
import com.dalvavio.business.activity.account.CustomerConsumeRecorderActivity;
import com.dalvavio.business.activity.account.InputAccountActivity;
import com.dalvavio.business.activity.finance.WithdrawForAlipayActivity;
import com.dalvavio.business.events.RefreshEvent;
import com.dalvavio.business.utils.lockable.LockManager;
import com.dalvavio.business.utils.lockable.Lockable;
import com.dalvavio.business.widget.ConfirmDialog;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.events.TraceAltEvent;
import com.dalvavio.shopkeeper.events.TraceOtherEvent;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.BeauticianAccountPresenter;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.MnjBaseFragment;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PermissionUtils;

import io.swagger.client.model.AlipayAuthInfo;
import io.swagger.client.model.AlipayBindAccountData;
import io.swagger.client.model.ApiResult;
import io.swagger.client.model.FinanceOverview;
import io.swagger.client.model.WithdrawAccount;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.RequestOptions;

public class FinanceFragment extends MnjBaseFragment {

    @BindView(R.id.tv_today_income)
    TextView tv_today_income;
    @BindView(R.id.tv_today_order)
    TextView tv_today_order;

    @Lockable(funcNumber = "1-03-002", imageViewId = R.id.iv_arrow_consume_recorder, defaultImage = R
            .drawable.ic_right_gray_arrow, lockImage = R.drawable.ic_function_lock)
    @BindView(R.id.rl_customer_expense)
    RelativeLayout rlConsumeRecorder;

    @Lockable(funcNumber = "1-03-003", imageViewId = R.id.iv_arrow_account, defaultImage = R.drawable
            .ic_right_gray_arrow, lockImage = R.drawable.ic_function_lock)
    @BindView(R.id.finance_record_account_detail)
    RelativeLayout rlAccountRecorder;

    @Lockable(funcNumber = "1-03-004", imageViewId = R.id.iv_arrow_account_chat, defaultImage = R
            .drawable.ic_right_gray_arrow, lockImage = R.drawable.ic_function_lock)
    @BindView(R.id.finance_record_account_reports)
    RelativeLayout rlAccountChat;

    /**
     * Unlike the three rows above, no defaultImage is given; this view is also wired to onClick by
     * hand in onViewCreated.
     */
    @Lockable(funcNumber = "1-03-005", imageViewId = R.id.iv_recorder_lock, lockImage = R
            .drawable.ic_function_lock)
    @BindView(R.id.btn_record_account) View viewRecorderSk;

    /**
     * Identifies the Alipay auth result message in handleMessage2; other message codes only reach
     * the base class.
     */
    private static final int ALIPAY_RESULT_WHAT = 0x0A07;
    private SwipeRefreshLayout refreshLayout2;
    private ShopPresenter overviewRequest;
    private BeauticianAccountPresenter alipayRequest;
    /**
     * Stays null until the first overview arrives, and setUserVisibleHint uses that null to decide
     * whether becoming visible should load.
     */
    private FinanceOverview financeOverview;
    private TextView tvFrozenMoney, tvCanGetMoney, tvAccumulativeIncome;
    /**
     * The last account from getBindAccount; a non-empty account type counts as bound, which makes
     * the icon open the withdraw screen instead of binding.
     */
    private WithdrawAccount bindAccount;
    private ImageView ivBindAlipay, ivPopExplain;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity().getApplicationContext();
        // Must be found here because findRefreshLayout returns this field and reload dereferences
        // it.
        refreshLayout2 = (SwipeRefreshLayout) findViewByIdSafe(view, R.id.fresh_srl);
        view.findViewById(R.id.btn_record_account).setOnClickListener(this);
        view.findViewById(R.id.ll_explain).setOnClickListener(this);
        view.findViewById(R.id.rl_father).setOnClickListener(this);
        view.findViewById(R.id.iv_bind_alipay).setOnClickListener(this);
        view.findViewById(R.id.finance_record_account_detail).setOnClickListener(this);
        view.findViewById(R.id.finance_record_account_reports).setOnClickListener(this);
        TextView titleView = (TextView) findViewByIdSafe(view, R.id.title_tv);
        tvAccumulativeIncome = (TextView) findViewByIdSafe(view, R.id
                .fragment_finance_accumulative_income);
        ivBindAlipay = (ImageView) findViewByIdSafe(view, R.id.iv_bind_alipay);
        ivPopExplain = (ImageView) findViewByIdSafe(view, R.id.iv_pop_explain);
        tvCanGetMoney = (TextView) findViewByIdSafe(view, R.id.fragment_finance_can_get_money);
        tvFrozenMoney = (TextView) findViewByIdSafe(view, R.id.fragment_finance_frozen_money);
        // Runs before any bind-account answer, so a shopkeeper whose type is not "1" never sees
        // the icon, while type "1" starts with it visible.
        updateBindAlipayVisibility();
        titleView.setText("财务");
    }

    @Override
    public void onResult2(String type, Object obj) {
        super.onResult2(type, obj);
        // Any user interaction dismisses the explanation popup; the null check covers a callback
        // that arrives before onViewCreated has found the view.
        if ("onUserInteraction".equals(type)) {
            if(ivPopExplain!=null)
                ivPopExplain.setVisibility(View.GONE);
        } else if ("bind_alipay".equals(type)) {
            // Starts the bind flow; the server's auth info is handled in setResultData under
            // "getAlipayAuthInfo".
            alipayRequest.getAlipayAuthInfo(MNJApplication.getShopId());
        }
    }


    @Override
    protected String getPageName() {
        return "my_finance";
    }

    private void updateBindAlipayVisibility() {
        // The type is compared as the string "1"; any other value, including null, hides the icon
        // with INVISIBLE, so the layout keeps its space.
        if (!"1".equals(MNJApplication.getShopKeeperType())) {
            ivBindAlipay.setVisibility(View.INVISIBLE);
        } else {
            ivBindAlipay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout(View parent) {
        return refreshLayout2;
    }

    @Override
    public void reload() {
        // A shop id of 0 means no shop is known yet; instead of requesting, the method reposts
        // itself every 1000 ms until a non-zero id appears.
        int shopId = MNJApplication.getShopId();
        if (shopId != 0) {
            super.reload();
            refreshLayout2.setRefreshing(true);
            RequestOptions params = new RequestOptions();
            // cacheFirst is set so the overview request may be answered from cache first.
            params.cacheFirst = true;
            overviewRequest.getFinanceOverview(shopId, params);
            // Only type "1" shopkeepers fetch the bound account; for others the icon is hidden
            // again, matching updateBindAlipayVisibility.
            if ("1".equals(MNJApplication.getShopKeeperType())) {
                alipayRequest.getBindAccount(shopId);
            } else {
                ivBindAlipay.setVisibility(View.INVISIBLE);
            }
            // Called on every successful reload with the current shop id, after both requests are
            // sent.
            LockManager.getInstance().hookFragment(this, shopId);
        } else {
            refreshLayout2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reload();
                }
            }, 1000);
        }
    }

    @Override
    protected void initListeners() {
        // reload, onResult2 and handleMessage2 all call these presenters, so they must exist
        // before any of those runs.
        overviewRequest = new ShopPresenter(this);
        alipayRequest = new BeauticianAccountPresenter(this);
    }

    /**
     * 显示财务概况
     */
    private void showFinanceOverview(FinanceOverview overview) {
        double availableCash, frozenCash, historyCash;
        // "##0.00" always prints two decimals and at least one integer digit: 0.5 gives "0.50" and
        // 1234.5 gives "1234.50".
        DecimalFormat df = new DecimalFormat("##0.00");
        String todayIncomeStr;

        // Each Float is widened through its decimal string, so 0.1f becomes 0.1 rather than
        // 0.10000000149011612; a null becomes 0.
        Float availableCashFloat = overview.getAvailableCash();
        if (availableCashFloat == null) {
            availableCash = 0d;
        } else {
            availableCash = Double.valueOf(availableCashFloat.toString());
        }
        Float frozenCashFloat = overview.getFrozenCash();
        if (frozenCashFloat == null) {
            frozenCash = 0;
        } else {
            frozenCash = Double.valueOf(frozenCashFloat.toString());
        }
        Float historyCashFloat = overview.getHistoryCash();
        if (historyCashFloat == null) {
            historyCash = 0d;
        } else {
            historyCash = Double.valueOf(historyCashFloat.toString());
        }
        String todayIncome = overview.getTodayIncome();
        // Today's income is shown as the server's string without formatting; only null or empty is
        // replaced by "0.00".
        if (TextUtils.isEmpty(todayIncome)) {
            todayIncomeStr = "0.00";
        } else {
            todayIncomeStr = todayIncome;
        }
        int todayOrders = NumberUtils.intValue(overview.getTodayOrders());
        // Kept for the withdraw screen opened from onClick; it stays 0 until an overview has been
        // shown.
        canGetMoney = availableCash;

        tv_today_order.setText("" + todayOrders);
        tv_today_income.setText(todayIncomeStr);

        tvCanGetMoney.setText(df.format(availableCash));
        tvFrozenMoney.setText(df.format(frozenCash));
        tvAccumulativeIncome.setText(df.format(historyCash));
    }

    @Override
    public void setResultData(final String type, Object obj) {
        // A null result is dropped for every type, so the previous display and the cached fields
        // stay unchanged.
        if (obj == null) {
            return;
        }
        // The overview type is matched case-insensitively against the constant; the other three
        // types are exact string matches.
        if (type.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.GetFinanceOverviewByShop
                .toString())) {
            financeOverview = (FinanceOverview) obj;
            showFinanceOverview(financeOverview);
        } else if ("getBindAccount".equals(type)) {
            bindAccount = (WithdrawAccount) obj;
            String accountText = bindAccount.getAccountType();
            // Any bind-account answer makes the icon visible: an empty account type shows the bind
            // image, and any other value shows the withdraw image.
            ivBindAlipay.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(accountText)) {
                ivBindAlipay.setImageResource(R.drawable.ic_bind_alipay);
            } else {
                ivBindAlipay.setImageResource(R.drawable.button_withdraw);
            }
        } else if ("getAlipayAuthInfo".equals(type)) {
            final AlipayAuthInfo authInfo = (AlipayAuthInfo) obj;
            // Only onGranted is overridden here, and it starts Alipay auth with the
            // server-supplied auth string.
            PermissionUtils.requestPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE", 1110,
                    new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            showLoadingMessage(authInfo.getAuthInfo());
                        }
                    });
        } else if ("bindAccount".equals(type)) {
            ApiResult result = (ApiResult) obj;
            String message = result.getMessage();
            if (!TextUtils.isEmpty(message)) {
                showToastLong(message);
            }
            // The reload fetches the bound account again, which switches the icon to the withdraw
            // image once the account type is filled.
            reload();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the page becomes visible without data; later refreshes come from the
        // events and the bind result.
        if (isVisibleToUser && financeOverview == null) {
            reload();
        }
    }

    private double canGetMoney;

    /**
     * authV2 returns only when the auth result is available, so it runs on a new thread, and the
     * result map is posted to handler for handleMessage2.
     */
    public void showLoadingMessage(final String authInfo) {

        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {

                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(activity);

                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = ALIPAY_RESULT_WHAT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @Override
    public void handleMessage2(Message msg) {
        super.handleMessage2(msg);
        if (msg.what == ALIPAY_RESULT_WHAT) {
            // msg.obj carries the map returned by authV2, which may be null.
            Map<String, String> result = (Map<String, String>) msg.obj;
            if (result == null) {
                showToast("支付宝返回信息有误");
                return;
            }
            // "9000" leads to the bind request; "4000", "6001" and "6002" show the memo or a
            // fallback text; any other status is ignored without a message.
            String resultStatus = result.get("resultStatus");
            // 判断resultStatus 为9000则代表授权成功
            if ("9000".equals(resultStatus)) {
                // 解析 auth code
                String authCode = "";
                String user_Id = "";
                Map<String, String> resultMap = new HashMap<>();
                // The "result" value is a list of key=value pairs joined by "&":
                // "a=1&user_id=2&auth_code=x" maps user_id to "2" and auth_code to "x", limit -1
                // keeps an empty value such as "k=", and an absent key leaves its variable null.
                String[] resultArr = result.get("result").split("&");
                for (String subResult : resultArr) {
                    String[] resultArrs = subResult.split("=", -1);
                    resultMap.put(resultArrs[0], resultArrs[1]);
                }
                authCode = resultMap.get("auth_code");
                user_Id = resultMap.get("user_id");
                System.err.println("user_id:" + user_Id);

                AlipayBindAccountData bindData = new AlipayBindAccountData();
                bindData.setAuthCode(authCode);
                bindData.setUserId(user_Id);
                // The answer returns to setResultData as "bindAccount", which shows the server
                // message and reloads.
                alipayRequest.bindAccount(MNJApplication.getShopId(), bindData);
            } else if ("4000".equals(resultStatus)) {
                String memo = result.get("memo");
                showToast(TextUtils.isEmpty(memo) ? "系统异常" : memo);
            } else if ("6001".equals(resultStatus)) {
                String memo = result.get("memo");
                showToast(TextUtils.isEmpty(memo) ? "用户中途取消" : memo);
            } else if ("6002".equals(resultStatus)) {
                String memo = result.get("memo");
                showToast(TextUtils.isEmpty(memo) ? "网络连接出错" : memo);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_father:
                ivPopExplain.setVisibility(View.GONE);
                break;
            case R.id.iv_bind_alipay:
                // Bound means a non-empty account type on the last getBindAccount result; until
                // that arrives bindAccount is null and the click takes the bind path.
                if (bindAccount != null && !TextUtils.isEmpty(bindAccount.getAccountType())) {
                    // 提现
                    Bundle bundle = new Bundle();
                    // The value from the last overview, or 0 if none has arrived.
                    bundle.putDouble("can_get_money", canGetMoney);
                    bundle.putInt("shop_id", MNJApplication.getShopId());
                    bundle.putString("data", JsonUtils.toJson(bindAccount));
                    ActivityNavigator.startActivity(activity, WithdrawForAlipayActivity.class, bundle);
                } else {
                    // 绑定
                    if (!isAlipayInstalled(activity)) {
                        showToastLong("请安装支付宝");
                    } else {
                        // setCallback(this) makes this fragment the dialog's callback; onResult2's
                        // "bind_alipay" branch is where the bind request starts.
                        new ConfirmDialog(activity).setCallback(this)
                                .show();
                    }
                }
                break;
            case R.id.ll_explain:
                // Places the popup beside the explain icon. Screen y becomes root-relative by
                // subtracting the root's screen y, and fixed dp offsets are then applied. Example:
                // with the icon at y 600 px, the root at y 75 px and density 2, 78.67 dp is about
                // 157 px, so topMargin is about 600 - 157 - 75 = 368.
                View ivExplain = getView().findViewById(R.id.iv_explain);
                View rootLayout = getView().findViewById(R.id.root_fl);
                int[] location = new int[2];
                ivExplain.getLocationOnScreen(location);
                int[] rootLocation = new int[2];
                rootLayout.getLocationOnScreen(rootLocation);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivPopExplain.getLayoutParams();
                // leftMargin uses the raw screen x with no root offset, so it relies on the root
                // starting at the screen's left edge.
                params.leftMargin = location[0] - DensityUtils.dp2px(activity, (float) 15.5);
                params.topMargin = location[1] - DensityUtils.dp2px(activity, (float) 78.67) -
                        rootLocation[1];
                ivPopExplain.setVisibility(View.VISIBLE);
                break;
            case R.id.finance_record_account_detail:
                Bundle bundle = new Bundle();
                bundle.putInt("shop_id", MNJApplication.getShopId());
                ActivityNavigator.startActivity(activity, AccountListActivity.class, bundle);
                break;
            case R.id.finance_record_account_reports:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("shop_id", MNJApplication.getShopId());
                ActivityNavigator.startActivity(activity, AccountReportsActivity.class, bundle1);
                break;
            case R.id.btn_record_account:
                Bundle extras = new Bundle();
                extras.putInt("shop_id", MNJApplication.getShopId());
                ActivityNavigator.startActivity(activity, InputAccountActivity.class, extras);
                break;
        }
    }

    @Override
    protected ArrayList getPendingObjects() {
        // Event objects handed back to the base fragment: TraceAltEvent only rechecks the bind
        // icon, while TraceOtherEvent and RefreshEvent run a full reload.
        ArrayList array = new ArrayList();
        TraceAltEvent traceAltEvent = new TraceAltEvent() {
            @Override
            public void onEventMainThread(TraceAltEvent event) {
                super.onEventMainThread(event);
                updateBindAlipayVisibility();
            }
        };
        TraceOtherEvent traceOtherEvent = new TraceOtherEvent() {
            @Override
            public void onEventMainThread(TraceOtherEvent event) {
                super.onEventMainThread(event);
                reload();
            }
        };

        RefreshEvent businessEvent = new RefreshEvent() {
            @Override
            public void onEventMainThread(RefreshEvent event) {
                super.onEventMainThread(event);
                reload();
            }
        };
        array.add(traceAltEvent);
        array.add(traceOtherEvent);
        array.add(businessEvent);
        return array;
    }

    /**
     * Wired through Butter Knife rather than the manual listeners in onViewCreated;
     * FinanceFragment_ViewBinding routes clicks on this row here.
     */
    @OnClick(R.id.rl_customer_expense)
    void onClickCustomerExpense(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", MNJApplication.getShopId());
        ActivityNavigator.startActivity(activity, CustomerConsumeRecorderActivity.class, bundle);
    }

    /**
     * 检测支付宝是否安装
     */
    private boolean isAlipayInstalled(Context ctx) {
        // Checks whether any activity resolves a VIEW intent for the alipays: scheme; a null
        // component is taken to mean Alipay is not installed.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        ComponentName componentName = intent.resolveActivity(ctx.getPackageManager());
        return componentName != null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.finance_frag;
    }
}
