/*
 * Connects a FestivalSendActivity to its layout: it fills recyclerView, et_festival and
 * tv_numbers. It sends each change of the text field to onAfterTextChanged once the edit is done,
 * and sends clicks on the preview and send views to onClickPreview and onClickSend. unbind may run
 * only once; it clears those fields and removes the watcher and click listeners.
 */
package com.dalvavio.shopkeeper.ui.activity.festival;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;

public class FestivalSendActivity_ViewBinding implements Unbinder {
    private FestivalSendActivity target;

    private View viewSend;
    private View viewPreview;
    private View viewFestival;
    /**
     * Kept so unbind can remove exactly this watcher from the text field.
     */
    private TextWatcher viewFestivalTextWatcher;

    @UiThread
    public FestivalSendActivity_ViewBinding(FestivalSendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FestivalSendActivity_ViewBinding(final FestivalSendActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", MnjBaseRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.et_festival, "field 'et_festival' and method 'onAfterTextChanged'");
        // The view is found once and then cast, so a view of the wrong type fails with the field
        // named in the message.
        target.et_festival = Utils.castView(view, R.id.et_festival, "field 'et_festival'", EditText.class);
        viewFestival = view;
        viewFestivalTextWatcher = new TextWatcher() {
            // Only afterTextChanged forwards anything; the other two callbacks are required by
            // TextWatcher and left empty.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The Editable is passed on as a CharSequence, the parameter type of the activity
                // method.
                target.onAfterTextChanged(Utils.castParam(editable, "afterTextChanged", 0, "onAfterTextChanged", 0, CharSequence.class));
            }
        };
        ((TextView) view).addTextChangedListener(viewFestivalTextWatcher);
        target.tv_numbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tv_numbers'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_preview, "method 'onClickPreview'");
        viewPreview = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens one
        // preview.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPreview(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClickSend'");
        viewSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSend(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FestivalSendActivity target = this.target;
        // Target is cleared on the first call, so a second unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.et_festival = null;
        target.tv_numbers = null;

        ((TextView) viewFestival).removeTextChangedListener(viewFestivalTextWatcher);
        // The watcher has already been removed from the field, so clearing the reference leaves
        // nothing attached.
        viewFestivalTextWatcher = null;
        viewFestival = null;
        viewPreview.setOnClickListener(null);
        viewPreview = null;
        viewSend.setOnClickListener(null);
        viewSend = null;
    }
}
