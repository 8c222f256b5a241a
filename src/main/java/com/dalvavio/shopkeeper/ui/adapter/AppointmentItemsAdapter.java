/*
 * Feeds a RecyclerView with appointment items plus one trailing footer row, which either shows a
 * load-more layout or collapses to zero size. Callers fill appointmentItemList through
 * updateDataSet, which also sets isLastItem, and can report a failed load with onRequestFailed.
 * getItemCount adds the footer slot, and getItemViewType picks the footer's kind from those two
 * flags. Bound rows show a time, customer name and item name, and taps reach the listener with the
 * row's bound position.
 */
package com.dalvavio.shopkeeper.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.utils.LogUtil;

import io.swagger.client.model.AppointmentItem;

import java.util.ArrayList;
import java.util.List;

public class AppointmentItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = AppointmentItemsAdapter.class.getSimpleName();
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2; //切记Item的Type不能与这个值一样，否则Footer将会没有显示
    /**
     * TYPE_NONE and TYPE_REQUEST_FAILED both build a zero-size footer, so once the data has ended
     * or a page has failed, the last row takes no space.
     */
    private static final int TYPE_NONE = 0;
    private final static int TYPE_REQUEST_FAILED = -1;


    private int itemLayoutResId;
    private List<AppointmentItem> appointmentItemList;
    private IOnRecyclerViewListener iOnRecyclerViewListener;

    /**
     * True once a batch ended the data. When the footer type is chosen, this flag is checked
     * before isRequestFailed.
     */
    private boolean isLastItem = false;
    /**
     * Stays true until setIsRequestFailed(false) is called. Loading new data through either
     * updateDataSet leaves it as it is.
     */
    private boolean isRequestFailed = false;

    public AppointmentItemsAdapter(Context context, int itemLayoutResId) {
        this.itemLayoutResId = itemLayoutResId;
        this.appointmentItemList = new ArrayList<AppointmentItem>();
    }

    public boolean isLastItem () {
        return isLastItem;
    }

    /**
     * set callback, onClick、onLongClick
     */
    public void setOnRecyclerViewListener(IOnRecyclerViewListener iOnRecyclerViewListener) {
        LogUtil.verbose(TAG, "setOnRecyclerViewListener");
        this.iOnRecyclerViewListener = iOnRecyclerViewListener;
    }

    /**
     * Emptying the list also drops the footer, because getItemCount returns 0 when there are no
     * items. isLastItem and isRequestFailed keep their values.
     */
    public void clearDataSet() {
        appointmentItemList.clear();
        notifyDataSetChanged();
    }
    /**
     * Replaces every item with the given list and marks the data complete, so the footer
     * collapses. The list must not be null, since addAll would throw.
     */
    public void updateDataSet(List<AppointmentItem> appointment) {
        appointmentItemList.clear();
        appointmentItemList.addAll(appointment);
        isLastItem = true;
        notifyDataSetChanged();
    }

    /**
     * refreshCount 0 starts a fresh load and appends otherwise. A batch of 20 or more assumes
     * another page may follow. A shorter or null batch marks the end. For example, 20 then 7
     * leaves 27 items with isLastItem true. The view is told of every change, a cleared list too.
     */
    public void updateDataSet(List<AppointmentItem> appointment, int refreshCount) {
        if (refreshCount == 0) {
            isLastItem = false;
            this.appointmentItemList.clear();
        }

        //依据返回的数量判断是否还有更多数据
        if(appointment != null && appointment.size() >= 20){
            appointmentItemList.addAll(appointment);
            notifyDataSetChanged();
        } else{
            isLastItem = true;
            if (appointment != null) {
                appointmentItemList.addAll(appointment);
            }
            notifyDataSetChanged();
        }
    }

    public void onRequestFailed(){
        isRequestFailed = true;
        notifyDataSetChanged();
    }

    public boolean isRequestFailed() {
        return isRequestFailed;
    }

    public void setIsRequestFailed(boolean isRequestFailed) {
        this.isRequestFailed = isRequestFailed;
    }

    //返回每一个Item的类型，来确定底部Footer来加载显示
    @Override
    public int getItemViewType(int position) {
        // Only the last position, which is the extra slot from getItemCount, gets a footer type.
        // isLastItem wins first, then isRequestFailed, and otherwise the visible load-more footer
        // is used. For example, with 3 items, positions 0 to 2 are TYPE_ITEM and position 3 is
        // TYPE_NONE once the data has ended.
        return (position + 1) == getItemCount() ? isLastItem ? TYPE_NONE : isRequestFailed ? TYPE_REQUEST_FAILED : TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LogUtil.error("viewType:" + viewType);
        if (viewType == TYPE_ITEM) {
            // Inflating with a null parent drops the layout's own root params. The footer branches
            // below set explicit LinearLayout params for that reason.
            View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutResId, null);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new FooterViewHolder(view);
        }  else if (viewType == TYPE_NONE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer, null);
            // A width and height of zero keep the finished-list footer in the adapter without
            // showing anything.
            view.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            holder = new FooterViewHolder(view);
        }  else if (viewType == TYPE_REQUEST_FAILED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        LogUtil.verbose(TAG, "onBindViewHolder: " + position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = ((ItemViewHolder) holder);
            // Stored so that the holder's click handlers report the position from the most recent
            // bind.
            itemViewHolder.position = position;

            String time = "上午";
            int hour = appointmentItemList.get(position).getHour();
            // Hours above 12 become afternoon with 12 subtracted, so 15 shows as 下午3点. An hour of
            // 12 or below keeps 上午, so 12 shows as 上午12点.
            if(hour > 12) {
                time = "下午";
                hour -= 12;
            }
            itemViewHolder.appointment_time.setText(time + hour + "点");
            itemViewHolder.appointment_custom.setText(appointmentItemList.get(position).getCustomerName());
            itemViewHolder.appointment_service.setText(appointmentItemList.get(position).getItemName());
        }

    }

    @Override
    public int getItemCount() {
        // No items gives a count of 0, so no footer appears either. Otherwise one slot is added
        // for the footer, so 27 items give 28 rows.
        if (appointmentItemList == null || appointmentItemList.isEmpty()) {
            return 0;
        } else {
            if (appointmentItemList != null && appointmentItemList.size() > 0) {
                return appointmentItemList.size() + 1;
            } else {
                return 1;
            }
        }
    }

    public AppointmentItem getItem(int position) {
        // Returns null for an empty list. The position must be a data index, because the footer
        // position equals the list size and get would throw for it.
        return appointmentItemList == null || appointmentItemList.isEmpty() ? null : appointmentItemList.get(position);
    }

    //内部类
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Set in onBindViewHolder to the adapter position at bind time.
         */
        int position;

        TextView appointment_time;
        TextView appointment_custom;
        TextView appointment_service;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            appointment_time = (TextView)itemView.findViewById(R.id.appointment_time);
            appointment_custom = (TextView)itemView.findViewById(R.id.appointment_custom);
            appointment_service = (TextView)itemView.findViewById(R.id.appointment_service);
        }

        @Override
        public void onClick(View v) {
            if (iOnRecyclerViewListener != null) {
                LogUtil.verbose(TAG, "onClick: " + position);
                iOnRecyclerViewListener.onRecyclerViewItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // The long press is consumed only when a listener exists. Without one, returning false
            // lets the system handle it.
            if (iOnRecyclerViewListener != null) {
                LogUtil.verbose(TAG, "onLongClick: " + position);
                iOnRecyclerViewListener.onRecyclerViewItemLongClick(v, position);
                return true;
            }
            return false;
        }
    }

    /**
     * Used for every footer variant. onBindViewHolder leaves it untouched, so the footer keeps its
     * layout as inflated.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }


}
