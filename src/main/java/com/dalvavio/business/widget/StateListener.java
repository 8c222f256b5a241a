/*
 * Two callbacks, one for showing and one for hiding.
 */
package com.dalvavio.business.widget;

public interface StateListener {
    void onShow();
    void onHide();
}
