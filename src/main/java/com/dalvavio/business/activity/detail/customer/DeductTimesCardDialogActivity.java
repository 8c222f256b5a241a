/*
 * Shows a dialog-style screen that deducts uses from a times card. The card arrives as JSON in the
 * launching intent. The serving beautician defaults to the current app user and can be replaced by
 * one picked from the shop's beautician list. Confirming builds a CardConsumer and sends it
 * through the shop or beautician presenter, and the answer comes back through setResultData. A
 * success posts a session event and closes the screen; an error with an ApiResult body shows its
 * message and, if confirmed, resends the same request with the confirm flag set.
 */
package com.dalvavio.business.activity.detail.customer;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.event.BusinessSession;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.business.activity.shop.ShopBeauticianListActivity;
import com.dalvavio.business.bean.form.SelectableCard;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.BeauticianPresenter;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BeauticianProfile;
import io.swagger.client.model.BeauticianSimpleItem;
import io.swagger.client.model.CardConsumer;

import java.lang.reflect.Method;

import retrofit.RetrofitError;

public class DeductTimesCardDialogActivity extends BusinessBaseActivity {

    /**
     * Request code for the beautician picker; onActivityResult only reads a result whose request
     * code matches it.
     */
    private static final int REQUEST_BEAUTICIAN = 100;

    /**
     * Read from the "shop_id" extra (0 if absent) and only passed on to the beautician picker; the
     * deduction itself uses the card's own shop id.
     */
    private int shopId;
    private SelectableCard cardInfo;
    private TextView beauticianNameView;
    private EditText timesInput;
    private ShopPresenter shopCardApi;
    private BeauticianPresenter beauticianCardApi;
    /**
     * Starts as an empty item so its id and name can be read even if loadApplicationInfo fails
     * before filling them; onActivityResult replaces it with the picked beautician.
     */
    private BeauticianSimpleItem beautician = new BeauticianSimpleItem();

    @Override
    protected void initLayout() {
        super.initLayout();
        setContentView(R.layout.activity_deduct_times_card_dialog);
    }

    @Override
    protected void initViews() {
        super.initViews();

        findViewById(R.id.fl_choose_beautician).setOnClickListener(this);
        beauticianNameView = (TextView) findViewById(R.id.tv_beautician_name);
        timesInput = (EditText) findViewById(R.id.et_deduct_times);
        findViewById(R.id.tv_no).setOnClickListener(this);
        findViewById(R.id.tv_yes).setOnClickListener(this);

        TextView remainTimes = (TextView) findViewById(R.id.tv_remain_times);
        // Dereferences cardInfo, so initData must already have parsed the card before this runs.
        remainTimes.setText("卡内剩余次数: " + cardInfo.getLeft() + "次");

        loadApplicationInfo();

        // Shows the default beautician; if reflection failed partway, the name may still be unset
        // here.
        beauticianNameView.setText(beautician.getName());
    }

    // The application class differs per app flavour, so its beautician data is read via reflection.
    private void loadApplicationInfo() {
        Application app = getApplication();
        Class<?> appClass = app.getClass();

        // Any failure, such as the application class lacking either method or the profile being
        // null, is caught and printed, so the id may be set while the name stays empty.
        try {
            Method getId = appClass.getMethod("getId");
            Integer beauticianId = (Integer) getId.invoke(app);
            beautician.setId(beauticianId);

            Method getBeauticianProfile = appClass.getMethod("getBeauticianProfile");
            BeauticianProfile profile = (BeauticianProfile) getBeauticianProfile.invoke(app);
            beautician.setName(profile.getProfile().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        shopCardApi = new ShopPresenter(this);
        beauticianCardApi = new BeauticianPresenter(this);

        shopId = getIntent().getIntExtra("shop_id", 0);

        String cardData = getIntent().getStringExtra("data");
        // The card's remaining count is shown in initViews, and its type, id, item id and shop id
        // are sent with each deduction.
        cardInfo = JsonUtils.fromJson(cardData, SelectableCard.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.fl_choose_beautician) {

            Bundle bundleBeautician = new Bundle();
            bundleBeautician.putInt("shop_id", shopId);
            // The chosen beautician comes back in onActivityResult under REQUEST_BEAUTICIAN.
            ActivityNavigator.startForResult(activity, ShopBeauticianListActivity.class, REQUEST_BEAUTICIAN, bundleBeautician);
        } else if (id == R.id.tv_no) {

            finish();
        } else if (id == R.id.tv_yes) {

            // A normal submit sends confirm=false; only the server-prompted dialog in
            // setResultData resubmits with true.
            submitDeduct(false);
        }
    }

    private void submitDeduct(boolean adminForce) {

        CardConsumer consumer = new CardConsumer();
        consumer.setBeauticianId(beautician.getId());
        // The typed count is sent as raw text without parsing here, so an empty or non-numeric
        // entry is left for the server to judge.
        consumer.setConsumeAmount(timesInput.getText().toString());
        consumer.setCardType(cardInfo.getCardType());
        consumer.setId(cardInfo.getId());
        consumer.setConfirm(adminForce);
        consumer.setItemId(cardInfo.getItemId());

        // The shopkeeper app deducts through the shop API, the beautician app through the beautician API.
        if ("com.dalvavio.shopkeeper".equals(MNJBaseApplication.getPackageNameName())) {

            // Both routes take the record id from the "id" extra, defaulting to 0; this route keys
            // on the card's shop id, the other on the current beautician's id.
            shopCardApi.consumeCardByUid(cardInfo.getShopId(), getIntent().getIntExtra("id", 0), consumer);
        } else {

            beauticianCardApi.consumeCard(beautician.getId(), getIntent().getIntExtra("id", 0), consumer);
        }
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);

        if (request == REQUEST_BEAUTICIAN) {

            if (result == RESULT_OK) {

                // The picker returns the chosen beautician as JSON in its "data" extra; a
                // cancelled pick leaves the previous beautician in place.
                String data1 = data.getStringExtra("data");
                beautician = JsonUtils.fromJson(data1, BeauticianSimpleItem.class);
                beauticianNameView.setText(beautician.getName());
            }
        }
    }

    @Override
    public void setResultData(String id, Object data) {
        super.setResultData(id, data);

        // Either presenter's consume call reports here, matched by name ignoring case.
        if (id.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.consumeCardByUid.toString())
                || id.equalsIgnoreCase(Constants.DATASET_TYPE.BEAUTICIAN_API.consumeCardByUidAndBeautician.toString())) {

            if (data instanceof ApiResult) {

                // Posts a BusinessSession event on the bus before closing, then plays the
                // bottom-out exit with no enter animation.
                EventBusHelper.post(new BusinessSession());
                showToast("扣除成功");
                finish();
                activity.overridePendingTransition(0, R.anim.bottom_out);
            } else if (data instanceof RetrofitError) {

                RetrofitError exception = (RetrofitError) data;
                ApiResult result = (ApiResult) exception.getBody();
                // An error without an ApiResult body stops here and nothing is shown to the user.
                if (result == null) {
                    return;
                }

                // The server asks for confirmation; confirming resubmits with the confirm flag set.
                CustomAlertDialog dialog = new CustomAlertDialog(this, CustomAlertDialog.DialogStyle.YES_NO);
                dialog.setContentText(result.getMessage());
                dialog.setNoButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
                dialog.setYesButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Resends the whole request rebuilt from the current beautician and input,
                        // now with the confirm flag true.
                        submitDeduct(true);
                    }
                });
                dialog.show();
            }
        }
    }
}
