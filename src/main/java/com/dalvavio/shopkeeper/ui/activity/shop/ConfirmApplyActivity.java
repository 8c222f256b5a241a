/*
 * Collects a contact name and mobile number to apply for the item whose id arrives as "id",
 * prefilled from the stored profile. The request goes out through FirmBusinessPresenter. Text
 * watchers copy the two fields into name and phone, show or hide each clear button, and recolour
 * the confirm button. onClick validates those fields before building the request. A result with
 * status 1 shows a success cover that closes the screen after three seconds, and finish reports
 * RESULT_OK only after such a success.
 */
package com.dalvavio.shopkeeper.ui.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.FirmBusinessPresenter;
import com.dalvavio.support.utils.SimpleTextWatcher;
import com.dalvavio.support.utils.StringUtils;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.DeviceSolutionApplyRequest;
import io.swagger.client.model.Profile;

/**
 * 确认申请
 */
public class ConfirmApplyActivity extends ShopKeeperBaseActivity {
    private int userId, shopId, applyId;
    private Profile profile;
    /**
     * These start empty so that the validation and the button colour treat untouched fields as
     * missing.
     */
    private String projectName, phone = "", name = "";

    private FirmBusinessPresenter presenter;
    private EditText phoneEdit, nameEdit;
    private FrameLayout phoneClear, nameClear;
    private TextView confirmButton;
    private FrameLayout successCover;
    private TextView successTips;
    /**
     * finishing stops the delayed close from calling finish a second time. applySucceeded decides
     * which result code finish reports.
     */
    private boolean finishing = false;
    private boolean applySucceeded = false;

    @Override
    protected void onBaseContentReady(FrameLayout root) {
        super.onBaseContentReady(root);
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(R.layout.activity_confirm_apply, root, true);
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();

        Intent intent = getIntent();
        // A missing "id" extra gives 0, which is sent as the apply id.
        applyId = intent.getIntExtra("id", 0);
        projectName = intent.getStringExtra("name");
        shopId = MNJApplication.getShopId();
        userId = MNJApplication.getId();
        profile = MNJApplication.getProfile();

        presenter = new FirmBusinessPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("确认申请");

        // 初始化控件
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneClear = (FrameLayout) findViewById(R.id.fl_phone_clear);
        nameClear = (FrameLayout) findViewById(R.id.fl_name_clear);
        confirmButton = (TextView) findViewById(R.id.tv_confirm_apply);

        successCover = (FrameLayout) findViewById(R.id.fl_success_cover);
        successTips = (TextView) findViewById(R.id.tv_success_tips);
    }

    @Override
    protected void initData() {
        super.initData();

        // 注册控件监听
        phoneClear.setOnClickListener(this);
        nameClear.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        successCover.setOnClickListener(this);

        nameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                name = s.toString();
                nameClear.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
                updateConfirmButton();
            }
            
        });

        phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            // While typing, inserts a space before the 4th and 9th characters. For example, typing
            // the fourth digit of "1381" gives "138 1", and later "138 12345" becomes "138 1234
            // 5". When a deletion leaves 4 or 9 characters, the space before the cursor is removed
            // too, so deleting the last digit of "138 1" gives "138". The setText call re-enters
            // this watcher with 5 or 10 characters, which need no further change.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strText = s.toString();
                if (strText.length() == 4 || strText.length() == 9) {
                    if (before == 0) {
                        phoneEdit.setText(strText.substring(0, strText.length() - 1) + " "
                                + strText.substring(strText.length() - 1, strText.length()));
                    } else if (before == 1) {
                        phoneEdit.getText().delete(
                                phoneEdit.getSelectionStart() - 1, phoneEdit.getSelectionStart() );
                    }
                }
                // Keeps the cursor at the end, including after a space has been inserted.
                phoneEdit.setSelection(phoneEdit.getText().length() );
            }

            @Override
            public void afterTextChanged(Editable s) {
                // phone keeps the spaces. They are removed only when validating and when filling
                // the request.
                phone = s.toString();
                phoneClear.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
                updateConfirmButton();
            }
        });

        // This runs after the watchers are registered, so the prefilled text passes through them
        // and sets name, phone, the clear buttons and the button colour.
        fillProfile();
    }

    /**
     * 填充用户的手机号和姓名信息
     */
    private void fillProfile() {
        String phone = profile.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(StringUtils.formatPhone(phone, " "));
        }

        String name = profile.getName();
        if (!TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
        }
    }

    /**
     * The colour only signals whether both fields have text. The button stays clickable either
     * way, and onClick does the actual checks.
     */
    private void updateConfirmButton() {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            confirmButton.setBackgroundColor(Color.parseColor("#dddddd"));
        } else {
            confirmButton.setBackgroundColor(Color.parseColor("#c3a373"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_phone_clear: // 清除手机号
                phoneEdit.setText("");
                break;
            case R.id.fl_name_clear: // 清除用户姓名
                nameEdit.setText("");
                break;
            case R.id.tv_confirm_apply: // 确认申请
                // The checks run in order: empty name, then empty phone, then the mobile format of
                // the number without spaces (for example, "138 1234 5678" is checked as
                // "13812345678"). Each failure shows a toast and sends nothing.
                if (TextUtils.isEmpty(name)) {
                    showLongToast("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    showLongToast("联系电话不能为空");
                    return;
                }
                if (!StringUtils.isMobile(phone.replace(" ", ""))) {
                    showLongToast("联系电话格式有误");
                    return;
                }

                DeviceSolutionApplyRequest req = new DeviceSolutionApplyRequest();
                req.setShopId(shopId);
                req.setShopkeeperId(userId);
                req.setName(name);
                req.setMobile(phone.replace(" ", ""));

                presenter.applyDeviceSolution(applyId, req);
                break;
        }
    }

    @Override
    public void setResultData(String tag, Object data) {
        super.setResultData(tag, data);

        // Only the applyDeviceSolution result is handled here. Any status other than 1 leaves the
        // form as it is.
        if (Constants.DATASET_TYPE.FIRM_BUSINESS_API.applyDeviceSolution.toString().equals(tag)) {
            ApiResult result = (ApiResult) data;
            if (result.getStatus() == 1) { // 申请成功
                showSuccess();
                sendPageEvent("buy_instrument_plan");
            }
        }
    }

    private void showSuccess() {
        applySucceeded = true;
        successTips.setText("恭喜您成功申请" + projectName + "项目,请耐心等待，晴川客服将在30分钟内与您联系！");

        successCover.setVisibility(View.VISIBLE);
        // Closes the screen after 3000 ms, unless finish has already been called by then.
        successCover.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!finishing) {
                    finish();
                }
            }
        }, 3000);
    }

    @Override
    public void finish() {
        finishing = true;
        // Back navigation also goes through finish, so the caller gets RESULT_CANCELED unless the
        // application succeeded.
        setResult(applySucceeded ? RESULT_OK : RESULT_CANCELED);

        super.finish();
    }
}
