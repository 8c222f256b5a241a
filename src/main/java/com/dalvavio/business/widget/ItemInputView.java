/*
 * Form row that binds one InputField to a name label, a value text that is editable or read-only,
 * an optional unit, a star marker and two divider lines. Construction inflates the layout once
 * through getLayout and attaches a text watcher that writes every change straight back into the
 * bound field and then calls the onValueChanged hook. Subclasses change the layout or override
 * these hooks. set must run before any text change, because the watcher dereferences the stored
 * field. Each set call resets enabled state, touch listener, input type, filters, text and line
 * styles, so one view can be rebound to another field.
 */
package com.dalvavio.business.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.ViewHelper;

/**
 * 输入模版
 */

public class ItemInputView extends FrameLayout implements ValueSetter<InputField> {

    protected TextView nameView;
    protected TextView valueView;
    protected InputField item;
    /**
     * Kept in a field so subclasses can detach it, as ItemSelectView does.
     */
    protected TextWatcher textWatcher;
    /**
     * Inflated at most once, because initViews only inflates while this is null.
     */
    private View rootView;
    private TextView unitView;
    private View starView;
    private View underLineView;
    private View bottomLineView;

    public ItemInputView(Context context) {
        super(context);
        initViews();
    }

    public ItemInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ItemInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called from every constructor, so it runs before any subclass field initialisers. Overrides
     * must call super first so the layout exists before they look up their own ids.
     */
    protected void initViews() {
        if (rootView == null) {
            rootView = getInflate();
        }
        // set uses nameView without a null check, while the star, value, unit and line views are
        // each checked before use, so every layout here needs name_tv.
        nameView = ViewHelper.findView(rootView, R.id.name_tv);
        starView = ViewHelper.findView(rootView, R.id.tv_star);

        valueView = ViewHelper.findView(rootView, R.id.value_tv);
        unitView = ViewHelper.findView(rootView, R.id.tv_unit);

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //实时的保存输入值
            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                // This runs on every keystroke and also on programmatic setText calls, including
                // those in set, and item must already be assigned by then.
                item.setValue(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // By this point the field already holds the new text, so overrides can read
                // item.getValue().
                onValueChanged();
            }
        };

        if (valueView != null) {
            valueView.addTextChangedListener(textWatcher);
        }

        underLineView = ViewHelper.findView(rootView, R.id.under_line);
        bottomLineView = ViewHelper.findView(rootView, R.id.v_full_bottom_line);
    }

    /**
     * Empty hook. ItemTextAreaView overrides it to refresh its remaining-length counter.
     */
    protected void onValueChanged() {

    }

    /**
     * With a non-null root, View.inflate attaches the layout to this view and returns that root,
     * so rootView is this FrameLayout itself.
     */
    protected View getInflate() {
        return View.inflate(getContext(), getLayout(), this);
    }

    /**
     * Subclasses override only this to reuse the binding logic with another layout. It is called
     * during construction.
     */
    protected int getLayout() {
        return R.layout.item_component_input;
    }

    @Override
    public void set(final InputField item) {
        // Stored before any setText below so the watcher, which those calls fire, writes into this
        // field rather than the previously bound one.
        this.item = item;
        String value = item.getValue();
        String hint = item.getRemark();
        String description = item.getDescription();// 显示在文本框的内容

        final boolean trimmed = item.isTrimmed();
        nameView.setText(item.getName());
        //设置星号(只有可编辑的非必填项才会显示星号)
        if (starView != null) {
            if (!item.isRequired() && item.isTrimmed() && item.isEnabled()) {
                starView.setVisibility(VISIBLE);
            } else {
                starView.setVisibility(INVISIBLE);
            }
        }

        //设置文本框
        if (valueView != null) {
            // The value view is editable only when isTrimmed() is true.
            valueView.setEnabled(trimmed);
            // Clears any call-dialog listener left from an earlier binding. The branch below adds
            // it back only when its conditions hold.
            valueView.setOnTouchListener(null);
        }

        //设置单位
        if (unitView != null) {
            // The unit text comes from getHint, while the input hint comes from getRemark.
            String unitTxt = this.item.getHint();
            // A null or empty unit clears the text so a reused row does not show the previous
            // unit.
            if (TextUtils.isEmpty(unitTxt)) {
                unitView.setText("");
            } else {
                unitView.setText(unitTxt);
            }
        }

        //设置监听文本框,点击弹出拨打电话的对话框(只有不可输入的电话栏目才会处理这类需求)
        if (!TextUtils.isEmpty(value) && !trimmed && this.item.getCheckType() == 400 && valueView != null) {
            // The view is enabled even though trimmed is false, so touches can reach the listener
            // installed next.
            valueView.setEnabled(true);
            valueView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the finger-up of a gesture opens the dialog, so one tap shows it once.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        new CustomAlertDialog(getContext(), CustomAlertDialog.DialogStyle.YES_NO)
                                .setContentText("确定拨打电话:" + ItemInputView.this.item.getValue() + "?")
                                .setNoButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setYesButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The context is cast to Activity here and to MnjBaseActivity on
                                // grant, so this row must live in such an activity. The number is
                                // read from the field when the permission is granted, not when the
                                // row is bound.
                                PermissionUtils.requestPermission(((Activity) getContext()), Manifest.permission.CALL_PHONE, 12, new PermissionUtils.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        ((MnjBaseActivity) getContext()).callPhone(ItemInputView.this.item.getValue());
                                    }
                                });
                            }
                        }).show();
                    }
                    // Returning true consumes every touch, so the view's own touch handling never
                    // runs while this listener is installed.
                    return true;
                }
            });
        }

        if (valueView != null) {
            if (trimmed) {//如果文本框可输入
                valueView.setHint(hint);
                int checkType = this.item.getCheckType();
                //设置输入框键盘
                if (checkType == 200) {
                    // checkType 200 gets a decimal number keyboard, 100 an integer keyboard, and
                    // any other value multi-line text.
                    valueView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else if (checkType == 100) {
                    valueView.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    valueView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                }

                //设置输入长度拦截器
                if (checkType == 200 && this.item.getMaxLength() != Integer.MAX_VALUE) {//如果有两位小数
                    // A max length of Integer.MAX_VALUE skips the decimal filter because maxLength
                    // + 3 would overflow to a negative limit. Such fields get a plain LengthFilter
                    // instead.
                    valueView.setFilters(new InputFilter[]{new DecimalLengthFilter(ItemInputView.this.item)});
                } else {//普通输入的长度
                    valueView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ItemInputView.this.item.getMaxLength())});
                }
                //如果里面有值
                if (!TextUtils.isEmpty(description)) {
                    // The description takes priority over the value. With both empty the text is
                    // cleared so a rebind never leaves stale text.
                    valueView.setText(description);
                } else if (!TextUtils.isEmpty(value)) {
                    valueView.setText(value);
                } else {
                    valueView.setText("");
                }
            } else {//不可输入
                valueView.setHint("");
                // The empty filter array drops any length limit set by an earlier editable
                // binding, so read-only text is not cut by a filter.
                valueView.setFilters(new InputFilter[0]);
                //如果里面有值
                if (!TextUtils.isEmpty(description)) {
                    valueView.setText(description);
                } else if (!TextUtils.isEmpty(value)) {
                    valueView.setText(value);
                } else {
                    valueView.setText("");
                }
            }
        }

        //根据校验结果显示不同的下划线
        if (underLineView != null) {
            if (this.item.isValidated()) {
                underLineView.setBackgroundResource(R.drawable.bottom_line);
            } else {
                underLineView.setBackgroundResource(R.color.white);
            }
        }

        if (bottomLineView != null) {
            // INVISIBLE rather than GONE keeps the row's height the same whether or not the line
            // shows.
            if (this.item.isDirty()) {
                bottomLineView.setVisibility(VISIBLE);
            } else {
                bottomLineView.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Allows maxLength characters while the text has no dot and maxLength + 3 once a dot appears,
     * leaving room for the dot and two more characters. With maxLength 5, "12345" refuses a sixth
     * digit, but "12345.67" (8 characters) fits.
     */
    class DecimalLengthFilter implements InputFilter {
        InputField item;
        LengthFilter lengthFilter;
        LengthFilter lengthFilterWithDot;

        public DecimalLengthFilter(InputField item) {
            this.item = item;
            int maxLength = item.getMaxLength();
            lengthFilter = new LengthFilter(maxLength);
            // Both limits are fixed from the field's max length when set builds the filter, so a
            // changed max length takes effect only on the next set.
            lengthFilterWithDot = new LengthFilter(maxLength + 3);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A dot anywhere in the current text or in the incoming text switches to the longer
            // limit.
            if (dest.toString().contains(".") || source.toString().contains(".")) {
                return lengthFilterWithDot.filter(source, start, end, dest, dstart, dend);
            } else {
                return lengthFilter.filter(source, start, end, dest, dstart, dend);
            }
        }
    }

}
