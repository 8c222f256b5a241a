/*
 * Switch row that keeps an InputField's boolean value in step with a SwitchView. A user toggle
 * stores TRUE or FALSE in the field, disables the switch for one second, then notifies the
 * optional public listener. A bind through set schedules the visible state 500 ms later and first
 * cancels any state still pending from an earlier bind.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.ui.widget.SwitchView;

/**
 * 开关控件
 */

public class ItemSwitchView extends ItemInputView {

    private SwitchView switchView;
    public  DefaultSwitchListener listener;
    /**
     * The last scheduled state change, kept so the next set can cancel it with removeCallbacks.
     */
    private Runnable pendingState;

    public ItemSwitchView(Context context) {
        super(context);
    }

    public ItemSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Used below without a null check, so the layout must contain sv_switch.
        switchView = (SwitchView) findViewById(R.id.sv_switch);
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onStateOn() {
                switchView.setChecked(Boolean.TRUE);
                // While disabled the switch takes no taps, which damps rapid toggling until the
                // posted runnable re-enables it.
                switchView.setEnabled(false);
                //1秒后再可按,并记录值
                switchView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switchView.setEnabled(true);
                    }
                }, 1000);

                item.setValue(Boolean.TRUE);

                if (listener != null) {
                    listener.onStateOn();
                }
            }

            @Override
            public void onStateOff() {
                switchView.setChecked(Boolean.FALSE);
                switchView.setEnabled(false);
                //1秒后再可按,并记录值
                switchView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switchView.setEnabled(true);
                    }
                }, 1000);

                item.setValue(Boolean.FALSE);

                if (listener != null) {
                    listener.onStateOff();
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.item_component_switch;
    }

    @Override
    public void set(InputField item) {
        super.set(item);
        if (switchView != null) {
            switchView.removeCallbacks(pendingState);
            // Boolean.valueOf is true only for the text "true", ignoring case. Null or any other
            // value counts as off.
            if (Boolean.valueOf(item.getValue())) {
                // Nothing is posted when the switch already reports state 4, or state 1 in the off
                // branch.
                if (switchView.getState() != 4) {
                    // Applied 500 ms later. If the view is rebound within that window, the
                    // pending runnable is dropped first.
                    switchView.postDelayed(pendingState = new Runnable() {
                        @Override
                        public void run() {
                            switchView.setState(Boolean.TRUE);
                        }
                    }, 500);
                }
            } else {
                if (switchView.getState() != 1) {
                    switchView.postDelayed(pendingState = new Runnable() {
                        @Override
                        public void run() {
                            switchView.setState(Boolean.FALSE);
                        }
                    }, 500);
                }
            }
            //判断是否可以点击
            boolean trimmed = item.isTrimmed();
            // Editability follows isTrimmed, as in the parent row.
            switchView.setEnabled(trimmed);
        }

        if (listener != null) {
            // On every set the listener's own listener field is pointed at the field bound here.
            listener.listener = item;
        }

    }
}
