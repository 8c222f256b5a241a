/*
 * Multi-line input row that adds a remaining-character counter. set shows the counter, as
 * maxLength minus the current value length, only when the field is editable, selected and limited.
 * onValueChanged then refreshes it on each edit while it stays visible. For example, maxLength 200
 * and the value "hello" show 195.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.InputField;

/**
 * 文本域
 */

public class ItemTextAreaView extends ItemInputView {

    private TextView maxLengthHintView;

    public ItemTextAreaView(Context context) {
        super(context);
    }

    public ItemTextAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTextAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Optional, since every use is null-checked.
        maxLengthHintView = (TextView) findViewById(R.id.tv_max_length_hint);
    }


    @Override
    public void set(InputField item) {
        super.set(item);
        if (maxLengthHintView != null) {
            //(可编辑且被选中的且有最大长度的才显示最大长度提示)
            if (item.isTrimmed() && item.isSelected() && item.getMaxLength() != Integer.MAX_VALUE) {
                maxLengthHintView.setVisibility(VISIBLE);
                String value=this.item.getValue();
                String maxLengthStr="";
                if(TextUtils.isEmpty(value)){
                    maxLengthStr="";
                }else{
                    maxLengthStr=value;
                }
                // A null or empty value counts as length 0, so an empty field shows the full
                // maxLength.
                maxLengthHintView.setText((this.item.getMaxLength() - maxLengthStr.length()) + "");
            } else {
                maxLengthHintView.setVisibility(GONE);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_component_text_area;
    }


    @Override
    protected void onValueChanged() {
        // Visibility serves as the flag set by set, so editing a field whose counter set hid never
        // shows it again.
        super.onValueChanged();
        //当更改text的值时更新剩余的字数
        if (item.isTrimmed()
                && maxLengthHintView != null && maxLengthHintView.getVisibility() == VISIBLE) {
            String value=item.getValue();
            String maxLengthStr="";
            if(TextUtils.isEmpty(value)){
                maxLengthStr="";
            }else{
                maxLengthStr=value;
            }
            maxLengthHintView.setText((this.item.getMaxLength() - maxLengthStr.length()) + "");
        }
    }
}
