/*
 * Shows a paged list of ServiceItem rows in a RecyclerView, followed by one trailing slot whose
 * look depends on paging state. Callers feed pages through updateDataSet(data, page), which
 * appends to the shared list and sets isLastItem when a page holds fewer than 20 entries;
 * onRequestFailed sets isRequestFailed. getItemCount adds the trailing slot after the items, and
 * getItemViewType turns it into a full-size loading footer or a zero-size view from those two
 * flags. Each holder hides fields once, by the SERVICEITEMS_TYPE given at construction, and is
 * filled on every bind; clicks report the bound position to the listener.
 */
package com.dalvavio.shopkeeper.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.utils.CommonUtil;
import com.dalvavio.support.utils.ImageUtil;
import com.dalvavio.support.utils.LogUtil;
import com.squareup.picasso.Picasso;

import io.swagger.client.model.ServiceItem;

import java.util.List;

public class ServiceItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final String TAG = ServiceItemsAdapter.class.getSimpleName();
    /**
     * Receives row clicks and long clicks; it may stay null, in which case clicks are ignored and
     * long clicks return false.
     */
    private IOnRecyclerViewListener iOnRecyclerViewListener;
    private int itemLayoutResId; // item布局
    private List<ServiceItem> serviceItemList;
    /**
     * Fixed at construction; every ItemViewHolder reads it to decide which row fields to hide, so
     * all rows of one adapter share the same layout variant.
     */
    private Constants.SERVICEITEMS_TYPE serviceitemsType;
    /**
     * Used by Picasso to load row images and by the holder to read a color resource.
     */
    private Context context;

    /**
     * Set when the last loaded page held fewer than 20 entries, which makes the trailing slot a
     * zero-size view instead of the loading footer. Only a page-0 update resets it.
     */
    private boolean isLastItem = false;
    /**
     * Set by onRequestFailed; it makes the trailing slot zero size when isLastItem has not already
     * done so. Only setIsRequestFailed clears it.
     */
    private boolean isRequestFailed = false;

    /**
     * View types returned by getItemViewType. The three non-item types inflate the same footer
     * layout; only TYPE_FOOTER keeps it full width, the other two collapse it to 0 by 0.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_NONE = 0;
    private static final int TYPE_REQUEST_FAILED = -1;

    public boolean isLastItem()
    {
        return isLastItem;
    }

    /**
     * Keeps the given list itself, so clearDataSet and the updateDataSet methods change the
     * caller's list in place; it must be non-null and mutable because getItemCount and the update
     * methods call it directly.
     */
    public ServiceItemsAdapter(Context context, int itemLayoutResId, List<ServiceItem> dataList,
                               Constants.SERVICEITEMS_TYPE serviceitemsType)
    {
        this.itemLayoutResId = itemLayoutResId;
        this.serviceItemList = dataList;
        this.serviceitemsType = serviceitemsType;
        this.context = context;
    }

    public void setOnRecyclerViewListener(IOnRecyclerViewListener onRecyclerViewListener)
    {
        LogUtil.verbose(TAG, "setOnRecyclerViewListener");
        this.iOnRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * Emptying the list makes getItemCount return 0, so not even the footer slot is shown; the
     * paging flags are left as they were.
     */
    public void clearDataSet()
    {
        this.serviceItemList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Replaces all items without touching isLastItem or isRequestFailed; data must be non-null
     * because addAll is called on it.
     */
    public void updateDataSet(List<ServiceItem> data)
    {
        this.serviceItemList.clear();
        this.serviceItemList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Example: page 0 with 20 entries clears the list, keeps isLastItem false and gives 21 slots
     * with a loading footer last; page 1 with 5 entries grows the list to 25, sets isLastItem, and
     * slot 25 becomes a zero-size view.
     */
    public void updateDataSet(List<ServiceItem> data, int page)
    {
        if (page == 0)
        {
            isLastItem = false;
            this.serviceItemList.clear();
        }
        // a page with fewer than 20 entries is the last one
        if (data == null || data.size() < 20)
        {
            isLastItem = true;
            // A null page only marks the end. Nothing is added, but the change is still notified
            // here.
            if (data != null)
            {
                this.serviceItemList.addAll(data);
            }
            notifyDataSetChanged();
        }
        else
        {
            this.serviceItemList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Notifies so the trailing slot is re-typed; while isLastItem is false the loading footer
     * collapses to zero size.
     */
    public void onRequestFailed()
    {
        isRequestFailed = true;
        notifyDataSetChanged();
    }

    public boolean isRequestFailed()
    {
        return isRequestFailed;
    }

    /**
     * Does not notify, so the trailing slot keeps its type until the next notify or rebind.
     */
    public void setIsRequestFailed(boolean isRequestFailed)
    {
        this.isRequestFailed = isRequestFailed;
    }

    /**
     * Inflates the row layout for TYPE_ITEM and the shared footer layout for the other three
     * types, giving the footer explicit LinearLayout params because it is inflated without a
     * parent. Any other view type gets null, but getItemViewType returns only these four.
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
            // Zero-size params keep the slot in the count while showing nothing.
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
     * Fills item rows only; footer holders carry no data. The position is stored in the holder so
     * its click handlers can report it later.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        LogUtil.verbose(TAG, "onBindViewHolder: " + position);
        if (holder instanceof ItemViewHolder)
        {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.position = position;
            LogUtil.verbose(TAG, serviceItemList.get(position).getName());
            LogUtil.verbose(TAG, serviceItemList.get(position).getDescription());
            LogUtil.verbose(TAG, "" + serviceItemList.get(position).getSaleCost());
            LogUtil.verbose(TAG, "" + serviceItemList.get(position).getCost());
            LogUtil.verbose(TAG, "" + serviceItemList.get(position).getScores());
            LogUtil.verbose(TAG, "" + serviceItemList.get(position).getIsValid());
            itemViewHolder.serviceItemName.setText(serviceItemList.get(position).getName());
            itemViewHolder.serviceItemScores.setText(String.valueOf(serviceItemList.get(position).getScores()));
            String duration = serviceItemList.get(position).getDuration();
            // Duration and the two prices are shown as text with a fixed suffix or prefix added.
            itemViewHolder.serviceItemDuration.setText(duration + "分钟");
            itemViewHolder.serviceItemDescription.setText(serviceItemList.get(position).getDescription());
            itemViewHolder.serviceItemSaleCost.setText("￥" + serviceItemList.get(position).getSaleCost());
            itemViewHolder.serviceItemCost.setText("￥" + serviceItemList.get(position).getCost());
            itemViewHolder.serviceItemShopName.setText(serviceItemList.get(position).getShopName());
            Integer dis = serviceItemList.get(position).getDistance();
            itemViewHolder.serviceItemDistance.setText(CommonUtil.getDistanceDisplay(dis));

            // Both branches set the label because holders are recycled; without the else a valid
            // item could keep the label left by an invalid item bound earlier.
            if (!serviceItemList.get(position).getIsValid())
            {
                itemViewHolder.serviceItemOffTheShelf.setText("已下架");
            }
            else
            {
                itemViewHolder.serviceItemOffTheShelf.setText("");
            }
            // Requests a 156-pixel square image URL, then resizes and center-crops to the same
            // size; default_item shows while loading and when loading fails.
            Picasso.with(context)
                    .load(ImageUtil.getImgURL(serviceItemList.get(position).getImgId(), 156, 156))
                    .placeholder(R.drawable.default_item).resize(156, 156).centerCrop().error(R.drawable.default_item)
                    .into(itemViewHolder.serviceItemImage);
        }
    }

    /**
     * Item count plus one trailing slot, or 0 when there are no items, so an empty list shows no
     * footer. Example: 20 items give 21 slots, with slot 20 the footer.
     */
    @Override
    public int getItemCount()
    {
        if (serviceItemList.isEmpty() || serviceItemList.size() <= 0)
        {
            return 0;
        }
        else
        {
            return serviceItemList != null && serviceItemList.size() > 0 ? serviceItemList.size() + 1 : 1;
        }
    }

    /**
     * Only the last slot is a footer; isLastItem is checked before isRequestFailed, so once the
     * end is reached a failed request no longer changes the type.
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

    /**
     * Returns null on an empty list; otherwise only positions below the list size map to an entry,
     * and the footer slot's position equals the size.
     */
    public ServiceItem getItem(int position)
    {
        return (serviceItemList != null && !serviceItemList.isEmpty()) ? serviceItemList.get(position) : null;
    }

    /**
     * Looks up the row views once per holder; serviceItemSelect is treated as optional and is null
     * when the layout has no select button.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
    {
        /**
         * Position from the last bind; the click handlers report this value to the listener.
         */
        int position;
        TextView serviceItemName;
        TextView serviceItemScores;
        TextView serviceItemDuration;
        TextView serviceItemDescription;
        TextView serviceItemSaleCost;
        TextView serviceItemCost;
        TextView serviceItemOffTheShelf;
        TextView serviceItemRefundableTag;
        TextView serviceItemShopName;
        TextView serviceItemDistance;
        TextView serviceItemSPTag;
        ImageView serviceItemImage;
        Button serviceItemOrder;
        private View serviceItemSelect;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            // The whole row and, when present, the select button share onClick, so the listener
            // tells them apart by the View it receives.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            serviceItemName = (TextView) itemView.findViewById(R.id.serviceItem_name);
            serviceItemScores = (TextView) itemView.findViewById(R.id.serviceItem_scores);
            serviceItemDuration = (TextView) itemView.findViewById(R.id.serviceItem_duration);
            serviceItemDescription = (TextView) itemView.findViewById(R.id.serviceItem_description);
            serviceItemShopName = (TextView) itemView.findViewById(R.id.serviceItem_shopName);
            serviceItemDistance = (TextView) itemView.findViewById(R.id.serviceItem_distance);
            serviceItemSaleCost = (TextView) itemView.findViewById(R.id.serviceItem_saleCost);
            serviceItemCost = (TextView) itemView.findViewById(R.id.serviceItem_cost);
            serviceItemOffTheShelf = (TextView) itemView.findViewById(R.id.serviceItem_OffTheShelf);
            // setFlags replaces the paint's flags, so strike-through and anti-aliasing are the
            // only flags left on these two labels.
            serviceItemCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            serviceItemOffTheShelf.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            serviceItemRefundableTag = (TextView) itemView.findViewById(R.id.serviceItem_RefundableTag);
            serviceItemImage = (ImageView) itemView.findViewById(R.id.serviceItem_image);
            serviceItemOrder = (Button) itemView.findViewById(R.id.serviceItem_btn_order);
            serviceItemSPTag = (TextView) itemView.findViewById(R.id.serviceItem_SPTag);
            serviceItemSelect = itemView.findViewById(R.id.serviceItem_btn_select);
            if (serviceItemSelect != null)
            {
                serviceItemSelect.setOnClickListener(this);
            }
            // Visibility is decided once here, not at bind time; because serviceitemsType is fixed
            // for the adapter, a recycled holder still matches every item it is bound to.
            switch (serviceitemsType)
            {
                case ITEMS_BY_SHOP:
                    serviceItemScores.setVisibility(View.GONE);
                    serviceItemShopName.setVisibility(View.GONE);
                    serviceItemDistance.setVisibility(View.GONE);
                    serviceItemRefundableTag.setVisibility(View.GONE);
                    serviceItemSPTag.setVisibility(View.GONE);
                    serviceItemOrder.setVisibility(View.GONE);
                    serviceItemOffTheShelf.setVisibility(View.GONE);
                    break;
                case ITEMS_BY_CATEGORY:
                    serviceItemScores.setVisibility(View.GONE);
                    serviceItemShopName.setVisibility(View.GONE);
                    serviceItemDistance.setVisibility(View.GONE);
                    serviceItemRefundableTag.setVisibility(View.GONE);
                    serviceItemSPTag.setVisibility(View.GONE);
                    serviceItemOrder.setVisibility(View.GONE);
                    serviceItemOffTheShelf.setVisibility(View.GONE);
                    break;
                // Besides hiding fields, this variant recolors the scores text and gives it a
                // white background.
                case ITEMS_BY_SERIES:
                    serviceItemDuration.setVisibility(View.GONE);
                    serviceItemDescription.setVisibility(View.GONE);
                    serviceItemCost.setVisibility(View.GONE);
                    serviceItemSPTag.setVisibility(View.GONE);
                    serviceItemImage.setVisibility(View.GONE);
                    serviceItemOffTheShelf.setVisibility(View.GONE);
                    serviceItemScores.setTextColor(ServiceItemsAdapter.this.context.getResources().getColor(R.color.text_style_ff6d5d));
                    serviceItemScores.setBackgroundResource(R.color.white);
                    break;
                case ITEMS_BY_BEAUTICIAN:
                    serviceItemScores.setVisibility(View.GONE);
                    serviceItemShopName.setVisibility(View.GONE);
                    serviceItemDistance.setVisibility(View.GONE);
                    serviceItemRefundableTag.setVisibility(View.GONE);
                    serviceItemSPTag.setVisibility(View.GONE);
                    serviceItemOrder.setVisibility(View.GONE);
                    serviceItemOffTheShelf.setVisibility(View.GONE);
                    break;
                // Same hiding as the shop variant, plus showing the select button when the layout
                // has one.
                case ITEMS_SELECT_BY_BEAUTICIAN:
                    serviceItemScores.setVisibility(View.GONE);
                    serviceItemShopName.setVisibility(View.GONE);
                    serviceItemDistance.setVisibility(View.GONE);
                    serviceItemRefundableTag.setVisibility(View.GONE);
                    serviceItemSPTag.setVisibility(View.GONE);
                    serviceItemOrder.setVisibility(View.GONE);
                    serviceItemOffTheShelf.setVisibility(View.GONE);
                    if (serviceItemSelect != null)
                    {
                        serviceItemSelect.setVisibility(View.VISIBLE);
                    }
                    break;
                case ITEMS_BY_CUSTOMER:
                    serviceItemDescription.setVisibility(View.GONE);
                    serviceItemCost.setVisibility(View.GONE);
                    serviceItemSPTag.setVisibility(View.GONE);
                    serviceItemOrder.setVisibility(View.GONE);
                    serviceItemScores.setVisibility(View.GONE);
                    break;
                // Runs on into default, which only breaks.
                case ITEMS_BY_RECOMMENDED:
                    serviceItemDuration.setVisibility(View.GONE);
                    serviceItemShopName.setVisibility(View.GONE);
                    serviceItemDistance.setVisibility(View.GONE);
                    serviceItemRefundableTag.setVisibility(View.GONE);
                    serviceItemOrder.setVisibility(View.GONE);
                    serviceItemOffTheShelf.setVisibility(View.GONE);
                default:
                    break;
            }
        }

        /**
         * Forwards to the listener with the bound position, and does nothing when no listener is
         * set.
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
         * Returns true to mark the long click handled only when a listener received it; false lets
         * the system treat it as unhandled.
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
