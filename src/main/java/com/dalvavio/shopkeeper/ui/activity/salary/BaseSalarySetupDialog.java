/*
 * A bottom-anchored keypad dialog that edits one BaseIncomeRule. The caller hands the rule in with
 * setSalaryInfo, and show() rebuilds the type buttons and the amount text from it. Digit, dot and
 * delete keys grow or shrink the inputText buffer, which is capped at 8 integer digits and 2
 * decimals. Confirm writes the chosen type and the cleaned amount back into that same rule object
 * and hands it to the activity through onResult2. The selected type is kept only in the tag of
 * tv_salary_type, which onSelectType sets and onConfirm reads.
 */
package com.dalvavio.shopkeeper.ui.activity.salary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.widget.MnjBaseDialog;

import io.swagger.client.model.BaseIncomeRule;

import java.text.DecimalFormat;

/**
 * 设置底薪的对话框
 */
public class BaseSalarySetupDialog extends MnjBaseDialog {

    /**
     * Cast from the constructor's Context, so the dialog can only be built from an
     * MnjBaseActivity; it shows the toasts and receives the confirmed rule.
     */
    MnjBaseActivity activity;

    @BindView(R.id.tv_salary_type)
    TextView tv_salary_type;

    @BindView(R.id.tv_salary_amount)
    TextView tv_salary_amount;

    @BindView(R.id.tv_contract_salary)
    TextView tv_contract_salary;

    @BindView(R.id.tv_probation_salary)
    TextView tv_probation_salary;

    /**
     * Raw amount as typed, e.g. "12.5"; refreshSalaryView turns a null or empty base amount into
     * the empty string, so it is not null after a show.
     */
    String inputText = "";

    /**
     * Always pads to two decimals: 12.5 formats as "12.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * The default rule lets show() work before setSalaryInfo; once replaced, onConfirm writes
     * straight into the caller's object.
     */
    private BaseIncomeRule salaryInfo = new BaseIncomeRule();

    public BaseSalarySetupDialog(@NonNull Context context) {
        super(context);
        activity = (MnjBaseActivity) context;
        // The layout must be set before ButterKnife.bind, which looks the bound views up in the
        // window's content.
        setContentView(R.layout.widget_salary_calculator);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(true);
        // Full width, content height, pinned to the bottom over a transparent background.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so every showing resets the buttons and amount from salaryInfo
        // and drops keys typed but not confirmed last time.
        refreshSalaryView();
    }

    protected void refreshSalaryView() {
        String type = salaryInfo.getType();
        // Any type other than PROBATION, including null, selects the contract button, so
        // tv_salary_type carries a tag after this runs.
        if ("QUALIFIED".equals(type)) {
            onSelectType(tv_contract_salary);
        } else if ("PROBATION".equals(type)) {
            onSelectType(tv_probation_salary);
        } else {
            onSelectType(tv_contract_salary);
        }

        inputText = salaryInfo.getBaseAmount();
        if (!TextUtils.isEmpty(inputText)) {
            // A stored "3000.00" becomes "3000", so the delete key removes a real digit rather
            // than a padded zero; "3000.50" is left as it is.
            inputText = inputText.replaceAll("\\.0+$", "");
            String amountText = decimalFormat.format(NumberUtils.parseDouble(inputText));
            // Strips the padding again for display: "3000" formats to "3000.00" and shows as
            // "3000元", while "3000.50" keeps its decimals.
            amountText = amountText.replaceAll("\\.00", "");
            tv_salary_amount.setText(amountText + "元");
        } else {
            inputText = "";
            showAmount("");
        }
    }

    /**
     * Returns the dialog so the call can be chained with show(); the stored reference is the
     * object onConfirm writes into.
     */
    public Dialog setSalaryInfo(BaseIncomeRule salaryInfo) {
        this.salaryInfo = salaryInfo;
        return this;
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirm(View view) {
        // Only onSelectType sets this tag; null means no type button has been applied yet.
        Object tag = tv_salary_type.getTag();
        if (tag == null) {
            activity.showLongToast("请选择工资类型");
            return;
        }
        if (!TextUtils.isEmpty(tag.toString())) {
            salaryInfo.setType(tag.toString());
        }
        // The type has already been written into salaryInfo even when this check rejects the
        // confirm.
        if(TextUtils.isEmpty(inputText)){
            activity.showLongToast("请输入工资数额");
            return;
        }

        if (!TextUtils.isEmpty(inputText)) {
            // Leading zeros before another digit are stripped: "007" becomes "7", "000" becomes "0"
            // and "0.5" keeps its zero.
            String str = inputText.replaceAll("^0+(?=\\d)", "");
            str = TextUtils.isEmpty(str) ? "0" : str;
            salaryInfo.setBaseAmount(str);
        } else {
            salaryInfo.setBaseAmount("");
        }
        // Dismisses first, then reports under this class's full name as the action, with the same
        // salaryInfo object that was passed in as the payload.
        dismiss();
        activity.onResult2(BaseSalarySetupDialog.class.getName(), salaryInfo);
    }


    @OnClick(R.id.tv_hide)
    public void onHide(View view) {
        dismiss();
    }

    @OnClick({R.id.tv_contract_salary, R.id.tv_probation_salary})
    public void onSelectType(View view) {
        switch (view.getId()) {
            case R.id.tv_contract_salary:
                // The tag, not the visible label, is what onConfirm saves as the rule type; the
                // chosen button gets the filled background and white text, the other the plain
                // background and grey text.
                tv_salary_type.setTag("QUALIFIED");
                tv_salary_type.setText("底薪");
                tv_contract_salary.setBackgroundResource(R.drawable.order_detail_button_bg);
                tv_probation_salary.setBackgroundResource(R.drawable.btn_click_bg);
                tv_contract_salary.setTextColor(activity.getColorById(R.color.white));
                tv_probation_salary.setTextColor(Color.parseColor("#999999"));
                break;
            case R.id.tv_probation_salary:
                tv_salary_type.setTag("PROBATION");
                tv_salary_type.setText("试用期");
                tv_contract_salary.setBackgroundResource(R.drawable.btn_click_bg);
                tv_probation_salary.setBackgroundResource(R.drawable.order_detail_button_bg);
                tv_contract_salary.setTextColor(Color.parseColor("#999999"));
                tv_probation_salary.setTextColor(activity.getColorById(R.color.white));
                break;
        }
    }

    /**
     * All twelve keys share this handler and are told apart by view tag: "d" deletes, "." adds a
     * dot, and any other tag is appended as a digit.
     */
    @OnClick({R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv_dot, R.id.tv_delete})
    public void onInput(View view) {
        String tag = view.getTag().toString();
        if ("d".equals(tag)) {
            // delete the last digit, together with a dot right before it, or a trailing dot
            inputText = inputText.replaceAll("(\\.?\\d|\\.)$", "");
        } else if (".".equals(tag)) {
            // Only one dot is allowed; a second press changes nothing but still redraws the
            // amount.
            if (!inputText.contains(".")) {
                inputText = inputText + ".";
            }
        } else {
            // Kept so that a key breaking a length rule can be undone.
            String lastInput = inputText;
            inputText = inputText + tag;
            // Removing the dot and the decimals leaves the integer part: "12345678" plus "9" has 9
            // integer digits and is rolled back.
            if (inputText.replaceAll("\\.\\d*", "").length() > 8) {
                activity.showToast("亲~数字长度不能超出8位哦");
                inputText = lastInput;
                return;
            }
            // Removing the integer digits and the dot leaves the decimals, and with no dot the
            // whole string goes: "1.23" plus "4" leaves "234" and is rolled back.
            if (inputText.replaceAll("^\\d*\\.?", "").length() > 2) {
                activity.showToast("亲~小数位长度不能超出2位哦");
                inputText = lastInput;
                return;
            }
        }

        // An empty buffer shows only the unit; otherwise the value is padded to two decimals, so
        // "12.5" shows as "12.50元".
        String amountText = TextUtils.isEmpty(inputText) ? "" : decimalFormat.format(NumberUtils.parseDouble(inputText));

        showAmount(amountText);
    }

    protected void showAmount(String amountText) {
        tv_salary_amount.setText(amountText + "元");
    }
}
