/*
 * Contract for a screen: show or hide loading, report an error message, expose its Context, and
 * accept result data under a string key.
 */
package com.dalvavio.support.ui;

import android.content.Context;

public interface BaseView {
    void showLoading();

    void hideLoading();

    Context getContext();

    void showError(final String msg);

    void setResultData(final String key, final Object value);
}
