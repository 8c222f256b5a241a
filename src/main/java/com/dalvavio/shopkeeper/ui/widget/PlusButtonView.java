/*
 * A quantity stepper: minus and plus buttons around an editable number, reporting changes to an
 * optional listener. Button steps stay between 1 and a stock limit, and typed values are capped at
 * that limit. A button click changes amount and writes it to the EditText. That text change then
 * comes back through afterTextChanged, which parses it, caps it and notifies the listener. The
 * limit and the amount both start at 1, so setGoods_storage must be called before the plus button
 * can raise the amount.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvavio.shopkeeper.R;

public class PlusButtonView extends LinearLayout implements TextWatcher, View.OnClickListener {

    /**
     * Current quantity; starts at 1, the lowest value the minus button allows.
     */
    private int amount = 1;
    /**
     * Upper bound for both the buttons and typed input; it stays at 1 until setGoods_storage sets
     * it.
     */
    private int amountLimit = 1;

    private ImageView decreaseButton;
    private ImageView increaseButton;
    private EditText amountEdit;

    private OnAmountChangeListener listener;

    public PlusButtonView(Context context) {
        this(context, null);
    }

    public PlusButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_plus_button, this);
        amountEdit = (EditText) findViewById(R.id.etAmount);
        decreaseButton = (ImageView) findViewById(R.id.btnDecrease);
        increaseButton = (ImageView) findViewById(R.id.btnIncrease);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);

        amountEdit.addTextChangedListener(this);

        final TypedArray styledAttributes = getContext().obtainStyledAttributes(
                attrs, R.styleable.PlusButtonView);

        int buttonWidth;
        int amountWidth;

        // Positional indices into the styled attribute array obtained above.
        final int width_buttons = 0;
        final int width_edit_text = 1;
        final int amount_text_size = 2;
        final int focused_text_color = 3;

        // When unset, the button width falls back to WRAP_CONTENT and the amount field to 80
        // pixels. A text size of 0 means the EditText keeps its own size.
        buttonWidth = styledAttributes.getDimensionPixelSize(width_buttons, LayoutParams.WRAP_CONTENT);
        amountWidth = styledAttributes.getDimensionPixelSize(width_edit_text, 80);
        int amountTextSize = styledAttributes.getDimensionPixelSize(amount_text_size, 0);
        styledAttributes.getDimensionPixelSize(focused_text_color, 0);

        // Recycled once all values are read, as TypedArray requires.
        styledAttributes.recycle();

        // Both buttons share one LayoutParams instance and fill the parent's height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT);
        decreaseButton.setLayoutParams(layoutParams);
        increaseButton.setLayoutParams(layoutParams);
        amountEdit.setLayoutParams(new LayoutParams(amountWidth, LayoutParams.MATCH_PARENT));

        if (amountTextSize != 0) {
            amountEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, amountTextSize);
        }
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }


    /**
     * Sets the stock limit; the current amount is not checked against it here.
     */
    public void setGoods_storage(int goods_storage) {
        this.amountLimit = goods_storage;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDecrease:
                // Minus stops at 1 and plus stops at amountLimit; at a bound the text is left
                // unchanged.
                if (amount > 1) {
                    amount--;
                    amountEdit.setText(amount + "");
                }
                break;
            case R.id.btnIncrease:
                if (amount < amountLimit) {
                    amount++;
                    amountEdit.setText(amount + "");
                }
                break;
        }
        // Focus is cleared and the listener is notified even when a bound blocked the step, so a
        // click at 1 still reports 1. When the text did change, afterTextChanged has already
        // reported the new amount once before this call.
        amountEdit.clearFocus();
        if (listener != null) {
            listener.onAmountChanged(this, amount);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text leaves amount at its last value. Otherwise the text must parse as an int;
        // digits beyond the int range, such as 99999999999, are treated as over the limit, and
        // other unparsable text leaves amount at its last value.
        if (!s.toString().isEmpty()) {
            try {
                amount = Integer.valueOf(s.toString());
            } catch (NumberFormatException e) {
                if (TextUtils.isDigitsOnly(s)) {
                    amountEdit.setText(amountLimit + "");
                }
                return;
            }
            // A value over the limit is rewritten as the limit, which re-enters afterTextChanged
            // and reports it there. For example, typing 12 with a limit of 5 shows 5 and reports 5
            // once.
            if (amount > amountLimit) {
                amountEdit.setText(amountLimit + "");
            } else if (listener != null) {
                listener.onAmountChanged(this, amount);
            }
        }
    }

    /**
     * Receives this view and the new amount; a single click can trigger it twice, as described in
     * onClick.
     */
    public interface OnAmountChangeListener {
        void onAmountChanged(View view, int amount);
    }
}
