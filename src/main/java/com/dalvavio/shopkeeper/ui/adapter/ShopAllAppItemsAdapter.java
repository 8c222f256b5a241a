/*
 * Shows appointment entries in a RecyclerView as a time, a customer name and a service name,
 * followed by one trailing slot driven by paging flags. updateDataSet(data, page) appends pages
 * and marks the end when a page holds fewer than 20 entries, while onRequestFailed marks a failed
 * load. getItemCount adds the trailing slot only when items exist, and getItemViewType turns it
 * into a loading footer or a zero-size view. Clicks on a row report its bound position to the
 * registered IOnRecyclerViewListener.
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

import java.util.List;

public class ShopAllAppItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final static String TAG = ShopAllAppItemsAdapter.class.getSimpleName();
    /**
     * View types returned by getItemViewType; the three non-item types share the footer layout,
     * and only TYPE_FOOTER is given a visible size.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_NONE = 0;
    private static final int TYPE_REQUEST_FAILED = -1;
    private List<AppointmentItem> appointmentItemList;
    private Context context;
    private int itemLayoutResId;
    private int type;
    private IOnRecyclerViewListener iOnRecyclerViewListener;
    /**
     * Set by onRequestFailed and cleared only through setIsRequestFailed; it matters only while
     * isLastItem is false.
     */
    private boolean isRequestFailed = false;
    /**
     * Public and writable from outside; set when a null page or one with fewer than 20 entries
     * arrives, and reset only by a page-0 update.
     */
    public boolean isLastItem = false;

    /**
     * Stores the caller's list itself, so the update methods change it in place; it must be
     * non-null because getItemCount calls it directly.
     */
    public ShopAllAppItemsAdapter(Context context, int itemLayoutResId, List<AppointmentItem> appointmentItemList,
                                  int type)
    {
        this.itemLayoutResId = itemLayoutResId;
        this.context = context;
        this.appointmentItemList = appointmentItemList;
        this.type = type;
    }

    /**
     * Inflates the row layout for items and the footer layout otherwise, giving the footer
     * explicit params because it has no parent at inflate time; any other type yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder = null;
        LogUtil.error("viewType:" + viewType);
        if (viewType == TYPE_ITEM)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutResId, null);
            holder = new ItemViewHolder(view);
        }
        else if (viewType == TYPE_FOOTER)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new FooterViewHolder(view);
        }
        else if (viewType == TYPE_NONE)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            holder = new FooterViewHolder(view);
        }
        else if (viewType == TYPE_REQUEST_FAILED)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    /**
     * Fills item rows only and stores the position for the click handlers.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        LogUtil.verbose(TAG, "onBindViewHolder: " + position);
        if (holder instanceof ItemViewHolder)
        {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.position = position;
            // Turns the hour into a half-day label plus a 12-hour number: hours above 12 get the
            // second label and lose 12. Example: 15 shows the second label with 3, while 9 and 12
            // keep the first label and show 9 and 12.
            String hourOfDayStr = "上午";
            int hourOfDay = appointmentItemList.get(position).getHour();
            if (hourOfDay > 12)
            {
                hourOfDayStr = "下午";
                hourOfDay -= 12;
            }
            itemViewHolder.appointment_time.setText(hourOfDayStr + hourOfDay + "点");
            itemViewHolder.appointment_custom.setText(appointmentItemList.get(position).getCustomerName());
            itemViewHolder.appointment_service.setText(appointmentItemList.get(position).getItemName());
        }
    }

    /**
     * Replaces everything without touching the paging flags; data must be non-null because addAll
     * is called on it.
     */
    public void updateDataSet(List<AppointmentItem> data)
    {
        this.appointmentItemList.clear();
        this.appointmentItemList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * page 0 resets the list and isLastItem. A null page, or one with fewer than 20 entries, marks
     * the end; a null page adds no data, and only on page 0 sends a notification.
     */
    public void updateDataSet(List<AppointmentItem> data, int page)
    {
        if (page == 0)
        {
            isLastItem = false;
            this.appointmentItemList.clear();
            // Clearing is announced at once, so the emptied list shows even when the new page adds
            // nothing.
            notifyDataSetChanged();
        }
        // a page with fewer than 20 entries is the last one
        if (data == null || data.size() < 20)
        {
            isLastItem = true;
            if (data != null)
            {
                this.appointmentItemList.addAll(data);
                notifyDataSetChanged();
            }
        }
        else
        {
            this.appointmentItemList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Example: 8 appointments give 9 slots, with slot 8 the footer; an empty list gives 0, so no
     * footer slot is shown.
     */
    @Override
    public int getItemCount()
    {
        if (appointmentItemList.isEmpty() || appointmentItemList.size() <= 0)
        {
            return 0;
        }
        else
        {
            return appointmentItemList != null && appointmentItemList.size() > 0 ? appointmentItemList.size() + 1 : 1;
        }
    }

    public boolean isRequestFailed()
    {
        return isRequestFailed;
    }

    /**
     * Changes the flag without notifying, so the footer keeps its type until the next notify or
     * rebind.
     */
    public void setIsRequestFailed(boolean isRequestFailed)
    {
        this.isRequestFailed = isRequestFailed;
    }

    /**
     * Notifies so the trailing slot is re-typed.
     */
    public void onRequestFailed()
    {
        isRequestFailed = true;
        notifyDataSetChanged();
    }

    public void setiOnRecyclerViewListener(IOnRecyclerViewListener iOnRecyclerViewListener)
    {
        LogUtil.verbose(TAG, "setOnRecyclerViewLinstener");
        this.iOnRecyclerViewListener = iOnRecyclerViewListener;
    }

    /**
     * Null on an empty list; only positions below the list size map to an entry, since the footer
     * slot's position equals the size.
     */
    public io.swagger.client.model.AppointmentItem getItem(int position)
    {
        return (appointmentItemList != null && !appointmentItemList.isEmpty()) ? appointmentItemList.get(position) : null;
    }

    /**
     * Only the last slot is a footer; isLastItem is checked before isRequestFailed.
     */
    @Override
    public int getItemViewType(int position)
    {
        if (position + 1 == getItemCount())
        {
            if (isLastItem)
                return TYPE_NONE;
            else if (isRequestFailed)
                return TYPE_REQUEST_FAILED;
            else
                return TYPE_FOOTER;
        }
        else
            return TYPE_ITEM;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
    {
        /**
         * Position from the last bind, reported to the listener by both click handlers.
         */
        int position;
        TextView appointment_time;
        TextView appointment_custom;
        TextView appointment_service;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            appointment_time = (TextView) itemView.findViewById(R.id.appointment_time);
            appointment_custom = (TextView) itemView.findViewById(R.id.appointment_custom);
            appointment_service = (TextView) itemView.findViewById(R.id.appointment_service);
        }

        /**
         * Forwards to the listener with the bound position; does nothing when no listener is set.
         */
        @Override
        public void onClick(View v)
        {
            if (iOnRecyclerViewListener != null)
            {
                LogUtil.verbose(TAG, "onClick: " + position);
                iOnRecyclerViewListener.onRecyclerViewItemClick(v, position);
            }
        }

        /**
         * Returns true only when a listener received the long click; false leaves the event
         * unhandled.
         */
        @Override
        public boolean onLongClick(View v)
        {
            if (iOnRecyclerViewListener != null)
            {
                LogUtil.verbose(TAG, "onLongClick: " + position);
                iOnRecyclerViewListener.onRecyclerViewItemLongClick(v, position);
                return true;
            }
            return false;
        }
    }

    /**
     * 正在加载更多视图持有者
     */
    class FooterViewHolder extends RecyclerView.ViewHolder
    {
        public FooterViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
