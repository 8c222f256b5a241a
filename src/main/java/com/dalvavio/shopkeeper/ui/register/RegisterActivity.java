/*
 * Collects a shop settlement application (city, address, name, phone and a captcha for that phone)
 * and submits it as a ShopkeeperSettleRequest through ShopkeeperPresenter. The city is filled by
 * launching SelectCityActivity for a result and reading its cityName extra in onActivityResult.
 * requestCaptcha goes through LoginPresenter and starts a countdown on the captcha link.
 * submitRegister checks the network, runs validateInput, which caches the form in fields, and
 * sends the request. Results return through setResultData. A settlement message opens a confirm
 * dialog that closes the screen, and a captcha message shows as a toast.
 */
package com.dalvavio.shopkeeper.ui.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.easeui.utils.EaseCommonUtils;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.shopkeeper.ui.login.SelectCityActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.LoginPresenter;
import com.dalvavio.support.presenter.ShopkeeperPresenter;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.CaptchaCountDownTimer;
import com.dalvavio.support.utils.StringUtils;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.ShopkeeperSettleRequest;

/**
 * 我想入驻页面
 *
 */
public class RegisterActivity extends ShopKeeperBaseActivity {
    /**
     * Both presenters are created in initParams right after the layout is set, each with this
     * activity passed in.
     */
    private LoginPresenter captchaPresenter;
    private ShopkeeperPresenter registerPresenter;
    private EditText nameEditText, accountEditText, cityEditText, addressEditText, captchaEditText;
    private TextView getCaptchaView;
    private Button registerButton;
    /**
     * A snapshot of the form written by validateInput (phoneNumber also by requestCaptcha) and
     * read by submitRegister immediately after a successful validation.
     */
    private String phoneNumber, captcha, city, address, name;

    /**
     * Passed when the city field launches SelectCityActivity.
     */
    private static final int REQUEST_CODE_SELECT_CITY = 523;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_register);
        captchaPresenter = new LoginPresenter(this);
        registerPresenter = new ShopkeeperPresenter(this);
    }

    @Override
    public boolean isCustomLayout() {
        return false;
    }

    @Override
    protected void initViews() {
        setTopBarCenterText("我想入驻");
        nameEditText = (EditText) findView(R.id.register_et_name);
        accountEditText = (EditText) findView(R.id.register_et_account);
        cityEditText = (EditText) findView(R.id.register_et_city);
        addressEditText = (EditText) findView(R.id.register_et_address);
        captchaEditText = (EditText) findView(R.id.register_et_captcha);
        registerButton = (Button) findView(R.id.register_btn_doRegister);
        getCaptchaView = (TextView) findView(R.id.register_btn_getCaptcha);
        FrameLayout backLayout = (FrameLayout) findView(R.id.iv_back);
        ImageView nameClear = (ImageView) findView(R.id.iv_name_delete);
        ImageView accountClear = (ImageView) findView(R.id.iv_account_delete);
        ImageView cityClear = (ImageView) findView(R.id.iv_city_delete);
        ImageView addressClear = (ImageView) findView(R.id.iv_addr_delete);
        // Clicking the city field opens the city picker; the chosen name is written back in
        // onActivityResult.
        cityEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivityForResult(host, SelectCityActivity.class, REQUEST_CODE_SELECT_CITY);
            }
        });
        registerButton.setOnClickListener(this);
        getCaptchaView.setOnClickListener(this);
        // Done on the captcha field, the last one validated, submits the form. Returning false
        // keeps the keyboard's default Done handling.
        captchaEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitRegister();
                }
                return false;
            }
        });
        // Only the name field drives the register button's look and clickability; the other fields
        // are checked when submitting.
        nameEditText.addTextChangedListener(new NameWatcher());
        backLayout.setOnClickListener(this);
        nameClear.setOnClickListener(this);
        accountClear.setOnClickListener(this);
        cityClear.setOnClickListener(this);
        addressClear.setOnClickListener(this);
    }

    /**
     * 输入验证
     */
    public boolean validateInput() {
        // Checks city, address, name, phone and captcha in that order and stops at the first empty
        // one with a single toast and focus. For example, a chosen city with a blank address shows
        // only the address prompt. Only emptiness is tested; the phone format is checked only in
        // requestCaptcha. Returns true only when all five are non-empty.
        phoneNumber = accountEditText.getText().toString();
        captcha = captchaEditText.getText().toString();
        city = cityEditText.getText().toString();
        address = addressEditText.getText().toString();
        name = nameEditText.getText().toString();
        if(TextUtils.isEmpty(city)){
            Toast.makeText(this, "您还未选择城市", Toast.LENGTH_SHORT).show();
            cityEditText.requestFocus();
        }else if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请输入您的地址", Toast.LENGTH_SHORT).show();
            addressEditText.requestFocus();
        }  else if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入您的姓名", Toast.LENGTH_SHORT).show();
            nameEditText.requestFocus();
        }else  if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, R.string.phone_number_cannot_be_empty, Toast.LENGTH_SHORT).show();
            accountEditText.requestFocus();
        }
        else if (TextUtils.isEmpty(captcha)) {
            Toast.makeText(this, R.string.captcha_cannot_be_empty, Toast.LENGTH_SHORT).show();
            captchaEditText.requestFocus();
        } else {
            return true;
        }
        return false;
    }

    /**
     * 提交请求
     */
    public void submitRegister() {
        // 判断网络状态
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            // Network is checked before validation, so offline the user sees only this toast
            // whatever the form holds.
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        if (validateInput()) {
            ShopkeeperSettleRequest request = new ShopkeeperSettleRequest();
            request.setPhone(phoneNumber);
            request.setCaptcha(captcha);
            request.setAddress(address);
            request.setCity(city);
            request.setName(name);
            // The request carries exactly the five strings just validated; its outcome is expected
            // back in setResultData under settleInShop.
            registerPresenter.settleInShop(request);
        }
    }

    /**
     * 请求验证码
     */
    public void requestCaptcha() {
        // 判断网络状态
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            // Same gate as in submitReset: no connection means no captcha request and no
            // countdown.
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
            // The countdown starts right after the request is handed over, not on its result, and
            // each accepted tap starts a new timer on the same view.
            new CaptchaCountDownTimer(getCaptchaView, getColorById(R.color.theme_golden), getColorById(R.color.time_count_color)).start();
        }
    }

    @Override
    public void setResultData(String dataSetType, Object data) {
        // data must be an ApiResult here. If its message is empty, no dialog is shown and the screen stays open.
        if (dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOPKEEPER_API.settleInShop.toString())) {
            final String result = ((ApiResult)data).getMessage();
            if(!TextUtils.isEmpty(result)){
                // The single confirm button both dismisses the dialog and finishes the activity,
                // so any non-empty settlement message, success or not, ends this screen once
                // confirmed.
                new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.CONFIRM).setContentText(result).setSingleButton()              .setConfirmButton(R.string.sure,  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
            }
        }else if (dataSetType.equalsIgnoreCase(Constants.REQUEST_TYPE.GET_CAPTCHA_BY_PHONE.toString())) {
            // For captcha results, data is cast to String; an empty string shows nothing. Request
            // types other than the two handled here are ignored.
            String result = (String) data;
            if (!TextUtils.isEmpty(result)) {
                showLongToast(result);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; each clear icon empties only its own field, and
        // unknown ids do nothing.
        switch (v.getId()) {
            case R.id.register_btn_doRegister:// 提交入驻
                submitRegister();
                break;
            case R.id.register_btn_getCaptcha:// 获取验证码
                requestCaptcha();
                break;
            case R.id.iv_back: // 返回
                finish();
                break;
            case R.id.iv_name_delete: // 清除
                nameEditText.setText("");
                break;
            case R.id.iv_account_delete: // 清除
                accountEditText.setText("");
                break;
            case R.id.iv_city_delete: // 清除
                cityEditText.setText("");
                break;
            case R.id.iv_addr_delete: // 清除
                addressEditText.setText("");
                break;
        }
    }
    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only the intent is checked, not requestCode or resultCode, so any result that carries an
        // intent writes its cityName extra into the city field. A missing extra yields null, which
        // setText shows as empty text.
        if(data!=null){
            String cityName = data.getStringExtra("cityName");
            cityEditText.setText(cityName);
        }

    }

    /**
     * 姓名输入监听
     */
    class NameWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the name field directly. Empty text gives 40% alpha and a non-clickable
            // button; any character restores full alpha and clickability.
            if (!TextUtils.isEmpty(nameEditText.getText().toString())) {
                registerButton.setAlpha(1f);
                registerButton.setClickable(true);
            } else {
                registerButton.setAlpha(0.4f);
                registerButton.setClickable(false);
            }
        }
    }
}
