/*
 * A FrameLayout that lists the VisitCard entries held by an InputField as a non-paging
 * RecyclerView of avatar-and-name rows. It also shows a select control, but only when the field
 * reports isTrimmed. Each call to set stores the field, toggles both views and installs a fresh
 * MultiTypeAdapter over the field's list. Clicking the select control collects the ids of the
 * cards currently held and sends them to the host Context, if it is a DataCallback, under the key
 * "MultipleChoiceBeautician".
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.VisitCard;

import java.util.ArrayList;

public class BelongsView extends FrameLayout implements ValueSetter<InputField<ArrayList<VisitCard>>> {


    /**
     * Set by set and read again on every select click, so the click always sees the most recently
     * bound field.
     */
    private InputField<ArrayList<VisitCard>> dataHolder;
    private MnjBaseRecyclerView recyclerView;
    private View selectView;
    /**
     * Avatar edge in pixels, passed as both width and height to ImageUrlUtils.getResizedUrl for
     * every row.
     */
    private int iconSize;

    public BelongsView(Context context) {
        super(context);
        initView();
    }

    public BelongsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BelongsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    protected void initView() {
        View rootView = View.inflate(getContext(), R.layout.adapter_belongs, this);
        recyclerView = (MnjBaseRecyclerView) ViewHelper.findView(rootView, R.id.recycle_view);
        iconSize = DensityUtils.dpToPx(getContext(), 47);
        selectView = ViewHelper.findView(rootView, R.id.ll_select);
        selectView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the list from the field stored by set, so set must have run first.
                // The ids keep the list's order, and duplicate ids are kept.
                ArrayList<VisitCard> target = dataHolder.getTarget();
                ArrayList<Integer> ids = new ArrayList<Integer>();
                for (VisitCard visitCard : target) {
                    ids.add(visitCard.getId());
                }
                Context context = getContext();
                if (context instanceof DataCallback) {
                    ((DataCallback) context).onResult2("MultipleChoiceBeautician", ids);
                }
            }
        });
    }

    @Override
    public void set(InputField<ArrayList<VisitCard>> holder) {
        dataHolder = holder;
        // The select control is offered only for trimmed fields; otherwise GONE removes it from
        // the layout.
        if (dataHolder.isTrimmed()) {
            selectView.setVisibility(View.VISIBLE);
        } else {
            selectView.setVisibility(View.GONE);
        }
        ArrayList<VisitCard> cards = holder.getTarget();
        // A null or empty list hides the RecyclerView, but the adapter below is still replaced
        // with one over that same list.
        if (cards != null && !cards.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // There is no paging: the rows are exactly the entries in the field's list.
        recyclerView.setCanLoadMore(false);
        MultiTypeAdapter adapter = new MultiTypeAdapter(cards) {
            @Override
            public ItemViewHolder createNormalViewHolder(ViewGroup parent) {
                // The row is inflated without a parent, so layout params on the row layout's root
                // are not applied.
                View itemView = View.inflate(BelongsView.this.getContext(), R.layout.adapter_belongs_item, null);
                return new ItemViewHolder(itemView);
            }

            @Override
            public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
                View itemView = holder.itemView;
                // The card is taken from the row's R.id.data tag rather than by indexing the list
                // with position. Binding therefore depends on that tag holding this row's
                // VisitCard.
                VisitCard visitCard = (VisitCard) itemView.getTag(R.id.data);
                ImageView portView = (ImageView) ViewHelper.findView(itemView, R.id.iv_pic);
                TextView nameView = (TextView) ViewHelper.findView(itemView, R.id.tv_name);
                String portUrl = ImageUrlUtils.getResizedUrl(visitCard.getImgId(), iconSize, iconSize);
                // Requests are tagged with the Context so they can be paused or cancelled
                // together. The default header drawable shows while the image loads and when
                // loading fails.
                PicassoManager.from(BelongsView.this.getContext()).load(portUrl).centerCrop().fit()
                        .placeholder(R.drawable.ic_default_header)
                        .error(R.drawable.ic_default_header).centerCrop()
                        .tag(BelongsView.this.getContext()).into(portView);
                nameView.setText(visitCard.getName());
            }
        };
        recyclerView.setAdapter(adapter);
    }
}
