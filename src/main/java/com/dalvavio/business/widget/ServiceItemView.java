/*
 * Editable row bound to a SalesProjectItem: name, description and amount fields mirror value1,
 * value2 and amount of its salesInfo. The watchers from initViews write each edit back into the
 * bound item, so set must assign the item before any text changes, and the setText calls inside
 * set themselves pass through the watchers. The fields are editable and the delete icon is shown
 * only for trimmed items. Tapping the icon passes the helper text and salesInfo to a context that
 * implements DataCallback.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.business.bean.item.SalesProjectItem;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.SimpleTextWatcher;
import com.dalvavio.support.utils.ViewHelper;

public class ServiceItemView extends FrameLayout implements ValueSetter<InputField>{

    protected EditText nameEdit;
    protected EditText descEdit;
    protected EditText amountEdit;
    protected ImageView deleteIcon;
    protected SalesProjectItem item;
    private View rootView;
    private View underLine;
    private TextView unitText;

    public ServiceItemView(Context context) {
        super(context);
        initViews();
    }

    public ServiceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ServiceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    protected void initViews() {

        if(rootView==null)
            rootView = View.inflate(getContext(), getLayout(), this);
        nameEdit = (EditText) ViewHelper.findView(rootView, R.id.value1_et);
        descEdit = (EditText) ViewHelper.findView(rootView, R.id.value2_et);
        amountEdit = (EditText) ViewHelper.findView(rootView, R.id.value3_et);
        underLine = ViewHelper.findView(rootView, R.id.under_line);
        deleteIcon = (ImageView) ViewHelper.findView(rootView, R.id.iv_delete);
        unitText = (TextView) ViewHelper.findView(rootView, R.id.tv_unit);
        // Forces plain text input for the description, whatever input type the layout declares for
        // value2_et.
        descEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        nameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ServiceItemView.this.item.salesInfo.setValue1(editable.toString());
            }
        });
        descEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ServiceItemView.this.item.salesInfo.setValue2(editable.toString());
            }
        });
        amountEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String amount = editable.toString();
                // An emptied amount field stores null rather than zero, so "no amount" stays
                // distinct from 0.
                if(TextUtils.isEmpty(amount))
                    ServiceItemView.this.item.salesInfo.setAmount(null);
                else {
                    // Non-empty text goes through NumberUtils.parseDouble and is boxed; typing
                    // "12.5" stores 12.5.
                    Double value = (double) NumberUtils.parseDouble(amount);

                    ServiceItemView.this.item.salesInfo.setAmount(value);
                }
            }
        });


    }

    protected int getLayout() {
        return R.layout.customer_item;
    }

    @Override
    public void set(InputField item) {
        // Must be assigned before the setText calls below, since each one triggers a watcher that
        // writes into this.item.salesInfo.
        this.item = (SalesProjectItem)item;
        boolean trimmed = item.isTrimmed();

        nameEdit.setEnabled(trimmed);
        descEdit.setEnabled(trimmed);
        amountEdit.setEnabled(trimmed);
        descEdit.setHint("项目名称");
        amountEdit.setHint("金额");
        amountEdit.setMinWidth(DensityUtils.dp2px(getContext(),130));

        String name = this.item.salesInfo.getValue1();
        if (!TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
        } else {
            nameEdit.setText("");
        }
        String desc = this.item.salesInfo.getValue2();
        if (!TextUtils.isEmpty(desc)) {
            descEdit.setText(desc);
        } else {
            descEdit.setText("");
        }
        // The formatted amount passes back through the amount watcher and is parsed again into
        // salesInfo.
        amountEdit.setText(NumberUtils.formatNoGrouping(this.item.salesInfo.getAmount()));
        if (trimmed) {
            deleteIcon.setBackgroundResource(R.drawable.ic_customer_delete);
            unitText.setVisibility(View.VISIBLE);
            deleteIcon.setVisibility(View.VISIBLE);
        } else {
            // Read-only rows clear the icon's background and hide it, while the unit label stays
            // visible in both cases.
            deleteIcon.setBackgroundResource(0);
            unitText.setVisibility(View.VISIBLE);
            deleteIcon.setVisibility(View.GONE);
        }
        if (underLine != null) {
            if (this.item.isValidated()) {
                underLine.setBackgroundResource(R.drawable.bottom_line);
            } else {
                underLine.setBackgroundResource(R.color.white);
            }
        }


        // Rebound on every set so the click reports the current item; exceptions in the callback
        // are printed instead of propagated.
        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (ServiceItemView.this.getContext() instanceof DataCallback) {
                        SalesProjectItem item = ServiceItemView.this.item;
                        ((DataCallback) ServiceItemView.this.getContext()).onResult2(item.getHelperText(), item.salesInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
