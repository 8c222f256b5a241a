/*
 * Shows shop names in a popup list. When a selected shop is given, its row is drawn in an accent
 * color and the other rows in grey. Each row's view is tagged with its ShopItem so click handlers
 * can read it back.
 */
package com.dalvavio.shopkeeper.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;

import io.swagger.client.model.ShopItem;

import java.util.List;

public class PopWindowAdapter extends BaseAdapter {

    private List<ShopItem> items;
    private ShopItem selectedItem;
    private LayoutInflater inflater;

    public PopWindowAdapter(Context context, List<ShopItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public PopWindowAdapter(Context context, List<ShopItem> items, ShopItem selectedItem) {
        this(context, items);
        this.selectedItem = selectedItem;
    }

    /**
     * The list passed to the constructor is cleared and refilled in place, so the caller's list
     * changes too; the view is then notified.
     */
    public void setItems(List<ShopItem> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row view is reused and only its text, tag and color are reset.
        if (view == null) {
            view = inflater.inflate(R.layout.pop_window_lv_item, null);
        }
        TextView text = (TextView) view.findViewById(R.id.lv_popWindow_text);
        text.setText(items.get(position).getName());

        ShopItem item = (ShopItem) getItem(position);
        // Stores the ShopItem under R.id.data so a click handler can read the item straight from
        // the row view.
        view.setTag(R.id.data, item);
        // Rows are colored only when a selected shop was given; otherwise the text keeps the color
        // the row layout defines.
        if (selectedItem != null) {
            if (item.getShopId() == selectedItem.getShopId()) {
                text.setTextColor(Color.parseColor("#f34f07"));
            } else {
                text.setTextColor(Color.parseColor("#444444"));
            }
        }
        return view;
    }
}
