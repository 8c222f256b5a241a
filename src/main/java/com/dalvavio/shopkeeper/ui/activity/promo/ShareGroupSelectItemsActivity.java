/*
 * Shows a two-tab picker where tab 0 lists the shop's items through paged requests and tab 1 lists
 * its packages through a single request. Selection state lives in selectedLists, one list per tab.
 * initHelpers seeds it from the JSON list passed in the "data" extra. Row binding rebuilds an
 * ItemSpecBean from the row's tagged data, both to show whether it is selected and to toggle it on
 * click. The top-bar confirm button returns only the current tab's selection as JSON in the "data"
 * result extra and then finishes.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.bonus.ItemSpecBean;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.viewpager.ViewPagerListActivity;
import com.dalvavio.support.ui.viewpager.PageEvent;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.ItemPackage;
import io.swagger.client.model.ServiceSimpleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分享团的项目 或套餐
 */
public class ShareGroupSelectItemsActivity extends ViewPagerListActivity {
    private ShopPresenter promoApi;
    /**
     * Index 0 holds selected items and index 1 holds selected packages, so every access indexes
     * the array by currentPage.
     */
    private List[] selectedLists = new ArrayList[2];
    /**
     * Holds the event of the latest loadPage call, and acceptPageEvent accepts only events equal
     * to it.
     */
    private PageEvent pageRequest;


    @Override
    protected void initParams() {
        super.initParams();
        setTopBarRightText("确定");
        setTopBarCenterText("选择内容");

    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        promoApi = new ShopPresenter(this);
        selectedLists[0] = new ArrayList<ItemSpecBean>();
        selectedLists[1] = new ArrayList<ItemSpecBean>();

        // The incoming selection is split by item type, so the right tab shows its rows as already
        // chosen.
        String json = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(json)) {
            List<ItemSpecBean> jsonObjects = JsonUtils.fromJson(json, new
                    TypeToken<List<ItemSpecBean>>() {
                    });
            for (ItemSpecBean b : jsonObjects) {
                // Types 0 and 2 go to the items tab and any other type goes to the packages tab,
                // which matches the type 1 that row binding gives to packages.
                int isE = NumberUtils.intValue(b.getItemType());
                if (isE == 0 || isE == 2) {
                    selectedLists[0].add(b);//项目类
                } else {
                    selectedLists[1].add(b); // 套餐
                }
            }
        }
    }


    @Override
    public void loadPage(int position) {
        // A fresh event replaces the previous one, so responses to earlier first-page requests no
        // longer match in acceptPageEvent.
        pageRequest = new PageEvent();
        pageRequest.deliverRequest = true;
        pageRequest.position = position;
        pageRequest.cacheFirst = true;

        int shopId = MNJApplication.getShopId();
        // The items tab is paged with pageSize and pageNumbers[position], while the packages tab
        // is fetched in one call without paging arguments.
        if (position == 0) {
            promoApi.getItemsByShopWithOptions(shopId, "1",
                    pageSize, pageNumbers[position], pageRequest);

        } else {
            promoApi.getItemPackageInShop(shopId, "1", pageRequest);
        }

    }

    @Override
    public void loadNextPage(int position) {
        if (position == 0) {
            // Only tab 0 has further pages, and these follow-up requests carry no PageEvent.
            promoApi.getItemsByShopWithOptions(MNJApplication.getShopId(),
                    "1", pageSize, pageNumbers[position], null);
        }
    }

    @Override
    protected boolean canLoadMore() {
        // Only the items tab loads more, which matches loadNextPage ignoring tab 1.
        return currentPage == 0;
    }


    @Override
    protected ArrayList<String> getTitles() {
        ArrayList<String> ts = new ArrayList<>();
        ts.add("上线项目");
        ts.add("上线套餐");
        return ts;
    }

    @Override
    public ItemViewHolder createHeaderViewHolder(ViewGroup parent, int type) {
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.adapter_promo_service_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position, final int currentPage) {
        super.onBindHeader(holder, position, currentPage);
        Object data = holder.itemView.getTag(R.id.data);
        String title = "";
        TextView tvTitle = (TextView) ViewHelper.findView(holder.itemView, R.id.service_title);
        final ImageView chooseService = (ImageView) ViewHelper.findView(holder.itemView, R.id.is_choose_service);

        // The bean is rebuilt from the tagged row data so that contains() can compare it by
        // ItemSpecBean equality with entries seeded from JSON or added on earlier clicks.
        final ItemSpecBean b = new ItemSpecBean();
        if (data instanceof ServiceSimpleItem) {
            title = ((ServiceSimpleItem) data).getName();
            b.setItemId(((ServiceSimpleItem) data).getId());
            b.setItemType(((ServiceSimpleItem) data).getItemType());
            b.setItemName(((ServiceSimpleItem) data).getName());
        } else if (data instanceof ItemPackage) {
            title = ((ItemPackage) data).getName();
            b.setItemId(((ItemPackage) data).getId());
            b.setItemType(1);
            b.setItemName(((ItemPackage) data).getName());
        }
        tvTitle.setText(title);
        // A row shows icon_s when its bean is in the current tab's list and icon_ds otherwise.
        chooseService.setImageResource(selectedLists[currentPage].contains(b) ? R.drawable.icon_s : R.drawable.icon_ds);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read again at click time rather than captured at bind time, so a
                // recycled holder acts on whatever data it is bound to when tapped.
                Object data = v.getTag(R.id.data);
                final ItemSpecBean b = new ItemSpecBean();
                if (data instanceof ServiceSimpleItem) {
                    b.setItemId(((ServiceSimpleItem) data).getId());
                    b.setItemType(((ServiceSimpleItem) data).getItemType());
                    b.setItemName(((ServiceSimpleItem) data).getName());
                } else if (data instanceof ItemPackage) {
                    b.setItemId(((ItemPackage) data).getId());
                    b.setItemType(1);
                    b.setItemName(((ItemPackage) data).getName());
                }

                // 套餐只能单选
                if (!selectedLists[currentPage].contains(b)) {
                    // Adding on tab 1 first clears the list, so picking package B while A is
                    // selected leaves only B. Tapping a row that is already selected removes it on
                    // either tab.
                    if (currentPage == 1) {
                        selectedLists[currentPage].clear();
                    }
                    selectedLists[currentPage].add(b);
                } else {
                    selectedLists[currentPage].remove(b);
                }
                // Triggers a rebind so the selection icons reflect the change.
                ShareGroupSelectItemsActivity.this.createAdapter().notifyDataSetChanged();
            }
        });
    }


    @Override
    protected boolean acceptPageEvent(PageEvent event) {
        return event.equals(pageRequest);
    }


    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();

        // Only the visible tab's list is returned; for example, two items chosen on tab 0 are
        // dropped if the user confirms while tab 1 is showing.
        List selectedList = selectedLists[currentPage];
        System.err.println(JsonUtils.toJson(selectedList));
        Intent intent = new Intent();
        intent.putExtra("data", JsonUtils.toJson(selectedList));
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    @Override
    protected MultiTypeAdapter getAdapterFor(String collection) {
        // Maps a response's collection name to the adapter of the tab it fills, and returns null
        // for any other collection.
        if (Constants.DATASET_TYPE.SHOP_API.getItemsByShop.toString().equals(collection)) {
            return adapters[0];
        } else if (Constants.DATASET_TYPE.SHOP_API.getItemPackageInShop.toString().equals(collection)) {
            return adapters[1];
        }
        return null;
    }


    @Override
    protected void bindHeader(FrameLayout parent, int position) {
        super.bindHeader(parent, position);
        // Tab 0 gets an inflated header layout, while tab 1 gets a 14dp grey spacer with a 1px
        // line along its bottom edge.
        if (position == 0) {
            View.inflate(getContext(), R.layout.adapter_select_share_group_item, parent);
        } else {
            View h = new View(host);
            h.setBackgroundResource(R.color.theme_light_grey);
            h.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(host, 14.0f)));
            parent.addView(h);

            h = new View(host);
            h.setBackgroundResource(R.color.light_grey_line);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1);
            layoutParams.gravity = Gravity.BOTTOM;
            h.setLayoutParams(layoutParams);
            parent.addView(h);

        }
    }

    @Override
    protected void setupRecyclerView(MnjBaseRecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super.setupRecyclerView(recyclerView, refreshLayout);
        recyclerView.setBackgroundResource(R.color.theme_light_grey);
    }
}
