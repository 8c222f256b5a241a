/*
 * Edits one beautician's salary settings. initHelpers reads the shop id, the beautician id and a
 * JSON copy of the beautician from the intent, then asks the presenter for the current base-income
 * rule. Results come back through setResultData, keyed by a tag string. The salary type and amount
 * come from BaseSalarySetupDialog via onResult2, and capitation follows the text field. Save sends
 * the whole rule. originalJson snapshots the rule after loading and after each save, and the back
 * button asks for confirmation while the rule serializes differently. Handwork and sales fees are
 * edited in separate activities that receive the same two ids.
 */
package com.dalvavio.shopkeeper.ui.activity.salary;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.events.ProfileRefreshEvent;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.BeauticianIncomePresenter;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.BundleWrapper;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BaseIncomeRule;
import io.swagger.client.model.BeauticianV4;

/**
 * 编辑员工工资
 */
public class BaseSalarySetupActivity extends ShopKeeperBaseActivity {


  @BindView(R.id.tv_join_date)
  TextView tv_join_date;
  @BindView(R.id.et_capitation)
  TextView et_capitation;
  @BindView(R.id.et_base_salary)
  TextView et_base_salary;
  @BindView(R.id.et_handwork_fee)
  TextView et_handwork_fee;
  @BindView(R.id.et_sales_fee)
  TextView et_sales_fee;

  private BeauticianIncomePresenter presenter;
  /**
   * Both ids default to 0 when the intent lacks the extra.
   */
  private int beauticianId;
  private int shopId;
  private BeauticianV4 beautician;
  /**
   * Null until getBaseSalary returns a non-null rule; while it is null, the back button leaves
   * without asking.
   */
  private String originalJson;


  /** 底薪信息 */
  private BaseIncomeRule baseIncomeRule = new BaseIncomeRule();

  @OnClick(R.id.et_base_salary)
  void onClickBaseSalary(View view) {
    // The chosen type and amount come back in onResult2, tagged with the dialog's class name.
    new BaseSalarySetupDialog(host).setSalaryInfo(baseIncomeRule).show();

  }

  @OnClick(R.id.rl_handwork_fee)
  void onClickHandworkFee(View view) {
    BundleWrapper bundle = new BundleWrapper();
    bundle.putInt("shop_id", shopId);
    bundle.putInt("beautician_id", beauticianId);
    ActivityNavigator.startActivity(host, HandworkFeeSetupDetailActivity.class, bundle);
  }

  @OnClick(R.id.rl_sales)
  void onClickSales(View view) {
    BundleWrapper bundle = new BundleWrapper();
    bundle.putInt("shop_id", shopId);
    bundle.putInt("beautician_id", beauticianId);
    ActivityNavigator.startActivity(host, SalesSetupDetailActivity.class, bundle);
  }

  /**
   * An empty field stores null, not an empty string, in the rule.
   */
  @OnTextChanged(R.id.et_capitation)
  void onTextChanged(CharSequence s) {
    if (TextUtils.isEmpty(s)) {
      baseIncomeRule.setCapitation(null);
    } else {
      baseIncomeRule.setCapitation(s.toString());
    }
  }

  @Override
  protected void initHelpers() {
    super.initHelpers();
    presenter = new BeauticianIncomePresenter(this);
    beauticianId = getIntent().getIntExtra("beautician_id", 0);
    shopId = getIntent().getIntExtra("shop_id", 0);
    // initViews reads this object without a null check, so the "data" extra must hold a
    // BeauticianV4 in JSON form.
    beautician = JsonUtils.fromJson(getIntent().getStringExtra("data"), BeauticianV4.class);
    // The reply arrives in setResultData under the tag "getBaseSalary".
    presenter.getBaseSalary(shopId, beauticianId);
  }

  @Override
  protected void initViews() {
    super.initViews();
    String title = getIntent().getStringExtra("title");
    setTopBarCenterText(TextUtils.isEmpty(title) ? "工资构成修改" : title);
		setTopBarRightText("保存");

    //noinspection ConstantConditions
    String joinDate = beautician.getJoinDate();
    if (TextUtils.isEmpty(joinDate)) {
      tv_join_date.setVisibility(View.GONE);
    } else {
      tv_join_date.setVisibility(View.VISIBLE);
      // Drops everything from the first space, so a value shaped yyyy-MM-dd HH:mm:ss becomes
      // yyyy-MM-dd. When there are three or more dash-separated parts, the first three become
      // year, month and day with 年/月/日; otherwise the trimmed text is shown as it is.
      joinDate = joinDate.replaceAll(" .*", "");
      String[] ary = joinDate.split("-");

      String date = joinDate;
      if (ary.length >= 3) {
        date = ary[0] + "年" + ary[1] + "月" + ary[2] + "日";
      }
      tv_join_date.setText(formatString(R.string.join_date, beautician.getName(), date));


    }

  }

  @Override
  protected void onBaseContentReady(FrameLayout contentView) {
    super.onBaseContentReady(contentView);
    View.inflate(host, R.layout.activity_edit_base_salary, contentView);
  }

  @Override
  public boolean isCustomLayout() {
    return true;
  }

  @Override
  public void onClickTopBarRight() {
    super.onClickTopBarRight();
    // The type is only set from a loaded rule or from the dialog result, so this blocks saving
    // until one of them has supplied it.
    if (TextUtils.isEmpty(baseIncomeRule.getType())) {
      showLongToast("请设置底薪");
      return;
    }

    // Reads the field directly rather than trusting the copy kept by onTextChanged.
    String capitation = et_capitation.getText().toString();
    if (TextUtils.isEmpty(capitation)) {
      showLongToast("请填写人头费");
      return;
    }
    baseIncomeRule.setCapitation(capitation);

    // The reply arrives in setResultData under the tag "setupBaseSalary".
    presenter.setupBaseSalary(shopId, beauticianId, baseIncomeRule);
  }

  @Override
  public void showLoading() {
    showLoadingDialog("处理中...");
  }

  @Override
  public void setResultData(String tag, Object result) {
    super.setResultData(tag, result);
    if ("getBaseSalary".equals(tag)) {
      if (result != null) {
        // Replaces the default empty rule; a null result keeps that default and leaves
        // originalJson null.
        this.baseIncomeRule = (BaseIncomeRule) result;
			  originalJson = JsonUtils.toJson(baseIncomeRule);
				refreshSalaryInfo();
      }
    } else if ("setupBaseSalary".equals(tag)) {
      ApiResult data = (ApiResult) result;
      showToast(data.getMessage());
			// Re-snapshots after saving, so the back button no longer prompts for what was just
			// saved.
			originalJson = JsonUtils.toJson(baseIncomeRule);
      // Tells other screens listening on the event bus that profile data has changed.
      EventBusHelper.post(new ProfileRefreshEvent());
    }
  }

  private void refreshSalaryInfo() {
    if (baseIncomeRule != null) {
      String baseAmount = baseIncomeRule.getBaseAmount();
      String baseType = baseIncomeRule.getType();
      // Example: amount "3000" with type "PROBATION" shows "3000元 (试用期)"; an empty or null amount
      // shows blank text.
      if (TextUtils.isEmpty(baseAmount)) {
        baseAmount = "";
      } else {
        baseAmount = baseAmount + "元";

        if ("PROBATION".equals(baseType) && !TextUtils.isEmpty(baseAmount)) {
          baseAmount += " (试用期)";
        }
      }

      et_base_salary.setText(baseAmount);

      String title = getIntent().getStringExtra("title");
      // The hints read "去修改" only when the caller's title contains "修改", and "去设置" otherwise.
      if (!TextUtils.isEmpty(title) && title.indexOf("修改") != -1) {
        et_handwork_fee.setHint("去修改");
        et_sales_fee.setHint("去修改");
      } else {
        et_handwork_fee.setHint("去设置");
        et_sales_fee.setHint("去设置");
      }

			String capitation = baseIncomeRule.getCapitation();
			// setText fires the bound TextWatcher, which writes this value back into the rule,
			// turning empty text into null.
			et_capitation.setText(capitation);

    }
  }

	@Override
	public void onResult2(String tag, Object result) {
		super.onResult2(tag, result);
		// Only the dialog's result is handled. Just the type and amount are copied, so the
		// capitation already in the rule is kept.
		if (BaseSalarySetupDialog.class.getName().equals(tag)) {
			BaseIncomeRule data = (BaseIncomeRule) result;
			baseIncomeRule.setType(data.getType());
			baseIncomeRule.setBaseAmount(data.getBaseAmount());
			refreshSalaryInfo();
		}
	}

	@Override
	public void onClickTopBarLeft() {
		// Unsaved changes are detected by comparing the rule's JSON form with the last snapshot.
		if (originalJson != null && ! originalJson.equals(JsonUtils.toJson(baseIncomeRule))) {
			new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO)
					.setContentText("填写的内容还没有保存，是否退出?")
					.setNoButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.setYesButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// The qualified super call reaches the base behaviour from inside the
							// listener, skipping this override so the prompt does not show again.
							BaseSalarySetupActivity.super.onClickTopBarLeft();
						}
					})
					.show();
		} else {
			super.onClickTopBarLeft();
		}
	}
}
