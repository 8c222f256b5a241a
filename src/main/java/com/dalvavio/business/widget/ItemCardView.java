/*
 * A card row filled from the Card held as an InputField's target. set sets the online or offline
 * label and the purchase fee. It shows either a validity date for share-group cards or total
 * sessions for others, then remaining sessions, shop, type, and the invalid cover and present
 * icon. All views are looked up once when the view is constructed.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.bean.CardType;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.Card;

/**
 * 类描述：显示一张卡信息的项
 */

public class ItemCardView extends RelativeLayout implements ValueSetter<InputField<Card>> {

    private TextView itemText;
    private TextView shopNameText;
    private TextView totalTimesText;
    private TextView remainAmountText;
    private TextView buyAmountText;
    private ImageView onlineIcon;
    private TextView cardTypeText;
    private View coverView;
    private ImageView presentIcon;

    public ItemCardView(Context context) {
        super(context);
        initViews();
    }

    public ItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ItemCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_card_item, this, true);
        onlineIcon = (ImageView) ViewHelper.findView(view, R.id.iv_online);
        remainAmountText = (TextView) ViewHelper.findView(view, R.id.tv_total_remain_amount);
        itemText = (TextView) ViewHelper.findView(view, R.id.tv_item);
        buyAmountText = (TextView) ViewHelper.findView(view, R.id.tv_buy_amount);
        totalTimesText = (TextView) ViewHelper.findView(view, R.id.tv_total_times);
        shopNameText = (TextView) ViewHelper.findView(view, R.id.tv_shop_name);
        cardTypeText = (TextView) ViewHelper.findView(view, R.id.tv_card_type);
        coverView = ViewHelper.findView(view, R.id.fl_cover);
        presentIcon = (ImageView) ViewHelper.findView(view, R.id.iv_present);
    }

    @Override
    public void set(InputField<Card> item) {
        Card model = item.getTarget();
        // The two-argument call treats a missing online flag as false, so such cards get the
        // offline label.
        if (NumberUtils.booleanValue(model.getIsOnline(), false)) {
            onlineIcon.setImageResource(R.drawable.ic_label_treatmentcard_online);
        } else {
            onlineIcon.setImageResource(R.drawable.ic_label_treatmentcard_outline);
        }
        // The fee is first formatted to two decimals. The regex then drops a dot followed only by
        // zeros at the end. Example: "12.00" or "12." ends as "12", while "12.50" keeps its
        // decimals as far as the regex is concerned.
        String timeFee = NumberUtils.trimTrailingZeros(String.format("%.2f", model.getTimesFee())).replaceAll("\\.0*$", "");//去除2.00后面的小数
        // A times card keeps its sessions in totle (as the card edit dialog writes them).
        int totalTimes = NumberUtils.intValue(model.getTotle());
        int remainTimes = NumberUtils.intValue(model.getLeft());
        itemText.setText(model.getName());
        buyAmountText.setText(getResources().getString(R.string.buy_amount, timeFee));
        // Share-group cards show a validity date built from endTime's three "-" parts; other cards
        // show the total sessions.
        if (CardType.SHARE_GROUP_CARD.getCode().equals(model.getType())) {
            String endTime = model.getEndTime();
            // If endTime is null or has fewer than three parts, the text is left empty.
            totalTimesText.setText("");
            // Any exception while splitting or formatting is caught and printed, so a bad endTime
            // never stops the rest of the row from binding.
            if (endTime != null) {
                try {
                    String[] split = endTime.split("-");
                    totalTimesText.setText(getResources().getString(R.string.valid_date, split[0], split[1], split[2]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            totalTimesText.setText(getResources().getString(R.string.total_times, totalTimes));
        }
        // Remaining sessions come from left, converted with intValue and shown as plain digits.
        remainAmountText.setText("" + remainTimes);
        shopNameText.setText(model.getStrName());
        cardTypeText.setText(model.getTypeName());
        // A card not marked valid is covered by fl_cover. The single-argument booleanValue decides
        // how a missing flag counts.
        if (!NumberUtils.booleanValue(model.getIsValid())) {//无效
            coverView.setVisibility(View.VISIBLE);
        } else {
            coverView.setVisibility(View.GONE);
        }
        // The present icon is GONE, not INVISIBLE, when the card is not a gift, so it takes no
        // space.
        presentIcon.setVisibility(NumberUtils.booleanValue(model.getIsPresent()) ? View.VISIBLE : View.GONE);
    }
}
