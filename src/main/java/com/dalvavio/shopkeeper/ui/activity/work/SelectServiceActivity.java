/*
 * Lets the user choose which shop service items a beautician offers, then saves the choice.
 * Loading is chained: beginLoading fetches the beautician's current items, that result fetches all
 * shop items of category "1", and refreshSelection marks each shop item the beautician already
 * has. The checked states live in selectedStates, keyed by list position. Row clicks, the
 * select-all toggle and the confirm button all use them, and the confirm button sends the checked
 * ids and closes the screen on success.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.event.HistoryEvent;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.presenter.BeauticianPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.DensityUtils;

import io.swagger.client.model.AddItemRequest;
import io.swagger.client.model.ApiResult;
import io.swagger.client.model.ServiceSimpleItem;

import java.util.ArrayList;
import java.util.List;

public class SelectServiceActivity extends ShopKeeperBaseActivity {

    /**
     * Category sent with the shop item request.
     */
    String shopCategoryId = "1";
    private static final String SUCCESS_MESSAGE = "操作成功";
    private List<ServiceSimpleItem> allServices = new ArrayList<>();
    private List<ServiceSimpleItem> beauticianServices = new ArrayList<>();
    /**
     * Checked state per position in allServices; refreshSelection writes keys 0 to size-1, so
     * every row and loop index has an entry.
     */
    private SparseArray<Boolean> selectedStates = new SparseArray<>();
    private ImageView selectAllIcon;
    private LinearLayout selectAllLayout;
    /**
     * True only when every row is checked; it drives the select-all icon.
     */
    private boolean allSelected = true;
    /**
     * Passed unchanged as the last argument of the beautician items request.
     */
    private boolean loadAll = true;

    private ShopPresenter beauticianPresenter;
    private BeauticianPresenter itemPresenter;
    private int beauticianId;

    @Override
    protected void initParams() {
        super.initParams();
        // The layout is set here, before initViews looks up the select-all views.
        setContentView(R.layout.activity_select_service);
    }

    @Override
    protected void initViews() {
        super.initViews();
        selectAllIcon = (ImageView) findViewById(R.id.iv_select_all);
        selectAllLayout = (LinearLayout) findViewById(R.id.ll_select_all);
        initTopBar();
    }

    private void initTopBar() {
        setTopBarCenterText("请选择项目分类");
        showTopBarRightText("确定", true);
    }

    @Override
    protected void initData() {
        super.initData();
        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the overall choice and copies it to every position; e.g. three rows with
                // one checked become all checked, or all unchecked if all were checked.
                allSelected = !allSelected;
                selectAllIcon.setImageResource(allSelected ? R.drawable.icon_s : R.drawable.icon_ds);
                for (int i = 0; i < selectedStates.size(); i++) {
                    selectedStates.put(i, allSelected);
                }
                createAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        /**
         * 这里把pageSize写的很大是因为这个列表需要一次性拿全美容师已有的项目
         */
        pageSize = 1000;
        // Defaults to 0 when the caller passes no beautician id.
        beauticianId = getIntent().getIntExtra("beautician_id", 0);
        beauticianPresenter = new ShopPresenter(this);
        itemPresenter = new BeauticianPresenter(this);
    }

    @Override
    public void setResultData(String methodName, Object data) {
        // The beautician's items are stored, not shown; only then is the full shop list requested,
        // so refreshSelection has both lists to compare.
        if (Constants.DATASET_TYPE.BEAUTICIAN_API.getItembyBeautician.toString()
                .equals(methodName)) {
            beauticianServices = (List<ServiceSimpleItem>) data;
            /**
             * 一定要等到美容师的项目都加载完，才能加载全量的项目列表
             */
            beauticianPresenter.getItemsByShop(MNJApplication.getShopId(), shopCategoryId, pageSize,
                    pageNo);
        } else if (Constants.DATASET_TYPE.SHOP_API.getItemsByShop.toString().equals(methodName)) {
            // Only the full shop list reaches the base class for display, and only after its
            // checked states have been built.
            allServices = (List<ServiceSimpleItem>) data;
            refreshSelection();
            super.setResultData(methodName, allServices);
        } else if (Constants.DATASET_TYPE.BEAUTICIAN_API.addItemForBeautician.toString()
                .equals(methodName)) {
            ApiResult msg = (ApiResult) data;
            // Success is judged by the message text matching SUCCESS_MESSAGE; any other text is
            // shown and the screen stays open.
            if (SUCCESS_MESSAGE.equals(msg.getMessage())) {
                showLongToast(msg.getMessage());
                // Posts a HistoryEvent before closing so subscribers learn of the saved change.
                EventBusHelper.post(new HistoryEvent());
                finish();
            } else {
                showLongToast(msg.getMessage());
            }
        }
    }

    /**
     * 刷新选中项目
     */
    private void refreshSelection() {
        // Compares the id of every shop item with every beautician item; e.g. shop ids 1, 2, 3 and
        // beautician id 2 give states false, true, false, with allSelected false. An empty shop
        // list leaves allSelected true.
        selectedStates.clear();
        allSelected = true;
        for (int i = 0; i < allServices.size(); i++) {
            boolean hasService = false;
            for (int j = 0; j < beauticianServices.size(); j++) {
                // Ids are compared as int values, not as Integer objects.
                if (allServices.get(i).getId().intValue() == beauticianServices.get(j).getId().intValue()) {
                    hasService = true;
                    break;
                }
            }

            if (hasService) {
                selectedStates.put(i, true);
            } else {
                selectedStates.put(i, false);
                allSelected = false;
            }
        }
        selectAllIcon.setImageResource(allSelected ? R.drawable.icon_s : R.drawable.icon_ds);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        return new ItemViewHolder(
                LayoutInflater.from(getContext()).inflate(R.layout.adapter_promo_service_item,
                        parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        final ServiceSimpleItem item = (ServiceSimpleItem) holder.itemView
                .getTag(R.id.data);
        TextView serviceTitle = (TextView) ViewHelper.findView(holder.itemView,
                R.id.service_title);
        final ImageView chooseIcon = (ImageView) ViewHelper.findView(holder.itemView,
                R.id.is_choose_service);
        serviceTitle.setText(item.getName());
        // Reads the state for this position, so selectedStates must already hold an entry for it.
        chooseIcon.setImageResource(selectedStates.get(position) ? R.drawable.icon_s
                : R.drawable.icon_ds);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles this row, then recomputes select-all from every row.
                selectedStates.put(position, !selectedStates.get(position));
                updateSelectAllState();
                createAdapter().notifyDataSetChanged();
            }
        });

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView
                .getLayoutParams();
        // The last row gets a 60 dp bottom margin and the others are reset to 0, because a
        // recycled row may still carry the margin from earlier.
        if (createAdapter().getItemCount() == position + 1) {
            params.bottomMargin = DensityUtils.dp2px(host, 60.0F);
        } else {
            params.bottomMargin = 0;
        }
        holder.itemView.setLayoutParams(params);
    }
    
    /**
     * ANDs every row's state; with no rows it stays true.
     */
    private void updateSelectAllState() {
        allSelected = true;
        for (int i = 0; i < selectedStates.size(); i++) {
            allSelected &= selectedStates.get(i);
        }
        selectAllIcon.setImageResource(allSelected ? R.drawable.icon_s : R.drawable.icon_ds);
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        // Collects the ids of checked rows in list order and sends them as the beautician's items;
        // the answer returns as addItemForBeautician.
        ArrayList<Integer> selectedIds = new ArrayList<>();
        for (int i = 0; i < allServices.size(); i++) {
            if (selectedStates.get(i)) {
                selectedIds.add(allServices.get(i).getId());
            }
        }
        AddItemRequest itemRequest = new AddItemRequest();
        itemRequest.setItems(selectedIds);
        itemPresenter.addItem(beauticianId, itemRequest);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // First step of the load chain; setResultData makes the shop items request once this
        // answer arrives.
        itemPresenter.getItemsByBeautician(beauticianId, pageSize, pageNo, loadAll);
    }

    @Override
    public boolean isCustomLayout() {
        // Returns true; the screen's layout is set in initParams.
        return true;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        // pageSize 1000 fetches all items at once, so no further pages are requested.
        return false;
    }
}
