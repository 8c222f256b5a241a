/*
 * Shows a paged list of order items in a RecyclerView, with one extra trailing row that acts as a
 * load-more footer. Callers push pages through updateDataSet(list, page): a short or null page
 * sets isLastItem, onRequestFailed sets isRequestFailed, and these two flags decide which footer
 * type getItemViewType reports. When isFinishedOrder is set, each paged update also sorts the
 * items newest first and records the rows that start a new calendar month, and onBindViewHolder
 * uses those rows to show a month header. Clicks on item rows are passed, with the bound position,
 * to the registered IOnRecyclerViewListener.
 */
package com.dalvavio.shopkeeper.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.utils.ImageUtil;
import com.dalvavio.support.utils.LogUtil;
import com.squareup.picasso.Picasso;

import io.swagger.client.model.OrderItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class OrderItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final String TAG = OrderItemsAdapter.class.getSimpleName();

    private Context context;
    private int itemLayoutResId;
    /**
     * The constructor stores the caller's list reference, and clearDataSet and both updateDataSet
     * overloads change it in place, so the caller sees those changes too.
     */
    private List<OrderItem> orderItemList;
    private IOnRecyclerViewListener iOnRecyclerViewListener;
    /**
     * Set when a page arrives with fewer than 20 items or is null, which turns the trailing row
     * into a zero-size TYPE_NONE view; only a page-0 update resets it.
     */
    private boolean isLastItem = false;
    /**
     * Set by onRequestFailed and cleared only through setIsRequestFailed; it selects the hidden
     * TYPE_REQUEST_FAILED footer unless isLastItem is already true.
     */
    private boolean isRequestFailed = false;
    /**
     * Row indexes, stored as decimal strings, of each item that starts a new month group; only
     * groupByTime builds this list, and onBindViewHolder matches the bound position against it as
     * text.
     */
    private List<String> groupHeadPosition;
    /**
     * Must be set before the paged updateDataSet, so that groupByTime has filled groupHeadPosition
     * before onBindViewHolder reads it for finished orders.
     */
    private boolean isFinishedOrder;

    /**
     * View types: for a non-empty list, the last position gets one of the three footer types and
     * every other position gets TYPE_ITEM.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_NONE = 0;
    private static final int TYPE_REQUEST_FAILED = -1;

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setOnRecyclerViewListener(IOnRecyclerViewListener iOnRecyclerViewListener){
        LogUtil.verbose(TAG, "setOnRecyclerViewLinstener");
        this.iOnRecyclerViewListener = iOnRecyclerViewListener;
    }

    public OrderItemsAdapter(Context context, int itemLayoutResId, List<OrderItem> orderItemList){
        this.itemLayoutResId = itemLayoutResId;
        this.orderItemList = orderItemList;
        this.context = context;
    }

    /**
     * After this, getItemCount returns 0, so the footer row disappears along with the items.
     */
    public void clearDataSet(){
        orderItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents without touching isLastItem or the grouping. The argument must not be
     * the backing list itself, because clearing first would leave nothing to copy.
     */
    public void updateDataSet(List<OrderItem> orderItemList){
        this.orderItemList.clear();
        this.orderItemList.addAll(orderItemList);
        notifyDataSetChanged();
    }

    /**
     * Page 0 starts over: it clears the list and resets isLastItem. A page of 20 or more items
     * counts as full, so more may follow. For example, 20 items keep the loading footer, while 7
     * items or null set isLastItem.
     */
    public void updateDataSet(List<OrderItem> orderItems, int page){
        if(page == 0){
            isLastItem = false;
            orderItemList.clear();
        }

        if(orderItems != null && orderItems.size() >= 20){
            orderItemList.addAll(orderItems);
            // Finished orders are regrouped instead of only refreshed, and groupByTime calls
            // notifyDataSetChanged itself.
            if(!isFinishedOrder)
                notifyDataSetChanged();
            else
                groupByTime();
        }else{
            isLastItem = true;

            if(orderItems != null) {
                orderItemList.addAll(orderItems);
            }
            // A null page adds nothing, but the list may have been cleared, so the view is told.
            if(!isFinishedOrder)
                notifyDataSetChanged();
            else
                groupByTime();
        }
    }

    /**
     * Sorts all loaded items newest first, then walks them once, marking index 0 and every index
     * whose year or month differs from the item before it. For example, two items from one month
     * followed by one from the month before give heads "0" and "2". Year and month come from
     * java.util.Date in the default time zone.
     */
    private void groupByTime(){
        Collections.sort(orderItemList, new Comparator<OrderItem>() {
            @Override
            public int compare(OrderItem lhs, OrderItem rhs) {
                // Comparing rhs to lhs puts the larger timestamp first.
                return rhs.getTimestamp().compareTo(lhs.getTimestamp());
            }
        });

        groupHeadPosition = new ArrayList();

        for(int i = 0; i < orderItemList.size(); ++i){
            OrderItem orderItem = orderItemList.get(i);
            Date d = new Date(orderItem.getTimestamp().longValue());
            int orderItemYear = d.getYear();
            int orderItemMonth = d.getMonth();

            if(i == 0){
                groupHeadPosition.add(i + "");
            }else{
                d = new Date(orderItemList.get(i - 1).getTimestamp().longValue());
                int cYear = d.getYear();
                int cMonth = d.getMonth();

                if(orderItemYear != cYear || orderItemMonth != cMonth){
                    groupHeadPosition.add(i + "");
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Only sets the flag and redraws; the flag stays set until setIsRequestFailed(false) is
     * called.
     */
    public void onRequestFailed(){
        isRequestFailed = true;
        notifyDataSetChanged();
    }

    public boolean isRequestFailed(){
        return isRequestFailed;
    }

    public void setIsRequestFailed(boolean isRequestFailed){
        this.isRequestFailed = isRequestFailed;
    }

    public void setIsFinishedOrder(boolean isFinishedOrder){
        this.isFinishedOrder = isFinishedOrder;
    }

    /**
     * Items use the caller's layout. All three footer types inflate load_more_footer, but only
     * TYPE_FOOTER gets full-width, wrap-content size; TYPE_NONE and TYPE_REQUEST_FAILED are sized
     * 0 by 0, so nothing shows.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if(viewType == TYPE_ITEM){
            holder = new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(itemLayoutResId, null));
        }else if(viewType == TYPE_FOOTER){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.load_more_footer, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new FooterViewHolder(view);
        }else if(viewType == TYPE_NONE){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.load_more_footer, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            holder = new FooterViewHolder(view);
        }else if(viewType == TYPE_REQUEST_FAILED){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.load_more_footer, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            holder = new FooterViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LogUtil.verbose(TAG, "onBindViewHolder：" + position);

        LogUtil.verbose(TAG, "onBindViewHolder: " + position);

        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            // Stored so the holder's click handlers report the row it was last bound to.
            itemViewHolder.position = position;

            LogUtil.verbose(TAG, orderItemList.get(position).getId().toString());

            itemViewHolder.orderItemName.setText(orderItemList.get(position).getName());
            // The amount is shown after the ￥ sign with no number formatting.
            itemViewHolder.orderItemCost.setText("￥" + orderItemList.get(position).getAmount());
            // Loads the item image at 115 by 115 with a center crop, showing default_item while it
            // loads and if it fails.
            Picasso.with(context)
                    .load(ImageUtil.getImgURL(orderItemList.get(position).getImgId(), 115, 115))
                    .placeholder(R.drawable.default_item)
                    .resize(115, 115)
                    .centerCrop()
                    .error(R.drawable.default_item)
                    .into(itemViewHolder.orderItemImage);

            // Formatted as yyyy-MM-dd HH:mm:ss in the default time zone; d is reused below for the
            // group header.
            Long timestampMillis = orderItemList.get(position).getTimestamp().longValue();
            Date d = new Date(timestampMillis);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String timeText = simpleDateFormat.format(d);

            itemViewHolder.orderItemTime.setText("" + timeText);

            itemViewHolder.orderItemState.setText(Constants.ORDER_STATE.getStateDescription(context, orderItemList.get(position).getState(), true));
            // Hidden first because holders are recycled; only a group-head row turns it back on.
            itemViewHolder.orderItemTop.setVisibility(View.GONE);

            if(isFinishedOrder){
                OrderItem orderItem = orderItemList.get(position);

                // Scans the head list, and the row shows its header if its position string equals
                // any entry.
                for(int i = 0; i < groupHeadPosition.size(); ++i){
                    String gHeadPosition = groupHeadPosition.get(i);
                    String currentPostion = position + "";

                    if(currentPostion.equals(gHeadPosition)){
                        itemViewHolder.orderItemTop.setVisibility(View.VISIBLE);

                        Date date = new Date();
                        int cyear = date.getYear();
                        int cMonth = date.getMonth();

                        // Same year and month as now shows 本月, same year only shows the month, and
                        // otherwise the year and month are shown. getMonth is zero-based and
                        // getYear counts from 1900, hence the +1 and +1900, so getMonth 1 shows
                        // 2月.
                        if(cyear == d.getYear()){
                            if(cMonth == d.getMonth())
                                itemViewHolder.orderGroupTime.setText("本月");
                            else
                                itemViewHolder.orderGroupTime.setText((d.getMonth() + 1) + "月");
                        }else{
                            itemViewHolder.orderGroupTime.setText((d.getYear() + 1900) + "年" + (d.getMonth() + 1) + "月");
                        }
                    }
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows, so no footer is shown; otherwise one extra row is added for
        // the footer, so 20 items give 21 rows.
        if(orderItemList.isEmpty() || orderItemList.size() <= 0){
            return 0;
        }else if(orderItemList != null && orderItemList.size() > 0){
            return orderItemList.size() + 1;
        }else{
            return 1;
        }
    }

    // 0 - TYPE_NONE, 1 - TYPE_ITEM, 2 - TYPE_FOOTER, -1 - TYPE_REQUEST_FAILED
    @Override
    public int getItemViewType(int position) {
        // The final row is the footer: TYPE_NONE once the last page has loaded, otherwise
        // TYPE_REQUEST_FAILED after a failure, otherwise TYPE_FOOTER. With 20 items, position 20
        // is the footer.
        if(position + 1 == getItemCount()){
            return isLastItem ? TYPE_NONE : (isRequestFailed ? TYPE_REQUEST_FAILED : TYPE_FOOTER);
        }else{
            return TYPE_ITEM;
        }
    }

    /**
     * Holds the item row's views; the layout passed to the adapter must contain all of these ids,
     * including the group header views.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        int position;
        ImageView orderItemImage;
        TextView orderItemName;
        TextView orderItemCost;
        TextView orderItemTime;
        TextView orderItemState;
        TextView orderGroupTime;
        LinearLayout orderItemTop;

        public ItemViewHolder(View view){
            super(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);

            orderItemImage = (ImageView) view.findViewById(R.id.allOrders_item_image);
            orderItemName = (TextView) view.findViewById(R.id.allOrders_tv_item_name);
            orderItemCost = (TextView) view.findViewById(R.id.allOrders_tv_item_cost);
            orderItemTime = (TextView) view.findViewById(R.id.allOrders_tv_item_time);
            orderItemState = (TextView) view.findViewById(R.id.allOrders_tv_item_state);
            orderGroupTime = (TextView) view.findViewById(R.id.orderGroupTime);
            orderItemTop = (LinearLayout) view.findViewById(R.id.orderItemTop);
        }

        @Override
        public void onClick(View v) {
            // 判断监听器是否已经注册
            if (iOnRecyclerViewListener != null){
                LogUtil.verbose(TAG, "onClick：" + position);
                iOnRecyclerViewListener.onRecyclerViewItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Consumes the long click only when a listener is registered.
            boolean result = false;
            if (iOnRecyclerViewListener != null){
                LogUtil.verbose(TAG, "onLongClick：" + position);
                iOnRecyclerViewListener.onRecyclerViewItemLongClick(v, position);
                result = true;
            }
            return result;
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{
        public FooterViewHolder(View view){
            super(view);
        }
    }

    /**
     * Returns null when the list is empty, and otherwise the item at that index of the backing
     * list.
     */
    public OrderItem getItem(int position) {
        return orderItemList != null && !orderItemList.isEmpty() ? orderItemList.get(position) : null;
    }
}
