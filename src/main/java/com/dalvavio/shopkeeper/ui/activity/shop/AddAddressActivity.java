/*
 * A form that creates a new delivery address or edits an existing one. initHelpers picks the mode:
 * a JSON "data" extra means edit mode and is parsed into the shared DeliveryAddress, while no
 * extra means add mode with a blank one. initViews fills the form in edit mode. That shared object
 * is then filled in two places: onActivityResult writes the region picked in
 * ChooseDetailAddressActivity, and onClickTopBarRight copies the text fields before calling the
 * presenter's add or update. setResultData closes the screen with RESULT_OK once the server
 * answers with code 1.
 */
package com.dalvavio.shopkeeper.ui.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.AddressDetail;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.ShopkeeperPresenter;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.StringUtils;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.DeliveryAddress;

/**
 * ClassName：AddAddressActivity Description： 添加地址页面
 */
public class AddAddressActivity extends ShopKeeperBaseActivity {
    /**
     * Mode tags, compared with equals against mode; they are never sent anywhere.
     */
    private static final String ADD_TYPE = "TYPE_ADD";
    private static final String EDIT_TYPE = "TYPE_EDIT";

    /**
     * Request code for the region chooser, checked in onActivityResult.
     */
    private static final int REQUEST_CODE = 10;

    private EditText nameEdit, detailAddressEdit, phoneEdit;
    private TextView addressText;
    private LinearLayout addressLayout;

    private ShopkeeperPresenter addressRequest;
    /**
     * Only a default; initHelpers always overwrites it before the views are set up.
     */
    private String mode = ADD_TYPE;

    /**
     * Shared working copy, changed by the region chooser result and by the save action, then sent
     * as is to the add or update call.
     */
    private DeliveryAddress address;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        addressRequest = new ShopkeeperPresenter(this);
        // A null or empty extra selects add mode. AddressManageActivity sends the address JSON
        // under this key when a row's edit button is tapped.
        String data = getIntent().getStringExtra("data");
        if (TextUtils.isEmpty(data)) {
            mode = ADD_TYPE;
            address = new DeliveryAddress();
        } else {
            mode = EDIT_TYPE;
            // Parsing keeps the server's address id, which the update call needs later.
            address = JsonUtils.fromJson(data, DeliveryAddress.class);
        }
    }

    @Override
    protected void onBaseContentReady(FrameLayout root) {
        super.onBaseContentReady(root);
        LayoutInflater.from(this).inflate(R.layout.activity_add_address, root, true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarRightText("保存");
        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        addressLayout = (LinearLayout) findViewById(R.id.ll_address);
        addressText = (TextView) findViewById(R.id.tv_address);
        detailAddressEdit = (EditText) findViewById(R.id.et_detail_address);
        // Reads the mode set in initHelpers, so helpers must be set up before views.
        if (EDIT_TYPE.equals(mode)) {
            setTopBarCenterText("编辑地址");
            fillForm();
        } else {
            setTopBarCenterText("添加新地址");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                // The chooser receives the currently stored ids joined by a comma, so in edit mode
                // it can start from the saved region.
                data.putString("ids", address.getCityId() + "," + address.getDistrictId());
                ActivityNavigator.startActivityForResult(host, ChooseDetailAddressActivity.class, REQUEST_CODE, data);
                // The chooser slides in from the bottom; 0 means no exit animation for this
                // screen.
                host.overridePendingTransition(R.anim.bottom_in, 0);
            }
        });
    }

    private void fillForm() {
        nameEdit.setText(address.getName());
        // Moves the cursor to the end of the name, so edit mode expects a non-null name.
        nameEdit.setSelection(address.getName().length());
        phoneEdit.setText(address.getMobile());
        // Shows city and district separated by one space, the same form onActivityResult builds.
        addressText.setText(address.getCity() + " " + address.getDistrict());
        // Only changes the colour; validateInput detects an unpicked region by the placeholder
        // text, not by colour.
        addressText.setTextColor(Color.parseColor("#333333"));
        detailAddressEdit.setText(address.getAddress());
    }

    @Override
    public void setResultData(String api, Object data) {
        super.setResultData(api, data);
        // Every response here is treated as an ApiResult. Only code 1 closes the screen; any other
        // code leaves the form open and this method shows nothing.
        if (((ApiResult) data).getCode() == 1) {
            showLongToast("操作成功");
            // RESULT_OK is what AddressManageActivity waits for before it reloads its list.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClickTopBarRight() {
        // An empty string means all checks passed; otherwise the first failing message is shown
        // and nothing is sent.
        if (!TextUtils.isEmpty(validateInput())) {
            showLongToast(validateInput());
            return;
        }
        // Only the three text fields are copied here; the region fields were already set on
        // address when the chooser returned.
        address.setName(nameEdit.getText().toString());
        address.setMobile(phoneEdit.getText().toString());
        address.setAddress(detailAddressEdit.getText().toString());
        if (ADD_TYPE.equals(mode)) {
            addressRequest.addDeliveryAddress(MNJApplication.getId(), address);
        } else {
            // Edit mode passes the address id taken from the JSON it was opened with.
            addressRequest.updateDeliveryAddress(MNJApplication.getId(), address.getAddressId(), address);
        }
    }

    /**
     * Checks run in order and stop at the first failure. With both name and phone empty, only
     * "姓名为空" is returned. The phone must be non-empty and pass StringUtils.isMobileNumber.
     */
    private String validateInput() {
        if (TextUtils.isEmpty(nameEdit.getText())) {
            return "姓名为空";
        }
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            return "联系电话为空";
        }
        if (!StringUtils.isMobileNumber(phoneEdit.getText().toString())) {
            return "电话号码格式有误";
        }
        // While the label still shows the placeholder "所在地区", no region has been picked.
        if ("所在地区".equals(addressText.getText())) {
            return "所在地区为空";
        }
        if (TextUtils.isEmpty(detailAddressEdit.getText())) {
            return "详细地址为空";
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            StringBuilder sb = new StringBuilder();
            // The chooser returns an AddressDetail as JSON under "data".
            AddressDetail detail = JsonUtils.fromJson(data.getStringExtra("data"), AddressDetail.class);
            // The chooser's province becomes the address city and its city becomes the district.
            // Each level is overwritten only when its id is non-null, so a missing level keeps the
            // old stored value but is left out of the label.
            if (detail.getProvinceId() != null) {
                address.setCityId(detail.getProvinceId());
                address.setCity(detail.getProvinceName());
                sb.append(detail.getProvinceName());
                sb.append(" ");
            }
            if (detail.getCityId() != null) {
                address.setDistrictId(detail.getCityId());
                address.setDistrict(detail.getCityName());
                sb.append(detail.getCityName());
            }
            addressText.setText(sb.toString());
            addressText.setTextColor(Color.parseColor("#333333"));
        }
    }
}
