/*
 * Builds a dialog with no title bar and a transparent window background; its content, position,
 * size, padding and offset are set through chained setters that write to the window. The
 * constructor applies subclass defaults from getLayoutId and getGravity and skips either one when
 * it returns 0. show runs the DataView callback just before displaying.
 */
package com.dalvavio.support.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 内容由布局决定的对话框：无标题、透明背景，可设置位置（gravity）、宽度、边距和偏移。
 * 子类可覆写 getLayoutId / getGravity 提供默认布局和位置（0 表示不设置）；
 * setViewCallback 的 DataView 在每次 show 时绑定数据。
 */
public class SimpleDialog extends Dialog {

    public interface DataView {
        void bindView(Dialog dialog);
    }

    private DataView dataView;

    public SimpleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // getLayoutId and getGravity run inside this constructor, before a subclass's own fields
        // are initialised. Overrides must therefore not depend on those fields.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentLayout(layoutId);
        }
        int gravity = getGravity();
        if (gravity != 0) {
            setGravity(gravity);
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    public SimpleDialog setContentLayout(int layoutId) {
        setContentView(layoutId);
        return this;
    }

    public SimpleDialog setLayout(int layoutId) {
        return setContentLayout(layoutId);
    }

    /**
     * Takes Gravity constants; setOffset then moves the window relative to this anchor.
     */
    public SimpleDialog setGravity(int gravity) {
        getWindow().setGravity(gravity);
        return this;
    }

    public SimpleDialog setWidth(int width) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Takes pixels or LayoutParams.MATCH_PARENT / WRAP_CONTENT; the attributes must be written
        // back for the change to apply.
        params.width = width;
        getWindow().setAttributes(params);
        return this;
    }

    /**
     * 对话框内容与窗口边缘的水平、垂直间距（像素）。
     */
    public SimpleDialog setPadding(int horizontal, int vertical) {
        getWindow().getDecorView().setPadding(horizontal, vertical, horizontal, vertical);
        return this;
    }

    /**
     * 窗口相对 gravity 位置的水平、垂直偏移（像素）。
     */
    public SimpleDialog setOffset(int x, int y) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = x;
        params.y = y;
        getWindow().setAttributes(params);
        return this;
    }

    public SimpleDialog setViewCallback(DataView dataView) {
        this.dataView = dataView;
        return this;
    }

    @Override
    public void show() {
        // Binding happens before super.show on every call, so the callback can refresh views each
        // time the dialog reappears.
        if (dataView != null) {
            dataView.bindView(this);
        }
        super.show();
    }
}
