/*
 * Shows a password confirmation dialog hosted by a MnjBaseActivity. The user types a login
 * password, PasswordPresenter verifies it, and a result closes the dialog and reports the bind
 * source to a DataCallback. The presenter talks back through the BaseView methods, which forward
 * loading and error display to the host activity. Callers build the dialog, optionally attach a
 * callback, then call show(), which wires the buttons.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.dalvavio.business.R;
import com.dalvavio.support.presenter.PasswordPresenter;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.utils.ActivityUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.widget.MnjBaseDialog;

import io.swagger.client.model.AuthV4;

public class ConfirmDialog extends MnjBaseDialog implements BaseView {

    private PasswordPresenter presenter;
    private MnjBaseActivity activity;
    private DataCallback callback;
    /**
     * Action string passed to the callback on a result. It stays at this default unless
     * setCallbackWithSource replaces it.
     */
    private String bindSource = "bind_alipay";
    private EditText inputField;

    public ConfirmDialog(Context context) {
        super(context);
        setWindowLayout(R.layout.bind_alipay_confirm_dialog);
        presenter = new PasswordPresenter(this);
        // The context must be a MnjBaseActivity, because loading and error display are delegated
        // to it.
        activity = (MnjBaseActivity) context;
        getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    public void show() {
        super.show();
        // Views are looked up only after super.show(), and the listeners are attached again on
        // every show.
        inputField = (EditText) findViewById(R.id.input_et);
        findViewById(R.id.iv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputField.setText("");
            }
        });
        findViewById(com.dalvavio.support.R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(com.dalvavio.support.R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = inputField.getText().toString();
                // An empty field stops here with an error message, and no request is sent.
                if (TextUtils.isEmpty(pwd)) {
                    showError("请输入登录密码");
                    return;
                }
                AuthV4 auth = new AuthV4();
                auth.setPassword(pwd);
                presenter.verifyUserPassword(auth);
            }
        });
    }

    @Override
    public void showLoading() {
        activity.showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        activity.dismissLoadingDialog();
    }

    @Override
    public void showError(String msg) {
        activity.showError(msg);
    }

    @Override
    public void setResultData(String action, Object data) {
        // Action and data are ignored. Any result delivered here closes the dialog, hides the
        // keyboard and notifies the callback with an empty payload.
        dismiss();
        ActivityUtils.hideSoftInput(inputField);
        if (callback != null) {
            callback.onResult2(bindSource, "");
        }
    }

    public ConfirmDialog setWindowLayout(int layout) {
        super.setContentView(layout);
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        int width = DensityUtils.getScreenWidth(getContext());
        int height = DensityUtils.getScreenHeight(getContext());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 95% of the shorter screen side, so portrait and landscape give the same size.
        // For example, 1080 by 1920 gives 1026 px.
        params.width = (int) ((width > height ? height : width) * 0.95);
        windowParams.width = params.width;
        getWindow().setAttributes(windowParams);
        return this;
    }

    public ConfirmDialog setCallback(DataCallback callBack) {
        this.callback = callBack;
        return this;
    }

    public ConfirmDialog setCallbackWithSource(DataCallback callBack, String source) {
        this.callback = callBack;
        this.bindSource = source;
        return this;
    }
}
