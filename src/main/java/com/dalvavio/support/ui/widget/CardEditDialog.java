/*
 * Dialog for editing a card's amounts or counts. The card's type picks one of two layouts at
 * construction: recharge-type cards show recharge and bonus totals and balances, and times cards
 * show a fee plus total and remaining counts. On confirm, the matching submit method checks each
 * field in turn and stops at the first bad value with a toast. Only when every check passes does
 * it write the values into the same Card object and hand it to the confirm listener. The dialog
 * does not dismiss itself on confirm; the listener receives the dialog so it can do that.
 */
package com.dalvavio.support.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.support.bean.CardType;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.Card;

import java.math.BigDecimal;

public class CardEditDialog extends Dialog implements View.OnClickListener {

    private static final int TYPE_TIMES = 1;
    private static final int TYPE_RECHARGE = 2;

    private MnjBaseActivity activity;
    private Card card;

    private int type;


    private TextView nameView;
    private EditText totalAmountEdit;
    private EditText rechargeTotalEdit;
    private EditText rechargeLeftEdit;
    private EditText bonusTotalEdit;
    private EditText bonusLeftEdit;
    private EditText totalCountEdit;
    private EditText leftCountEdit;

    private TextView cancelButton;
    private TextView confirmButton;

    private OnCardConfirmListener confirmListener;

    /**
     * The no-title feature must be requested here, before any layout is set, because Android
     * rejects feature requests once content has been added.
     */
    public CardEditDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * If the context is not a MnjBaseActivity, the cast fails, the exception is printed and
     * activity stays null, so validation errors then show no toast.
     */
    public CardEditDialog(Context context, Card card) {
        this(context);
        try {
            activity = (MnjBaseActivity) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.card = card;
        initByCardType();
    }

    /**
     * A null card throws. A type that matches neither group leaves type at 0 and sets no layout or
     * buttons.
     */
    private void initByCardType() {
        if (card == null) {
            throw new IllegalArgumentException("CardEditDialog card对象不能为空");
        }
        if (isRechargeCard(card.getType())) {
            type = TYPE_RECHARGE;
            initRechargeLayout();
        } else if (isTimesCard(card.getType())) {
            type = TYPE_TIMES;
            initTimesLayout();
        }
    }

    private void initTimesLayout() {
        setContentView(R.layout.dialog_item_card);
        nameView = (TextView) findViewById(R.id.tv_item_name);
        totalAmountEdit = (EditText) findViewById(R.id.et_buy_amount);
        totalCountEdit = (EditText) findViewById(R.id.et_total);
        leftCountEdit = (EditText) findViewById(R.id.et_left);

        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);

        nameView.setText(card.getName());
        Double singleFee = card.getTimesFee();
        if (singleFee != null) {
            // stripTrailingZeros with toPlainString gives "25" for 25.0 and "100" for 100.0,
            // rather than "1E+2".
            totalAmountEdit.setText(BigDecimal.valueOf(singleFee).stripTrailingZeros().toPlainString());
        }
        Integer totalCount = card.getTotle();
        if (totalCount != null) {
            totalCountEdit.setText("" + totalCount);
        }
        Integer leftCount = card.getLeft();
        if (leftCount != null) {
            leftCountEdit.setText("" + leftCount);
        }

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void initRechargeLayout() {
        setContentView(R.layout.dialog_recharge_card);
        rechargeTotalEdit = (EditText) findViewById(R.id.et_recharge_total);
        bonusTotalEdit = (EditText) findViewById(R.id.et_bonus_total);
        rechargeLeftEdit = (EditText) findViewById(R.id.et_recharge_left);
        bonusLeftEdit = (EditText) findViewById(R.id.et_bonus_left);

        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);

        BigDecimal rechargeTotal = card.getRechargeTotal();
        if (rechargeTotal != null) {
            // The regex strips a trailing decimal point and zeros from the double's text, so 50.0
            // shows as "50" and 50.5 stays "50.5".
            rechargeTotalEdit.setText(("" + rechargeTotal.doubleValue()).replaceAll("\\.0*$", ""));
        }
        Double bonusTotal = card.getBonusTotal();
        if (bonusTotal != null) {
            bonusTotalEdit.setText(("" + bonusTotal).replaceAll("\\.0*$", ""));
        }
        BigDecimal rechargeLeft = card.getRechargeLeft();
        if (rechargeLeft != null) {
            rechargeLeftEdit.setText(("" + rechargeLeft.doubleValue()).replaceAll("\\.0*$", ""));
        }
        Double bonusLeft = card.getBonusLeft();
        if (bonusLeft != null) {
            bonusLeftEdit.setText(("" + bonusLeft).replaceAll("\\.0*$", ""));
        }
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            dismiss();
        }
        if (v == confirmButton) {
            submit();
        }
    }

    private void submit() {
        if (type == TYPE_RECHARGE) {
            submitRecharge();
        }
        if (type == TYPE_TIMES) {
            submitTimes();
        }
    }

    /**
     * Checks run in order. The recharge total must be above 0, the other three amounts at least 0,
     * and all four at most 99999999. Then each balance may not exceed its total. Any failure
     * returns before the card is changed.
     */
    private void submitRecharge() {
        double singleMax = 99999999;

        double rechargeTotal = NumberUtils.parseDouble(rechargeTotalEdit.getText().toString());
        if (rechargeTotal <= 0 || rechargeTotal > singleMax) {
            if (activity != null) {
                activity.showLongToast("请从新输入充值金额");
            }
            return;
        }
        double bonusTotal = NumberUtils.parseDouble(bonusTotalEdit.getText().toString());
        if (bonusTotal < 0 || bonusTotal > singleMax) {
            if (activity != null) {
                activity.showLongToast("请从新输入赠送金额");
            }
            return;
        }
        double rechargeLeft = NumberUtils.parseDouble(rechargeLeftEdit.getText().toString());
        if (rechargeLeft < 0 || rechargeLeft > singleMax) {
            if (activity != null) {
                activity.showLongToast("请从新输入充值剩余金额");
            }
            return;
        }
        double bonusLeft = NumberUtils.parseDouble(bonusLeftEdit.getText().toString());
        if (bonusLeft < 0 || bonusLeft > singleMax) {
            if (activity != null) {
                activity.showLongToast("请从新输入赠送剩余金额");
            }
            return;
        }

        if (rechargeLeft > rechargeTotal) {
            if (activity != null) {
                activity.showLongToast("充值剩余金额不能大于充值金额");
            }
            return;
        } else if (bonusLeft > bonusTotal) {
            if (activity != null) {
                activity.showLongToast("赠送剩余金额不能大于赠送金额");
            }
            return;
        }
        card.setRechargeTotal(BigDecimal.valueOf(rechargeTotal));
        card.setRechargeLeft(BigDecimal.valueOf(rechargeLeft));
        // The int count fields get truncated copies of the amounts; for example, 150.75 becomes
        // 150.
        card.setLeft((int) rechargeLeft);
        card.setTotle((int) rechargeTotal);
        card.setBonusTotal(bonusTotal);
        card.setBonusLeft(bonusLeft);
        // BigDecimal.valueOf uses the double's text form, so 100 and 20 give "120.0", and 12.5
        // with 0 gives "12.5".
        card.setAllTotal(BigDecimal.valueOf(rechargeTotal).add(BigDecimal.valueOf(bonusTotal)).toPlainString());
        card.setAllLeft(BigDecimal.valueOf(rechargeLeft).add(BigDecimal.valueOf(bonusLeft)).toPlainString());
        if (confirmListener != null) {
            confirmListener.confirm(CardEditDialog.this, card);
        }
    }


    /**
     * Unlike the recharge path, a fee of 0 is accepted. Both counts must be between 0 and
     * 99999999, and the remaining count may not exceed the total.
     */
    private void submitTimes() {
        double singleMax = 99999999;

        double fee = NumberUtils.parseDouble(totalAmountEdit.getText().toString());
        if (fee < 0 || fee > singleMax) {
            if (activity != null) {
                activity.showLongToast("请重新输入客户购买金额");
            }
            return;
        }
        int totalCount = NumberUtils.parseInt(totalCountEdit.getText().toString());
        if (totalCount < 0 || totalCount > singleMax) {
            if (activity != null) {
                activity.showLongToast("请重新输入总次数");
            }
            return;
        }

        int leftCount = NumberUtils.parseInt(leftCountEdit.getText().toString());
        if (leftCount < 0 || leftCount > singleMax) {
            if (activity != null) {
                activity.showLongToast("请重新输入剩余次数");
            }
            return;
        }

        if (leftCount > totalCount) {
            if (activity != null) {
                activity.showLongToast("剩余次数不能大于总次数");
            }
            return;
        }

        card.setTimesFee((double) fee);
        card.setTotle((int) totalCount);
        card.setLeft((int) leftCount);
        if (confirmListener != null) {
            confirmListener.confirm(CardEditDialog.this, card);
        }
    }

    public CardEditDialog setOnConfirmListener(OnCardConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    /**
     * Calling equals on the code constants means a null type matches no group.
     */
    private boolean isRechargeCard(String type) {
        return CardType.EXPENSE_CARD.getCode().equals(type) || CardType.ONLINE_EXPENSE_CARD.getCode().equals(type);
    }

    private boolean isTimesCard(String type) {
        return CardType.TIMES_CARD.getCode().equals(type)
                || CardType.ONLINE_SINGLE_TIMES_CARD.getCode().equals(type)
                || CardType.ONLINE_PACKAGE_TIMES_CARD.getCode().equals(type)
                || CardType.ONLINE_UNION_CARD.getCode().equals(type);
    }


    /**
     * Receives the dialog and the edited card, which has already been updated in place.
     */
    public interface OnCardConfirmListener {
        public void confirm(DialogInterface dialog, Card c);
    }
}
