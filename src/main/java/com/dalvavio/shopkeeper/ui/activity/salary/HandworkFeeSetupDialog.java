/*
 * Edits one CommissionItem's rule in a dialog, where the user picks a fixed amount or a percentage
 * and enters a number. refreshSalaryView loads the rule into the view, and the two type buttons
 * switch mode and clear the input on a real tap. onConfirm writes the type and number back and
 * reports onConfirm to the activity. The tag on tv_salary_type holds the chosen type for
 * showAmount and onConfirm.
 */
package com.dalvavio.shopkeeper.ui.activity.salary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.bean.salary.CommissionItem;

import io.swagger.client.model.ExtIncomeRule;

public class HandworkFeeSetupDialog extends BaseSalarySetupDialog {
  private CommissionItem item;

  public HandworkFeeSetupDialog(@NonNull Context context) {
    super(context);
  }

  public Dialog setItem(CommissionItem item) {
    this.item = item;
    return this;
  }

  @Override
  protected void refreshSalaryView() {
    ExtIncomeRule incomeRule = item.getRule() ;
    String ruleType = incomeRule.getRuleType() ;
    // A null or unknown rule type is shown as amount mode. The empty R.id.data tag tells the
    // handler that this is not a user tap, so it skips clearing inputText.
    if ("AMOUNT".equals(ruleType)){
      tv_contract_salary.setTag(R.id.data, "");
      onAmountType(tv_contract_salary);
    } else if ("RATIO".equals(ruleType)){
      tv_probation_salary.setTag(R.id.data, "");
      onRatioType(tv_probation_salary);
    } else {
      tv_contract_salary.setTag(R.id.data, "");
      onAmountType(tv_contract_salary);
    }

    inputText = incomeRule.getRuleNumber() ;
    if (TextUtils.isEmpty(inputText)){
      inputText = "" ;
    } else {
      // 去掉后面的0
      inputText = inputText.replaceAll("\\.0*$","") ;
    }
    tv_contract_salary.setText("元 /次");
    tv_contract_salary.setTag("AMOUNT") ;
    tv_probation_salary.setText("% /笔");
    tv_probation_salary.setTag("RATIO") ;

    if ("RATIO".equals(ruleType)) {
      // For a rule type that is neither value, the bare unit text set by onAmountType stays, with
      // no number.
      tv_salary_amount.setText(inputText + "%");
    } else if ("AMOUNT".equals(ruleType)) {
      tv_salary_amount.setText(inputText + "元");
    }
  }

  @OnClick(R.id.tv_contract_salary)
  public void onAmountType(View view) {
    tv_salary_type.setTag("AMOUNT");
    tv_salary_type.setText("金额");
    tv_salary_amount.setText("元");
    tv_contract_salary.setBackgroundResource(R.drawable.order_detail_button_bg);
    tv_probation_salary.setBackgroundResource(R.drawable.btn_click_bg);
    tv_contract_salary.setTextColor(activity.getColorById(R.color.white));
    tv_probation_salary.setTextColor(Color.parseColor("#999999"));

    // A user tap finds no marker and clears the input; a marker that is present is removed, so it
    // affects only one call.
    Object tag = view.getTag(R.id.data);
    view.setTag(R.id.data, null);

    if (null == tag) {
      inputText = "";
    }
  }

  @OnClick(R.id.tv_probation_salary)
  public void onRatioType(View view) {
    tv_salary_type.setTag("RATIO");
    tv_salary_type.setText("比例");
    tv_salary_amount.setText("%");
    tv_contract_salary.setBackgroundResource(R.drawable.btn_click_bg);
    tv_probation_salary.setBackgroundResource(R.drawable.order_detail_button_bg);
    tv_contract_salary.setTextColor(Color.parseColor("#999999"));
    tv_probation_salary.setTextColor(activity.getColorById(R.color.white));

    Object tag = view.getTag(R.id.data);
    view.setTag(R.id.data, null);

    if (null == tag) {
      inputText = "";
    }

  }

  @Override
  protected void showAmount(String amountStr) {
    String salaryType = tv_salary_type.getTag().toString();
    if ("RATIO".equals(salaryType)) {
      tv_salary_amount.setText(amountStr + "%");
    } else if ("AMOUNT".equals(salaryType)) {
      tv_salary_amount.setText(amountStr + "元");
    }
  }

  @Override
  @OnClick(R.id.tv_confirm)
  public void onConfirm(View view) {
    Object tag = tv_salary_type.getTag();
    if (null == tag) {
      activity.showLongToast("请选择手工费设置类型");
      return;
    }
    ExtIncomeRule incomeRule = item.getRule();
    String type = tag.toString() ;
    // The type is written to the rule before the number is checked, so it stays changed even when
    // the empty-input toast returns without saving.
    if (!TextUtils.isEmpty(type)){
      incomeRule.setRuleType(type);
    }

    if (TextUtils.isEmpty(inputText)) {
      activity.showLongToast("请设置手工费");
    } else {
      if (!TextUtils.isEmpty(inputText)) {
        // Leading zeros before another digit and a trailing ".0…" are stripped: "007.00" becomes
        // "7", while "0.5" keeps its integer digit. All-zero input such as "000" is stored as "0".
        String number = inputText.replaceAll("^0+(?=\\d)", "").replaceAll("\\.0+$", "");
        if (TextUtils.isEmpty(number)){
          number = "0";
        }
        incomeRule.setRuleNumber(number);
        item.setValue(number);
      }else {
        item.setValue("");
      }

      dismiss() ;

      // The dialog is dismissed, then the hosting activity is notified under onConfirm;
      // HandworkFeeSetupDetailActivity redraws its list on that action.
      activity.onResult2("onConfirm",item);
    }
  }
}
