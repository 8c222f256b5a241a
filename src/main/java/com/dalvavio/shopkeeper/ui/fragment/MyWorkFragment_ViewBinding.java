/*
 * Binds MyWorkFragment's views for Butter Knife: it looks up twenty-four required views into the
 * fragment's fields. Three of them, the scan-code icon and the festival and special-item rows,
 * also get debouncing listeners that all call target.click. unbind reverses this by nulling every
 * one of those fields and detaching the three listeners, and throws if it is called twice.
 */
package com.dalvavio.shopkeeper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvavio.shopkeeper.R;

public class MyWorkFragment_ViewBinding implements Unbinder {
  private MyWorkFragment target;

  /**
   * These three fields hold the clickable views only so unbind can detach their listeners after
   * the target's fields are nulled; the other twenty-one views need no such handle.
   */
  private View scanCodeView;

  private View festivalView;

  private View specialItemView;

  @UiThread
  public MyWorkFragment_ViewBinding(MyWorkFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, so every one of these ids must exist in
    // the fragment's layout; these fields are plain Views with no cast.
    target.mRlManageShop = Utils.findRequiredView(source, R.id.rl_manager_shop, "field 'mRlManageShop'");
    target.mRlMiniShop = Utils.findRequiredView(source, R.id.rl_mini_shop, "field 'mRlMiniShop'");
    target.mRlFianceReport = Utils.findRequiredView(source, R.id.rl_fiance_report, "field 'mRlFianceReport'");
    target.mLlImportProject = Utils.findRequiredView(source, R.id.ll_project, "field 'mLlImportProject'");
    target.mLlPushPromo = Utils.findRequiredView(source, R.id.ll_push_promo, "field 'mLlPushPromo'");
    target.mLlTodayAppointment = Utils.findRequiredView(source, R.id.today_appoint_ll, "field 'mLlTodayAppointment'");
    target.mLlAllAppointment = Utils.findRequiredView(source, R.id.all_appoint_ll, "field 'mLlAllAppointment'");
    target.mLlAllOrders = Utils.findRequiredView(source, R.id.all_order_ll, "field 'mLlAllOrders'");
    target.mLlWorkManage = Utils.findRequiredView(source, R.id.manage_work_ll, "field 'mLlWorkManage'");
    target.mLlBeauticianManage = Utils.findRequiredView(source, R.id.manage_beautician_ll, "field 'mLlBeauticianManage'");
    target.mRlBeauticianDairy = Utils.findRequiredView(source, R.id.manage_dairy_rl, "field 'mRlBeauticianDairy'");
    target.mLlProjectManage = Utils.findRequiredView(source, R.id.manage_project_ll, "field 'mLlProjectManage'");
    target.mLlCustomerManage = Utils.findRequiredView(source, R.id.manage_customer_ll, "field 'mLlCustomerManage'");
    target.rlSalaryManage = Utils.findRequiredView(source, R.id.manage_salary, "field 'rlSalaryManage'");
    target.rlConsumeAnalysis = Utils.findRequiredView(source, R.id.rl_analyse, "field 'rlConsumeAnalysis'");
    target.llActivityManage = Utils.findRequiredView(source, R.id.manage_activity_ll, "field 'llActivityManage'");
    target.llBonusManager = Utils.findRequiredView(source, R.id.manage_red_package, "field 'llBonusManager'");
    target.rlShareGroup = Utils.findRequiredView(source, R.id.rl_share_group, "field 'rlShareGroup'");
    target.rlRecharge = Utils.findRequiredView(source, R.id.rl_recharge, "field 'rlRecharge'");
    target.rlApplySalesTrain = Utils.findRequiredView(source, R.id.rl_apply, "field 'rlApplySalesTrain'");
    target.rlCash = Utils.findRequiredView(source, R.id.rl_cash, "field 'rlCash'");
    View view;
    // All three click views call the same target.click, so they can be told apart only through the
    // view passed to it.
    view = Utils.findRequiredView(source, R.id.iv_scan_code, "field 'iv_scan_code' and method 'click'");
    target.iv_scan_code = view;
    scanCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_festival, "field 'rl_festival' and method 'click'");
    target.rl_festival = view;
    festivalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_special_item, "field 'rlSpecialItem' and method 'click'");
    target.rlSpecialItem = view;
    specialItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorkFragment target = this.target;
    // Clearing target before the fields means a repeated unbind throws IllegalStateException
    // rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlManageShop = null;
    target.mRlMiniShop = null;
    target.mRlFianceReport = null;
    target.mLlImportProject = null;
    target.mLlPushPromo = null;
    target.mLlTodayAppointment = null;
    target.mLlAllAppointment = null;
    target.mLlAllOrders = null;
    target.mLlWorkManage = null;
    target.mLlBeauticianManage = null;
    target.mRlBeauticianDairy = null;
    target.mLlProjectManage = null;
    target.mLlCustomerManage = null;
    target.rlSalaryManage = null;
    target.rlConsumeAnalysis = null;
    target.llActivityManage = null;
    target.llBonusManager = null;
    target.rlShareGroup = null;
    target.rlRecharge = null;
    target.rlApplySalesTrain = null;
    target.rlCash = null;
    target.iv_scan_code = null;
    target.rl_festival = null;
    target.rlSpecialItem = null;

    // The listeners are removed through the views this binding kept, because the fragment's own
    // fields were already nulled above.
    scanCodeView.setOnClickListener(null);
    scanCodeView = null;
    festivalView.setOnClickListener(null);
    festivalView = null;
    specialItemView.setOnClickListener(null);
    specialItemView = null;
  }
}
