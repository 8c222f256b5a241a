/*
 * A RelativeLayout tile that renders an API Card either as a stored-value shop card or as a times
 * card, depending on its cardType. The layout is inflated and its views are looked up once, at
 * construction. setCard then fills the shared text, the type-specific figures and the selection
 * border. cardType stays TYPE_SHOP unless the (Context, int) constructor sets it. Any other value
 * leaves the type-specific views and the selected border untouched.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.Card;

import java.text.MessageFormat;

public class CardItemView extends RelativeLayout {

    /**
     * These card kinds choose the branch in setCard and the border drawable in setHighlighted.
     */
    public static final int TYPE_SHOP = 0;
    public static final int TYPE_TIMES = 1;

    private Context context;

    private TextView cardNameView;
    private TextView shopNameView;
    private TextView typeNameView;
    private TextView mainValueView;
    private TextView rechargeLeftView;
    private TextView bonusLeftView;
    private TextView onlineView;
    private TextView rightTopView;
    private TextView rightMiddleView;
    private TextView rightBottomView;
    private TextView moneyUnitView;
    private TextView timesView;
    private LinearLayout cardLayout;
    private FrameLayout borderLayout;

    private int cardType;

    public CardItemView(Context context) {
        this(context, null);
    }

    public CardItemView(Context context, int cardType) {
        this(context, null);
        // Set after the chained constructor has already run initViews, which does not read it.
        this.cardType = cardType;
    }

    public CardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached with attachToRoot true, so the item_card root becomes a child of this
        // RelativeLayout.
        inflater.inflate(R.layout.item_card, this, true);

        cardNameView = (TextView) findViewById(R.id.tv_card_name);
        shopNameView = (TextView) findViewById(R.id.tv_card_shop_name);
        typeNameView = (TextView) findViewById(R.id.tv_card_type_name);
        mainValueView = (TextView) findViewById(R.id.tv_main_value);
        rechargeLeftView = (TextView) findViewById(R.id.tv_recharge_left_money);
        bonusLeftView = (TextView) findViewById(R.id.tv_bouns_left_money);
        onlineView = (TextView) findViewById(R.id.tv_is_online);
        rightTopView = (TextView) findViewById(R.id.tv_right_top);
        rightMiddleView = (TextView) findViewById(R.id.tv_right_middle);
        rightBottomView = (TextView) findViewById(R.id.tv_right_bottom);
        moneyUnitView = (TextView) findViewById(R.id.tv_money_unit);
        timesView = (TextView) findViewById(R.id.tv_times);
        cardLayout = (LinearLayout) findViewById(R.id.ll_card);
        borderLayout = (FrameLayout) findViewById(R.id.fl_border);
    }

    public void setCard(Card card, boolean isSelected) {
        setHighlighted(isSelected);
        shopNameView.setText(card.getStrName());
        typeNameView.setText(card.getTypeName());
        // The labels "线上" and "线下" mean online and offline.
        onlineView.setText(card.getIsOnline() ? "线上" : "线下");
        if (cardType == TYPE_SHOP) {
            setShopCardView(card);
        } else if (cardType == TYPE_TIMES) {
            setTimesCardView(card);
        }
    }

    private void setTimesCardView(Card card) {
        cardLayout.setBackgroundResource(R.drawable.ic_times_card_bg);
        // For a times card the main value is the remaining count: the money unit and the recharge
        // line are hidden and the times label is shown. The right column lists the card name,
        // purchase fee and total count.
        cardNameView.setText("卡内剩余次数");
        moneyUnitView.setVisibility(INVISIBLE);
        timesView.setVisibility(VISIBLE);
        rechargeLeftView.setVisibility(INVISIBLE);
        rightTopView.setText(card.getName());
        rightMiddleView.setText(MessageFormat.format(context.getString(R.string.card_buy_money),
                NumberUtils.toTrimmedString(card.getTimesFee().doubleValue())));
        rightBottomView.setText(MessageFormat.format(context.getString(R.string.total_times), card.getTotle()));
        // Concatenating with "" makes a String, so the CharSequence overload of setText is used.
        mainValueView.setText("" + card.getLeft());
    }

    private void setShopCardView(Card card) {
        cardNameView.setText("卡内剩余金额");
        moneyUnitView.setVisibility(VISIBLE);
        timesView.setVisibility(GONE);
        rechargeLeftView.setVisibility(VISIBLE);
        mainValueView.setText(NumberUtils.trimTrailingZeros(card.getAllLeft()));
        rechargeLeftView.setText(MessageFormat.format(context.getString(R.string.recharge_left_momey),
                NumberUtils.trimTrailingZeros(card.getRechargeLeft() + "")));
        bonusLeftView.setText(MessageFormat.format(context.getString(R.string.bouns_left_money),
                NumberUtils.toTrimmedString(card.getBonusLeft().doubleValue())));
        rightTopView.setText(MessageFormat.format(context.getString(R.string.recharge_total_money),
                NumberUtils.trimTrailingZeros(card.getRechargeTotal() + "")));
        rightMiddleView.setText(MessageFormat.format(context.getString(R.string.bouns_total_money),
                NumberUtils.toTrimmedString(card.getBonusTotal().doubleValue())));
        rightBottomView.setText(MessageFormat.format(context.getString(R.string.all_total_money),
                NumberUtils.trimTrailingZeros(card.getAllTotal())));
        // With no bonus total, the recharge and bonus split and the bonus and overall totals are
        // hidden. This overrides the VISIBLE set on the recharge line just above.
        if (card.getBonusTotal() <= 0) {
            rechargeLeftView.setVisibility(INVISIBLE);
            bonusLeftView.setVisibility(INVISIBLE);
            rightMiddleView.setVisibility(GONE);
            rightBottomView.setVisibility(GONE);
        } else {
            rechargeLeftView.setVisibility(VISIBLE);
            bonusLeftView.setVisibility(VISIBLE);
            rightMiddleView.setVisibility(VISIBLE);
            rightBottomView.setVisibility(VISIBLE);
        }
    }

    public void setHighlighted(boolean isHighlighted) {
        if (!isHighlighted) {
            // Unselected tiles of both types get the same flat ARGB colour. Selected tiles get
            // red_rectangle for shop cards and yellow_rectangle for times cards.
            borderLayout.setBackgroundColor(Color.parseColor("#FFEFEFF4"));
        } else {
            if (cardType == TYPE_SHOP) {
                borderLayout.setBackgroundResource(R.drawable.red_rectangle);
            } else if (cardType == TYPE_TIMES) {
                borderLayout.setBackgroundResource(R.drawable.yellow_rectangle);
            }
        }
    }
}
