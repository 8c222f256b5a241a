/*
 * Shows an item's tags as a single row of chips inside an input row, or a plain value text when
 * there are no tags, and passes taps on the row to the hosting context. initViews and getLayout
 * are override hooks of ItemInputView. set(InputField) reads the field's target as ItemDetails and
 * rebuilds the chips on each call. The tags list is reused: it is cleared and refilled every time,
 * so the chips match the most recent item.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.business.widget.ItemInputView;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.ui.widget.FlowLayout;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ItemDetails;
import io.swagger.client.model.TypedTag;

import java.util.ArrayList;

public class ItemTagActivityView extends ItemInputView {
    private FrameLayout rootLayout;
    private View nextIcon;
    private TextView valueText;
    private FlowLayout servicesLayout;
    /**
     * Working copy of the current item's tags; it is cleared and refilled on each set call rather
     * than replaced.
     */
    private ArrayList<TypedTag> tags = new ArrayList<>();


    public ItemTagActivityView(Context context) {
        super(context);
    }

    public ItemTagActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTagActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
        nextIcon = findViewById(R.id.next_iv);
        rootLayout = (FrameLayout) findViewById(R.id.fl_root);
        valueText = (TextView) findViewById(R.id.value_tv);
        servicesLayout = (FlowLayout) findViewById(R.id.services_fl);
        servicesLayout.setGravity(Gravity.RIGHT);
        servicesLayout.maxRow = 1;
        // Emptied here so that no chips left in the inflated layout remain before set adds its
        // own.
        servicesLayout.removeAllViews();
        // Detaches the inherited textWatcher from value_tv, so changes to that text don't trigger
        // it; this row's value is picked by tapping, not typing.
        valueText.removeTextChangedListener(textWatcher);
    }

    @Override
    public void set(final InputField item) {
        super.set(item);
        // Only trimmed fields can be tapped: the root is enabled and the next arrow is shown.
        // Otherwise the row is disabled and the arrow is removed from the layout.
        if (item.isTrimmed()) {
            rootLayout.setEnabled(true);
            nextIcon.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setEnabled(false);
            nextIcon.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on each set. It reads the view's item field when
        // clicked rather than capturing the argument.
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Context context = getContext();
                    // Only a host that implements DataCallback gets the field's helper text and
                    // the field itself; any other context ignores the tap. Exceptions thrown from
                    // the callback are printed, not propagated.
                    if (context instanceof DataCallback) {
                        ((DataCallback) context).onResult2(ItemTagActivityView.this.item.getHelperText(), ItemTagActivityView.this.item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The field's target must be an ItemDetails; its tags are copied into the reused list.
        ItemDetails itemRequest = (ItemDetails) item.getTarget();
        tags.clear();
        tags.addAll(itemRequest.getTags());
        // Old chips are removed before either branch, so repeated set calls don't stack chips.
        servicesLayout.removeAllViews();
        if (tags == null || tags.isEmpty()) {
            servicesLayout.setVisibility(View.GONE);
            valueText.setVisibility(View.VISIBLE);
        } else {
            valueText.setVisibility(View.GONE);
            servicesLayout.setVisibility(View.VISIBLE);
            String name;
            TypedTag tag;
            for (int i = 0; i < tags.size(); i++) {
                tag = tags.get(i);

                View serviceView = LayoutInflater.from(getContext()).inflate(R.layout.item_tag, null);

                name = tag.getName();
                TextView nameTV = (TextView) ViewHelper.findView(serviceView, R.id.text_tv);
                nameTV.setText(name);

                // Each chip is 20dp tall with a 12dp top margin. The last tag gets 1dp side
                // margins and the others get 3dp, applied to both left and right.
                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dipToPx(getContext(), 20));
                layoutParams.topMargin = DensityUtils.dipToPx(getContext(), 12);
                if (i == tags.size() - 1) {
                    layoutParams.leftMargin = DensityUtils.dipToPx(getContext(), 1);
                } else {
                    layoutParams.leftMargin = DensityUtils.dipToPx(getContext(), 3);
                }
                layoutParams.rightMargin = layoutParams.leftMargin;

                // at most three tags are shown
                if (i < 3) {
                    servicesLayout.addView(serviceView, layoutParams);
                } else {
                    // At i == 3 the method returns, so with five tags only indices 0 to 2 are
                    // added, and each of them gets 3dp margins because none is the last tag. The
                    // loop is the final step of set, so returning skips nothing else.
                    return;
                }
            }
        }
    }

    @Override
    protected int getLayout() {
        // Layout resource handed to the ItemInputView base; initViews looks up next_iv, fl_root,
        // value_tv and services_fl, so the layout must contain them.
        return R.layout.item_tag_select;
    }
}
