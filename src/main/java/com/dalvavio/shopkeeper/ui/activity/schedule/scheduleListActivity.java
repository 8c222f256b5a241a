/*
 * Shows a paged, refreshable list of a shop's staff, and opens a schedule screen for the tapped
 * person. initHelpers chooses the shop and creates the presenter. beginLoading and loadMoreData
 * request pages through that presenter. createItemHolder and bindItem build each row from the
 * BeauticianSimpleItem found in the row's R.id.data tag.
 */
package com.dalvavio.shopkeeper.ui.activity.schedule;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.utils.UserTypes;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.BeauticianSimpleItem;

public class scheduleListActivity extends ShopKeeperBaseActivity {

    /**
     * Comes from the shop_id extra, or from the application's current shop when the extra is
     * absent.
     */
    private int shopId;
    private ShopPresenter loader;
    /**
     * Head image size in pixels, computed from 50dp in initParams and used for both width and
     * height of the resized image URL.
     */
    private int imageSize;
    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.beautician_item_appoiment, parent, false);

        return new ItemViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {

        // bindItem relies on the row view already holding its BeauticianSimpleItem in the
        // R.id.data tag; the position argument is not read.
        BeauticianSimpleItem item = (BeauticianSimpleItem) holder.itemView.getTag(R.id.data);

        ImageView head = (ImageView) ViewHelper.findView(holder.itemView, R.id.iv_shopkeeper_beautician_head_image);
        TextView name = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_shopkeeper_beautician_name);
        TextView appCount = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_shopkeeper_beautician_apptCount);
        // Requests a server-resized square image, shows the default head picture while loading or
        // on failure, and tags the request with the context.
        PicassoManager.from(getContext()).load(ImageUrlUtils.getResizedUrl(item.getImgId(), imageSize, imageSize))
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_default_header)
                .error(R.drawable.ic_default_header)
                .fit()
                .tag(getContext())
                .into(head);

        name.setText(item.getName());

        // The second text shows the name of the person's user type, derived from getPosition.
        appCount.setText(UserTypes.getUserTypeName(item.getPosition()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The item is read again from the clicked view's tag at click time rather than
                // captured, so it matches whatever the row was last bound to.
                BeauticianSimpleItem item = (BeauticianSimpleItem) v.getTag(R.id.data);
                Bundle bundle = new Bundle();
                bundle.putString("name",item.getName());
                bundle.putInt("b_id",item.getId());
                // Passes the name and the id as b_id to the schedule management screen.
                ActivityNavigator.start(host, ScheduleManageActivity.class, bundle);
            }
        });

    }

    @Override
    protected void initParams() {
        imageSize = DensityUtils.dip2px(getContext(),50.0F);
    }

    @Override
    protected void initViews() {
        setTopBarCenterTextRes(R.string.manage_work);
    }

    @Override
    protected String getPageName() {
        return "schedule_manage";
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        // Read here and not in a field initializer, because the Intent is only available once the
        // Activity exists.
        shopId = getIntent().getIntExtra("shop_id", MNJApplication.getShopId());
        loader = new ShopPresenter(this);
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // A fresh load and a load-more make the same request, using the inherited pageSize and
        // pageNo.
        loader.getBeauticianAppListByShop(shopId, true, pageSize, pageNo);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        loader.getBeauticianAppListByShop(shopId, true, pageSize, pageNo);
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }
}
