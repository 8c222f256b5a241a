/*
 * Shows the shop's enabled service items as a checklist and returns the checked ones to the
 * caller. initHelpers turns the JSON list passed as "item" into selectedIds. beginLoading requests
 * one page of up to 1000 items, and bindItem draws each row's check icon from selectedIds. Row
 * clicks and the footer's select-all row both edit selectedIds and then redraw the list, keeping
 * allSelected and the footer icon in step. Saving keeps only loaded items whose id is in
 * selectedIds and returns them as JSON under "select_service".
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import android.content.Intent;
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
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.ServiceItemBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择项目
 */
public class SelectProjectActivity extends ShopKeeperBaseActivity {

    /**
     * Footer check icon, assigned in onFixFooterReady; toggleSelectAll and refreshSelectAllIcon
     * dereference it, so the footer must exist before either runs.
     */
    private ImageView selectAllIcon;
    private ShopPresenter itemPresenter;
    /**
     * Read from the "limit" extra; when true, saving needs at least two checked items.
     */
    private boolean limitSelection;

    /**
     * Ids of checked items, seeded from the incoming list. It may hold ids of items that were
     * never loaded; onClickTopBarRight drops those because it only walks adapter items.
     */
    private List<Integer> selectedIds = new ArrayList<Integer>();

    /**
     * Tracks whether every loaded item is checked. toggleSelectAll reads it to choose between
     * clearing and filling, and refreshSelectAllIcon recomputes it from the list.
     */
    private boolean allSelected = true;
    /**
     * Status values for getItemsByShop; this screen passes only TYPE_ENABLED.
     */
    public static final String TYPE_ENABLED = "1";
    public static final String TYPE_DISABLED = "0";
    public static final String TYPE_PENDING = "2";

    @Override
    protected void initHelpers() {
        super.initHelpers();
        Intent intent = getIntent();
        String selectedItemString = intent.getStringExtra("item");
        limitSelection = intent.getBooleanExtra("limit", false);
        // When parseJson returns null the loop is skipped and the screen starts with nothing
        // checked.
        List items = JsonUtils.parseJson(selectedItemString, new TypeToken<List<ServiceItemBrief>>() {
        });
        if (items != null) {
            for (ServiceItemBrief item : (List<ServiceItemBrief>) items) {
                selectedIds.add(item.getId());
            }
        }
        // A large page size combined with canLoadMore returning false means the list is a single
        // page of at most 1000 items.
        pageSize = 1000;
        itemPresenter = new ShopPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("选择项目");
        setTopBarRightText("保存");
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        itemPresenter.getItemsByShop(MNJApplication.getShopId(), TYPE_ENABLED, pageSize, pageNo);
    }

    @Override
    protected void onFixFooterReady(FrameLayout footer) {
        super.onFixFooterReady(footer);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_select_project, footer, true);
        selectAllIcon = (ImageView) view.findViewById(R.id.iv_select_all);
        view.findViewById(R.id.ll_select_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelectAll();
            }
        });
    }

    // 当前为全选时清空选择，否则选中全部项目
    private void toggleSelectAll() {
        // Reads allSelected before flipping it: when everything was selected the list stays empty,
        // otherwise every loaded ServiceItemBrief id is added.
        selectedIds.clear();
        if (!allSelected) {
            for (Object item : createAdapter().getItems()) {
                if (item instanceof ServiceItemBrief) {
                    ServiceItemBrief simpleItem = (ServiceItemBrief) item;
                    selectedIds.add(simpleItem.getId());
                }
            }
        }
        createAdapter().notifyDataSetChanged();
        // The flip comes after the branch. Example: three loaded items, none checked, allSelected
        // false: all three ids are added, allSelected becomes true and the icon shows icon_s.
        // Pressing again clears the list and shows icon_ds.
        allSelected = !allSelected;
        selectAllIcon.setImageResource(allSelected ? R.drawable.icon_s : R.drawable.icon_ds);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.adapter_promo_service_item, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Relies on the view tag R.id.data holding the row's ServiceItemBrief. The click handler
        // reads the same tag, so it acts on the item currently bound to the view.
        ServiceItemBrief item = (ServiceItemBrief) holder.itemView.getTag(R.id.data);
        TextView serviceTitle = (TextView) ViewHelper.findView(holder.itemView, R.id.service_title);
        ImageView isChooseService = (ImageView) ViewHelper.findView(holder.itemView, R.id.is_choose_service);
        serviceTitle.setText(item.getName());
        isChooseService.setImageResource(selectedIds.contains(item.getId()) ? R.drawable.icon_s : R.drawable.icon_ds);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceItemBrief simpleItem = (ServiceItemBrief) v.getTag(R.id.data);
                if (selectedIds.contains(simpleItem.getId())) {
                    // Integer.valueOf makes this call remove(Object), deleting the id value rather
                    // than the element at that index.
                    selectedIds.remove(Integer.valueOf(simpleItem.getId()));
                } else {
                    selectedIds.add(simpleItem.getId());
                }
                // The footer state is recomputed from the whole list, so a single row click can
                // move it between checked and unchecked.
                refreshSelectAllIcon();
                createAdapter().notifyDataSetChanged();
            }
        });
    }

    private void refreshSelectAllIcon() {
        allSelected = isAllSelected();
        selectAllIcon.setImageResource(allSelected ? R.drawable.icon_s : R.drawable.icon_ds);
    }

    private boolean isAllSelected() {
        // An empty selection counts as not all selected, even when no items are loaded.
        if (selectedIds.isEmpty()) {
            return false;
        }
        for (Object item : createAdapter().getItems()) {
            if (item instanceof ServiceItemBrief) {
                ServiceItemBrief simpleItem = (ServiceItemBrief) item;
                if (!selectedIds.contains(simpleItem.getId())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onClickTopBarRight() {
        List<ServiceItemBrief> selectedItems = new ArrayList<ServiceItemBrief>();
        // Results follow adapter order and include only loaded items; selected ids with no loaded
        // item are dropped.
        for (Object item : createAdapter().getItems()) {
            if (item instanceof ServiceItemBrief) {
                ServiceItemBrief simpleItem = (ServiceItemBrief) item;
                if (selectedIds.contains(simpleItem.getId())) {
                    selectedItems.add(simpleItem);
                }
            }
        }
        // Example: with limit set and one item checked, the toast appears and the screen stays
        // open. With limit off, even an empty list is returned.
        if (limitSelection && selectedItems.size() < 2) {
            showLongToast("至少选择两个项目");
        } else {
            Intent data = new Intent();
            data.putExtra("select_service", JsonUtils.toJson(selectedItems));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public void setResultData(String key, Object result) {
        super.setResultData(key, result);
        // 项目列表加载完成后刷新全选图标
        if (Constants.DATASET_TYPE.SHOP_API.getItemsByShop.toString().equals(key)) {
            refreshSelectAllIcon();
        }
    }
}
