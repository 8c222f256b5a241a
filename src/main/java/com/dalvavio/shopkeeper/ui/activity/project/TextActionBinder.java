/*
 * Turns a TextView into a visible, grey-bordered action button that shows the given action text.
 * bindView forwards its clicks to the subclass's onItemClick, and does nothing when the TextView
 * is null.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import android.view.View;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;

public abstract class TextActionBinder {
    protected TextView textView;

    public TextActionBinder(TextView textView, String action) {
        this.textView = textView;
        this.action = action;
    }

    private String action;

    public void bindView() {
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(textView.getResources().getColor(R.color.font_dark_grey));
            textView.setText(action);
            textView.setBackgroundResource(R.drawable.bold_rounded_grey_border);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick();
                }
            });
        }
    }

    /**
     * Runs on each click of the bound view, and only after bindView has set the listener.
     */
    protected abstract void onItemClick();

}
