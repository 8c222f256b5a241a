/*
 * Reads withdrawal input. initViews binds a name, card number and bank text view, an amount field
 * and a commit button from the activity_appointments_allday layout, and makes the activity the
 * button's click listener. On a commit tap, onClick reads all four texts, shows a toast telling
 * whether the amount is digits only, and logs each value. The IView callbacks forward unchanged to
 * BaseActivity, and onEvent has an empty body.
 */
package com.dalvavio.shopkeeper.ui.activity.finance;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.BaseActivity;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.utils.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
* 申请提现
* */
public class ApplyForWithdrawActivity extends BaseActivity implements IView, EMEventListener{

    private static final String TAG = ApplyForWithdrawActivity.class.getSimpleName();


    private TextView activity_apply_for_withdraw_editname;
    private TextView activity_apply_for_withdraw_cardnumber;
    private TextView activity_apply_for_withdraw_selected_bank;
    private EditText activity_apply_for_withdraw_edit_money;
    private Button activity_apply_for_withdraw_commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_appointments_allday);

        initViews();
    }

    @Override
    protected void initViews() {
        // Each cast must match the view type in the layout. A mismatch throws ClassCastException
        // here, during onCreate.
        activity_apply_for_withdraw_editname = (TextView)findViewById(R.id.appointment_details_orderIdValueTV);
        activity_apply_for_withdraw_cardnumber = (TextView)findViewById(R.id.appointment_details_rl_amount);
        activity_apply_for_withdraw_selected_bank = (TextView)findViewById(R.id.appointment_details_amountTitleTV);
        activity_apply_for_withdraw_edit_money = (EditText)findViewById(R.id.appointment_details_amountValueTV);
        activity_apply_for_withdraw_commit = (Button)findViewById(R.id.appointment_details_rl_state);

        // onClick checks for this same id, appointment_details_rl_state, so this registration is
        // what routes a commit tap into the validation branch.
        activity_apply_for_withdraw_commit.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * These IView overrides add nothing and return or delegate exactly what BaseActivity does.
     */
    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        super.setResultData(dataSetType, object);
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.appointment_details_rl_state:
                String editName = activity_apply_for_withdraw_editname.getText().toString();
                String editCardNumber = activity_apply_for_withdraw_cardnumber.getText().toString();
                String selectedBank = activity_apply_for_withdraw_selected_bank.getText().toString();
                String editMoney = activity_apply_for_withdraw_edit_money.getText().toString();
                // matches() needs the whole string to be digits. "200" matches. "12.5" and "-3" do
                // not. An empty string does not match either, because "+" needs at least one
                // digit.
                Pattern p = Pattern.compile("[0-9]+");
                Matcher m = p.matcher(editMoney);
                // The match only picks the toast: "input is a number" or "input is not pure
                // digits". Both paths go on to log the values, and digit strings such as "0" or
                // "007" pass.
                if (m.matches()){
                    Toast.makeText(this,"输入的是数字",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(this,"输入不为纯数字",Toast.LENGTH_SHORT).show();
                }

                // Each label is joined to its value with no separator, so an amount of 200 logs as
                // "editMoney200".
                LogUtil.info(TAG, "editName" +editName);
                LogUtil.info(TAG, "editCardNumber"+editCardNumber);
                LogUtil.info(TAG, "selectedBank"+selectedBank);
                LogUtil.info(TAG, "editMoney" +editMoney);
                Log.i(TAG, "log");

                break;

            default:
                break;
        }
    }

    /**
     * The body is empty, so any delivered notifier event has no effect.
     */
    @Override
    public void onEvent(EMNotifierEvent emNotifierEvent) {

    }

}
