/*
 * Adds nothing to the platform Gallery; its constructors forward to it so the view can be built in
 * code or inflated from XML.
 */
package com.dalvavio.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 横向滑动的图片列表（系统 Gallery），轮播控件的基类。
 */
public class MyGallery extends Gallery {

    public MyGallery(Context context) {
        super(context);
    }

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
