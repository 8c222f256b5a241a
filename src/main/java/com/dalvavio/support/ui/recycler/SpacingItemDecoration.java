/*
 * Pads each row by a fixed pixel spacing on left, right and bottom, and on top only for the first
 * row, so neighbouring rows are one spacing apart.
 */
package com.dalvavio.support.ui.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;

        // Add top margin only for the first item
        if (parent.getChildPosition(view) == 0) {
            // With spacing 1, row 0 gets 1 pixel on all sides and row 1 none on top.
            outRect.top = spacing;
        }
    }

}
