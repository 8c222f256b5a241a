/*
 * Hides or shows the soft keyboard through InputMethodManager, under several alias names. The
 * Activity variants first resolve a view in the window, and the View variants act on that view's
 * window. As a subclass, it also exposes ActivityNavigator's static launch helpers.
 */
package com.dalvavio.support.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏；页面跳转见 ActivityNavigator。
 */
public class ActivityUtils extends ActivityNavigator {

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding works through the window token, so any view in the window can be used, not
            // only the one with focus.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏当前获得焦点的输入框的软键盘。
     */
    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // When nothing has focus, the decor view still supplies the window token, so the
            // keyboard can be hidden anyway.
            focus = activity.getWindow().getDecorView();
        }
        hideSoftInput(focus);
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void dismissKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void showSoftInput(View view) {
        // The input method shows for the focused view, so focus is requested first. SHOW_IMPLICIT
        // lets the system decline to show the keyboard.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(View view) {
        showSoftInput(view);
    }

    /**
     * 页面停止时收起软键盘。
     */
    public static void onActivityStop(Activity activity) {
        hideSoftInput(activity);
    }
}
