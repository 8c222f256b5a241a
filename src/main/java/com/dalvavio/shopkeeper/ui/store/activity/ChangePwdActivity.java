/*
 * Lets a logged-in user change the password. setupViews shows the account phone and wires the
 * confirm row. A click on that row reads the three inputs, checks that they are filled and that
 * the two new entries match, and then submitPasswordChange sends a User request through
 * AccountPresenter. The reply comes back in setResultData: code 1 closes the page and posts an
 * ErrorEvent, and code 2 only shows a failure toast. initParams must run before any click, because
 * it creates the presenter and the request object.
 */
package com.dalvavio.shopkeeper.ui.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.event.ErrorEvent;
import com.dalvavio.support.presenter.AccountPresenter;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.SharedPreferencesUtil;

import io.swagger.client.model.User;

/**--------------------------------
 * <p/>
 * 修改密码页面
 * --------------------------------
 */

public class ChangePwdActivity extends ShopKeeperBaseActivity {

    /**
     * Created once in initParams; the same User instance is refilled on every submit attempt.
     */
    private AccountPresenter passwordApi;
    private User passwordRequest;

    private EditText oldPwdEdit, newPwdEdit, confirmPwdEdit;
    private TextView accountNumView;
    private RelativeLayout confirmLayout;
    private String oldPassword, accountName, newPassword, confirmPassword;


    /**
     * Called only after the click handler has checked that all three fields are filled and that
     * the two new entries match; the type comes from a string resource, not from user input.
     */
    private void submitPasswordChange() {
        passwordRequest.setPhone(accountName);
        passwordRequest.setOldPassword(oldPassword);
        passwordRequest.setPassword(newPassword);
        passwordRequest.setType(getStringById(R.string.user_type));
        passwordApi.updatePassword(passwordRequest);
        /*修改密码后，清除保存密码*/
        SharedPreferencesUtil.remove("password");
    }

    @Override
    public void setResultData(String requestTag, Object data) {
        // Only the update-password tag is handled here; the payload is cast to a String, and
        // Integer.valueOf throws NumberFormatException on a non-numeric one.
        if (requestTag.equalsIgnoreCase(Constants.REQUEST_TYPE.UPDATE_PWD.toString())) {
            int code = Integer.valueOf(((String) data));
            // Codes other than 1 and 2 fall through with no feedback to the user.
            switch (code) {
                case 1:
                    showLongToast("密码修改成功");
                    finish();
                    EventBusHelper.post(new ErrorEvent());
                    break;
                case 2:
                    showLongToast("密码修改失败,请确认");
                    break;
            }
        }
    }

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_change_pwd);
        passwordApi = new AccountPresenter(this);
        passwordRequest = new User();
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initViews() {
        setTopBarCenterText("修改密码");
        oldPwdEdit = (EditText) findView(R.id.et_change_pwd_old_pwd);
        accountNumView = (TextView) findView(R.id.tv_change_pwd_account_num);
        newPwdEdit = (EditText) findView(R.id.et_change_pwd_new_pwd);
        confirmPwdEdit = (EditText) findView(R.id.et_change_pwd_confirm_new_pwd);
        confirmLayout = (RelativeLayout) findView(R.id.rl_change_pwd_confirm);
        setupViews();
    }

    private void setupViews() {
        // Either the login user or its phone may be null; then the label keeps its layout text,
        // and the click handler later sends whatever that label shows.
        User user = MNJApplication.getLoginUser();
        if (user != null) {
            accountName = user.getPhone();
        }

        if (accountName != null) {
            accountNumView.setText(accountName);
        }

        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oldPassword = oldPwdEdit.getText().toString();
                // The account is re-read from the label, so the name sent is the one displayed.
                accountName = accountNumView.getText().toString();
                newPassword = newPwdEdit.getText().toString();
                confirmPassword = confirmPwdEdit.getText().toString();

                // isEmpty does not trim, so a field holding only spaces passes this check.
                if (oldPassword.isEmpty() || newPassword.isEmpty() || confirmPassword.isEmpty()) {
                    showLongToast("修改密码所需信息请填写完整");
                    return;
                }

                if (newPassword.equals(confirmPassword)) {
                    submitPasswordChange();
                } else {
                    showLongToast("您两次输入的新密码不一致");
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return "modify_password";
    }

}
