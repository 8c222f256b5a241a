/*
 * Renders one card-account entry from a Card model, with either a money-based or a count-based
 * layout. Each constructor calls initViews, which inflates the layout into this view and caches
 * its child views in fields. bindData then fills those cached views, so it must run after
 * initViews. Selection is drawn by setBorderState, which bindData calls first so that a reused
 * item always gets its border state reset.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.Card;

import java.text.MessageFormat;

/**
 * description:实现卡项账户页面Item子项的展示
 */
public class CardAccountItemView extends FrameLayout {

    private RelativeLayout cardRoot;
    private FrameLayout borderLayout;
    private TextView remainText, descText, cardTitleText, cardNameText, giftText, rechargeText;
    private TextView totalText, rmbText, shopNameText;
    private ImageView statusIcon;

    public CardAccountItemView(Context context) {
        super(context);
        initViews();
    }

    public CardAccountItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CardAccountItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化视图控件
     */
    public void initViews() {
        // View.inflate with this as root attaches the layout to this view, so calling initViews a
        // second time would add a second copy of the layout.
        View layoutView = View.inflate(getContext(), R.layout.adapter_item_card, this);
        cardRoot = (RelativeLayout) layoutView.findViewById(R.id.rl_card_root);
        borderLayout = (FrameLayout) layoutView.findViewById(R.id.fl_border);
        remainText = (TextView) layoutView.findViewById(R.id.tv_remain);
        descText = (TextView) layoutView.findViewById(R.id.tv_desc);
        cardTitleText = (TextView) layoutView.findViewById(R.id.tv_card_title);
        cardNameText = (TextView) layoutView.findViewById(R.id.tv_card_name);
        statusIcon = (ImageView) layoutView.findViewById(R.id.iv_status);
        rechargeText = (TextView) layoutView.findViewById(R.id.tv_recharge);
        giftText = (TextView) layoutView.findViewById(R.id.tv_gift);
        totalText = (TextView) layoutView.findViewById(R.id.tv_total);
        rmbText = (TextView) layoutView.findViewById(R.id.tv_rmb);
        shopNameText = (TextView) layoutView.findViewById(R.id.tv_shop_name);
    }

    /**
     * 根据数据及是否包含在选中表内来进行控件的显示及美化
     */
    public void bindData(Card card, boolean isBorder) {
        setBorderState(isBorder);
        // A type of "1" selects the recharge layout, which shows amounts in 元. Any other value,
        // including null, falls to the count-based layout. Both branches set every text,
        // background and the gift visibility, so a recycled view keeps nothing from its previous
        // card.
        if ("1".equals(card.getType())) {
            if (card.getIsOnline()) {
                statusIcon.setBackgroundResource(R.drawable.ic_label_rechargecard_online);
            } else {
                statusIcon.setBackgroundResource(R.drawable.ic_label_rechargecard_outline);
            }
            rmbText.setText("元");
            cardRoot.setBackgroundResource(R.drawable.bg_card_recharge);
            cardTitleText.setText("卡内剩余金额");
            // The description joins the formatted recharge balance and the formatted bonus balance
            // with two spaces.
            descText.setText(MessageFormat.format(getContext().getString(R.string.recharge_left_momey), card.getRechargeLeft()) + "  " + MessageFormat.format(getContext().getString(R.string.bouns_left_money), card.getBonusLeft()));
            shopNameText.setText(card.getName());

            cardNameText.setText(card.getTypeName());
            rechargeText.setText(MessageFormat.format(getContext().getString(R.string.recharge_total_money), card.getRechargeTotal()));
            // The gift line shows only when the bonus total is above zero. At zero or below, its
            // text is cleared and it is set to GONE, so it takes no space.
            if (card.getBonusTotal() > 0) {
                giftText.setText(MessageFormat.format(getContext().getString(R.string.bouns_left_money), card.getBonusLeft()));
                giftText.setVisibility(VISIBLE);
            } else {
                giftText.setText("");
                giftText.setVisibility(GONE);
            }
            totalText.setText(MessageFormat.format(getContext().getString(R.string.all_total_money), NumberUtils.trimTrailingZeros(card.getAllTotal())));
            remainText.setText(NumberUtils.trimTrailingZeros(card.getAllLeft()));
        } else {
            cardRoot.setBackgroundResource(R.drawable.bg_card_treatment);
            if (card.getIsOnline()) {
                statusIcon.setBackgroundResource(R.drawable.ic_label_treatmentcard_online);
            } else {
                statusIcon.setBackgroundResource(R.drawable.ic_label_treatmentcard_outline);
            }

            // Count cards have no description, so the text is cleared rather than left over from a
            // previously bound recharge card.
            descText.setText("");
            remainText.setText(NumberUtils.trimTrailingZeros(card.getAllLeft()));
            rmbText.setText("次");
            cardNameText.setText(card.getTypeName());
            cardTitleText.setText("卡内剩余次数");

            shopNameText.setText(card.getStrName());
            giftText.setText(MessageFormat.format(getContext().getString(R.string.card_buy_money), "null field"));
            giftText.setVisibility(VISIBLE);
            rechargeText.setText(card.getName());
            // The total-count line is built by concatenation. For example, a total of 10 yields
            // 总次数10次.
            totalText.setText("总次数" + NumberUtils.intValue(card.getTotle()) + "次");
        }
    }

    /**
     * 设置CardItemView是否显示选中状态
     *
     * @param isSelected：CardItemView是否选中
     */
    public void setBorderState(boolean isSelected) {
        // An unselected item gets a fully transparent background colour, which replaces the golden
        // rectangle drawable set by an earlier selected bind.
        if (!isSelected) {
            borderLayout.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            borderLayout.setBackgroundResource(R.drawable.golden_rectangle);
        }
    }
}
