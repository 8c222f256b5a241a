/*
 * Lists promotions on two tabs: tab 0 shows share groups loaded through ShareGroupPresenter, tab 1
 * shows activities from ActivityPresenter, and getAdapterFor sends the share-group list action to
 * adapters[0] and every other result to adapters[1]. Tapping a tab 0 row or an add button opens
 * ShareGroupDetailActivity with REQUEST_SHARE_GROUP_DETAIL, and onActivityResult either reloads
 * tab 0 or removes the deleted row. Tab 1 rows and adds open TokerGroupDetailActivity. A
 * ResetEvent restarts loading, and the top-bar right button opens TokerHistoryActivity.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.events.ResetEvent;
import com.dalvavio.shopkeeper.ui.widget.promo.TokerItemView;
import com.dalvavio.support.presenter.ActivityPresenter;
import com.dalvavio.support.presenter.ShareGroupPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.viewpager.ViewPagerListActivity;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.BundleWrapper;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ShareGroupOverview;
import io.swagger.client.model.V2CfActGeneralInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareGroupManagerActivity extends ViewPagerListActivity
{

    @Override
    protected void initViews()
    {
        super.initViews();
        setTopBarCenterText("拼团管理");
        setTopBarRightText("历史");
    }

    /**
     * Serves tab 0 only.
     */
    private ShareGroupPresenter groupPresenter;
    /**
     * Serves every page index other than 0.
     */
    private ActivityPresenter tokerPresenter;

    @Override
    protected void initHelpers()
    {
        super.initHelpers();
        groupPresenter = new ShareGroupPresenter(this);
        tokerPresenter = new ActivityPresenter(this);
    }

    /**
     * Page 0 is the share-group tab; any other index is sent to the activity list with the same
     * page size and that tab's current page number.
     */
    @Override
    public void loadPage(int page)
    {
        int shopId = MNJApplication.getShopId();
        if (page == 0)
            groupPresenter.listShareGroups(shopId, pageSize, pageNumbers[page]);
        else
            tokerPresenter.getV2ActInfoList(shopId, pageSize, pageNumbers[page], 1);
    }

    /**
     * Any tag other than the share-group list action goes to the second adapter, so tab 1 receives
     * every other result.
     */
    @Override
    protected MultiTypeAdapter getAdapterFor(String tag)
    {
        if ("shareGroupListByShop".equals(tag))
            return adapters[0];
        return adapters[1];
    }

    /**
     * Same dispatch as loadPage; the page number comes from pageNumbers for that tab.
     */
    @Override
    public void loadNextPage(int page)
    {

        int shopId = MNJApplication.getShopId();
        if (page == 0)
            groupPresenter.listShareGroups(shopId, pageSize, pageNumbers[page]);
        else
        {
            tokerPresenter.getV2ActInfoList(shopId, pageSize, pageNumbers[page], 1);

        }
    }

    /**
     * Two titles, so two tabs; their order must match the index tests in loadPage,
     * createHeaderViewHolder and onBindHeader.
     */
    @Override
    protected ArrayList<String> getTitles()
    {
        ArrayList<String> list = new ArrayList<>();
        list.add("普通拼团");
        list.add("裂变拼团");
        return list;
    }

    /**
     * Tab 1's layout root must be a TokerItemView, since onBindHeader casts itemView to it.
     */
    @Override
    public ItemViewHolder createHeaderViewHolder(ViewGroup parent, int currentPage)
    {
        View view = null;
        if (currentPage == 0)
            view = inflater.inflate(R.layout.adapter_share_group_item, parent, false);
        else
            view = inflater.inflate(R.layout.adapter_toker_group_item, parent, false);
        return new ItemViewHolder(view);
    }


    /**
     * Reads each row's data from the R.id.data tag on its item view; tab 0 fills the title and
     * three counts, each unwrapped with NumberUtils.intValue before the suffix is added.
     */
    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int p, int currentPage)
    {
        super.onBindHeader(holder, p, currentPage);
        if (currentPage == 0)
        {
            ShareGroupOverview groupOverview = (ShareGroupOverview) holder.itemView.getTag(R.id.data);

            TextView tv_title = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_title);
            TextView tv_group_number = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_group_number);
            TextView tv_member_number = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_member_number);
            TextView tv_view_number = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_view_number);

            tv_title.setText(groupOverview.getTitle());
            tv_group_number.setText(NumberUtils.intValue(groupOverview.getGroupSuccessCount())+"人");
            tv_member_number.setText(NumberUtils.intValue(groupOverview.getMemberSuccessCount())+"人");
            tv_view_number.setText(NumberUtils.intValue(groupOverview.getViewCount())+"人");

            // The click reads the tag again from the tapped view instead of capturing
            // groupOverview, so a recycled holder opens whichever group it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    ShareGroupOverview groupOverview = (ShareGroupOverview) v.getTag(R.id.data);

                    BundleWrapper bundle = new BundleWrapper();
                    bundle.putInt("id", groupOverview.getId());
                    ActivityNavigator.start(host, ShareGroupDetailActivity.class, ShareGroupDetailActivity.REQUEST_SHARE_GROUP_DETAIL, bundle);

                }
            });
        } else
        {
            V2CfActGeneralInfo activity = (V2CfActGeneralInfo) holder.itemView.getTag(R.id.data);
            TokerItemView itemView = (TokerItemView) holder.itemView;
            itemView.set(activity);
        }


        // Only the last row of the current tab's adapter gets 14dp bottom padding; others are
        // reset to 0 because recycled holders keep the padding from an earlier position.
        if (p == adapters[currentPage].getItemCount() - 1)
        {
            holder.itemView.setPadding(0, 0, 0, DensityUtils.dp2px(host, 14.0F));
        } else
        {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected int getEmptyLayoutRes()
    {
        return R.layout.layout_share_group_empty_view;
    }

    /**
     * Nullable because the binding accepts layouts without these ids; updateEmptyView checks each
     * before use.
     */
    @Nullable
    @BindView(R.id.tv_add)
    View tv_add;

    @Nullable
    @BindView(R.id.tv_add_footer)
    View tv_add_footer;

    /**
     * Swaps the add buttons: an empty list shows tv_add and hides the footer add, a non-empty list
     * does the reverse.
     */
    @Override
    protected void updateEmptyView(MultiTypeAdapter adapter)
    {
        super.updateEmptyView(adapter);
        if (adapter.getItemCount() == 0)
        {
            if (tv_add != null)
                tv_add.setVisibility(View.VISIBLE);

            if (tv_add_footer != null)
                tv_add_footer.setVisibility(View.GONE);
        } else
        {
            if (tv_add != null)
                tv_add.setVisibility(View.GONE);

            if (tv_add_footer != null)
                tv_add_footer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Both add buttons share this handler; tab 0 opens a blank share-group detail for a result,
     * any other tab opens TokerGroupDetailActivity.
     */
    @OnClick({R.id.tv_add, R.id.tv_add_footer})
    @Optional
    void onAddShareGroup(View view)
    {
        if (currentPage == 0)
            ActivityNavigator.startForResult(host, ShareGroupDetailActivity.class, ShareGroupDetailActivity.REQUEST_SHARE_GROUP_DETAIL);
        else
            ActivityNavigator.start(host, TokerGroupDetailActivity.class);
    }

    /**
     * Adds the add-button footer layout into the fixed footer container.
     */
    @Override
    protected void onFixFooterReady(FrameLayout layout)
    {
        super.onFixFooterReady(layout);
        View.inflate(host, R.layout.layout_share_group_add_view, layout);

    }

    @Override
    protected String getEmptyMessage()
    {
        return "还没有拼团内容喔~";
    }

    /**
     * Handles only returns from the share-group detail. No intent or an id of 0 reloads tab 0,
     * which covers a save and a plain back press; a nonzero id is a deleted group, so id 42
     * removes the first overview whose id unwraps to 42.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 0)
            switch (requestCode)
            {
                case ShareGroupDetailActivity.REQUEST_SHARE_GROUP_DETAIL:
                    if (data == null || data.getIntExtra("id", 0) == 0)
                    {
                        loadPage(0);
                    } else
                    {
                        // A deleted group comes back with its id; drop it from the list
                        List items = createAdapters()[0].getItems();
                        int id = data.getIntExtra("id", 0);
                        for (Object o : items)
                        {
                            if (o instanceof ShareGroupOverview)
                            {
                                if (NumberUtils.intValue(((ShareGroupOverview) o).getId()) == id)
                                {
                                    createAdapters()[0].removeItem(o);
                                    break;
                                }
                            }
                        }
                    }
                    break;
            }
    }

    /**
     * Returns one ResetEvent subscriber whose main-thread handler restarts loading through
     * beginLoading after the base handling.
     */
    @Override
    protected ArrayList createRegisteredObjects()
    {
        ArrayList list = new ArrayList();
        list.add(new ResetEvent()
        {
            @Override
            public void onEventMainThread(ResetEvent event)
            {
                super.onEventMainThread(event);
                beginLoading();
            }
        });
        return list;
    }

    /**
     * When an intent arrives naming TokerGroupDetailActivity in class_name, all its extras are
     * forwarded to a newly started TokerGroupDetailActivity; any other class name is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        String className = intent.getStringExtra("class_name");
        if (TokerGroupDetailActivity.class.getName().equals(className))
        {
            BundleWrapper wrapper = new BundleWrapper();
            wrapper.putAll(intent.getExtras());
            ActivityNavigator.start(host, TokerGroupDetailActivity.class, wrapper);
        }
    }

    /**
     * Opens TokerHistoryActivity after the base handling.
     */
    @Override
    public void onClickTopBarRight()
    {
        super.onClickTopBarRight();

        ActivityNavigator.start(host,TokerHistoryActivity.class);
    }
}
