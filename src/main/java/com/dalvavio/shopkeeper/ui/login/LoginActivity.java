/*
 * Login screen for a phone-number account: it wires the input views, restores the last account
 * from shared preferences, validates the input and sends a login request through LoginPresenter.
 * Results come back through setResultData. A login result stores the user, asks
 * ShopkeeperPresenter for the profile, opens HomeActivity and finishes. A profile result is
 * persisted and starts ImLoginService. The login button and the keyboard Done action both save the
 * account and remember-password flag before logging in, and a text watcher on the account disables
 * the button whenever the account is empty.
 */
package com.dalvavio.shopkeeper.ui.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.easeui.utils.EaseCommonUtils;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.HomeActivity;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.shopkeeper.ui.pwdresetting.PwdResettingActivity;
import com.dalvavio.shopkeeper.ui.register.RegisterActivity;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.LoginPresenter;
import com.dalvavio.support.presenter.ShopkeeperPresenter;
import com.dalvavio.support.im.ImLoginService;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.SharedPreferencesUtil;
import com.dalvavio.support.utils.StringUtils;
import com.dalvavio.support.utils.ActivityNavigator;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.Profile;
import io.swagger.client.model.User;

import retrofit.RetrofitError;
import retrofit.RequestOptions;

public class LoginActivity extends ShopKeeperBaseActivity {


    /**
     * Created at the end of initViews2. Its login result returns through setResultData under the
     * LOGIN request type.
     */
    private LoginPresenter loginPresenter;
    /**
     * Used only from setResultData, after a login succeeds, to fetch the shopkeeper profile.
     */
    private ShopkeeperPresenter profilePresenter;
    /**
     * 账户
     */
    private EditText accountEdit;
    /**
     * 密码
     */
    private EditText passwordEdit;
    /**
     * 登录按钮
     */
    private Button loginButton;

    /**
     * 用户信息
     */
    private User loginRequest;

    /**
     * 保存上次登录时的账号
     */
    private String savedAccount;


    /**
     * 记住密码
     */
    private CheckBox rememberPwdBox;


    /**
     * Called from initViews. The watcher is attached before the saved account is put into the
     * field, so that setText runs the watcher and sets the button's first state: an empty saved
     * account leaves the button dimmed and unclickable.
     */
    protected void initViews2() {

        // Filled by checkLoginInput only when validation passes. It is sent to the server and,
        // after success, stored as the application user.
        this.loginRequest = new User();
        // 记住密码
        CheckBox rememberPasswordCheck = findView(R.id.activity_login_iv_rememberPwd);

        //忘记密码
        TextView forgetPassword = findView(R.id.activity_login_tv_forgetPwd);

        //注册
        LinearLayout user_register = findView(R.id.activity_login_tv_register);
        // Same view id as rememberPasswordCheck above, so both variables refer to one checkbox.
        this.rememberPwdBox = findView(R.id.activity_login_iv_rememberPwd);
        this.loginButton = findView(R.id.activity_login_btn_doLogin);
        this.accountEdit = findView(R.id.login_et_account);
        this.passwordEdit = findView(R.id.login_et_pwd);

        //删除账号按钮
        ImageView iv_account_delete = findView(R.id.iv_account_delete);
        //删除密码按钮
        ImageView iv_psw_delete = findView(R.id.iv_psw_delete);
        rememberPasswordCheck.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);
        user_register.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        iv_account_delete.setOnClickListener(this);
        iv_psw_delete.setOnClickListener(this);
        this.accountEdit.addTextChangedListener(new AccountTextWatcher());
        //拿之前保存的账号
        this.savedAccount = SharedPreferencesUtil.getString("name", "");


        // With an account already restored, the cursor goes straight to the password.
        if (TextUtils.isEmpty(savedAccount))
            this.accountEdit.requestFocus();
        else
            this.passwordEdit.requestFocus();


        this.passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the password keyboard logs in like the button, saving the account
                // first. Returning false lets the default editor action run as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    savedAccount = accountEdit.getText().toString();
                    saveLoginInfo();
                    doLogin();
                    return false;
                }
                return false;
            }
        });
        this.accountEdit.setText(this.savedAccount);
        this.loginPresenter = new LoginPresenter(this);
        this.profilePresenter = new ShopkeeperPresenter(this);
    }

    /**
     * Runs before validation, so even an account that then fails checkLoginInput is saved. The
     * password text itself is never written here: "pass" holds only the string "true" while the
     * box is checked, and the key is removed otherwise.
     */
    private void saveLoginInfo() {
        SharedPreferencesUtil.putString("name", this.accountEdit.getText().toString());

        if (this.rememberPwdBox.isChecked())
            SharedPreferencesUtil.putString("pass", true + "");
        else
            SharedPreferencesUtil.remove("pass");
    }

    /**
     * 验证登入的数据
     */
    public boolean checkLoginInput() {
        // Checks run in order: empty account, then mobile-number format, then empty password. The
        // first check that fails shows its message, focuses its field and leaves the result false.
        // Only when all pass is loginRequest filled.
        boolean flag = false;

        if (TextUtils.isEmpty(this.accountEdit.getText().toString())) {
            Toast.makeText(this, R.string.phone_number_cannot_be_empty, Toast.LENGTH_SHORT).show();
            this.accountEdit.requestFocus();
        } else if (!StringUtils.isMobileNumber(this.accountEdit.getText().toString())) {
            showLongToastRes(R.string.phone_number_illegal);
            this.accountEdit.requestFocus();
        } else if (TextUtils.isEmpty(this.passwordEdit.getText().toString())) {
            Toast.makeText(this, R.string.password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            this.passwordEdit.requestFocus();
        } else {
            this.loginRequest.setPhone(this.accountEdit.getText().toString());
            this.loginRequest.setPassword(this.passwordEdit.getText().toString());

            // The flag is kept per phone, e.g. account "123" uses key "isFirst_login123". It
            // defaults to true until setResultData writes false after a successful login.
            boolean isFirstLogin = SharedPreferencesUtil.getBoolean("isFirst_login" + this.accountEdit.getText().toString(), true);

            this.loginRequest.setFirstLogin(isFirstLogin);
            this.loginRequest.setUserType(getResources().getString(R.string.user_type));
            flag = true;
        }
        return flag;
    }

    /**
     * Offline, only the network toast appears. Input is not validated and no request is sent.
     */
    public void doLogin() {
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();

        } else if (checkLoginInput()) {

            RequestOptions options = new RequestOptions();
            options.redirectOnAuthError = false;
            // The handler parses the error body as ApiResult. It returns true for a null body and
            // for code 402, and false for a body that fails to parse or for any other code.
            options.failureHandler = new RequestOptions.FailureHandler() {
                @Override
                public boolean handle(RetrofitError error, RequestOptions requestParams) {
                    boolean isHandle;
                    ApiResult apiResult;
                    try {
                        apiResult = (ApiResult) error.getBodyAs(ApiResult.class);
                        if (apiResult == null)
                            return true;
                    } catch (Throwable e) {
                        return false;
                    }

                    // The code is converted to a number before the comparison. Only 402 gets the
                    // custom dialog, which shows the server's message text.
                    long status = NumberUtils.intValue(apiResult.getCode());
                    if (status == 402) {
                        isHandle = true;
                        new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.CONFIRM)
                                .setContentText(apiResult.getMessage())
                                .hideTitleBar()
                                .setConfirmButton("好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The single confirm button only closes the dialog, so the
                                        // user stays on the login screen.
                                        dialog.dismiss();
                                    }
                                }).show();


                    } else {
                        isHandle = false;
                    }
                    return isHandle;
                }
            };

            // On success the presenter calls setResultData with the LOGIN request type.
            loginPresenter.loginByPhoneWithOptions(loginRequest, options);
        }
    }


    /**
     * The same string is passed as both extras by setResultData.
     */
    public void startImService(String name, String pass) {
        Intent intent = new Intent(host, ImLoginService.class);
        intent.putExtra("name", name);
        intent.putExtra("pass", pass);
        startService(intent);
    }


    @Override
    protected void initParams() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initViews() {
        initViews2();
    }

    @Override
    public void setResultData(String requestType, Object result) {
        if (requestType.equalsIgnoreCase(Constants.REQUEST_TYPE.LOGIN.toString())) {
            // Without remember-password, the stored token is dropped straight after login.
            if (!rememberPwdBox.isChecked()) {
                SharedPreferencesUtil.remove("token");
            }
            RequestOptions options = new RequestOptions();
            options.redirectOnAuthError = false;
            // Requested with the id from MNJBaseApplication. Its result comes back through the
            // GetShopkeeperProfile branch below.
            profilePresenter.getShopkeeperProfile(MNJBaseApplication.getId(),options);
            // Marks this phone as no longer first-login, so the next checkLoginInput for it sends
            // false.
            SharedPreferencesUtil.putBoolean("isFirst_login" + loginRequest.getPhone(), false);

            loginRequest.setFirstLogin(false);

            MNJApplication.setUser(this.loginRequest);
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else if (requestType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOPKEEPER_API.GetShopkeeperProfile.toString())) {
            // The profile is kept both as JSON under "UserProfile" and in memory on the
            // application instance.
            SharedPreferencesUtil.putString("UserProfile", MNJBaseApplication.getGson().toJson(result));
            MNJApplication.getInstance().userProfile = (Profile) result;
            // Name and password are the same value, the id plus "_" plus the user-type resource.
            // For example, id 42 with user type "s" gives "42_s".
            startImService(Integer.toString(MNJBaseApplication.getId().intValue()) + "_" + getResources().getString(R.string.user_type), Integer.toString(MNJBaseApplication.getId().intValue()) + "_" + getResources().getString(R.string.user_type));
        }


    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.activity_login_tv_register:///注冊
                ActivityNavigator.startActivity(this.host, RegisterActivity.class);
                break;
            case R.id.iv_account_delete://删除账号
                accountEdit.setText("");

                break;
            case R.id.iv_psw_delete://删除密码

                passwordEdit.setText("");
                break;
            // Same save-then-login order as the keyboard Done action, so the account is stored
            // even when the login then fails.
            case R.id.activity_login_btn_doLogin://登录
                savedAccount = this.accountEdit.getText().toString();
                saveLoginInfo();

                doLogin();
                break;
            case R.id.activity_login_iv_rememberPwd:////是否记住密码
                boolean remeberPwdStatus = this.rememberPwdBox.isChecked();
                this.rememberPwdBox.setChecked(remeberPwdStatus);
                break;
            case R.id.activity_login_tv_forgetPwd://忘记密码
                ActivityNavigator.startActivity(host, PwdResettingActivity.class);
                break;
        }
    }

    @Override
    protected void overridePageAnimation() {
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * 验证账户的输入TextWatcher
     */
    private class AccountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the account also clears the password, and the button stays unclickable
            // until the account has text again.
            if (TextUtils.isEmpty(LoginActivity.this.accountEdit.getText().toString())) {
                LoginActivity.this.loginButton.setAlpha(0.4F);
                loginButton.setClickable(false);
                LoginActivity.this.passwordEdit.setText("");
            } else {
                loginButton.setAlpha(1f);
                loginButton.setClickable(true);
            }
        }
    }

}
