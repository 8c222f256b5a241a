/*
 * Shows one form row built from an InputField: a label, a required marker, a chosen-tags area, and
 * an arrow that hands the field to the host screen. Views are bound in onFinishInflate, so the row
 * must come from XML inflation before set() is called. set() rebuilds all state each time, so the
 * same view can be reused for another field. Clicks on the row area and on the hint are forwarded
 * to the arrow. The arrow passes the field to the context when that context is a DataCallback.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.ui.widget.FlowLayout;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ViewHelper;

import java.util.List;

/**
 * activity页面的标签选择的布局
 */

public class ItemActivityTagFlowView extends FrameLayout implements ValueSetter<InputField> {
    @BindView(R.id.under_line)
    View under_line;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.tv_star)
    TextView tv_star;
    @BindView(R.id.v_next)
    View v_next;
    @BindView(R.id.next_iv)
    ImageView next_iv;
    @BindView(R.id.tv_select_hint)
    TextView tv_select_hint;
    @BindView(R.id.fl_tag)
    TagFlowLayout fl_tag;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.v_full_bottom_line)
    View v_full_bottom_line;

    /**
     * Field last passed to set(). The arrow's listener reads it at click time, so it reports the
     * current field.
     */
    InputField item;

    public ItemActivityTagFlowView(@NonNull Context context) {
        this(context, null);
    }

    public ItemActivityTagFlowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemActivityTagFlowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        v_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to the arrow, which has a listener only while the field is editable.
                next_iv.performClick();
            }
        });

        tv_select_hint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                next_iv.performClick();
            }
        });
    }

    @Override
    public void set(InputField item) {
        this.item = item;
        // A dirty field shows the full bottom line. Otherwise the line is INVISIBLE rather than
        // GONE, so it still takes up its space.
        if (item.isDirty()) {
            v_full_bottom_line.setVisibility(View.VISIBLE);
        } else {
            v_full_bottom_line.setVisibility(View.INVISIBLE);
        }
        name_tv.setText(item.getName());
        // isTrimmed decides whether the arrow is enabled, shown and clickable.
        boolean canEdite = item.isTrimmed();
        if (tv_star != null) {
            if (item.isRequired() || !canEdite || !item.isEnabled()) {
                tv_star.setVisibility(View.INVISIBLE);
            } else {
                tv_star.setVisibility(View.VISIBLE);
            }
        }
        next_iv.setEnabled(canEdite);
        if (canEdite) {
            next_iv.setVisibility(View.VISIBLE);
            next_iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Context context = getContext();
                        // The field's helper text serves as the action string passed along with
                        // the field.
                        if (context instanceof DataCallback) {
                            ((DataCallback) context).onResult2(ItemActivityTagFlowView.this.item.getHelperText(),
                                    ItemActivityTagFlowView.this.item);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            next_iv.setVisibility(View.GONE);
            // The listener is cleared as well as the arrow hidden, so a reused row for a read-only
            // field cannot fire an earlier field's listener.
            next_iv.setOnClickListener(null);
        }
        // Old tags are removed first, so repeated calls do not stack tags.
        fl_tag.removeAllViews();
        // The payload is read as a raw list, and each element's toString becomes one tag's text.
        List select = (List) item.getPayload();
        tv_select_hint.setVisibility(View.GONE);
        if (select != null && !select.isEmpty()) {
            for (Object ob : select) {
                View inview = LayoutInflater.from(getContext()).inflate(getTagLayout(), null);
                TextView tv_title_edit_title = (TextView) ViewHelper.findView(inview, R.id.text_tv);
                tv_title_edit_title.setText(ob.toString());
                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                        .WRAP_CONTENT);
                // Each tag gets an 8 dp top margin and a 7 dp right margin in the flow layout.
                layoutParams.topMargin = DensityUtils.dp2px(getContext(), 8);
                layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 7);
                fl_tag.addView(inview, layoutParams);
            }
        } else {
            // With no selected tags, the remark is shown as a hint if it is non-empty.
            String remark = item.getRemark();
            if (TextUtils.isEmpty(remark)) {
                tv_select_hint.setVisibility(View.GONE);
            } else {
                tv_select_hint.setVisibility(View.VISIBLE);
                tv_select_hint.setText(remark);
            }
        }
        // A non-empty format string appears as a comment; otherwise the comment is hidden.
        String format = item.getFormat();
        if (!TextUtils.isEmpty(format)) {
            tv_comment.setText(format);
            tv_comment.setVisibility(View.VISIBLE);
        } else {
            tv_comment.setVisibility(View.GONE);
        }
    }

    /**
     * Subclasses can override this to use a different tag layout.
     */
    protected int getTagLayout(){
        return R.layout.flow_tag_ext;
    }
}
