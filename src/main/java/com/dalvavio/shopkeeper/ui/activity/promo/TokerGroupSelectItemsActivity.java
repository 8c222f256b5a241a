/*
 * Lets the user pick shop items from a paged list and sends the picks back to the caller as JSON.
 * The caller passes the current picks in the "data" extra and the mode in the "type" extra, and
 * initHelpers loads the picks into selectedItems. Each row bind reads that map. Each click handler
 * edits the map and calls notifyDataSetChanged, so every row rebinds from it. The top-bar confirm
 * then serialises the picks in list order. Share-group mode adds a per-item count stepper, and any
 * other type shows a plain select toggle.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.HeaderItem;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.CrowdFundingActItem;
import io.swagger.client.model.ServiceSimpleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RequestOptions;

public class TokerGroupSelectItemsActivity extends ShopKeeperBaseActivity {

    public static final int REQUEST_CODE_SELECT = 7261;

    /**
     * Values of the "type" extra. TYPE_SHARE_GROUP is the default and the only mode with the count
     * stepper; every other value gets the toggle layout.
     */
    public static final int TYPE_SHARE_GROUP = 10;
    public static final int TYPE_PROMO_SERVICE = 20;

    /**
     * Current picks keyed by String.valueOf of the item id. bindItem and onClickTopBarRight build
     * the same key from ServiceSimpleItem.getId, so seeded entries line up with loaded rows. Each
     * value holds the chosen count in num.
     */
    private Map<String, CrowdFundingActItem> selectedItems = new HashMap<>();
    private ShopPresenter presenter;

    private int itemType;

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("选择项目");
        setTopBarRightText("确定");
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        presenter = new ShopPresenter(this);
        itemType = getIntent().getIntExtra("type", TYPE_SHARE_GROUP);
        // When fromJson yields null, the screen starts with no picks. If two seeded entries share
        // an id, the later one replaces the earlier in the map.
        List<CrowdFundingActItem> items = JsonUtils.fromJson(getIntent().getStringExtra("data"), new TypeToken<List<CrowdFundingActItem>>() {});
        if (items != null) {
            for (CrowdFundingActItem item : items) {
                selectedItems.put(String.valueOf(item.getItemId()), item);
            }
        }
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // The first load and each further page make the same request for the current shop with the
        // fixed "1" argument; they differ only through the inherited pageSize and pageNo.
        presenter.getItemsByShopWithOptions(MNJApplication.getShopId(), "1", pageSize, pageNo, RequestOptions.create());
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        presenter.getItemsByShopWithOptions(MNJApplication.getShopId(), "1", pageSize, pageNo, RequestOptions.create());
    }

    @Override
    public HeaderViewHolder createHeaderHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_select_item_label, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        View view;
        if (itemType == TYPE_SHARE_GROUP) {
            view = inflater.inflate(R.layout.adapter_share_group_select_item, parent, false);
        } else {
            view = inflater.inflate(R.layout.adapter_promo_service_item_ext, parent, false);
        }
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int index) {
        super.bindItem(viewHolder, index);
        // The row's ServiceSimpleItem is read from the itemView's R.id.data tag. The map key is
        // built from its id, so it matches the keys seeded in initHelpers.
        ServiceSimpleItem item = (ServiceSimpleItem) viewHolder.itemView.getTag(R.id.data);
        String key = String.valueOf(item.getId());

        // Computed once per bind and used only for display. The click handlers read tags or the
        // map at click time instead, because a recycled view may by then show another item.
        boolean isSelected = selectedItems.containsKey(key);

        ImageView ivFlag;
        TextView tvName;

        if (itemType == TYPE_SHARE_GROUP) {
            ivFlag = (ImageView) ViewHelper.findView(viewHolder.itemView, R.id.iv_flag);
            tvName = (TextView) ViewHelper.findView(viewHolder.itemView, R.id.tv_name);

            ImageView ivMinus = (ImageView) ViewHelper.findView(viewHolder.itemView, R.id.iv_minus);
            ImageView ivPlus = (ImageView) ViewHelper.findView(viewHolder.itemView, R.id.iv_plus);
            TextView tvValue = (TextView) ViewHelper.findView(viewHolder.itemView, R.id.tv_value);

            // For a selected row, the stepper tags point at the live CrowdFundingActItem in the
            // map, so the handlers change the stored count directly. An unselected row clears the
            // tags and shows 0, which makes the plus handler create a new entry.
            if (isSelected) {
                CrowdFundingActItem crowdFundingActItem = selectedItems.get(key);
                ivMinus.setTag(R.id.data, crowdFundingActItem);
                ivPlus.setTag(R.id.data, crowdFundingActItem);
                tvValue.setText(NumberUtils.intValue(crowdFundingActItem.getNum()) + "");
            } else {
                ivMinus.setTag(R.id.data, null);
                ivPlus.setTag(R.id.data, null);
                tvValue.setText("0");
            }

            ivMinus.setTag(R.id.key, key);
            ivMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrowdFundingActItem item = (CrowdFundingActItem) view.getTag(R.id.data);
                    String key = (String) view.getTag(R.id.key);
                    if (item != null) {
                        // Example: num 3 becomes 2. A num of 1 (or anything intValue reads as 1 or
                        // less) removes the item from the map, so a selected item never keeps a
                        // count of 0.
                        if (NumberUtils.intValue(item.getNum()) > 1) {
                            item.setNum(item.getNum() - 1);
                        } else {
                            item.setNum(0);
                            selectedItems.remove(key);
                            view.setTag(R.id.data, null);
                        }
                        createAdapter().notifyDataSetChanged();
                    }
                }
            });

            ivPlus.setTag(R.id.key, key);
            // Gives the plus handler the ServiceSimpleItem it needs to build a new entry when the
            // row has no selection yet.
            ivPlus.setTag(R.id.value, item);
            ivPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrowdFundingActItem item = (CrowdFundingActItem) view.getTag(R.id.data);
                    String key = (String) view.getTag(R.id.key);
                    if (item != null) {
                        int newValue = NumberUtils.intValue(item.getNum());
                        // Counts stop at 99. At 99 a toast is shown and nothing changes; at 98 one
                        // tap makes it 99.
                        if (newValue >= 99) {
                            showLongToast("最大值为99");
                            return;
                        }
                        item.setNum(++newValue);
                    } else {
                        ServiceSimpleItem serviceSimpleItem = (ServiceSimpleItem) view.getTag(R.id.value);
                        CrowdFundingActItem crowdFundingActItem = new CrowdFundingActItem();
                        crowdFundingActItem.setItemId(serviceSimpleItem.getId());
                        crowdFundingActItem.setItemName(serviceSimpleItem.getName());
                        crowdFundingActItem.setNum(1);
                        selectedItems.put(key, crowdFundingActItem);
                        view.setTag(R.id.data, crowdFundingActItem);
                    }
                    createAdapter().notifyDataSetChanged();
                }
            });
        } else {
            tvName = (TextView) ViewHelper.findView(viewHolder.itemView, R.id.service_title);
            ivFlag = (ImageView) ViewHelper.findView(viewHolder.itemView, R.id.is_choose_service);
        }

        // Tapping the row toggles selection in both modes. Removing drops the stored count, so
        // re-adding starts again at 1.
        viewHolder.itemView.setTag(R.id.key, key);
        viewHolder.itemView.setTag(R.id.value, item);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String key = (String) view.getTag(R.id.key);
                if (selectedItems.containsKey(key)) {
                    selectedItems.remove(key);
                } else {
                    ServiceSimpleItem item = (ServiceSimpleItem) view.getTag(R.id.value);
                    CrowdFundingActItem crowdFundingActItem = new CrowdFundingActItem();
                    crowdFundingActItem.setItemId(item.getId());
                    crowdFundingActItem.setItemName(item.getName());
                    crowdFundingActItem.setNum(1);
                    selectedItems.put(key, crowdFundingActItem);
                }
                createAdapter().notifyDataSetChanged();
            }
        });

        // The flag image and name are set last, for both layouts, from isSelected and the bound
        // item.
        if (isSelected) {
            ivFlag.setImageResource(R.drawable.icon_s);
        } else {
            ivFlag.setImageResource(R.drawable.icon_ds);
        }
        tvName.setText(item.getName());
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        // Walks the adapter's loaded rows rather than the map. The result follows list order, and
        // the header and any other non-ServiceSimpleItem rows are skipped. Picks whose item is not
        // among the loaded rows are not returned: with seeded ids 5 and 9 and only id 5 loaded,
        // only id 5 comes back.
        List<CrowdFundingActItem> selects = new ArrayList<>();
        List<Object> data = createAdapter().getItems();
        for (Object object : data) {
            if (object instanceof ServiceSimpleItem) {
                String key = String.valueOf(((ServiceSimpleItem) object).getId());
                if (selectedItems.containsKey(key)) {
                    selects.add(selectedItems.get(key));
                }
            }
        }
        Intent i = new Intent();
        // The caller receives the picks under "data" and the mode under "type", the same extra
        // names this screen reads on entry.
        i.putExtra("data", JsonUtils.toJson(selects));
        i.putExtra("type", itemType);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    protected void updateAdapter(String msg, List data, MultiTypeAdapter adapter) {
        // label header above the item list
        data.add(0, new HeaderItem());
        // The header is inserted before super runs, so it reaches the adapter as the first row of
        // this data.
        super.updateAdapter(msg, data, adapter);
    }
}
