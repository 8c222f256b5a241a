/*
 * Lets the shop owner drag items and packages into a display order and saves that order back.
 * beginLoading asks the order presenter for the shop's sorted list. preprocessData flattens the
 * response into one adapter list, where each ValueItem section header is followed by its
 * SimpleItemV4 rows. The ItemTouchHelper built in initViews reorders those rows, and each finished
 * drag restarts a two-second timer on the shared handler. When refreshMessage fires,
 * dispatchMessage reads the adapter's current order, splits it back into items and packages, and
 * sends it to the presenter.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.ItemOrderPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.ui.widget.MnjSwipeRefreshLayout;
import com.dalvavio.support.ui.widget.TouchInterceptor;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ShopItemsAndPackages;
import io.swagger.client.model.SimpleItemV4;

import java.util.ArrayList;
import java.util.List;

public class ProjectOrderActivity extends ShopKeeperBaseActivity {

    /**
     * Both the load and the save go through this presenter, which initHelpers creates before
     * beginLoading uses it.
     */
    private ItemOrderPresenter orderPresenter;

    /**
     * Kept so that bindEmpty can recognise the first section header by reference. Each load
     * replaces both headers.
     */
    private ValueItem itemHeader;
    private ValueItem comboHeader;

    /**
     * The message id that dispatchMessage treats as the signal to save the current order.
     */
    private final int refreshMessage=43245;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        orderPresenter=new ItemOrderPresenter(this);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        orderPresenter.getSortedItemsByShop(MNJApplication.getShopId());
    }

    @Override
    protected Object preprocessData(Object response) {
        if (response instanceof ShopItemsAndPackages) {
            List<Object> items = new ArrayList<>();
            List<SimpleItemV4> innerItems=((ShopItemsAndPackages) response).getItems();
            // A section and its header are added only when its list is non-null and non-empty, so
            // with no packages the list ends after the items.
            if (innerItems!=null&&!innerItems.isEmpty()){
                itemHeader = new ValueItem("项目");
                items.add(itemHeader);
                items.addAll(innerItems);
            }

            List<SimpleItemV4> packages=((ShopItemsAndPackages) response).getPackages();
            if (packages!=null&&!packages.isEmpty()){
                comboHeader = new ValueItem("套餐");
                items.add(comboHeader);
                items.addAll(packages);
            }
            // Example: two items and one package give [项目 header, item1, item2, 套餐 header,
            // package1].
            return items;
        }
        return super.preprocessData(response);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("项目排序");
        // The callback is given the activity's adapter, the same one whose item order
        // dispatchMessage later saves.
        ItemTouchHelper.Callback callback = new DragSwipeCallback(createAdapter()) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // 只允许在同一分区内拖动
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                MultiTypeAdapter adapter= (MultiTypeAdapter) recyclerView.getAdapter();
                // A move is refused when the two rows have different view types, such as a section
                // header and an item row.
                if (adapter.getItemViewType(fromPosition)!=adapter.getItemViewType(toPosition)){
                    return false;
                }
                // Both positions now hold the same view type, and the casts below assume that type
                // is a SimpleItemV4 row.
                Object from= adapter.getItem(fromPosition);
                Object to=adapter.getItem(toPosition);
                // A null or empty item type counts as "". Two untyped rows may swap, but an
                // untyped row can't swap with a typed one, so items and packages stay within their
                // own section.
                String ty1="";
                String itemType1=((SimpleItemV4)from).getItemType();
                if (!TextUtils.isEmpty(itemType1)){
                    ty1=itemType1;
                }
                String ty2="";
                String itemType2=((SimpleItemV4)to).getItemType();
                if (!TextUtils.isEmpty(itemType2)){
                    ty2=itemType2;
                }
                if (!ty1.equals(ty2)){
                    return false;
                }
                return super.onMove(recyclerView, viewHolder, target);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // 拖动结束2秒后保存排序
                handler.removeCallbacksAndMessages(null);
                // All pending messages and callbacks on the handler are cleared first. Several
                // drags made within two seconds of each other therefore lead to a single save, two
                // seconds after the last drag ends.
                handler.sendEmptyMessageDelayed(refreshMessage,2000l);
            }
        };
        ItemTouchHelper orderHelper = new ItemTouchHelper(callback);
        orderHelper.attachToRecyclerView(getRecyclerView());
    }

    @Override
    protected void onFixHeaderReady(FrameLayout headerHolder) {
        super.onFixHeaderReady(headerHolder);
        // Inflates the fixed explanation banner directly into the header holder.
        View view = View.inflate(host, R.layout.adatper_item_order_header, headerHolder);
        TextView tvName=ViewHelper.findView(view,R.id.tv_name);
        // Html.fromHtml calls the ImageGetter for the <img /> tag, which has no source, so the
        // label icon is drawn inline at that spot in the text.
        tvName.setText(Html.fromHtml("移动 <img /> 上下拖动可为所有上线项目/套餐排序，排好的顺序将在微店中展示", new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_item_order_label);
                // The bounds add 3dp, converted to pixels for this screen, to the icon's natural
                // height.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + DensityUtils.dip2px(host,3.0F));
                return drawable;
            }
        }, null));
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public ValueViewHolder createEmptyHolder(ViewGroup parent) {
        // Section headers use the label layout and are disabled, so they don't react the way rows
        // do.
        View itemView = inflater.inflate(R.layout.adatper_item_order_label, parent, false);
        itemView.setEnabled(false);
        return new ValueViewHolder(itemView);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.adatper_item_order, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void bindEmpty(RecyclerView.ViewHolder holder, int position) {
        super.bindEmpty(holder, position);
        ValueItem above= (ValueItem) holder.itemView.getTag(R.id.data);
        TextView tvName=ViewHelper.findView(holder.itemView,R.id.tv_name);
        View divider=ViewHelper.findView(holder.itemView,R.id.v_divider);
        // Comparing by reference hides the divider only above the items header. The packages
        // header keeps its divider, which separates it from the item rows above.
        if (above==itemHeader){
            divider.setVisibility(View.GONE);
        }else {
            divider.setVisibility(View.VISIBLE);
        }
        // The header's item holds the section title set in preprocessData.
        tvName.setText(above.item.toString());
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        SimpleItemV4 item= (SimpleItemV4) holder.itemView.getTag(R.id.data);
        TextView tvName=ViewHelper.findView(holder.itemView, R.id.tv_name);
        tvName.setText(item.getItemName());
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (msg.what==refreshMessage){
            // Example: an on-screen order of [项目 header, item2, item1, 套餐 header, package1] is
            // saved as items [item2, item1] and packages [package1].
            ShopItemsAndPackages sortItems=new ShopItemsAndPackages();
            List<SimpleItemV4> items=new ArrayList<>();
            sortItems.setItems(items);
            List<SimpleItemV4> packages=new ArrayList<>();
            sortItems.setPackages(packages);
            // Rows are sorted only by their itemType, and each list keeps the on-screen order. A
            // row whose type is neither "PACKAGE" nor "ITEM" is left out of the save.
            for (Object e:createAdapter().getItems()){
                if (e instanceof SimpleItemV4){
                    String itemType=((SimpleItemV4)e).getItemType();
                    if ("PACKAGE".equals(itemType)){
                        packages.add((SimpleItemV4)e);
                    }else if ("ITEM".equals(itemType)){
                        items.add((SimpleItemV4)e);
                    }
                }
            }
            // Sends the whole reordered set at once, not just the rows that moved.
            orderPresenter.saveSortedItemsByShop(MNJApplication.getShopId(),sortItems);
        }
    }

    @Override
    public void setResultData(String requestCode, Object data) {
        // Once data arrives, the first touch the refresh layout intercepts turns pull-to-refresh
        // off. Returning false lets the event carry on as usual, and this class never turns
        // refresh back on.
        if (swipeRefresh instanceof MnjSwipeRefreshLayout){
            ((MnjSwipeRefreshLayout)swipeRefresh).setOnInterceptTouchEvent(new TouchInterceptor() {
                @Override
                public boolean intercept(MotionEvent event) {
                    swipeRefresh.setEnabled(false);
                    return false;
                }
            });
        }
        super.setResultData(requestCode, data);
    }
}
