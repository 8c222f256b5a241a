/*
 * Lists service steps as numbered rows in a RecyclerView, numbered from 1 by position. The step
 * list is kept by reference and refilled in place by updateDataSet. Clicks and long clicks on a
 * row are passed, with the row's bound position, to the registered IOnRecyclerViewListener.
 */
package com.dalvavio.shopkeeper.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailsStepAdapter extends RecyclerView.Adapter<ServiceDetailsStepAdapter.ViewHolder> {
    private static final String TAG = ServiceDetailsStepAdapter.class.getSimpleName();

    private int itemLayoutResId;
    /**
     * May be null, in which case getItemCount reports 0 rows.
     */
    private List<String> stepsList;
    private IOnRecyclerViewListener iOnRecyclerViewListener;

    public void setOnRecyclerViewListener(IOnRecyclerViewListener iOnRecyclerViewListener){
        LogUtil.verbose(TAG, "setOnRecyclerViewListener");
        this.iOnRecyclerViewListener = iOnRecyclerViewListener;
    }

    public ServiceDetailsStepAdapter(int itemLayoutResId, List<String> stepsList){
        this.itemLayoutResId = itemLayoutResId;
        this.stepsList = stepsList;
    }

    /**
     * A null current list is replaced by a copy of the argument. The identity check skips
     * refilling when the argument is the list already held, because clearing it first would leave
     * nothing to add back. Either way the view is refreshed.
     */
    public void updateDataSet(List<String> stepsList){
        if (this.stepsList == null) {
            this.stepsList = new ArrayList<String>(stepsList);
        } else if (this.stepsList != stepsList) {
            this.stepsList.clear();
            this.stepsList.addAll(stepsList);
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        /**
         * Set in onBindViewHolder and passed to the listener on click.
         */
        int position;
        TextView detailsStepNo;
        TextView detailsStepContent;

        public ViewHolder(View view){
            super(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);

            detailsStepNo = (TextView) view.findViewById(R.id.service_details_recyclerviewitem_no);
            detailsStepContent = (TextView) view.findViewById(R.id.service_details_recyclerviewitem_content);
        }

        @Override
        public void onClick(View v) {
            // 判断监听器是否已经注册
            if (iOnRecyclerViewListener != null){
                LogUtil.verbose(TAG, "onClick: " + position);
                iOnRecyclerViewListener.onRecyclerViewItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            boolean result = false;
            if (iOnRecyclerViewListener != null){
                LogUtil.verbose(TAG, "onLongClick: " + position);
                iOnRecyclerViewListener.onRecyclerViewItemLongClick(v, position);
                result = true;
            }
            return result;
        }
    }

    @Override
    public ServiceDetailsStepAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the one layout given to the constructor, and viewType is not checked.
        ServiceDetailsStepAdapter.ViewHolder holder = new ServiceDetailsStepAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(itemLayoutResId, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(ServiceDetailsStepAdapter.ViewHolder viewHolder, int position) {
        LogUtil.verbose(TAG, "onBindViewHolder: " + position);
        viewHolder.position = position;

        LogUtil.verbose(TAG, position + "");
        LogUtil.verbose(TAG, stepsList.get(position) + "");

        // Step numbers are one-based, so position 0 shows 1.
        viewHolder.detailsStepNo.setText(Integer.toString(position + 1));
        viewHolder.detailsStepContent.setText(stepsList.get(position));
    }

    @Override
    public int getItemCount() {
        return stepsList != null ? stepsList.size() : 0;
    }

    /**
     * Null when the list is null or empty; otherwise the step at that index.
     */
    public String getItem(int position) {
        return stepsList != null && !stepsList.isEmpty() ? stepsList.get(position) : null;
    }
}
