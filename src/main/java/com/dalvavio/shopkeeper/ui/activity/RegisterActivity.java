/*
 * Registers a user from a phone number, a password and a captcha. The send-captcha button checks
 * the network and a non-empty phone number, then calls LoginPresenter.requestCaptcha. The register
 * button checks the network, runs isUserValidate to read and check all three fields, builds a User
 * and calls registerUser. isUserValidate stores the input in the current* fields, and doRegister
 * reads them right after, so the two calls must run in that order. Presenter answers arrive in
 * setResultData: a registration result shows its message and closes the screen, while a captcha
 * result only shows its message.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.easeui.utils.EaseCommonUtils;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.LoginPresenter;
import com.dalvavio.support.ui.IView;

import io.swagger.client.model.User;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, IView {

    private static final String TAG = RegisterActivity.class.getSimpleName();

    //后退、标题View
    private LinearLayout backLL;
    private TextView titleTV;

    private EditText phoneNumberET;
    private EditText pwdET;
    private EditText captchaET;
    private Button sendCaptchaBtn;
    private Button doRegisterBtn;

    //当前输入的电话号码
    private String currentPhoneNumber;
    //当前输入的密码
    private String currentPwd;
    //当前验证码
    private String currentCaptcha;

    private LoginPresenter securityPresenter;

    //当前Dialog
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        loadingDialog = new ProgressDialog(this);

        backLL = (LinearLayout) findViewById(R.id.activity_header_common_back);
        titleTV = (TextView) findViewById(R.id.activity_header_common_title);

        phoneNumberET = (EditText) findViewById(R.id.register_et_phoneNumber);
        pwdET = (EditText) findViewById(R.id.register_et_pwd);
        captchaET = (EditText) findViewById(R.id.register_et_captcha);
        doRegisterBtn = (Button) findViewById(R.id.register_btn_doRegister);
        sendCaptchaBtn = (Button) findViewById(R.id.register_btn_sendCaptcha);

        titleTV.setText("注册");

        backLL.setOnClickListener(this);
        doRegisterBtn.setOnClickListener(this);
        sendCaptchaBtn.setOnClickListener(this);

        securityPresenter = new LoginPresenter(this);
    }

    public boolean isUserValidate() {
        // The fields are read and stored even when validation later fails.
        currentPhoneNumber = phoneNumberET.getText().toString();
        currentPwd = pwdET.getText().toString();
        currentCaptcha = captchaET.getText().toString();

        // The checks run in the order phone, password, captcha. Only the first empty field gets a
        // toast and focus, and the method returns true only when all three are non-empty. A value
        // made only of spaces counts as non-empty.
        if (TextUtils.isEmpty(currentPhoneNumber)) {
            Toast.makeText(this, R.string.phone_number_cannot_be_empty, Toast.LENGTH_SHORT).show();
            phoneNumberET.requestFocus();
        } else if (TextUtils.isEmpty(currentPwd)) {
            Toast.makeText(this, R.string.password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            pwdET.requestFocus();
        } else if (TextUtils.isEmpty(currentCaptcha)) {
            Toast.makeText(this, R.string.captcha_cannot_be_empty, Toast.LENGTH_SHORT).show();
            captchaET.requestFocus();
        } else {
            return true;
        }

        return false;
    }

    public void doRegister() {
        // The network check runs before validation, so when offline no field-level toast is shown.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(RegisterActivity.this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }

        if (isUserValidate()) {
            // Uses the values isUserValidate has just stored, so the request matches what is on
            // screen.
            User user = new User();

            user.setPhone(currentPhoneNumber);
            user.setCaptcha(currentCaptcha);
            user.setPassword(currentPwd);
            // The user type comes from a string resource, not from user input.
            user.setType(getResources().getString(R.string.user_type));

            securityPresenter.registerUser(user);
        }
    }

    public void getCaptcha() {
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(RegisterActivity.this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the phone number is read and checked before the captcha is requested.
        currentPhoneNumber = phoneNumberET.getText().toString();

        if (TextUtils.isEmpty(currentPhoneNumber)) {
            Toast.makeText(this, R.string.phone_number_cannot_be_empty, Toast.LENGTH_SHORT).show();
            phoneNumberET.requestFocus();
        } else {
            securityPresenter.requestCaptcha(currentPhoneNumber);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is reported as handled, with no other action.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.cancel();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        //用户注册成功  则提示注册成功并返回上一个界面
        if (dataSetType.equalsIgnoreCase(Constants.REQUEST_TYPE.REGISTER.toString())) {
            String msg = (String) object;

            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }

            finish();
        } else if (dataSetType.equalsIgnoreCase(Constants.REQUEST_TYPE.GET_CAPTCHA_BY_PHONE.toString())) {
            String msg = (String) object;

            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The back, send-captcha and register buttons are dispatched here; other ids fall through
        // to default.
        switch (v.getId()) {
            // 返回按钮被点击 回到上一个界面
            case R.id.activity_header_common_back:
                finish();
                break;
            // 发送验证码按钮被点击
            case R.id.register_btn_sendCaptcha:
                getCaptcha();
                break;
            case R.id.register_btn_doRegister:
                doRegister();
                break;
            default:
                break;
        }
    }
}
