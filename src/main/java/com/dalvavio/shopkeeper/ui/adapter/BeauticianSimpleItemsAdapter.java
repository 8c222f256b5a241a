/*
 * Lists a shop's beauticians in a RecyclerView from an untyped list whose element class depends on
 * the page type given to the constructor: BeauticianItem when type is above 1,
 * BeauticianSimpleItem otherwise. Each row shows a name, a 156x156 avatar loaded by Picasso, a
 * counter label and a button. The button's click starts an activity chosen by the same type,
 * passing the beautician id as "bid" and, for types 0 and 1, the shop id read from the hosting
 * activity. A non-empty list gets one extra trailing slot, which getItemViewType turns into a
 * load-more footer, or into a zero-sized one once the last page is reached or a request has
 * failed. updateDataSet(list, page) drives the paging, and row clicks and long clicks go to an
 * optional IOnRecyclerViewListener.
 */
package com.dalvavio.shopkeeper.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.AllOrdersPersonalActivity;
import com.dalvavio.shopkeeper.ui.activity.AppointmentsAllDayActivity;
import com.dalvavio.shopkeeper.ui.activity.AppointmentsTodayActivity;
import com.dalvavio.shopkeeper.ui.activity.BeauticianAppListAlldayActivity;
import com.dalvavio.shopkeeper.ui.activity.BeauticianAppListTodayActivity;
import com.dalvavio.shopkeeper.ui.activity.BeauticianDetailsActivity;
import com.dalvavio.shopkeeper.ui.activity.ScheduleActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.utils.ImageUtil;
import com.dalvavio.support.utils.LogUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.BeauticianSimpleItem;

import java.util.List;

/**
 * Contains Beautician simple information of a shop
 *
 */
public class BeauticianSimpleItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = BeauticianSimpleItemsAdapter.class.getSimpleName();
    /**
     * View type codes returned by getItemViewType; only TYPE_ITEM gets a beautician row, and the
     * other three all inflate the footer layout, differing only in size.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_NONE = 0;// 无数据
    private static final int TYPE_REQUEST_FAILED = -1;
    private Context context;
    private IOnRecyclerViewListener iOnRecyclerViewListener;
    private Constants.BEAUTICIAN_TYPE beauticianitemsType;
    /**
     * Holds either BeauticianItem or BeauticianSimpleItem elements to match type; it is the
     * caller's list kept by reference, so the clear and update methods change the caller's list
     * too.
     */
    private List beauticianSimpleItemList;
    /**
     * Set by the paged updateDataSet when a page comes back short or null, and reset only when
     * page 0 is requested.
     */
    public boolean isLastItem = false;
    /**
     * Raised by onRequestFailed; in this class only setIsRequestFailed lowers it again.
     */
    private boolean isRequestFailed = false;
    private int itemLayoutResId;
    /**
     * Filled only inside the button click handler for types 0 and 1, just before it is put in the
     * bundle.
     */
    private int shopid;
    /**
     * Page kind: selects the element class read in onBindViewHolder, the row labels and the
     * activity the button opens.
     */
    private int type;

    /**
     * @param context
     * @param itemLayoutResId ID of the inflated layout resource used to render items
     * @param type            表示页面的不同：值为1表示今日预约，0表示全部预约，3为工单，4为排班，5为详情
     */
    public BeauticianSimpleItemsAdapter(Context context, int itemLayoutResId, List beauticianItems, int type) {
        // The list must be non-null, because getItemCount calls isEmpty on it before anything
        // else.
        this.itemLayoutResId = itemLayoutResId;
        this.beauticianSimpleItemList = beauticianItems;
        this.type = type;
        this.context = context;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    /**
     * Same effect as setiOnRecyclerViewListener; with a null listener ItemViewHolder ignores row
     * clicks and long clicks.
     */
    public void setOnRecyclerViewListener(IOnRecyclerViewListener iOnRecyclerViewListener) {
        LogUtil.verbose(TAG, "setOnrecyclerViewListener");
        this.iOnRecyclerViewListener = iOnRecyclerViewListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            holder = new BeauticianSimpleItemsAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutResId, null));
        } else if (viewType == TYPE_FOOTER) {
            View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer, null);
            // The loading footer spans the full width and wraps its content height.
            footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new FooterViewHolder(footerView);
        } else if (viewType == TYPE_NONE) {
            View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer, null);
            // A zero-by-zero footer keeps the final slot in the count but takes no space once
            // there are no more pages.
            footerView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            holder = new FooterViewHolder(footerView);
        } else if (viewType == TYPE_REQUEST_FAILED) {
            View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer, null);
            // A failed request collapses the footer the same way, so no loading indicator stays
            // visible.
            footerView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            holder = new FooterViewHolder(footerView);
        }
        // getItemViewType only returns the four handled codes, so a holder is always created.
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        LogUtil.verbose(TAG, "onBindViewHolder：" + position);
        String beauticianName;
        String beauticianImgId;
        Integer beauticianAppCount;
        Integer beauticianServiceCount;
        Integer beauticianId;
        // Footer holders need no binding; only beautician rows are filled in.
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Stored so that row clicks and long clicks report the position this holder was last
            // bound to.
            itemViewHolder.position = position;
            final Button btn = itemViewHolder.beauticianSimpleItemBtn;
            TextView apptTV = itemViewHolder.beauticianApptTV;
            TextView apptCount = itemViewHolder.beauticianApptCount;
            // Defaults to 0 so the counter that the current element class does not carry still
            // shows a number.
            beauticianAppCount = 0;
            beauticianServiceCount = 0;
            // The casts assume the list matches type; for example, type 3 with
            // BeauticianSimpleItem elements throws ClassCastException here.
            if (type > 1) {//工单、排班、详情页面的数据为BeauticianItem
                beauticianName = ((BeauticianItem) beauticianSimpleItemList.get(position)).getName();
                beauticianImgId = ((BeauticianItem) beauticianSimpleItemList.get(position)).getImgId();
                beauticianServiceCount = ((BeauticianItem) beauticianSimpleItemList.get(position)).getServiceCount();
                beauticianId = ((BeauticianItem) beauticianSimpleItemList.get(position)).getId();
            } else {
                beauticianName = ((BeauticianSimpleItem) beauticianSimpleItemList.get(position)).getName();
                beauticianImgId = ((BeauticianSimpleItem) beauticianSimpleItemList.get(position)).getImgId();
                beauticianAppCount = ((BeauticianSimpleItem) beauticianSimpleItemList.get(position)).getAppCount();
                beauticianId = ((BeauticianSimpleItem) beauticianSimpleItemList.get(position)).getId();
            }
            itemViewHolder.beauticianName.setText(beauticianName);
            // The image URL asks for 156x156 and Picasso resizes and center-crops to the same
            // size, showing the default drawable while loading and on error.
            Picasso.with(context)
                    .load(ImageUtil.getImgURL(beauticianImgId, 156, 156))
                    .placeholder(R.drawable.default_beautician)
                    .resize(156, 156)
                    .centerCrop()
                    .error(R.drawable.default_beautician)
                    .into(itemViewHolder.beauticianHeadImage);
            // Types 0, 1 and 3 set the label and counter, while 4 and 5 hide the label and only
            // set the button text; any other type leaves the inflated texts.
            switch (type) {
                case 1:
                    apptTV.setText("今日预约：");
                    apptCount.setText(String.valueOf(beauticianAppCount));
                    btn.setText("查看全部");
                    break;
                case 0:
                    apptTV.setText("全部预约");
                    apptCount.setText(String.valueOf(beauticianAppCount));
                    btn.setText("查看全部");
                    break;
                case 3:
                    apptTV.setText("累计订单：");
                    apptCount.setText(String.valueOf(beauticianServiceCount));
                    btn.setText("查看全部");
                    break;
                case 4:
                    apptTV.setVisibility(View.INVISIBLE);
                    btn.setText("查看排班");
                    break;
                case 5:
                    apptTV.setVisibility(View.INVISIBLE);
                    btn.setText("查看详情");
                    break;
            }

            Picasso.with(context)
                    .load(ImageUtil.getImgURL(beauticianImgId, 156, 156))
                    .placeholder(R.drawable.default_beautician)
                    .resize(156, 156)
                    .centerCrop()
                    .error(R.drawable.default_beautician)
                    .into(itemViewHolder.beauticianHeadImage);
            // Copied into a final local so the anonymous click listener can capture it.
            final Integer finalBeauticianId = beauticianId;
            itemViewHolder.beauticianSimpleItemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    switch (type) {
                        case 4://只跳转到相关美容师的排班表界面
                            // putInt unboxes the Integer id, so a null id throws
                            // NullPointerException here; the same holds in every case below.
                            bundle.putInt("bid", finalBeauticianId);
                            context.startActivity(new Intent(context, ScheduleActivity.class)
                                    .putExtras(bundle));
                            break;

                        case 5://跳转到相关美容师的详情界面
                            bundle.putInt("bid", finalBeauticianId);
                            context.startActivity(new Intent(context, BeauticianDetailsActivity.class)
                                    .putExtras(bundle));
                            break;
                        case 3://只跳转到相关美容师的工单界面
                            bundle.putInt("bid", finalBeauticianId);
                            context.startActivity(new Intent(context, AllOrdersPersonalActivity.class)
                                    .putExtras(bundle));
                            break;
                        case 0://跳转到相关美容师的全天预约界面
                            // For type 0 the adapter must have been built with an
                            // AppointmentsAllDayActivity as context, or this cast throws when the
                            // button is tapped.
                            shopid = ((AppointmentsAllDayActivity) context).getShopid();
                            LogUtil.verbose(TAG, "shopid" + shopid);
                            bundle = new Bundle();
                            bundle.putInt("shopid", shopid);
                            bundle.putInt("bid", finalBeauticianId);
                            context.startActivity(new Intent(context, BeauticianAppListAlldayActivity.class)
                                    .putExtras(bundle));
                            break;
                        case 1://跳转到相关美容师在预约界面的预约列表
                            // For type 1 the context must be an AppointmentsTodayActivity, which
                            // supplies the shop id passed on with the beautician id.
                            shopid = ((AppointmentsTodayActivity) context).getShopid();
                            LogUtil.verbose(TAG, "shopid" + shopid);
                            bundle = new Bundle();
                            bundle.putInt("shopid", shopid);
                            bundle.putInt("bid", finalBeauticianId);
                            context.startActivity(new Intent(context, BeauticianAppListTodayActivity.class)
                                    .putExtras(bundle));
                            break;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields 0 slots, so no footer appears; n beauticians yield n + 1, e.g. 20
        // beauticians give 21 slots with the footer at position 20.
        return beauticianSimpleItemList.isEmpty() == false && beauticianSimpleItemList.size() > 0
                ? (beauticianSimpleItemList != null && beauticianSimpleItemList.size() > 0
                ? beauticianSimpleItemList.size() + 1 : 1) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final slot can be a footer; isLastItem is tested first, so it wins over a
        // failed request, although both give a zero-sized footer.
        if (position + 1 == getItemCount()) {
            if (isLastItem) {
                return TYPE_NONE;
            }
            if (isRequestFailed) {
                return TYPE_REQUEST_FAILED;
            }
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * Returns null for an empty list; otherwise List.get throws for positions out of range,
     * including the footer position.
     */
    public Object getItem(int position) {
        return beauticianSimpleItemList != null && !beauticianSimpleItemList.isEmpty() ? beauticianSimpleItemList.get(position) : null;
    }

    public Object getBeauticianSimpleItem(int position) {
        return beauticianSimpleItemList != null && !beauticianSimpleItemList.isEmpty() ? beauticianSimpleItemList.get(position) : null;

    }

    /**
     * Empties the shared list and redraws, which leaves zero slots and no footer.
     */
    public void clearDataSet() {
        beauticianSimpleItemList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the contents without touching isLastItem or isRequestFailed.
     */
    public void updateDataSet(List beauticianSimpleItemList) {
        this.beauticianSimpleItemList.clear();
        this.beauticianSimpleItemList.addAll(beauticianSimpleItemList);
        this.notifyDataSetChanged();
    }

    /**
     * Pages are expected to hold 20 items: page 0 with 20 clears the list, adds 20 and keeps the
     * footer; a next page with 7 makes 27 rows and sets isLastItem, collapsing the footer.
     */
    public void updateDataSet(List beauticianSimpleItemList, int page) {
        if (page == 0) {//If the first page is requested, isLastItem property  should be set to false
            this.isLastItem = false;
            this.beauticianSimpleItemList.clear();
        }

        // A null page ends paging and adds nothing; the view is still refreshed, as the list may
        // have been cleared.
        if (beauticianSimpleItemList == null || beauticianSimpleItemList.size() < 20) {
            // A page shorter than 20, or a null page, marks the end, so later calls only add rows
            // until page 0 is requested again.
            this.isLastItem = true;
            if (beauticianSimpleItemList != null) {
                this.beauticianSimpleItemList.addAll(beauticianSimpleItemList);
            }
            this.notifyDataSetChanged();
        } else {
            this.beauticianSimpleItemList.addAll(beauticianSimpleItemList);
            this.notifyDataSetChanged();
        }
    }

    /**
     * The redraw makes the final slot a zero-sized TYPE_REQUEST_FAILED footer, unless isLastItem
     * is already set.
     */
    public void onRequestFailed() {
        this.isRequestFailed = true;
        notifyDataSetChanged();
    }

    public boolean isRequestFailed() {
        return isRequestFailed;
    }

    public void setIsRequestFailed(boolean isRequestFailed) {
        this.isRequestFailed = isRequestFailed;
    }

    public void setiOnRecyclerViewListener(IOnRecyclerViewListener iOnRecyclerViewListener) {
        LogUtil.verbose(TAG, "setOnRecyclerViewLinstener");
        this.iOnRecyclerViewListener = iOnRecyclerViewListener;
    }

    /**
     * Plain holder for the footer variants; it binds nothing.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Constructor.
         *
         * @param view The footer view
         */
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Handles taps on the whole row, separate from the button listener set in onBindViewHolder,
     * and forwards them with the stored position.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        Button beauticianSimpleItemBtn;
        CircleImageView beauticianHeadImage;
        TextView beauticianName;
        TextView beauticianApptTV;
        TextView beauticianApptCount;
        /**
         * position of the current {@link #itemView} in the {@link RecyclerView}
         */
        int position;

        /**
         * Constructor. Binds the child views of the item view and registers the click listeners.
         *
         * @param view The item view
         */
        public ItemViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            beauticianHeadImage = (CircleImageView) view.findViewById(R.id.iv_shopkeeper_beautician_head_image);
            beauticianName = (TextView) view.findViewById(R.id.tv_shopkeeper_beautician_name);
            beauticianApptTV = (TextView) view.findViewById(R.id.tv_shopkeeper_beautician_apptsTV);
            beauticianApptCount = (TextView) view.findViewById(R.id.tv_shopkeeper_beautician_apptCount);
            beauticianSimpleItemBtn = (Button) view.findViewById(R.id.beautician_item_appointment_roundBtn);
        }

        @Override
        public void onClick(View v) {
            if (iOnRecyclerViewListener != null) {
                LogUtil.verbose(TAG, "onClick：" + position);
                iOnRecyclerViewListener.onRecyclerViewItemClick(v, this.position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (iOnRecyclerViewListener != null) {
                LogUtil.verbose(TAG, "onLongClick：" + position);
                iOnRecyclerViewListener.onRecyclerViewItemLongClick(v, this.position);
                // Returning true consumes the long click only when a listener is set; otherwise
                // false lets default handling go on.
                return true;
            }
            return false;
        }
    }
}
