/*
 * Gives TopRounderImageView a cover rectangle spanning the full width and the upper half of the
 * height; for example, a 200×100 view gives (0, 0, 200, 50).
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

public class BottomRounderImageView extends TopRounderImageView {
    public BottomRounderImageView(Context context) {
        super(context);
    }

    public BottomRounderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    protected RectF getCoverRect() {
        return new RectF(0, 0, getWidth(), getHeight()/2.0F);
    }
}
