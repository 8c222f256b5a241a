/*
 * A tappable field row whose value comes from the host page rather than from typing. After the
 * inherited views are set up, taps on the value or the arrow go to the context as a DataCallback,
 * with the field's helper text as the action key. The arrow shows only while the field is
 * editable.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.ui.DataCallback;

/**
 * 类描述：可点击的选择项，点击后交给所在页面处理
 */

public class ItemActivityView extends ItemInputView implements ValueSetter<InputField>{

    private View nextIcon;

    public ItemActivityView(Context context) {
        super(context);
    }

    public ItemActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews(){
        super.initViews();
        nextIcon = findViewById(R.id.next_iv);
        // The inherited textWatcher is detached from valueView, so text written there no longer
        // reaches that listener; the host page sets the value.
        valueView.removeTextChangedListener(textWatcher);
        View.OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Context context = getContext();
                    // Only contexts that implement DataCallback get the event. Any exception, such
                    // as item not yet assigned by set, is caught and printed, so the tap does
                    // nothing.
                    if (context instanceof  DataCallback) {
                        ((DataCallback)context).onResult2(item.getHelperText(), item);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        };
        valueView.setOnClickListener(listener);
        nextIcon.setOnClickListener(listener);
    }

    @Override
    public void set(InputField detail){
        super.set(detail);
        if (detail.isTrimmed()){
            nextIcon.setVisibility(View.VISIBLE);
        } else {
            nextIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_component_select;
    }

}
