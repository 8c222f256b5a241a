/*
 * Renders one recharge card from an InputField wrapping a Card. The constructors inflate the card
 * layout into this view and cache its child views, and set() fills them from the card's fields.
 * set() formats each amount to two decimals, derives the combined total as recharge plus bonus,
 * hides the three bonus-related rows when the bonus total is not positive, and shows a cover when
 * the card is not valid. set() expects the field's target card to be non-null.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.Card;

/**
 * Function : 充值卡View用以设置 InputField<Card> 类型的值
 */

public class RechargeCardView extends RelativeLayout implements ValueSetter<InputField<Card>> {
    //viewholder中用到的控件
    private TextView cardTypeText;
    private TextView shopNameText;
    private TextView totalText;
    private TextView bonusText;
    private TextView rechargeText;
    private TextView residueAmountText;
    private TextView totalRemainText;
    private ImageView onlineIcon;
    /**
     * Overlay shown over the card when the card is not valid.
     */
    private View coverView;//遮罩层


    public RechargeCardView(Context context) {
        super(context);
        initViews();
    }

    public RechargeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RechargeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        // Attaching to this makes the layout's views children of this view; set() relies on the
        // fields found here.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.adapter_card_recharge, this, true);
        //ViewHoldr绑定
        onlineIcon = (ImageView) ViewHelper.findView(v, R.id.iv_online);
        totalRemainText = (TextView) ViewHelper.findView(v, R.id.tv_total_remain_amount);
        residueAmountText = (TextView) ViewHelper.findView(v, R.id.tv_residue_amount);
        rechargeText = (TextView) ViewHelper.findView(v, R.id.tv_recharge);
        bonusText = (TextView) ViewHelper.findView(v, R.id.tv_bonus_amount);
        totalText = (TextView) ViewHelper.findView(v, R.id.tv_total);
        shopNameText = (TextView) ViewHelper.findView(v, R.id.tv_shop_name);
        cardTypeText = (TextView) ViewHelper.findView(v, R.id.tv_card_type);
        coverView = ViewHelper.findView(v, R.id.fl_cover);

    }

    @Override
    public void set(InputField<Card> field) {
        /*设置充值卡Item*/
        Card item = field.getTarget();

        //在线图标
        if (NumberUtils.booleanValue(item.getIsOnline(), false)) {
            onlineIcon.setImageResource(R.drawable.ic_label_rechargecard_online);
        } else {
            onlineIcon.setImageResource(R.drawable.ic_label_rechargecard_outline);
        }

        // A null recharge total counts as zero before formatting.
        double rechargeTotalAmount = item.getRechargeTotal() == null ? 0 : item.getRechargeTotal().doubleValue();// 充值总额
        rechargeTotalAmount = NumberUtils.doubleValue(rechargeTotalAmount);
        // The regex removes a trailing dot followed only by zeros, so "100." or "100.00" becomes
        // "100" while "12.5" is kept.
        String rechargeTotalText = NumberUtils.trimTrailingZeros(String.format("%.2f", rechargeTotalAmount)).replaceAll("\\.0*$", "");

        double bonusTotalAmount = NumberUtils.doubleValue(item.getBonusTotal());// 赠送总额
        String bonusTotalText = NumberUtils.trimTrailingZeros(String.format("%.2f", bonusTotalAmount)).replaceAll("\\.0*$", "");

        // Sum of the raw recharge and bonus totals, e.g. 100 and 20 give 120, then formatted like
        // the parts.
        double totalAmountValue = rechargeTotalAmount + bonusTotalAmount;// 合计总额
        String totalAmount = NumberUtils.trimTrailingZeros(String.format("%.2f", totalAmountValue)).replaceAll("\\.0*$", "");

        double bonusLeftAmount = NumberUtils.doubleValue(item.getBonusLeft());//赠送余额

        String bonusLeftText = NumberUtils.trimTrailingZeros(String.format("%.2f", bonusLeftAmount)).replaceAll("\\.0*$", "");

        double rechargeLeftAmount = item.getRechargeLeft() == null ? 0 : item.getRechargeLeft().doubleValue();//充值余额
        rechargeLeftAmount = NumberUtils.doubleValue(rechargeLeftAmount);

        String rechargeLeftText = NumberUtils.trimTrailingZeros(String.format("%.2f", rechargeLeftAmount)).replaceAll("\\.0*$", "");

        String allLeftText = item.getAllLeft();//合计总余额

        //如果服务器没传，就 剩余金额 = 充值余额 + 赠送余额
        if (TextUtils.isEmpty(allLeftText)) {
            // The addition runs before the string concatenation, so 5.0 and 10.0 give "15.0",
            // which the next line trims to "15".
            allLeftText = bonusLeftAmount + rechargeLeftAmount + "";
        }

        // Applied to the server value too, so "30.00" from the server shows as "30".
        allLeftText = allLeftText.replaceAll("\\.0*$", "");

        //当赠送金额大于0时，才显示赠送余额
        if (bonusTotalAmount > 0) {
            // Only the visibility depends on the bonus total; the texts below are still set for
            // hidden rows.
            residueAmountText.setVisibility(VISIBLE);
            bonusText.setVisibility(VISIBLE);
            totalText.setVisibility(VISIBLE);
        } else {
            residueAmountText.setVisibility(GONE);
            bonusText.setVisibility(GONE);
            totalText.setVisibility(GONE);
        }

        // The residue line combines recharge left and bonus left in one string resource.
        residueAmountText.setText(getResources().getString(R.string.card_residue_amount,
                rechargeLeftText, bonusLeftText));
        this.totalRemainText.setText(allLeftText);
        rechargeText.setText(getResources().getString(R.string.recharge_amount,
                rechargeTotalText));
        bonusText.setText(getResources().getString(R.string.bonus_amount,
                bonusTotalText));
        this.totalText.setText(getResources().getString(R.string.total_amount,
                totalAmount));

        /*设置店名*/
        shopNameText.setText(item.getStrName());

        /*设置卡类型*/
        cardTypeText.setText(item.getTypeName());

        /*如果充值卡无效的话就添加一层遮罩*/
        if (!NumberUtils.booleanValue(item.getIsValid())) {
            // Set both ways on every call, so a reused view drops the cover when a valid card
            // follows an invalid one.
            coverView.setVisibility(VISIBLE);
        } else {
            coverView.setVisibility(GONE);
        }
    }


}
