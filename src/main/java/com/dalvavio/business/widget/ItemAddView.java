/*
 * An input row with a plus button. Pressing it checks the field with validate(). The field is then
 * passed to the host as an "add" action, or the error is shown as a toast. The button shows only
 * when the field is editable and has helper text.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.ui.activity.MnjBaseActivity;

/**
 * 类描述：带 + 按钮的输入项
 */

public class ItemAddView extends ItemInputView {

    private ImageView addIcon;

    public ItemAddView(Context context) {
        super(context);
    }

    public ItemAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_component_plus;
    }

    @Override
    protected void initViews(){
        super.initViews();
        addIcon = (ImageView) findViewById(R.id.iv_add);
        addIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host context is cast both to MnjBaseActivity and to DataCallback, so it must
                // be both. A null or empty error counts as valid.
                String error = item.validate();
                if (!TextUtils.isEmpty(error)) {
                    ((MnjBaseActivity) getContext()).showLongToast(error);
                } else {
                    ((DataCallback) getContext()).onResult2("add", item);
                }
            }
        });
    }


    @Override
    public void set(InputField detail){
        super.set(detail);
        // INVISIBLE rather than GONE keeps the icon's space, so the row's layout stays the same
        // whether or not the button is shown. Both branches that hide it behave alike.
        if (!detail.isTrimmed()){
            addIcon.setVisibility(View.INVISIBLE);
        } else {
            if (TextUtils.isEmpty(detail.getHelperText())){
                addIcon.setVisibility(View.INVISIBLE);
            } else {
                addIcon.setVisibility(View.VISIBLE);
            }
        }
    }

}
