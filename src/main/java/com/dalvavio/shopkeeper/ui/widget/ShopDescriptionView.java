/*
 * Extends a text-area field row with two icon buttons beside the text input. When set binds a
 * field, the icons are shown only for fields that are optional and trimmed. Their clicks pass a
 * tag string and the EditText to the hosting context, if that context implements DataCallback, so
 * the host can act on the input.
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

public class ShopDescriptionView extends ItemTextAreaView {

    private ImageView otherShopIcon;
    private ImageView standardIcon;
    private EditText valueEdit;

    private DataCallback callback;

    public ShopDescriptionView(Context context) {
        super(context);
    }

    public ShopDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopDescriptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The base class inflates whatever layout this returns, which lets this subclass supply one
     * containing the two extra icons.
     */
    @Override
    protected int getLayout() {
        return R.layout.item_shop_desc_text_area;
    }

    @Override
    protected void initViews() {
        // The base call must come first because it sets up the layout, and the lookups below
        // depend on it.
        super.initViews();

        otherShopIcon = (ImageView) findViewById(R.id.iv_other_shop);
        standardIcon = (ImageView) findViewById(R.id.iv_standard);
        // value_tv is cast to EditText, so in this layout that id must be an EditText.
        valueEdit = (EditText) findViewById(R.id.value_tv);
    }

    @Override
    public void set(InputField field) {
        super.set(field);

        // INVISIBLE hides the icons but keeps their space, so the row does not shift between
        // required and optional fields.
        if (field.isRequired() || !field.isTrimmed()) {
            otherShopIcon.setVisibility(INVISIBLE);
            standardIcon.setVisibility(INVISIBLE);
        } else {
            otherShopIcon.setVisibility(VISIBLE);
            standardIcon.setVisibility(VISIBLE);
        }

        // 判断父亲类继承DataCallback方法，并且接受子空间传递数据接口
        try{
            Context context = getContext();
            if (context instanceof DataCallback){
                // The callback is looked up again on every set call. If the context is not a
                // DataCallback, the field keeps its previous value, which may be null, and then
                // clicks do nothing.
                callback = (DataCallback) context;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        otherShopIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
                    // The strings "ivOtherShop" and "ivStandard" tell the host which icon was
                    // pressed.
                    callback.onResult2("ivOtherShop", valueEdit);
                }
            }
        });
        standardIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
                    callback.onResult2("ivStandard", valueEdit);
                }
            }
        });
    }
}
