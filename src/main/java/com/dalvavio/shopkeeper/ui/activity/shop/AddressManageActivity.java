/*
 * A screen that lists the user's delivery addresses in one of two modes, chosen by the "data"
 * extra. Manage mode shows a default, edit and delete bar on each row. Select mode hides that bar,
 * marks the default address inline and returns the tapped row's JSON to the caller. Loading,
 * refresh and load-more all ask for the whole list. setResultData handles three API names: the
 * list response toggles the empty view and footer and then passes the data to the base class,
 * while the delete and set-default responses trigger another request. The deletingDefault flag
 * carries state from the delete confirmation to the delete response. Add and edit open
 * AddAddressActivity for a result and reload on RESULT_OK.
 */
package com.dalvavio.shopkeeper.ui.activity.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopkeeperPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.DeliveryAddress;

import java.util.List;

/**
 * ClassName：AddressManageActivity Description： 店家地址管理页面
 */
public class AddressManageActivity extends ShopKeeperBaseActivity {
    /**
     * The two values callers pass as the "data" extra to pick the mode.
     */
    public static final String MANAGE_TYPE = "TYPE_MANAGE", SELECT_TYPE = "TYPE_SELECT";

    /**
     * Shared by add and edit; both kinds of result trigger a reload in onActivityResult.
     */
    private static final int REQUEST_CODE = 10;

    private ShopkeeperPresenter addressRequest;
    private Integer userId;
    /**
     * emptyView2 is created in onBaseContentReady and footerView in onFixFooterReady.
     * setResultData uses both, so both must exist before the first list response.
     */
    private View emptyView2, footerView;
    /**
     * initHelpers replaces this with the "data" extra. If the extra is absent, mode becomes null,
     * so callers are expected to pass one of the two constants.
     */
    private String mode = MANAGE_TYPE;
    /**
     * Set when a delete is confirmed and read when the delete response arrives.
     */
    private boolean deletingDefault = false;

    @Override
    protected void initViews() {
        findViewById(R.id.net_error_rl).setVisibility(View.GONE);
        findView(R.id.btn_add_address).setOnClickListener(this);
        // mode comes from initHelpers. Only select mode gets the "管理" button, which lets
        // onClickTopBarRight switch modes.
        if (MANAGE_TYPE.equals(mode)) {
            setTopBarCenterText("收货地址管理");
        } else {
            setTopBarCenterText("选择收货地址");
            setTopBarRightText("管理");
        }
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        addressRequest = new ShopkeeperPresenter(this);
        userId = MNJApplication.getId();
        mode = getIntent().getStringExtra("data");
    }

    @Override
    protected void onBaseContentReady(FrameLayout root) {
        super.onBaseContentReady(root);
        emptyView2 = LayoutInflater.from(this).inflate(R.layout.empty_address_manage, root, true).findViewById(
                R.id.fl_empty_root);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // Asks for the full list; no page number is passed.
        addressRequest.getDeliveryAddressAllList(userId);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        // Load-more sends the same full-list request as a fresh load.
        addressRequest.getDeliveryAddressAllList(userId);
    }

    @Override
    public void setResultData(String api, Object data) {
        // Responses are told apart by comparing the API name with the enum's string form. Any
        // other API is ignored, and only the list branch calls super.setResultData.
        if (Constants.DATASET_TYPE.SHOPKEEPER_API.getDeliveryAddressAllList.toString().equals(api)) {
            // A non-empty list shows the footer and hides the empty view. A null, non-list or
            // empty result does the reverse.
            if (data != null && data instanceof List && !((List) data).isEmpty()) {
                emptyView2.setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
            } else {
                emptyView2.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.GONE);
            }
            super.setResultData(api, data);
        }
        if (Constants.DATASET_TYPE.SHOPKEEPER_API.deleteDeliveryAddress.toString().equals(api)) {
            ApiResult result = (ApiResult) data;
            if (result.getCode() == 1) {
                // Deleting a non-default address only needs a reload.
                if (!deletingDefault) {
                    addressRequest.getDeliveryAddressAllList(userId);
                } else {
                    // the deleted address was the default one: make the next listed address the default
                    List items = createAdapter().getItems();
                    // No reload has happened yet, so the adapter still holds the list from before
                    // the delete; index 1 is the second row of that list. With one row or none,
                    // the code only reloads.
                    if (items != null && items.size() > 1) {
                        Object item = items.get(1);
                        if (item instanceof DeliveryAddress) {
                            DeliveryAddress nextAddress = (DeliveryAddress) item;
                            // The set-default response then triggers the reload. If index 1 is not
                            // a DeliveryAddress, no further request is made.
                            setDefaultAddress(nextAddress);
                        }
                    } else {
                        addressRequest.getDeliveryAddressAllList(userId);
                    }
                }
            } else {
                showLongToast(result.getMessage());
            }
        }

        if (Constants.DATASET_TYPE.SHOPKEEPER_API.setDeliveryAddressDefault.toString().equals(api)) {
            ApiResult result = (ApiResult) data;
            if (result.getCode() == 1) {
                // The reload redraws every row's default icon and text from the server's new
                // state.
                addressRequest.getDeliveryAddressAllList(userId);
            } else {
                showLongToast(result.getMessage());
            }
        }
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_deliver_address, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        TextView name = (TextView) ViewHelper.findView(view, R.id.tv_name);
        TextView phone = (TextView) ViewHelper.findView(view, R.id.tv_phone);
        TextView address = (TextView) ViewHelper.findView(view, R.id.tv_address);
        FrameLayout bottomLay = (FrameLayout) ViewHelper.findView(view, R.id.fl_bottom);
        ImageView defaultView = (ImageView) ViewHelper.findView(view, R.id.iv_set_default);
        TextView defaultPromptText = (TextView) ViewHelper.findView(view, R.id.tv_set_default);
        LinearLayout editLay = (LinearLayout) ViewHelper.findView(view, R.id.ll_edit);
        LinearLayout deleteLay = (LinearLayout) ViewHelper.findView(view, R.id.ll_delete);
        // Each row's DeliveryAddress is read from the view tag under R.id.data.
        final DeliveryAddress address_ = (DeliveryAddress) view.getTag(R.id.data);
        name.setText(address_.getName());
        phone.setText(address_.getMobile());
        // A null isDefault counts as not default in both modes.
        if (SELECT_TYPE.equals(mode)) {
            bottomLay.setVisibility(View.GONE);
            if (address_.getIsDefault() != null && address_.getIsDefault()) {
                // Html.fromHtml is used only to colour the "[默认地址]" prefix in front of the
                // address.
                address.setText(Html.fromHtml("<font color=\"#c3a373\">[默认地址]</font>" + address_.getCity()
                        + address_.getDistrict() + address_.getAddress()));
            } else {
                address.setText(address_.getCity() + address_.getDistrict() + address_.getAddress());
            }
        } else {
            bottomLay.setVisibility(View.VISIBLE);
            address.setText(address_.getCity() + address_.getDistrict() + address_.getAddress());
            if (address_.getIsDefault() != null && address_.getIsDefault()) {
                defaultView.setImageResource(R.drawable.icon_s);
                defaultPromptText.setText("默认地址");
                defaultPromptText.setTextColor(Color.parseColor("#c3a373"));
            } else {
                defaultView.setImageResource(R.drawable.icon_ds);
                defaultPromptText.setText("设为默认");
                defaultPromptText.setTextColor(Color.parseColor("#666666"));
            }
        }
        // Both the icon and its text start the same set-default request.
        defaultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefaultAddress(address_);
            }
        });
        defaultPromptText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefaultAddress(address_);
            }
        });
        editLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                // Passing the address as JSON under "data" makes AddAddressActivity open in edit
                // mode.
                data.putString("data", JsonUtils.toJson(address_));
                ActivityNavigator.startActivityForResult(AddressManageActivity.this, AddAddressActivity.class, REQUEST_CODE, data);
            }
        });
        deleteLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete(address_);
            }
        });

        // Holders are reused after notifyDataSetChanged. Clearing the listener in manage mode
        // stops a row bound earlier in select mode from still returning a result.
        if (mode.equals(SELECT_TYPE)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The caller receives the chosen address as JSON under "data", with RESULT_OK.
                    intent.putExtra("data", JsonUtils.toJson(address_));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            view.setOnClickListener(null);
        }
    }

    @Override
    public void onClickTopBarLeft() {
        // Leaving through the top bar always reports RESULT_OK.
        setResult(RESULT_OK);
        super.onClickTopBarLeft();
    }

    private void setDefaultAddress(final DeliveryAddress address) {
        // Boolean.TRUE.equals treats a null flag as not default. An address that is already
        // default only shows a toast and sends no request.
        if (!Boolean.TRUE.equals(address.getIsDefault())) {
            addressRequest.setDeliveryAddressDefault(userId, address.getAddressId());
        } else {
            showLongToast("已经是默认地址啦");
        }
    }

    private void confirmDelete(final DeliveryAddress address_) {
        CustomAlertDialog dialog = new CustomAlertDialog(this, CustomAlertDialog.DialogStyle.YES_NO);
        dialog.setContentText("确认删除该地址吗?");
        dialog.setYesButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag is recorded before the request, so the delete response can tell whether
                // a new default is needed.
                deletingDefault = Boolean.TRUE.equals(address_.getIsDefault());
                addressRequest.deleteDeliveryAddress(userId, address_.getAddressId());
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add_address:
                // 添加地址
                ActivityNavigator.startForResult(this, AddAddressActivity.class, REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        // Load-more is enabled, but loadMoreData fetches the same full list again.
        return true;
    }

    @Override
    protected void onFixFooterReady(FrameLayout root) {
        // The whole footer works as the add-address button; setResultData shows it only when the
        // list is not empty.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_address_manege, root, true);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 添加地址
                ActivityNavigator.startForResult(AddressManageActivity.this, AddAddressActivity.class, REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // A saved add or edit reloads the full list.
            beginLoading();
        }
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        // Switches between the two modes. The button reads "保存" while managing and "管理" while
        // selecting. Rebinding every row then applies the new mode in bindItem.
        if (SELECT_TYPE.equals(mode)) {
            mode = MANAGE_TYPE;
            setTopBarRightText("保存");
        } else if (MANAGE_TYPE.equals(mode)) {
            mode = SELECT_TYPE;
            setTopBarRightText("管理");
        }
        createAdapter().notifyDataSetChanged();
    }
}
