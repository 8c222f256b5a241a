/*
 * Lets a user reset their password using a phone number, a new password typed twice and a captcha
 * requested for that phone. Clicks and the confirm field's keyboard Done action lead to onClick or
 * submitReset. requestCaptcha hands the number to LoginPresenter and starts a countdown on the
 * captcha link. submitReset runs validateInput in a fixed order, then passes a
 * PasswordResetRequest to AccountPresenter. Results come back through setResultData, keyed by
 * request type. A reset code of 1 logs the app out and opens the login screen. validateInput
 * caches the form text in fields, and submitReset reads them straight afterwards.
 */
package com.dalvavio.shopkeeper.ui.pwdresetting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.easeui.utils.EaseCommonUtils;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.login.LoginActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.AccountPresenter;
import com.dalvavio.support.presenter.LoginPresenter;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.CaptchaCountDownTimer;
import com.dalvavio.support.utils.StringUtils;

import io.swagger.client.model.PasswordResetRequest;

/**
 * 密码重置界面
 *
 */
public class PwdResettingActivity extends MnjBaseActivity {
    private final static String TAG = PwdResettingActivity.class.getSimpleName();

    /**
     * Built in initHelpers with this activity passed in; resetPassword is the only call made on it
     * here.
     */
    private AccountPresenter resetPresenter;
    private LoginPresenter captchaPresenter;
    private EditText accountEditText, pwdEditText, pwdConfirmEditText, captchaEditText;
    private TextView getCaptchaView;
    private ImageView accountClearIcon, pwdClearIcon, confirmPwdClearIcon, backIcon;
    private Button resetButton;
    /**
     * A snapshot of the form written by validateInput (phoneNumber also by requestCaptcha) and
     * read by submitReset, so these values match the screen only right after validation.
     */
    private String phoneNumber, password, confirmPassword, captcha;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_resetting_pwd);
    }

    @Override
    protected void initViews() {
        accountEditText = (EditText) findView(R.id.pwd_resetting_et_account);
        pwdEditText = (EditText) findView(R.id.pwd_resetting_et_pwd);
        pwdConfirmEditText = (EditText) findView(R.id.pwd_resetting_et_pwd_confirm);
        captchaEditText = (EditText) findView(R.id.pwd_resetting_et_captcha);
        resetButton = (Button) findView(R.id.pwd_resetting_btn_doReset);
        getCaptchaView = (TextView) findView(R.id.tv_getCaptcha);
        accountClearIcon = (ImageView) findView(R.id.iv_account_delete);
        pwdClearIcon = (ImageView) findView(R.id.iv_psw_delete);
        confirmPwdClearIcon = (ImageView) findView(R.id.iv_confirm_psw__delete);
        backIcon = (ImageView) findView(R.id.iv_back);
    }

    @Override
    protected void initData() {
        // Every listener set here uses views found in initViews, so that method has to run first
        // or these calls throw NullPointerException.
        resetButton.setOnClickListener(this);
        getCaptchaView.setOnClickListener(this);
        // Done on the confirm field submits directly, regardless of the reset button's clickable
        // state. Returning false leaves the keyboard's default Done handling in place.
        pwdConfirmEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitReset();
                }
                return false;
            }
        });
        // Only the account field drives the reset button's look and clickability; the other fields
        // are checked only at submit time.
        accountEditText.addTextChangedListener(new AccountWatcher());
        accountClearIcon.setOnClickListener(this);
        pwdClearIcon.setOnClickListener(this);
        confirmPwdClearIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
    }

    @Override
    protected void initHelpers() {
        resetPresenter = new AccountPresenter(this);
        captchaPresenter = new LoginPresenter(this);
    }

    /**
     * 输入验证
     */
    public boolean validateInput() {
        phoneNumber = accountEditText.getText().toString();
        password = pwdEditText.getText().toString();
        confirmPassword = pwdConfirmEditText.getText().toString();
        captcha = captchaEditText.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, R.string.phone_number_cannot_be_empty, Toast.LENGTH_SHORT).show();
            accountEditText.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            pwdEditText.requestFocus();
        } else if (TextUtils.isEmpty(confirmPassword)) {
            Toast.makeText(this, R.string.password_confirm_cannot_be_empty, Toast.LENGTH_SHORT).show();
            pwdConfirmEditText.requestFocus();
        } else if (!password.equals(confirmPassword)) {
            Toast.makeText(this, R.string.password_confirm_failed, Toast.LENGTH_SHORT).show();
            pwdConfirmEditText.setText("");
            pwdConfirmEditText.requestFocus();
        } else if (TextUtils.isEmpty(captcha)) {
            Toast.makeText(this, R.string.captcha_cannot_be_empty, Toast.LENGTH_SHORT).show();
            captchaEditText.requestFocus();
        } else {
            return true;
        }
        return false;
    }

    /**
     * 提交密码重置请求
     */
    private void submitReset() {
        // 判断网络状态
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            // Network is checked before validation, so with no connection only this toast shows,
            // even if the form is incomplete.
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        if (validateInput()) {
            PasswordResetRequest user = new PasswordResetRequest();
            // The phone number is passed to both setPhone and setUsername.
            user.setPhone(phoneNumber);
            user.setUsername(phoneNumber);
            user.setCaptcha(captcha);
            user.setPassword(password);
            // The user type comes from a string resource rather than from anything the user
            // entered.
            user.setUserType(getResources().getString(R.string.user_type));
            resetPresenter.resetPassword(user);
        }
    }

    /**
     * 请求验证码
     */
    public void requestCaptcha() {
        // 判断网络状态
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            // Unlike validateInput, this path also requires StringUtils.isPhoneNumber to accept
            // the number before anything is sent.
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        phoneNumber = accountEditText.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, R.string.phone_number_cannot_be_empty, Toast.LENGTH_SHORT).show();
            accountEditText.requestFocus();
        } else if (!StringUtils.isPhoneNumber(phoneNumber)) {
            showLongToastRes(R.string.phone_number_illegal);
            accountEditText.requestFocus();
        } else {
            captchaPresenter.requestCaptcha(phoneNumber);
            // The countdown starts as soon as the request is handed over, without waiting for its
            // result, and each accepted tap creates a new timer on the same view.
            new CaptchaCountDownTimer(getCaptchaView, getColorById(R.color.theme_golden), getColorById(R.color.time_count_color)).start();
        }
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setResultData(String dataSetType, Object obj) {
        // For RESET_PWD, obj must be a String holding an integer, or the cast or Integer.valueOf
        // throws. 1 means success, 2 shows a failure toast, and any other number is ignored. For
        // GET_CAPTCHA_BY_PHONE, a non-empty String is shown as is. Other types do nothing.
        if (dataSetType.equalsIgnoreCase(Constants.REQUEST_TYPE.RESET_PWD.toString())) {
            switch (Integer.valueOf((String) obj)) {
                case 1:
                    onResetSuccess();
                    break;
                case 2:
                    showLongToast("密码重置失败");
                    break;
                default:
                    break;
            }
        } else if (dataSetType.equalsIgnoreCase(Constants.REQUEST_TYPE.GET_CAPTCHA_BY_PHONE.toString())) {
            String result = (String) obj;
            if (!TextUtils.isEmpty(result)) {
                showLongToast(result);
            }
        }
    }

    /**
     * 密码重置成功后续操作
     */
    private void onResetSuccess() {
        showLongToast("密码重置成功");
        // Logout runs before the login screen opens. finish then closes this screen so Back does
        // not return to the reset form.
        MNJApplication.getInstance().logOut();
        ActivityNavigator.startActivity(host, LoginActivity.class);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id without a case does nothing.
        switch (v.getId()) {
            case R.id.pwd_resetting_btn_doReset:// 密码重置
                submitReset();
                break;
            case R.id.tv_getCaptcha:// 获取验证码
                requestCaptcha();
                break;
            case R.id.iv_back: // 返回
                finish();
                break;
            case R.id.iv_account_delete: // 清除帐号
                accountEditText.setText("");
                break;
            case R.id.iv_psw_delete: // 清除密码
                pwdEditText.setText("");
                break;
            case R.id.iv_confirm_psw__delete: // 清除密码
                pwdConfirmEditText.setText("");
                break;
        }
    }

    /**
     * 帐号输入监听
     */
    class AccountWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field itself, whose text is what s holds. Empty text gives 40% alpha and a
            // non-clickable button; any character restores full alpha and clickability.
            if (!TextUtils.isEmpty(accountEditText.getText().toString())) {
                resetButton.setAlpha(1f);
                resetButton.setClickable(true);
            } else {
                resetButton.setAlpha(0.4f);
                resetButton.setClickable(false);
            }
        }
    }
}
