/*
 * Explains one shop promotion type, chosen by the string extra "data" in the launching intent, in
 * a window that fills the screen width and fits its content height. initViews reads that extra and
 * looks up the views, and initData uses it to choose one of two modes. Rule-type promotions fill a
 * four-field layout from a fixed string array. Red-packet and group-buy types show one paragraph
 * in a separate text view. initData relies on activityType and the views set in initViews, so
 * initViews must run first.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;

public class ActivityDescriptionActivity extends ShopKeeperBaseActivity {
    /**
     * closeView is a TextView that acts as the close button.
     */
    private TextView titleView, settingText, activityText, exampleText, closeView, descriptionText;
    private LinearLayout activityManageLayout;
    private String activityType;
    /**
     * Every rules array holds exactly four entries in a fixed order: title, setup hint,
     * definition, worked example. showRules reads indices 0 to 3, so a shorter array would throw
     * ArrayIndexOutOfBoundsException.
     */
    private String[] fullReductionTexts = {"满减活动说明", "你可以在本页面设置满减活动，点击+可以设置多级满减。",
            "满减活动是指顾客在你的门店消费满多少元可以减多少元，适用范围可以是全店，也可以是某一个或某几个项目。",
            "全店订单满200元减20元是指顾客在你的门店消费满200元，可以减20元，实付款为实际订单费用减去20元。"};
    private String[] fullReturnTexts = {"满返活动说明", "你可以在本页面设置满返活动，点击+可以设置多级满返。",
            "满返活动是指顾客在你的门店消费满多少元可以返多少元，该红包可以在该顾客下次消费时使用，你可以设置该满返活动的适用范围和红包的适用范围。",
            "全店订单满200元返50元红包是指顾客在你的门店消费200元可以返50元红包，这个红包可在该顾客下次在你的门店消费时使用。"};
    private String[] discountTexts = {"折扣活动说明", "你可以在本页面设置折扣活动。", "折扣活动是指顾客在你的门店消费时可以打折，适用范围可以是全店，也可以是指定项目。",
            "全店7折是指顾客在你的门店消费时全部项目都可以打7折。"};
    private String[] firstOrderTexts = {"首单活动说明", "你可以在本页面设置首单活动。",
            "首单活动分为收单免费和首单立减。首单免费是指顾客在您的门店消费的第一单可以免费；首单立减是指顾客在您的门店消费的第一单可以减多少元。"
            , "首单立减50元是指顾客在您的门店消费的第一单可以减50元。"};
    private String[] rechargeTexts = {"充值活动说明", "您可以在本页面设置充值赠送活动，点击+可以设置多级充值条件。", "充值赠送是指顾客在您的门店充值时可以享受赠送优惠，充值卡可以用来购买门店的项目、套餐或疗程，使用充值卡时先扣除充值金额，再扣除赠送金额。"
            , "在某一时间段内满1000元赠100元，则用户在充值时可以享受此优惠，超过您设置的时间段则不能享受此优惠。"};
    /**
     * The leading spaces act as a first-line indent when the text is shown in descriptionText.
     */
    private String referralRedPacketText = "      您可以在本页面设置红包，填写相应的红包内容,保存后可以将红包发送到微信,朋友圈等社交途径,顾客输入手机号后自行领取,顾客可以在APP或微店中购买项目时使用,其中已过期的红包不能发送喔。";
    private String redPacketText = "      您可以在本页面设置红包，填写相应的红包内容,保存后可以将红包发送给新老顾客,顾客可以在APP或微店中购买项目时使用,其中已过期的红包不能发送喔。";
    /**
     * Each rule ends with a line break, so every rule starts on its own line in descriptionText.
     */
    private static final String groupBuyDescription = "“ 活动开始和结束时间”是指在您设置的活动时间内拼团活动一直有效。\n" +
            "“成团人数”是指您可规定几人成团，建议设置2-10人团，例如成团人数为3人，那么需要3人参团才能拼团成功。\n" +
            "“拼团成功后可使用项目数”是指成团后可在多个项目中，享受几个项目的服务。例：该团选择了5个项目开团，成功后可使用项目数设为2，则拼团成功后可选择其中2个项目进行服务。\n" +
            "\"拼团有效期\"是指顾客发起拼团后需要在有效期内分享给朋友完成拼团，否则会拼团失败，例如拼团有效期为36小时，那么一人发起拼团后必须在36小时内邀请好友完成拼团，否则拼团失败，拼团失败后顾客在拼团活动截止前可重新发起拼团。\n" +
            "\"拼团项目使用截止日期\"是指拼团成功后发放给每位团员的疗程卡的使用截止日期。\n" +
            "您在本页面填写相应拼团活动信息，保存后可将拼团发送到微信、朋友圈等处，顾客点开链接下单发起拼团后，将拼团分享给朋友，拼团成功后每位团员会得到一张相应的项目疗程卡，可在app或微店中预约项目，其中未开始、和已过期的拼团活动不能发送，有顾客正在发起的拼团也不能修改哦。\n";

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_description_activity);
        // Called after setContentView so the window takes the full width but only as much height
        // as the layout needs.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Stored in a field because initData switches on it later.
        activityType = getIntent().getStringExtra("data");
        titleView = (TextView) findView(R.id.tv_title);
        settingText = (TextView) findView(R.id.setting_text);
        activityText = (TextView) findView(R.id.activity_text);
        exampleText = (TextView) findView(R.id.example_text);
        closeView = (TextView) findView(R.id.smartAsMe);
        activityManageLayout = (LinearLayout) findView(R.id.activity_manage_text);
        descriptionText = (TextView) findView(R.id.develop_customer_text);
    }

    @Override
    protected void initData() {
        super.initData();
        // Switching on a null String throws NullPointerException, so the "data" extra must be
        // present. A value matching no case changes nothing, so the layout's own texts and
        // visibility stay as they are.
        switch (activityType) {
            case "满减":
                showRules(fullReductionTexts);
                break;
            case "满返":
                showRules(fullReturnTexts);
                break;
            case "折扣":
                showRules(discountTexts);
                break;
            case "首单":
                showRules(firstOrderTexts);
                break;
            case "充值":
                showRules(rechargeTexts);
                break;
            case "拓客红包":
                showDescription(referralRedPacketText);
                break;
            case "红包":
                showDescription(redPacketText);
                break;
        case "拼团":
                showDescription(groupBuyDescription);
                break;
        }
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Plays the push_bottom_out exit animation with no enter animation for the screen
                // beneath, right after finish is requested.
                host.overridePendingTransition(R.anim.push_bottom_out, 0);
            }
        });
    }

    /**
     * Shows descriptionText and hides activityManageLayout, so only one mode is visible at a time.
     * The title becomes a generic heading.
     */
    private void showDescription(String text) {
        descriptionText.setVisibility(View.VISIBLE);
        activityManageLayout.setVisibility(View.GONE);
        titleView.setText("说明");
        descriptionText.setText(text);
    }

    /**
     * Does the reverse of showDescription: hides descriptionText and shows the four-field layout.
     */
    private void showRules(String[] texts) {
        descriptionText.setVisibility(View.GONE);
        activityManageLayout.setVisibility(View.VISIBLE);
        titleView.setText(texts[0]);
        settingText.setText(texts[1]);
        activityText.setText(texts[2]);
        exampleText.setText(texts[3]);
    }
}
