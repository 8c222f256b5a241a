/*
 * Editable row that shows the three text values of a ServiceCustomerInfoItem and writes every edit
 * straight back into its serviceInfo. The text watchers registered in initViews dereference the
 * item field, so set must bind an item before any text changes. set then fills the fields, makes
 * them editable only when the item is trimmed, and chooses the icon and underline. A tap on the
 * right-hand area hands the item's helper text and serviceInfo to the hosting context when that
 * context implements DataCallback.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.business.bean.item.ServiceCustomerInfoItem;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.SimpleTextWatcher;
import com.dalvavio.support.utils.ViewHelper;

public class ServiceCustomerView extends FrameLayout implements ValueSetter<InputField>{

    protected EditText nameEdit;
    protected EditText valueEdit2;
    protected EditText valueEdit3;
    protected ImageView deleteIcon;
    protected ServiceCustomerInfoItem item;
    private View rootView;
    private View underLine;
    private View rightLayout;

    public ServiceCustomerView(Context context) {
        super(context);
        initViews();
    }

    public ServiceCustomerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ServiceCustomerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    protected void initViews() {

        // Inflation happens only once even if a subclass calls initViews again; getLayout lets a
        // subclass supply its own layout with the same view ids.
        if(rootView==null)
            rootView = View.inflate(getContext(), getLayout(), this);
        nameEdit = (EditText) ViewHelper.findView(rootView, R.id.value1_et);
        valueEdit2 = (EditText) ViewHelper.findView(rootView, R.id.value2_et);
        valueEdit3 = (EditText) ViewHelper.findView(rootView, R.id.value3_et);
        deleteIcon = (ImageView) ViewHelper.findView(rootView, R.id.iv_delete);
        rightLayout = ViewHelper.findView(rootView, R.id.ll_right);
        underLine = ViewHelper.findView(rootView, R.id.under_line);
        
        nameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Also fires for the setText calls in set, so an empty or null stored value comes
                // back into serviceInfo as an empty string.
                ServiceCustomerView.this.item.serviceInfo.setValue1(editable.toString());
            }
        });
        valueEdit2.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ServiceCustomerView.this.item.serviceInfo.setValue2(editable.toString());
            }
        });
        valueEdit3.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ServiceCustomerView.this.item.serviceInfo.setValue3(editable.toString());
            }
        });


    }

    protected int getLayout() {
        return R.layout.customer_item;
    }

    @Override
    public void set(InputField item) {
        // Assigned before the setText calls below because each of them triggers a watcher that
        // writes into this.item.serviceInfo; the cast requires a ServiceCustomerInfoItem.
        this.item = (ServiceCustomerInfoItem)item;
        boolean trimmed = item.isTrimmed();

        // Only trimmed items can be edited; otherwise the row is read-only and the icon becomes an
        // arrow.
        nameEdit.setEnabled(trimmed);
        valueEdit2.setEnabled(trimmed);
        valueEdit3.setEnabled(trimmed);
        valueEdit3.setMinWidth(DensityUtils.dp2px(getContext(),150));

        if (!TextUtils.isEmpty(this.item.serviceInfo.getValue1())) {
            nameEdit.setText(this.item.serviceInfo.getValue1());
        } else {
            nameEdit.setText("");
        }
        if (!TextUtils.isEmpty(this.item.serviceInfo.getValue2())) {
            valueEdit2.setText(this.item.serviceInfo.getValue2());
        } else {
            valueEdit2.setText("");
        }
        if (!TextUtils.isEmpty(this.item.serviceInfo.getValue3())) {
            valueEdit3.setText(this.item.serviceInfo.getValue3());
        } else {
            valueEdit3.setText("");
        }
        if (trimmed) {
            deleteIcon.setBackgroundResource(R.drawable.ic_customer_delete);
        } else {
            deleteIcon.setBackgroundResource(R.drawable.ic_right_gray_arrow);
        }
        // A layout from getLayout may lack the under_line view, in which case the validation line
        // is skipped.
        if (underLine != null) {
            if (this.item.isValidated()) {
                underLine.setBackgroundResource(R.drawable.bottom_line);
            } else {
                underLine.setBackgroundResource(R.color.white);
            }
        }
        // A new listener replaces the previous one on each set, so a tap always reports the item
        // bound last.
        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Exceptions thrown by the callback are printed rather than propagated out of the
                // click handler.
                try {
                    if (ServiceCustomerView.this.getContext() instanceof DataCallback) {
                        ServiceCustomerInfoItem item = ServiceCustomerView.this.item;
                        ((DataCallback) ServiceCustomerView.this.getContext()).onResult2(item.getHelperText(), item.serviceInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
