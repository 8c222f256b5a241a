/*
 * Lets the user pick the shops that a set of service items is copied into, then sends the copy
 * request. The item list arrives as JSON in the "data" extra and stays unparsed until
 * confirmation. When the shop list loads, setResultData drops the current shop and checks every
 * remaining one. Row clicks and the footer select-all row then edit selectedShopIds, and bindItem
 * draws each check icon from it. Confirming builds a CopyItemsToShopsRequest from the parsed item
 * ids and the checked shop ids, and setResultData closes the screen when the copy reply reports
 * success.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.presenter.ShopkeeperPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.CopyItemsToShopsRequest;
import io.swagger.client.model.ApiResult;
import io.swagger.client.model.ServiceItemBrief;
import io.swagger.client.model.ShopkeeperShop;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择该项目应用到的门店
 */
public class SelectStoreActivity extends ShopKeeperBaseActivity {

    private ShopkeeperPresenter storePresenter;
    private ShopPresenter itemPresenter;
    private ImageView selectAllIcon;

    /**
     * Raw JSON of the ServiceItemBrief list to copy; it is parsed only in onClickTopBarRight.
     */
    private String dataExtra;
    /**
     * Ids of checked shops. refreshSelectAllIcon compares its size with the adapter count, so the
     * count is right only while it holds no duplicates and no ids of unlisted shops.
     */
    private List<Integer> selectedShopIds = new ArrayList<Integer>();

    /**
     * The footer click flips this before refilling the list, while refreshSelectAllIcon derives it
     * from counts.
     */
    private boolean allSelected = true;

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("选择门店");
        showTopBarRightText("确定", true);
        dataExtra = getIntent().getStringExtra("data");
        storePresenter = new ShopkeeperPresenter(this);
        itemPresenter = new ShopPresenter(this);
    }

    @Override
    protected void onFixFooterReady(FrameLayout footer) {
        super.onFixFooterReady(footer);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_select_store, footer, true);
        selectAllIcon = (ImageView) view.findViewById(R.id.iv_select_all);
        view.findViewById(R.id.ll_select_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipped first: turning it on fills selectedShopIds with every listed shop id,
                // and turning it off leaves the list empty.
                allSelected = !allSelected;
                selectedShopIds.clear();
                if (allSelected) {
                    for (int i = 0; i < createAdapter().getItemCount(); i++) {
                        // Casts every adapter entry to ShopkeeperShop, so the list must hold only
                        // shops.
                        ShopkeeperShop item = (ShopkeeperShop) createAdapter().getItem(i);
                        selectedShopIds.add(item.getShopId());
                    }
                }
                createAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // Requests at most 100 shops; because canLoadMore returns false, later pages are never
        // fetched.
        storePresenter.getShops(MNJApplication.getId(), 100, pageNo);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.adapter_select_store_item, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        ShopkeeperShop item = (ShopkeeperShop) holder.itemView.getTag(R.id.data);
        TextView shopName = (TextView) ViewHelper.findView(holder.itemView, R.id.shop_name);
        TextView itemNumber = (TextView) ViewHelper.findView(holder.itemView, R.id.item_number);
        ImageView isChooseService = (ImageView) ViewHelper.findView(holder.itemView, R.id.is_choose_service);
        shopName.setText(item.getName());
        itemNumber.setText("" + item.getItemCount());
        isChooseService.setImageResource(NumberUtils.booleanValue(selectedShopIds.contains(item.getShopId())) ? R.drawable.icon_s : R.drawable.icon_ds);
        // The footer state is recomputed on every row bind, so it matches the list after any
        // redraw.
        refreshSelectAllIcon();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopkeeperShop item = (ShopkeeperShop) v.getTag(R.id.data);
                if (NumberUtils.booleanValue(selectedShopIds.contains(item.getShopId()))) {
                    selectedShopIds.remove(item.getShopId());
                } else {
                    selectedShopIds.add(item.getShopId());
                }
                refreshSelectAllIcon();
                createAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setResultData(String key, Object result) {
        if (Constants.DATASET_TYPE.SHOPKEEPER_API.GetShops.toString().equals(key)) {
            // 去掉当前门店，其余门店默认全部选中
            int currentShop = MNJApplication.getShopId();
            // The break after remove is required, because continuing a for-each after removing
            // from the list would throw ConcurrentModificationException. Only the first shop
            // matching the current shop id is removed.
            for (ShopkeeperShop item : (List<ShopkeeperShop>) result) {
                if (item.getShopId() == currentShop) {
                    ((List<ShopkeeperShop>) result).remove(item);
                    break;
                }
            }
            // Any earlier selection is discarded on each load, so a refresh re-checks every listed
            // shop.
            selectedShopIds.clear();
            List<ShopkeeperShop> shopList = (List<ShopkeeperShop>) result;
            for (int i = 0, size = shopList.size(); i < size; i++) {
                ShopkeeperShop item = shopList.get(i);
                selectedShopIds.add(item.getShopId());
            }
        }
        // Runs after the trimming above, so super receives the list without the current shop.
        super.setResultData(key, result);
        if (Constants.DATASET_TYPE.SHOP_API.copyItemsToShops.toString().equals(key)) {
            ApiResult result1 = (ApiResult) result;
            // Only code 1 closes the screen, showing the message; any other value keeps
            // the screen open.
            if (result1.getCode() == 1) {
                showLongToast(result1.getMessage());
                finish();
            } else {
                showLongToast("项目复制失败");
            }
        }
    }

    private void refreshSelectAllIcon() {
        // Example: 4 listed shops with 3 checked gives false and icon_ds. With no shops and none
        // checked, 0 equals 0 and the result is true.
        allSelected = selectedShopIds.size() == createAdapter().getItemCount();
        selectAllIcon.setImageResource(allSelected ? R.drawable.icon_s : R.drawable.icon_ds);
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();

        // No request is sent when no shop is checked.
        if (selectedShopIds.size() == 0) {
            showLongToast("至少选中一个门店");
        } else {
            // The request gets its own list, so later edits to selectedShopIds do not change what
            // was sent.
            List<Integer> shopList = new ArrayList<>();
            for (int i = 0; i < selectedShopIds.size(); i++) {
                shopList.add(selectedShopIds.get(i));
            }
            TypeToken<List<ServiceItemBrief>> typeToken = new TypeToken<List<ServiceItemBrief>>() {};
            List itemList = JsonUtils.parseJson(dataExtra, typeToken);

            List<Integer> itemIds = new ArrayList<>();
            // When parseJson returns null, itemIds stays empty and the request is still sent.
            if (itemList != null) {
                for (int i = 0; i < itemList.size(); i++) {
                    itemIds.add(((ServiceItemBrief) itemList.get(i)).getId());
                }
            }
            // setItemIds takes the item ids and setShopIds takes the target shop ids.
            CopyItemsToShopsRequest copyItemDetail = new CopyItemsToShopsRequest();
            copyItemDetail.setItemIds(itemIds);
            copyItemDetail.setShopIds(shopList);
            // The reply is handled in setResultData under the copyItemsToShops key.
            itemPresenter.copyItemsToShops(copyItemDetail);
        }
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }
}
