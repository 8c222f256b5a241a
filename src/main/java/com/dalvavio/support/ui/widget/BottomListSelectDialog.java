/*
 * Shows a generic list as a full-width dialog anchored to the bottom of the screen, with one text
 * row per item. The constructor lays out the window and creates the single adapter. The caller
 * then sets a converter, which turns each item into its row label, then a list, and may also set a
 * click listener. The adapter reads the items, converter and listener fields at each bind, so
 * later changes take effect the next time rows are bound. Tapping a row passes the item and its
 * position to the listener and then dismisses the dialog.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavio.support.R;
import com.dalvavio.support.utils.DensityUtils;

import java.util.List;

public class BottomListSelectDialog<T> extends SimpleDialog {

    private Context context;
    private List<T> items;
    private ItemConverter<T> converter;
    private OnItemClickListener<T> itemClickListener;
    private ItemAdapter adapter;

    public BottomListSelectDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setupWindow();
    }

    /**
     * Runs from the constructor. The content layout must be set first, because setupRecyclerView
     * looks up the list view inside it.
     */
    private void setupWindow() {
        setContentLayout(R.layout.bottom_list_dialog);
        setGravity(Gravity.BOTTOM | Gravity.LEFT);
        setWidth(DensityUtils.getScreenWidth(context));
        setOffset(0, 0);
        getWindow().setWindowAnimations(R.style.bottom_list_dialog);
        setupRecyclerView();
    }

    public interface ItemConverter<T> {
        String convert(T item);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    /**
     * The converter must be set before this call or it throws, and by then the list field has
     * already been replaced. When a list is replaced after setup, notifyDataSetChanged makes the
     * adapter rebind from the new list.
     */
    public BottomListSelectDialog setItems(List<T> items) {
        this.items = items;
        if (converter == null) {
            throw new IllegalStateException("请先设置convertAdapter");
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return this;
    }

    private void setupRecyclerView() {
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        if (adapter == null) {
            adapter = new ItemAdapter();
        }
        rv.setAdapter(adapter);
    }

    public BottomListSelectDialog setConverter(ItemConverter<T> converter) {
        this.converter = converter;
        return this;
    }

    public BottomListSelectDialog setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItem(parent, viewType);
        }

        public ItemViewHolder inflateItem(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.bottom_list_dialog_item, parent, false));
        }

        /**
         * Without a converter, the row keeps whatever text the inflated or recycled view already
         * had.
         */
        public void bindItem(ItemViewHolder holder, final int position) {
            final T item = items.get(position);
            if (converter != null) {
                String s = converter.convert(item);
                holder.title.setText(s);
            }
            // Without a listener, a tap does nothing and the dialog stays open. With one, the
            // listener runs before the dismiss.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item, position);
                        BottomListSelectDialog.this.dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows as empty instead of failing.
            return items == null ? 0 : items.size();
        }
    }
}
