/*
 * Does nothing when the switch turns on or off; the protected listener field is never assigned
 * here.
 */
package com.dalvavio.business.widget;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.ui.widget.SwitchView;

public class DefaultSwitchListener implements SwitchView.OnStateChangedListener {
    protected InputField listener;

    public DefaultSwitchListener() {
    }

    @Override public void onStateOn() {

    }

    @Override public void onStateOff() {

    }
}
