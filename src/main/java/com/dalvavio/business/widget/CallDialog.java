/*
 * A two-button Dialog with title, message, cancel and confirm text views, built from
 * R.layout.dialog_call with the call_dialog style unless another theme is given. Construction runs
 * setLayout, then findViews, then bindListeners. Each button only forwards to the
 * CallDialogListener; neither one dismisses the dialog by itself. setLayout can be called again
 * later to swap the layout, and it always resets the window width to 80% of the smaller screen
 * side.
 */
package com.dalvavio.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.support.utils.DensityUtils;

public class CallDialog extends Dialog {

    private TextView titleView;
    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;

    /**
     * May be null, in which case button clicks are ignored.
     */
    private CallDialogListener listener;
    private View contentView;

    public interface CallDialogListener {

        void onConfirm(CallDialog dialog);

        void onCancel(CallDialog dialog);

    }

    public CallDialog(Context context) {
        // call_dialog is the default style when the caller gives no theme.
        this(context, R.style.call_dialog);
    }

    public CallDialog(Context context, int themeResId) {
        super(context, themeResId);
        setup();
    }

    private void setup() {
        setLayout(R.layout.dialog_call);
        findViews();
        bindListeners();
    }

    /**
     * 为控件绑定监听器
     */
    private void bindListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(CallDialog.this);
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(CallDialog.this);
                }
            }
        });
    }

    /**
     * 找到并设置需要使用到的控件
     */
    private void findViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        messageView = (TextView) findViewById(R.id.tv_message);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        // This hook has an empty body here, for subclasses to style the views. It runs during
        // construction, so an override cannot rely on subclass fields yet.
        configureViews(titleView, messageView, confirmView);
    }

    public void configureViews(TextView titleView, TextView messageView,
                               TextView confirmView) {

    }

    public CallDialog setLayout(int layoutResId) {
        contentView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        super.setContentView(layoutResId);
        // On the first call, from setup, confirmView is still null, and setup itself runs
        // findViews and bindListeners next.
        if (confirmView != null) {
            // Called again after construction: look up the new views and bind them.
            findViews();
            bindListeners();
        }
        // 对话框宽度为屏幕宽高中较小者的0.8
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int equipmentWidth = DensityUtils.getScreenWidth(getContext());
        int equipmentHeight = DensityUtils.getScreenHeight(getContext());
        WindowManager.LayoutParams dlgParams = getWindow().getAttributes();
        // Example: on a 1080 x 1920 screen the smaller side is 1080, so the width is 864 px; the
        // cast truncates any fraction.
        dlgParams.width = (int) ((equipmentWidth > equipmentHeight ? equipmentHeight : equipmentWidth) * 0.8);
        params.width = dlgParams.width;
        getWindow().setAttributes(params);

        return this;
    }

    public CallDialog setMessage(String message) {
        // messageView exists once construction has finished. Both overloads return this so calls
        // can be chained.
        messageView.setText(message);
        return this;
    }

    public CallDialog setMessage(Spanned message) {
        messageView.setText(message);
        return this;
    }

    public CallDialog setListener(CallDialogListener listener) {
        this.listener = listener;
        return this;
    }

}
