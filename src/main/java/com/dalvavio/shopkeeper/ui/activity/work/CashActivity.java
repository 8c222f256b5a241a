/*
 * Cashier screen that first asks the server for the shop's cashier contract status. If neither the
 * Alipay nor the WeChat value counts as positive, a cover replaces the content. The content holds
 * four tabs, each backed by a fragment in one container and switched by hide and show rather than
 * replacement, so each fragment keeps its state. currentTag and currentFragment track the visible
 * tab. Top-bar back and the confirm button are forwarded by key to that fragment through
 * dispatchAction, while the top-bar right button opens cashier statistics.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.shopkeeper.ui.fragment.cash.OthersConsumeFragment;
import com.dalvavio.shopkeeper.ui.fragment.cash.RechargeCardFragment;
import com.dalvavio.shopkeeper.ui.fragment.cash.TimesCardFragment;
import com.dalvavio.shopkeeper.ui.fragment.cash.UnknowConsumeFragment;
import com.dalvavio.support.presenter.CashierPresenter;
import com.dalvavio.support.ui.MnjBaseFragment;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.CashierContractStatus;

public class CashActivity extends ShopKeeperBaseActivity {
    /**
     * Fragment tags, also used as the values of currentTag and as the cases in showFragment and
     * updateTabStyles.
     */
    private static final String TAG_RECHARGE = "RECHARGE";
    private static final String TAG_TIMES = "TIMES";
    private static final String TAG_UNKNOW = "UNKNOW";
    private static final String TAG_OTHERS = "OTHERS";
    @BindView(R.id.fl_detail)
    FrameLayout flDetial;
    @BindView(R.id.tv_recharge_card)
    TextView tvRechargeCard;
    @BindView(R.id.tv_times_card)
    TextView tvTimesCard;
    @BindView(R.id.tv_unknow_consume)
    TextView tvUnknowConsume;
    @BindView(R.id.tv_others)
    TextView tvOthers;

    private RechargeCardFragment rechargeFragment;
    private TimesCardFragment timesFragment;
    private UnknowConsumeFragment unknowConsumeFragment;
    private OthersConsumeFragment othersConsumeFragment;
    /**
     * Fragment currently shown; showFragment hides it before showing the next, so it must
     * reference one of the four.
     */
    private MnjBaseFragment currentFragment;
    /**
     * Starts on the recharge tab to match initFragments, which leaves that fragment visible.
     */
    private String currentTag = TAG_RECHARGE;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.fl_cover)
    FrameLayout flCover;

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("收银");
    }

    /**
     * Requests the contract status once; the answer arrives in setResultData.
     */
    @Override
    protected void initHelpers() {
        super.initHelpers();
        new CashierPresenter(this).getCashierContractStatus(MNJApplication.getShopId());
    }

    /**
     * With no positive Alipay or WeChat value, the right button is hidden and loses its listener,
     * and the cover replaces the content. Otherwise the content and the right button become
     * visible. A null origin leaves the layout unchanged.
     */
    @Override
    public void setResultData(String api, Object origin) {
        super.setResultData(api, origin);
        if ("getCashierContractStatus".equals(api) && origin != null) {
            CashierContractStatus status = (CashierContractStatus) origin;
            if (!NumberUtils.isPositive(status.getAlipay()) && !NumberUtils.isPositive(status.getWechat())) {
                topBarRight.setVisibility(View.INVISIBLE);
                topBarRight.setOnClickListener(null);
                flCover.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.GONE);
            } else {
                topBarRight.setVisibility(View.VISIBLE);
                flCover.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Inflates the cashier layout into the base content frame and only then builds the fragments,
     * since their container R.id.fl_detail lives in that layout.
     */
    @Override
    protected void onBaseContentReady(FrameLayout contentLayout) {
        super.onBaseContentReady(contentLayout);
        LayoutInflater.from(this).inflate(R.layout.activity_cash, contentLayout, true);
        initFragments();
    }

    private void initFragments() {
        android.app.FragmentManager fm = getFragmentManager();
        android.app.FragmentTransaction ft = fm.beginTransaction();
        // A fragment already under TAG_RECHARGE means the fragment manager still holds all four,
        // for example after the activity was recreated. In that case they are looked up by tag
        // instead of being added again.
        if (fm.findFragmentByTag(TAG_RECHARGE) == null) {
            rechargeFragment = new RechargeCardFragment();
            timesFragment = new TimesCardFragment();
            unknowConsumeFragment = new UnknowConsumeFragment();
            othersConsumeFragment = new OthersConsumeFragment();
            ft.add(R.id.fl_detail, rechargeFragment, TAG_RECHARGE);
            ft.add(R.id.fl_detail, timesFragment, TAG_TIMES);
            ft.add(R.id.fl_detail, unknowConsumeFragment, TAG_UNKNOW);
            ft.add(R.id.fl_detail, othersConsumeFragment, TAG_OTHERS);
        } else {
            rechargeFragment = (RechargeCardFragment) fm.findFragmentByTag(TAG_RECHARGE);
            timesFragment = (TimesCardFragment) fm.findFragmentByTag(TAG_TIMES);
            unknowConsumeFragment = (UnknowConsumeFragment) fm.findFragmentByTag(TAG_UNKNOW);
            othersConsumeFragment = (OthersConsumeFragment) fm.findFragmentByTag(TAG_OTHERS);
            ft.show(rechargeFragment);
        }
        // Whichever branch ran, recharge is the current fragment and the other three are hidden in
        // the same transaction.
        currentFragment = rechargeFragment;
        ft.hide(timesFragment);
        ft.hide(unknowConsumeFragment);
        ft.hide(othersConsumeFragment);
        ft.commit();
    }

    /**
     * Finds the fragment for currentTag and passes the key and payload to its onResult2; nothing
     * happens if the tag finds no MnjBaseFragment.
     */
    public void dispatchAction(String key, Object object) {
        android.app.Fragment fragment = getFragmentManager().findFragmentByTag(currentTag);
        if (fragment instanceof MnjBaseFragment) {
            ((MnjBaseFragment) fragment).onResult2(key, object);
        }
    }

    /**
     * While the content is showing, back is handed to the current fragment as "onClickTopBarLeft"
     * and the activity stays open; while the cover is showing, the activity finishes.
     */
    @Override
    public void onClickTopBarLeft() {
        if (llContent.getVisibility() == View.VISIBLE) {
            dispatchAction("onClickTopBarLeft", null);
        } else {
            finish();
        }
    }

    @OnClick({R.id.tv_recharge_card, R.id.tv_times_card, R.id.tv_unknow_consume, R.id.tv_others, R.id.tv_confirm})
    public void click(View view) {
        // A click on the already-selected tab does nothing. currentTag is updated before
        // switchTab, so later dispatchAction calls reach the new fragment.
        switch (view.getId()) {
            case R.id.tv_recharge_card:
                if (!TAG_RECHARGE.equals(currentTag)) {
                    currentTag = TAG_RECHARGE;
                    switchTab(TAG_RECHARGE);
                }
                break;
            case R.id.tv_times_card:
                if (!TAG_TIMES.equals(currentTag)) {
                    currentTag = TAG_TIMES;
                    switchTab(TAG_TIMES);
                }
                break;
            case R.id.tv_unknow_consume:
                if (!TAG_UNKNOW.equals(currentTag)) {
                    currentTag = TAG_UNKNOW;
                    switchTab(TAG_UNKNOW);
                }
                break;
            case R.id.tv_others:
                if (!TAG_OTHERS.equals(currentTag)) {
                    currentTag = TAG_OTHERS;
                    switchTab(TAG_OTHERS);
                }
                break;
            // The confirm button goes to the current fragment under the "onClickTopBarRight" key,
            // not to this activity's onClickTopBarRight.
            case R.id.tv_confirm:
                dispatchAction("onClickTopBarRight", null);
                break;
        }
    }

    /**
     * Restyles the tab row first, then swaps the visible fragment.
     */
    private void switchTab(String type) {
        updateTabStyles(type);
        showFragment(type);
    }

    private void showFragment(String tag) {
        android.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Hides the current fragment, then shows the target and makes it current, all in one
        // committed transaction.
        ft.hide(currentFragment);
        switch (tag) {
            case TAG_RECHARGE:
                if (currentFragment != rechargeFragment) {
                    ft.show(rechargeFragment);
                    currentFragment = rechargeFragment;
                }
                break;
            case TAG_TIMES:
                if (currentFragment != timesFragment) {
                    ft.show(timesFragment);
                    currentFragment = timesFragment;
                }
                break;
            case TAG_UNKNOW:
                if (currentFragment != unknowConsumeFragment) {
                    ft.show(unknowConsumeFragment);
                    currentFragment = unknowConsumeFragment;
                }
                break;
            case TAG_OTHERS:
                if (currentFragment != othersConsumeFragment) {
                    ft.show(othersConsumeFragment);
                    currentFragment = othersConsumeFragment;
                }
                break;
        }
        ft.commit();
    }

    /**
     * The selected tab gets the gold rounded background and its own text color, and the other
     * three get the default background and color; a tag outside the four changes nothing.
     */
    private void updateTabStyles(String type) {
        switch (type) {
            case TAG_RECHARGE:
                tvRechargeCard.setTextColor(Color.parseColor("#ffffff"));
                tvTimesCard.setTextColor(Color.parseColor("#666666"));
                tvUnknowConsume.setTextColor(Color.parseColor("#666666"));
                tvOthers.setTextColor(Color.parseColor("#666666"));

                tvRechargeCard.setBackgroundResource(R.drawable.round_theme_gold);
                tvTimesCard.setBackgroundResource(R.drawable.btn_click_bg);
                tvUnknowConsume.setBackgroundResource(R.drawable.btn_click_bg);
                tvOthers.setBackgroundResource(R.drawable.btn_click_bg);
                break;
            case TAG_TIMES:
                tvRechargeCard.setTextColor(Color.parseColor("#666666"));
                tvTimesCard.setTextColor(Color.parseColor("#ffffff"));
                tvUnknowConsume.setTextColor(Color.parseColor("#666666"));
                tvOthers.setTextColor(Color.parseColor("#666666"));

                tvRechargeCard.setBackgroundResource(R.drawable.btn_click_bg);
                tvTimesCard.setBackgroundResource(R.drawable.round_theme_gold);
                tvUnknowConsume.setBackgroundResource(R.drawable.btn_click_bg);
                tvOthers.setBackgroundResource(R.drawable.btn_click_bg);
                break;
            case TAG_UNKNOW:
                tvRechargeCard.setTextColor(Color.parseColor("#666666"));
                tvTimesCard.setTextColor(Color.parseColor("#666666"));
                tvUnknowConsume.setTextColor(Color.parseColor("#ffffff"));
                tvOthers.setTextColor(Color.parseColor("#666666"));

                tvRechargeCard.setBackgroundResource(R.drawable.btn_click_bg);
                tvTimesCard.setBackgroundResource(R.drawable.btn_click_bg);
                tvUnknowConsume.setBackgroundResource(R.drawable.round_theme_gold);
                tvOthers.setBackgroundResource(R.drawable.btn_click_bg);
                break;
            case TAG_OTHERS:
                tvRechargeCard.setTextColor(Color.parseColor("#666666"));
                tvTimesCard.setTextColor(Color.parseColor("#666666"));
                tvUnknowConsume.setTextColor(Color.parseColor("#666666"));
                tvOthers.setTextColor(Color.parseColor("#ffffff"));

                tvRechargeCard.setBackgroundResource(R.drawable.btn_click_bg);
                tvTimesCard.setBackgroundResource(R.drawable.btn_click_bg);
                tvUnknowConsume.setBackgroundResource(R.drawable.btn_click_bg);
                tvOthers.setBackgroundResource(R.drawable.round_theme_gold);
                break;
        }
    }

    /**
     * Opens CashierStatisticsActivity after the base handling runs.
     */
    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        ActivityNavigator.startActivity(this, CashierStatisticsActivity.class);
    }

    /**
     * Ignores the given text and shows the cash records image on the right of the top bar instead.
     */
    @Override
    public void setTopBarRightText(String rightText) {
        setTopBarRightImage(R.drawable.ic_cash_recorders);
    }
}
