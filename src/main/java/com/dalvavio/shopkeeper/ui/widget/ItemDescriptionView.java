/*
 * A text-area input item with a choose icon, for fields keyed description, steps, products or
 * cautions. set binds the InputField through the parent class and shows the icon only for trimmed
 * fields. It then takes the host context as a DataCallback and, for the four known keys, makes the
 * icon report the key and field through onResult2.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.business.widget.ItemTextAreaView;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.ui.DataCallback;

/**
 * Description: 对透出项中(口播，使用方法，产品使用，注意事项等)的视图展示以及操作管理。
 */
public class ItemDescriptionView extends ItemTextAreaView {

    private ImageView chooseIcon;
    private EditText valueEdit;
    /**
     * Stays null unless the host context implements DataCallback; until then, icon clicks do
     * nothing.
     */
    private DataCallback listener;

    public ItemDescriptionView(Context context) {
        super(context);
    }

    public ItemDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_item_desc_text_area;
    }

    @Override
    protected void initViews() {
        super.initViews();
        chooseIcon = (ImageView) findViewById(R.id.iv_choose);
        valueEdit = (EditText) findViewById(R.id.value_tv);
        chooseIcon.setBackgroundResource(R.drawable.btn_choose_mockup);
    }

    @Override
    public void set(InputField field) {
        super.set(field);
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift between
        // trimmed and untrimmed fields.
        if (field.isTrimmed()) {
            chooseIcon.setVisibility(VISIBLE);
        } else {
            chooseIcon.setVisibility(INVISIBLE);
        }
        try {
            Context context = getContext();
            if (context instanceof DataCallback) {
                listener = (DataCallback) context;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String helperText = field.getHelperText();
        // Switching on a String throws NullPointerException when the helper text is null, so every
        // field needs one. All four cases register the same click handler. Any other key registers
        // none, leaving a listener from an earlier set call in place.
        switch (helperText) {
            case "description":
                setChooseClick(helperText, field);
                break;
            case "steps":
                setChooseClick(helperText, field);
                break;
            case "products":
                setChooseClick(helperText, field);
                break;
            case "cautions":
                setChooseClick(helperText, field);
                break;
        }
    }

    /**
     * 设置redio选中的监听方法
     *
     * @param key   监听类型标志
     * @param field 数据源
     */
    private void setChooseClick(final String key, final InputField field) {
        chooseIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the key and field captured when set ran, so a click always refers to
                    // the field bound most recently under a known key.
                    listener.onResult2(key, field);
                }
            }
        });

    }

}
