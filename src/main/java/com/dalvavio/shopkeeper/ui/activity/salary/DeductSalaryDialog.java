/*
 * Form dialog for deducting a beautician's pay. On show the date is prefilled with today. The user
 * then picks a reason from DeductSalaryReasonDialog, types an amount and, for the ETC reason, a
 * comment. Confirm builds a Deduction and sends it through BeauticianIncomePresenter. The dialog
 * is the presenter's view, so loading, errors and results come back through showLoading, showError
 * and setResultData, which pass them on to the owning activity. The chosen reason is kept as a
 * two-element String array in tv_reason's R.id.data tag: element 0 is the label and element 1 the
 * category code.
 */
package com.dalvavio.shopkeeper.ui.activity.salary;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.support.presenter.BeauticianIncomePresenter;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.widget.calendar.MnjDatePickerDialog;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.widget.MnjBaseDialog;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.Deduction;

/**
 * 减少工资
 */
public class DeductSalaryDialog extends MnjBaseDialog implements BaseView, DataCallback {

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_reason)
    TextView tv_reason;

    /**
     * Comment row, shown only while the ETC reason is selected.
     */
    @BindView(R.id.rl_comment)
    View rl_comment;

    @BindView(R.id.et_amount)
    EditText et_amount;

    @BindView(R.id.et_comment)
    EditText et_comment;

    private final MnjBaseActivity activity;
    /**
     * Stays 0 unless setBeauticianId is called before confirm.
     */
    private int beauticianId;
    private BeauticianIncomePresenter presenter;

    public DeductSalaryDialog(@NonNull Context context) {
        super(context);
        activity = (MnjBaseActivity) context;
        setContentView(R.layout.dialog_deduct_salary);
        ButterKnife.bind(this);
        // The dialog passes itself as the view, so presenter callbacks land in this class.
        presenter = new BeauticianIncomePresenter(this);
    }

    @Override
    public void show() {
        super.show();
        // Resets the date to today each time the dialog is shown, discarding an earlier pick.
        tv_date.setText(DateUtils.formatNow("yyyy-MM-dd"));
    }

    @OnClick(R.id.tv_date)
    void onClickDate(View view) {

        // 选日期
        try {
            String today = DateUtils.formatNow("yyyy-MM-dd");
            String dateText = ((TextView) view).getText().toString();
            // Falls back to today when the label is empty or fails DateUtil.isDateFormat, so the
            // split below gets three yyyy-MM-dd parts.
            dateText = TextUtils.isEmpty(dateText) || !DateUtil.isDateFormat(dateText) ? today : dateText;
            String[] dateParts = dateText.split("-");
            int year = NumberUtils.parseInt(dateParts[0]);
            // The date picker numbers months from 0, so "05" becomes 4 here and onDateSet adds 1
            // back.
            int month = NumberUtils.parseInt(dateParts[1]) - 1;
            int day = NumberUtils.parseInt(dateParts[2]);
            new MnjDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    Object tag = view.getTag(R.id.data);
                    // The label is written only when the picker view carries no R.id.data tag.
                    if (tag == null) {
                        String mStr = (month + 1) + "";
                        // Pads to two digits to match yyyy-MM-dd: month index 2 becomes "03" and
                        // day 5 becomes "05".
                        String monthStr = month + 1 < 10 ? "0" + mStr : mStr;
                        mStr = dayOfMonth + "";
                        String dayStr = dayOfMonth < 10 ? "0" + mStr : mStr;
                        String date = year + "-" + monthStr + "-" + dayStr;
                        tv_date.setText(date);
                    }
                }
            }, year, month, day).show();
        } catch (Exception e) {
            // A parse or picker failure is only logged, and the picker does not open.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_reason)
    void onClickReason() {
        DeductSalaryReasonDialog dialog = new DeductSalaryReasonDialog(activity);
        // This dialog is the callback, so the chosen reason arrives in onResult2 with the action
        // "onConfirm".
        dialog.setCallback(this).show();
    }

    @OnClick(R.id.tv_cancel)
    void onClickCancel() {
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    void onConfirm() {
        // Checks run in the order reason, comment, amount; the first failure shows a toast and
        // stops.
        Object tag = tv_reason.getTag(R.id.data);
        if (tag == null) {
            activity.showLongToast("请选择扣除工资原因");
            return;
        }
        String comment = et_comment.getText().toString();
        // A literal "null" in any case counts as no comment; the remark is read even while the
        // comment row is hidden.
        comment = "null".equalsIgnoreCase(comment) ? "" : comment;

        // 如果原因选择其他，那么必须填写具体的扣除原因
        if ("ETC".equals(((String[]) tag)[1]) && TextUtils.isEmpty(comment)) {
            activity.showLongToast("请填写10字以内的原因");
            return;
        }

        String amount = et_amount.getText().toString();
        // Rejects only empty text and exactly "0"; values such as "0.0" or "00" pass and are sent
        // as typed.
        if (TextUtils.isEmpty(amount) || "0".equals(amount)) {
            activity.showLongToast("请填写金额");
            return;
        }

        Deduction deduction = new Deduction();
        deduction.setCategory(((String[]) tag)[1]);
        deduction.setCategoryDesc(((String[]) tag)[0]);
        deduction.setRemark(comment);
        deduction.setAmount(amount);
        // The date is whatever the label shows: today, unless a pick changed it.
        deduction.setDate(tv_date.getText().toString());

        // Uses the shop id from MNJApplication; the dialog stays open until setResultData handles
        // the response.
        presenter.deductBeauticianIncome(MNJApplication.getShopId(), beauticianId, deduction);
    }

    @Override
    public void showLoading() {
        // Loading and error display are handed to the owning activity.
        if (activity != null) {
            activity.showDefaultLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (activity != null) {
            activity.dismissLoadingDialog();
        }
    }

    @Override
    public void showError(String errorMsg) {
        if (activity != null) {
            activity.showError(errorMsg);
        }
    }

    @Override
    public void setResultData(String action, Object data) {
        // Only the deduct action is handled: the dialog closes, the result's message is shown, and
        // the activity gets "onRefresh" with an empty payload.
        if ("beauticianIncomeDeduct".equals(action)) {
            ApiResult result = (ApiResult) data;
            dismiss();
            activity.showLongToast(result.getMessage());
            activity.onResult2("onRefresh", "");
        }
    }

    /**
     * Returns the dialog so the call can be chained with show().
     */
    public Dialog setBeauticianId(int beauticianId) {
        this.beauticianId = beauticianId;
        return this;
    }

    @Override
    public void onResult2(String action, Object data) {
        // DeductSalaryReasonDialog calls this with the chosen reason; the array is stored as
        // tv_reason's tag for onConfirm, and the comment row is shown only for the ETC code.
        if ("onConfirm".equals(action)) {
            tv_reason.setText(((String[]) data)[0]);
            tv_reason.setTag(R.id.data, data);
            if ("ETC".equals(((String[]) data)[1])) {
                rl_comment.setVisibility(View.VISIBLE);
            } else {
                rl_comment.setVisibility(View.GONE);
            }
        }
    }
}
