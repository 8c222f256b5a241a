/*
 * Builds a full-width action sheet at the bottom of the screen with up to three action rows, an
 * optional tips line and a cancel row. The constructor inflates the layout, binds the views,
 * configures the window and registers this dialog as the click listener for every row; onCreate
 * only sets the inflated view as content. The chainable setters store each row's listener and make
 * the row and its divider visible. onClick then routes a click by view id to the stored listener.
 */
package com.dalvavio.support.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvavio.support.R;

public class BottomDialog extends Dialog implements View.OnClickListener {

    /**
     * Inflated once in the constructor and reused by onCreate, so the setters can fill it before
     * the dialog is shown.
     */
    private View contentView;
    private Context context;
    private TextView topText, middleText, bottomText, cancelText,tipsText;
    private View topLine, middleLine, bottomLine,tipsLine;
    /**
     * These stay null until set. A row without a listener does nothing when clicked, while cancel
     * without a listener dismisses the dialog.
     */
    private OnBtnClickListener cancelListener, topListener, middleListener,
            bottomListener;

    public BottomDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        initLayout();
    }

    private void initLayout() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_popup,
                null);
        bindViews();
        setClickListeners();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Action rows never dismiss by themselves; their listener receives the dialog and must
        // call dismiss if the sheet should close.
        if (id == R.id.mTVTop) {
            if (this.topListener != null) {
                this.topListener.onClick(this);
            }
        } else if (id == R.id.mTVMiddle) {
            if (this.middleListener != null) {
                this.middleListener.onClick(this);
            }
        } else if (id == R.id.mTVBottom) {
            if (this.bottomListener != null) {
                this.bottomListener.onClick(this);
            }
        } else if (id == R.id.mTVCancel) {
            // A custom cancel listener replaces the default dismiss entirely.
            if (this.cancelListener != null) {
                this.cancelListener.onClick(this);
            } else {
                dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentView != null) {
            setContentView(contentView);
        }
    }

    /**
     * 设置第一个按钮
     */
    public BottomDialog setTopButton(int resID, OnBtnClickListener listener) {
        // Resource overloads look up the string and delegate, ending at the String-and-color
        // overload; the plain String form uses title_color.
        return setTopButton(this.context.getResources().getString(resID),
                listener);
    }

    public BottomDialog setTopButton(int resID, int color,
                                     OnBtnClickListener listener) {
        return setTopButton(this.context.getResources().getString(resID), color,
                listener);
    }

    public BottomDialog setTopButton(String text, OnBtnClickListener listener) {
        // color is a color resource id, not a color value; showTopButton resolves it.
        return setTopButton(text, R.color.title_color, listener);
    }

    public BottomDialog setTopButton(String text, int color,
                                     OnBtnClickListener listener) {
        // Calling this again replaces both the listener and the text.
        this.topListener = listener;
        showTopButton(text, color);
        return this;
    }

    /**
     * 设置第二个按钮
     */
    public BottomDialog setMiddleButton(int resID, OnBtnClickListener listener) {
        return setMiddleButton(this.context.getResources().getString(resID),
                listener);
    }

    /**
     * 设置第二个按钮
     */
    public BottomDialog setMiddleButton(int resID, int color,
                                        OnBtnClickListener listener) {
        return setMiddleButton(this.context.getResources().getString(resID),
                color, listener);
    }

    public BottomDialog setMiddleButton(String text, OnBtnClickListener listener) {
        return setMiddleButton(text, R.color.title_color, listener);
    }

    public BottomDialog setMiddleButton(String text, int color,
                                        OnBtnClickListener listener) {
        this.middleListener = listener;
        showMiddleButton(text, color);
        return this;
    }

    /**
     * 设置第三个按钮
     */
    public BottomDialog setBottomButton(int resID, OnBtnClickListener listener) {
        return setBottomButton(this.context.getString(resID), listener);
    }

    /**
     * 设置第三个按钮
     */
    public BottomDialog setBottomButton(int resID, int color,
                                        OnBtnClickListener listener) {
        return setBottomButton(this.context.getResources().getString(resID),
                color, listener);
    }

    public BottomDialog setBottomButton(String text, OnBtnClickListener listener) {
        return setBottomButton(text, R.color.title_color, listener);
    }

    public BottomDialog setBottomButton(String text, int color,
                                        OnBtnClickListener listener) {
        this.bottomListener = listener;
        showBottomButton(text, color);
        return this;
    }

    public BottomDialog setCancelListener(OnBtnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public BottomDialog setTips(int resID) {
        return this.setTips(this.context.getResources().getString(resID));
    }

    /**
     * Shows the tips row and its divider; no method here hides them again.
     */
    public BottomDialog setTips(String text) {
        this.tipsText.setVisibility(View.VISIBLE);
        this.tipsLine.setVisibility(View.VISIBLE);
        this.tipsText.setText(text);
        return this;
    }

    private void showTopButton(String text, int color) {
        // Sets the text, resolves the color resource, then shows the row and its divider. Any
        // exception, such as an unknown color id, is caught, which can leave the row partly
        // updated and still hidden.
        try {
            this.topText.setText(text);
            this.topText.setTextColor(this.context.getResources().getColor(
                    color));

            this.topText.setVisibility(View.VISIBLE);
            this.topLine.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as showTopButton, for the middle row.
     */
    private void showMiddleButton(String text, int color) {
        try {
            this.middleText.setText(text);
            this.middleText.setTextColor(this.context.getResources().getColor(
                    color));

            this.middleText.setVisibility(View.VISIBLE);
            this.middleLine.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as showTopButton, for the bottom row.
     */
    private void showBottomButton(String text, int color) {
        try {
            this.bottomText.setText(text);
            this.bottomText.setTextColor(this.context.getResources().getColor(
                    color));

            this.bottomText.setVisibility(View.VISIBLE);
            this.bottomLine.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    private void bindViews() {
        // Views are looked up on contentView rather than on the dialog, because setContentView has
        // not run yet during construction.
        this.topText = (TextView) this.contentView.findViewById(R.id.mTVTop);
        this.middleText = (TextView) this.contentView.findViewById(R.id.mTVMiddle);
        this.bottomText = (TextView) this.contentView.findViewById(R.id.mTVBottom);
        this.topLine = this.contentView.findViewById(R.id.mLineTop);
        this.middleLine = this.contentView.findViewById(R.id.mLineMiddle);
        this.bottomLine = this.contentView.findViewById(R.id.mLineBottom);
        this.tipsLine = this.contentView.findViewById(R.id.mLineTips);
        this.cancelText = (TextView) this.contentView
                .findViewById(R.id.mTVCancel);
        this.tipsText = (TextView) this.contentView
                .findViewById(R.id.mTVTips);


        // The window is set up in the constructor. Zero decor padding and MATCH_PARENT width let
        // the sheet span the screen edge to edge, and WRAP_CONTENT height sizes it to the rows
        // shown. Bottom gravity anchors it, using the style_bottom_dlg_anim window animation.
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setWindowAnimations(R.style.style_bottom_dlg_anim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        dialogWindow.setAttributes(lp);
        // A touch outside the sheet cancels it.
        setCanceledOnTouchOutside(true);
    }

    private void setClickListeners() {
        // All four rows route to onClick; the tips text gets no listener.
        this.topText.setOnClickListener(this);
        this.middleText.setOnClickListener(this);
        this.bottomText.setOnClickListener(this);
        this.cancelText.setOnClickListener(this);
    }

    /**
     * Callback for a row; it receives the dialog so the handler can dismiss it.
     */
    public interface OnBtnClickListener {
        void onClick(BottomDialog dialog);
    }
}
