/*
 * Confirmation screen for paying a deposit on a device solution. initHelpers parses the
 * SolutionDetail passed as JSON in "data" and reads the shop id, user id and profile from
 * MNJApplication. initViews shows the name, deposit, image and a live character count of the
 * message. Submit sends a DeviceSolutionApplyRequest through FirmBusinessPresenter. When
 * setResultData gets a successful createDeviceSolutionDepositOrder result, the screen opens
 * PayActivity with the new order id and closes.
 */
package com.dalvavio.shopkeeper.ui.activity.imports;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.PayActivity;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.FirmBusinessPresenter;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.SimpleTextWatcher;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.DeviceSolutionApplyRequest;
import io.swagger.client.model.Profile;
import io.swagger.client.model.SolutionDetail;

import org.json.JSONObject;

/**
 * 确认订单页面
 */
public class ConfirmDepositOrderActivity extends ShopKeeperBaseActivity {


    /**
     * Created on each submit, so it stays null until the first tap.
     */
    private FirmBusinessPresenter presenter;
    private SolutionDetail order;
    private TextView messageWordsView;
    private ImageView profileView;
    private TextView nameView;
    private TextView priceView;
    private EditText messageInput;
    private TextView priceTotalView;
    private int shopId;
    private Integer userId;
    private Profile profile;

    @Override
    protected void onBaseContentReady(FrameLayout fixContent) {
        super.onBaseContentReady(fixContent);
        // The layout goes into the container the base class provides rather than through
        // setContentView.
        LayoutInflater.from(this).inflate(R.layout.activity_confirm_deposit_order, fixContent, true);
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        order = JsonUtils.fromJson(getIntent().getStringExtra("data"), SolutionDetail.class);
        shopId= MNJApplication.getShopId();
        userId= MNJApplication.getId();
        profile=MNJApplication.getProfile() ;
    }

    @Override
    protected void initViews() {
        this.setTopBarCenterText("确认订单");
        profileView = (ImageView)this.findViewById(R.id.iv_profile);
        nameView = (TextView)this.findViewById(R.id.tv_name);
        priceView = (TextView)this.findViewById(R.id.tv_price);
        messageWordsView=(TextView)this.findViewById(R.id.tv_message_words);
        messageInput=(EditText) this.findViewById(R.id.et_message);
        priceTotalView=(TextView)this.findViewById(R.id.tv_price_total);
        this.findViewById(R.id.tv_submit).setOnClickListener(this);
        bindOrderInfo();
    }

    /**
     * Unit price and total both show the deposit amount. The image URL is sized for a 96 x 72 dp
     * box converted to pixels. A null image becomes the text "null" through the + ""
     * concatenation.
     */
    private void bindOrderInfo()
    {
        nameView.setText(order.getName());
        priceView.setText(order.getDepositAmount());
        priceTotalView.setText(order.getDepositAmount());
        PicassoManager.from(getContext()).load(ImageUrlUtils.buildSizedUrl(order.getImage()+"", DensityUtils.dp2px(host, 96.0F), DensityUtils.dp2px(host, 72.0F)))
                .fit().centerCrop().placeholder(R.color.place_img_color).error(R.drawable.ic_default_meining_product).fit().tag(getContext()).into(profileView);
        messageInput.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable editable)
            {
                // The counter shows the message length: "hello" gives 5. It is grey at 0 and
                // accent-coloured otherwise.
                int length=editable.toString().length();
                messageWordsView.setText(length+"");
                if(length==0) {
                    messageWordsView.setTextColor(Color.parseColor("#999999"));
                }else{
                    messageWordsView.setTextColor(Color.parseColor("#c3a373"));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            //提交
            case R.id.tv_submit:
                submitDeposit();
                break;

        }
    }

    /**
     * 提交订单
     */
    private void submitDeposit()
    {
        // The request carries the shop id, user id, profile name and phone read in initHelpers,
        // plus the typed comment. The solution id goes as a separate argument.
        presenter=new FirmBusinessPresenter(this);
        DeviceSolutionApplyRequest apply=new DeviceSolutionApplyRequest();
        apply.setShopId(shopId);
        apply.setShopkeeperId(userId);
        apply.setName(profile.getName());
        apply.setMobile(profile.getPhone());
        apply.setComment(messageInput.getText().toString());
        presenter.createDeviceSolutionDepositOrder(order.getId(),apply);
    }

    @Override
    public void setResultData(String action, Object data)
    {
        super.setResultData(action, data);
        // Only a non-null ApiResult for this action with status 1 moves on. Any other status
        // leaves the screen open.
        if(Constants.DATASET_TYPE.FIRM_BUSINESS_API.createDeviceSolutionDepositOrder.toString().equals(action)&&data!=null&&data instanceof ApiResult){
            ApiResult  result=((ApiResult)data);
           if(result.getStatus()==1){
               // The result data is the new order id. PayActivity receives it together with the
               // deposit amount, a JSON detail whose url is filled with shop id, user id and the
               // solution's id, and an intent action name for that detail.
               String orderId= result.getData();
               Bundle params=new Bundle();
               params.putString("order_id",orderId);
               params.putString("amount",order.getDepositAmount());
               JSONObject detail = new JSONObject();
               try
               {
                   Integer depositOrderId = order.getId();
                   detail.put("url", String.format("https://social.shop.example/shopbusiness/#/plan_instrument?shop_id=%d&shopkeeper_id=%d&id=%d&app_type=android", MNJApplication.getShopId(), MNJApplication.getId(), depositOrderId));

               }
               catch (Exception e)
               {
                   e.printStackTrace();
               }
               params.putString("order_detail_data", detail.toString());
               params.putString("order_detail_action", "com.dalvavio.shopkeeper.intent.action.DEVICE_SOLUTION_DEPOSIT_PAY_DETAIL");
               ActivityNavigator.start(host, PayActivity.class, params );
               finish();
           }
        }
    }
}
