/*
 * A customer-name input item whose layout carries a people icon. Tapping the icon reports the
 * item's helper text to the host context when that context implements DataCallback.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dalvavio.business.widget.ItemInputView;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.ui.DataCallback;

/**
 * Description:代表用户的Item展示。
 */
public class ItemCustomerNameView extends ItemInputView {
    /**
     * Read when the icon is clicked, not at inflation, so the listener sees the value the
     * constructor stored.
     */
    private Context context;

    public ItemCustomerNameView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected View getInflate() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_component_customer_name, this, true);
        view.findViewById(R.id.iv_people).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the helper text as the first argument and null as the second. Hosts that
                // do not implement DataCallback get no callback.
                if (context instanceof DataCallback) {
                    ((DataCallback) context).onResult2(item.getHelperText(), null);
                }
            }
        });
        return view;
    }
}
