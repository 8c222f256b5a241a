/*
 * Fills a grid with tag cells, each showing a Tag's key and its value as a count, from a list held
 * by reference. getView reuses recycled cells and keeps their two TextViews in a ViewHolder stored
 * as the view's tag, so lookups run once per inflated cell. updateDataSet copies new tags into the
 * held list and then refreshes the grid.
 */
package com.dalvavio.shopkeeper.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;

import io.swagger.client.model.Tag;

import java.util.List;

/**
 * Adapter class for beautician details tags
 *
 */
public class BeauticianTagGridAdapter extends BaseAdapter {
    private final static String TAG= BeauticianTagGridAdapter.class.getSimpleName();
    /**
     * Kept by reference, so updateDataSet changes the caller's list and needs it to be non-null.
     */
    private List<Tag> tagList;
    private LayoutInflater layoutInflater;
    private Context context;
    public BeauticianTagGridAdapter(Context c, List<Tag> tagList) {
        context = c;
        this.tagList = tagList;
        layoutInflater = LayoutInflater.from(context);
    }

    public void updateDataSet(List<Tag> tagList) {
        // When given the very list already held, it skips clearing, since clear would empty the
        // source before addAll and the grid would go blank.
        if (this.tagList != tagList) {
            this.tagList.clear();
            this.tagList.addAll(tagList);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no cells.
        return tagList != null ? tagList.size() : 0;
    }

    @Override
    public Tag getItem(int position) {
        // Returns null for an empty list; out-of-range positions throw from List.get.
        return tagList!=null&&!tagList.isEmpty()?tagList.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the order and do not stay with a tag when
        // the data changes.
        return position;
    }

    @Override
    public View getView(int position,View convertView,ViewGroup parent){
        ViewHolder viewHolder;
        if(convertView==null){
            convertView= layoutInflater.inflate(R.layout.beautician_details_tags_gridview_item,null);
            viewHolder=new ViewHolder((TextView)convertView.findViewById(R.id.beautician_details_tags_name),
                    (TextView)convertView.findViewById(R.id.beautician_details_tags_count));
            convertView.setTag(viewHolder);
        }else{
            // A recycled cell brings its holder back through the view tag, so only the texts need
            // resetting.
            viewHolder=(ViewHolder)convertView.getTag();
        }
        viewHolder.tagName.setText(tagList.get(position).getKey());
        viewHolder.tagCount.setText(Integer.toString(tagList.get(position).getValue()));
        return convertView;
    }
    class ViewHolder{
        protected TextView tagName;
        protected TextView tagCount;
        public ViewHolder(TextView name,TextView count){
            this.tagName = name;
            this.tagCount = count;
        }
    }
}
