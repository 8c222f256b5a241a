/*
 * A RelativeLayout row that inflates a layout chosen by getLayout and shows an add-info area only
 * when its InputField reports isTrimmed. Clicking that area passes the field's helper text and the
 * field itself to the hosting Context, if that Context is a DataCallback. The click reads the
 * field stored by set, so set is expected to have run first.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.utils.ViewHelper;

public class AddItemView extends RelativeLayout implements ValueSetter<InputField> {

    private View contentView;
    protected InputField item;

    protected RelativeLayout addInfoLayout;


    public AddItemView(Context context) {
        super(context);
        initView();
    }

    public AddItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AddItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    protected void initView() {
        // This guard keeps a repeated initView call from inflating the layout into this view a
        // second time.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(getLayout(), this, true);
        }
        addInfoLayout = (RelativeLayout) ViewHelper.findView(contentView, R.id.ll_add_info);
        addInfoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Context context = getContext();
                    // Only a DataCallback host receives the result; with any other Context the
                    // click does nothing.
                    if (context instanceof DataCallback) {
                        ((DataCallback) context).onResult2(item.getHelperText(), item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Subclasses may return another layout, but it must still contain R.id.ll_add_info as a
     * RelativeLayout. This method is called from the constructor, so an override cannot rely on
     * subclass fields yet.
     */
    protected int getLayout() {
        return R.layout.diary_add_information;
    }

    @Override
    public void set(InputField item) {
        this.item = item;
        // Fields that are not trimmed lose the add-info area entirely, because GONE also frees its
        // space.
        if (item.isTrimmed()) {
            addInfoLayout.setVisibility(View.VISIBLE);
        } else {
            addInfoLayout.setVisibility(View.GONE);
        }
    }

}
