/*
 * Shows a booking confirmation for a card. For an amount card it shows the remaining balances and
 * the amount to deduct; for any other card it shows the remaining uses and one use to deduct.
 * onCreate inflates the layout, binds the text views, sizes the window and wires the cancel
 * button. bindAppointment then fills those views, so it must run after onCreate (which runs when
 * the dialog is first shown), while the fields are set. Every value after its label is colored
 * through setColorSpan, and the button setters look up their buttons in the inflated content.
 */
package com.dalvavio.support.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvavio.support.R;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.Card;

public class AppointmentDialog extends Dialog implements View.OnClickListener {


    private TextView cardTypeDesc;
    private TextView residueText;
    private TextView deductText;
    private TextView productDesc;

    /**
     * Used only for amount cards: the recharge balance, the bonus balance and the note that goes
     * with the bonus; bindAppointment hides or shows the last two together.
     */
    private TextView rechargeRemain, presentedRemain, descText;

    public AppointmentDialog(Context context) {
        super(context, R.style.DialogTransparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViews();
    }


    private void setUpViews() {

        // The content view must be set before the findViewById calls below, because Dialog looks
        // views up in its own window content.
        View detailView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_appoinetment, null);
        setContentView(detailView);

        cardTypeDesc = (TextView) findViewById(R.id.card_account_type_desc);
        residueText = (TextView) findViewById(R.id.tv_card_account_residue);
        deductText = (TextView) findViewById(R.id.tv_card_account_deduct);
        productDesc = (TextView) findViewById(R.id.product_desc);

        rechargeRemain = (TextView) findViewById(R.id.tv_recharge_remain);
        presentedRemain = (TextView) findViewById(R.id.tv_presented_remain);

        descText = (TextView) findViewById(R.id.tv_desc);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window width is 90% of the screen width, truncated: a 1080 px wide display gives 972
        // px. The height is not changed here.
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);

        lp.width = width;
        window.setAttributes(lp);

        // Wiring cancel works only because setContentView has already run above, since
        // setNegativeButton looks up R.id.no in the content.
        setNegativeButton(R.string.cancel, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


    }


    /**
     * Chooses the display by card type. Amount cards show the total, recharge and bonus balances
     * plus costAmount; other cards show the remaining uses and a fixed deduction of one use. For
     * amount cards, getAllLeft and costAmount must be non-null, because replaceAll is called on
     * both.
     */
    public void bindAppointment(Card cardDetailResponse, String costAmount, String productName) {


        if (isAmountCard(cardDetailResponse)) {
            cardTypeDesc.setText(cardDetailResponse.getTypeName());
            cardTypeDesc.setTextColor(getContext().getResources().getColor(R.color.card_type));

            int cardAccountResidueColor = R.color.card_type;
            String acountResLabel = "卡内剩余金额 : ";

            // 卡内剩余总金额
            String accountTotal = cardDetailResponse.getAllLeft();
            // 将多余的.0去掉
            accountTotal = accountTotal.replaceAll("\\.0+$", "");
            // accountTotal has already had trailing zeros after a final dot removed: "12.0" and
            // "12.00" become "12", while "12.50" and "100" stay as they are, because the pattern
            // needs only zeros from the dot to the end.
            residueText.setText(acountResLabel + accountTotal + "元");
            // Colors from the end of the label to the end of the text, so the number and the unit
            // take the card_type color while the label keeps the default color.
            setColorSpan(residueText, cardAccountResidueColor, acountResLabel.length(), residueText.getText().length());

            rechargeRemain.setVisibility(View.VISIBLE);
            // 充值剩余金额
            String rechargeRemainStr = "充值剩余金额 : ";
            // The recharge balance goes through NumberUtils.intValue and is printed as an int, so
            // it appears as a whole number.
            int remainRecharge = NumberUtils.intValue(cardDetailResponse.getLeft());
            String rechargeStr = "" + remainRecharge;
            // 将多余的.0去掉

            rechargeStr = rechargeStr.replaceAll("\\.0+$", "");
            rechargeRemain.setText(rechargeRemainStr + rechargeStr + "元");
            setColorSpan(rechargeRemain, R.color.deduct_color, rechargeRemainStr.length(), rechargeRemain.getText().length());

            // 赠送剩余金额
            Double presentedAmount = cardDetailResponse.getBonusLeft();
            // 如果赠送金额是0 就不显示
            if (NumberUtils.doubleValue(presentedAmount) == 0) {
                // A bonus balance of zero, after NumberUtils.doubleValue unboxes it, hides both
                // the bonus line and the note.
                presentedRemain.setVisibility(View.GONE);
                descText.setVisibility(View.GONE);
            } else {
                presentedRemain.setVisibility(View.VISIBLE);
                descText.setVisibility(View.VISIBLE);
                String presentedStr = "赠送剩余金额 : ";
                // Concatenating a Double gives forms like "5.0", which the next step cuts to "5".
                String presentedRemainStr = presentedAmount + "";
                // 将多余的.0去掉
                presentedRemainStr = presentedRemainStr.replaceAll("\\.0+$", "");
                presentedRemain.setText(presentedStr + presentedRemainStr + "元");
                setColorSpan(presentedRemain, R.color.deduct_color, presentedStr.length(), presentedRemain.getText().length());
            }
            // 扣除金额
            String deduct = costAmount;
            String deductLabel = "扣除金额 : ";
            // costAmount gets the same trailing-zero trim, so "30.0" is displayed as "30".
            deduct = deduct.replaceAll("\\.0+$", "");
            deductText.setText(deductLabel + deduct + "元");
            setColorSpan(deductText, R.color.deduct_color, deductLabel.length(), deductText.getText().length());
            productDesc.setText(productName);

        } else {

            // For other card types the header shows the type and the name, and only the type part
            // is colored, from index 0 to the type's length.
            String cardType = cardDetailResponse.getTypeName();
            cardTypeDesc.setText(cardType + "-" + cardDetailResponse.getName());
            setColorSpan(cardTypeDesc, R.color.card_type, 0, cardType.length());
            String remainTimesLabel = "卡内剩余次数 : ";
            residueText.setText(remainTimesLabel + cardDetailResponse.getLeft() + "次");
            setColorSpan(residueText, R.color.card_type, remainTimesLabel.length(), residueText.getText().length());
            String deductTimesLabel = "扣除次卡次数 : ";
            // The deduction is fixed text of one use; it is not read from the card.
            deductText.setText(deductTimesLabel + "1次");
            setColorSpan(deductText, R.color.deduct_color, deductTimesLabel.length(), deductText.getText().length());
            productDesc.setText(productName);

        }
    }

    /**
     * 是金额卡吗
     */
    protected boolean isAmountCard(Card cardDetailResponse) {
        // Type "1" marks an amount card. equals is called on getType, so a null type throws
        // NullPointerException instead of returning false.
        return cardDetailResponse.getType().equals("1");
    }

    private void setColorSpan(TextView target, int color, int start, int end) {
        // Rebuilds the text from the plain string, so any span set earlier on this view is dropped
        // and only this one color remains. start and end must lie within the text, or setSpan
        // throws.
        SpannableStringBuilder style = new SpannableStringBuilder(target.getText().toString());
        style.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(color)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(style);
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Resolves the string resource and delegates to the CharSequence overload.
     */
    public AppointmentDialog setNegativeButton(int textId, final DialogInterface.OnClickListener l) {
        return setNegativeButton(getContext().getString(textId), l);
    }

    /**
     * With a listener, a click calls it with which set to R.id.no and then dismisses the dialog;
     * with null, only the text changes. Call this only after setContentView, because the button is
     * looked up in the content.
     */
    public AppointmentDialog setNegativeButton(CharSequence text, final DialogInterface.OnClickListener l) {
        ((TextView) findViewById(R.id.no)).setText(text);
        if (l != null) {
            findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l.onClick(AppointmentDialog.this, R.id.no);
                    dismiss();
                }
            });
        }
        return this;
    }

    /**
     * Works like setNegativeButton but for R.id.yes. It has no resource-id overload and setUpViews
     * does not wire it, so callers set it after the dialog's content exists.
     */
    public AppointmentDialog setPositiveButton(CharSequence text, final DialogInterface.OnClickListener l) {
        ((TextView) findViewById(R.id.yes)).setText(text);
        if (l != null) {
            findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l.onClick(AppointmentDialog.this, R.id.yes);
                    dismiss();
                }
            });
        }
        return this;
    }
}
