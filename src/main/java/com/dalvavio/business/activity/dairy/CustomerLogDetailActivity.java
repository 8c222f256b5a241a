/*
 * Shows one customer service log. It parses the log passed as JSON in the "data" extra, renders it
 * at once, then asks the server for a fresh copy. The request goes through ShopPresenter when the
 * running package is the shopkeeper package, and through BeauticianPresenter otherwise. Results
 * come back through setResultData: fetch results replace logBean and re-render through
 * showLogDetail, while delete results set RESULT_OK and close the screen. Deleting always goes
 * through a yes/no confirmation dialog first.
 */
package com.dalvavio.business.activity.dairy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.support.bean.PackageName;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.BeauticianPresenter;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.MnjBaseAdapter;
import com.dalvavio.support.ui.activity.ViewImagesActivity;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.widget.NoScrollGridView;

import io.swagger.client.model.CustomerServiceLogDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 客户日志页面
 */
public class CustomerLogDetailActivity extends BusinessBaseActivity {

    public static final int ACTIVITY_REQUEST_CODE = 380;

    private TextView clockView;
    private TextView dateView;
    private TextView descView;
    private NoScrollGridView imageGrid;
    private SwipeRefreshLayout swipeLayout;
    /**
     * From the "id" extra, 0 when absent. It is passed with customerId, inShop and workLogId to
     * each fetch and delete call, whichever presenter is used.
     */
    private int logId;
    private BeauticianPresenter presenter;
    private int customerId;
    private boolean inShop;
    /**
     * Taken from the parsed JSON log rather than from the intent, so it is only known after
     * initViews parses dataJson.
     */
    private int workLogId;
    private String dataJson;
    private boolean isShopkeeper;//当前app是否为店主端
    /**
     * Starts as the copy parsed from the intent, then is replaced by each fetch result before
     * re-rendering.
     */
    private CustomerServiceLogDetails logBean;
    private ShopPresenter shopPresenter;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_dairy_detail);
        presenter = new BeauticianPresenter(this);
        shopPresenter = new ShopPresenter(this);
        logId = getIntent().getIntExtra("id", 0);
        customerId = getIntent().getIntExtra("customer_id", 0);
        inShop = getIntent().getBooleanExtra("IN_SHOP", false);
        dataJson = getIntent().getStringExtra("data");
        // Decides, here and in the delete dialog, which of the two presenters talks to the server.
        isShopkeeper = PackageName.PACKAGE_SHOPKEEPER.getValue().equals(getPackageName());
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initViews() {
        setTopBarCenterText("日志详情");

        clockView = (TextView) findView(R.id.tv_clock);
        dateView = (TextView) findView(R.id.tv_date);
        swipeLayout = (SwipeRefreshLayout) findView(R.id.swipe);
        descView = (TextView) findView(R.id.tv_dairy_desc);
        LinearLayout deleteLayout = (LinearLayout) findView(R.id.ll_delete);
        imageGrid = (NoScrollGridView) findView(R.id.gd_dairy);

        // Pull-to-refresh stays off; hasRefreshLayout also returns false for this screen.
        swipeLayout.setEnabled(false);
        // A transparent selector, so tapping a thumbnail shows no highlight.
        imageGrid.setSelector(new ColorDrawable(0));

        deleteLayout.setOnClickListener(this);

        // The next line dereferences logBean immediately, so the "data" extra must hold a JSON
        // CustomerServiceLogDetails.
        logBean = JsonUtils.fromJson(dataJson, CustomerServiceLogDetails.class);
        workLogId = logBean.getLogId();
        // The request is fired before rendering; the intent's copy fills the screen while the
        // fresh one loads.
        if (isShopkeeper) {
            shopPresenter.getBeauticianWorkLogSingle(logId, customerId, inShop, workLogId);
        } else {
            presenter.getServiceLog(logId, customerId, inShop, workLogId);
        }
        showLogDetail();
    }

    /**
     * Can run repeatedly: each call overwrites the texts and either installs a new image adapter
     * or clears the old one.
     */
    private void showLogDetail() {
        if (logBean != null) {
            String date = logBean.getLogDate();
            if (!TextUtils.isEmpty(date)) {
                // The part before the first space is the date and the part after it goes to the
                // clock view as-is, so the date needs at least one space.
                String[] split = date.split("[ ]");
                clockView.setText(split[1]);
                Date sdfdate = null;
                try {
                    // Parses the date part as yyyy-MM-dd so it can be re-printed with Chinese
                    // year, month and day markers.
                    sdfdate = new SimpleDateFormat("yyyy-MM-dd").parse(split[0]);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String s = new SimpleDateFormat("yyyy年MM月dd日").format(sdfdate);
                dateView.setText(s);
            }

            descView.setText(logBean.getContent());

            // An empty image list removes both the adapter and the click listener, so a refreshed
            // log without images leaves no stale thumbnails.
            if (!logBean.getImgIds().isEmpty()) {
                DairyImageAdapter imageAdapter = new DairyImageAdapter(logBean.getImgIds(), R.layout.dairy_image_view);
                imageGrid.setAdapter(imageAdapter);
                imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Passes the whole list and the tapped index, so the viewer can start at
                        // the tapped image.
                        ArrayList<String> mPicList = (ArrayList<String>) logBean.getImgIds();
                        Bundle extras = new Bundle();
                        extras.putStringArrayList("data", mPicList);
                        extras.putInt("position", position);
                        extras.putBoolean("delete", false);
                        ActivityNavigator.startActivity(host, ViewImagesActivity.class, extras);
                    }
                });

            } else {
                imageGrid.setAdapter(null);
                imageGrid.setOnItemClickListener(null);
            }
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Deletion waits for the "确定" button; "取消" only closes the dialog.
        if (v.getId() == R.id.ll_delete) {
            new CustomAlertDialog(this, CustomAlertDialog.DialogStyle.YES_NO)
                    .setContentText("是否要删除该日志？")
                    .setNoButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setYesButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Uses the same presenter choice as the fetch, so the result type matched in
                    // setResultData belongs to the same API.
                    if (isShopkeeper) {
                        shopPresenter.dropCustomerServiceLog(logId, customerId, inShop, workLogId);
                    } else {
                        presenter.dropServiceLog(logId, customerId, inShop, workLogId);
                    }
                }
            }).show();
        }
    }

    @Override
    public boolean hasRefreshLayout() {
        return false;
    }

    @SuppressLint("HandlerLeak")
    private class DairyImageAdapter extends MnjBaseAdapter<String> {

        public DairyImageAdapter(List<String> dataset, int layoutResId) {
            super(dataset, layoutResId);
        }

        @Override
        public void bindView(View view, String uri, int position) {
            int width = (DensityUtils.getScreenWidth(CustomerLogDetailActivity.this.host)
                    - DensityUtils.dip2px(CustomerLogDetailActivity.this.host, 42.0F)) / 3;
            int height = width;
            ImageView pic = (ImageView) ViewHelper.findView(view, R.id.iv_dairy_pic);
            ViewGroup.LayoutParams layoutParams = pic.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;

            // Requests a thumbnail sized to the cell, and Picasso then resizes and center-crops it
            // to exactly width × height.
            String thumb = ImageUrlUtils.getThumbUrl(uri, width, height);
            PicassoManager.from(CustomerLogDetailActivity.this.getContext())
                    .load(thumb)
                    .resize(width, height)
                    .centerCrop()
                    .placeholder(R.color.place_img_color)
                    .error(R.color.place_img_color)
                    .into(pic);
        }
    }

    @Override
    public void setResultData(String type, Object data) {
        super.setResultData(type, data);
        // Both delete result types, beautician and shop, are handled the same way: toast,
        // RESULT_OK, finish.
        if (type.equalsIgnoreCase(Constants.DATASET_TYPE.BEAUTICIAN_API.dropCustomerServiceLogByBeautician.toString())) {
            showLongToast("删除成功!");
            setResult(Activity.RESULT_OK);
            finish();
        }else if (type.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.dropCustomerServiceLog.toString())) {
            showLongToast("删除成功!");
            setResult(Activity.RESULT_OK);
            finish();
        }

        else if (type.equalsIgnoreCase(Constants.DATASET_TYPE.BEAUTICIAN_API.getCustomerServiceLogByBeautician.toString())) {
            logBean= (CustomerServiceLogDetails) data;
            showLogDetail();
        }

        else if (type.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.getBeauticianWorkLog.toString())) {
            logBean= (CustomerServiceLogDetails) data;
            showLogDetail();
        }
    }
}
