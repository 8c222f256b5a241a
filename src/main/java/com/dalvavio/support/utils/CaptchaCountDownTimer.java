/*
 * Runs a 60 s countdown at 1 s steps on a code button. Each tick disables the view and shows the
 * remaining seconds in the counting colour, and finish re-enables it with its original look. The
 * normal text is captured when the timer is constructed, so it must be set on the button before
 * that.
 */
package com.dalvavio.support.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：60 秒内按钮不可点，显示剩余秒数；结束后恢复原来的文字和颜色。
 */
public class CaptchaCountDownTimer extends CountDownTimer {
    private static final long TOTAL_MILLIS = 60 * 1000;
    private static final long INTERVAL_MILLIS = 1000;

    private final TextView view;
    private final int normalColor;
    private final int countingColor;
    private final CharSequence normalText;

    public CaptchaCountDownTimer(TextView view, int normalColor, int countingColor) {
        super(TOTAL_MILLIS, INTERVAL_MILLIS);
        this.view = view;
        this.normalColor = normalColor;
        this.countingColor = countingColor;
        this.normalText = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        view.setTextColor(countingColor);
        // Integer division truncates: 59400 ms left shows as 59.
        view.setText((millisUntilFinished / 1000) + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setTextColor(normalColor);
        view.setText(normalText);
    }
}
