/*
 * Lists the current shop's service items page by page and returns the tapped one's name and id to
 * the caller. The presenter, created in initHelpers, serves both the first load and every further
 * page, and bindItem puts each item's name on its row.
 */
package com.dalvavio.shopkeeper.ui.activity.menu.rememberappointment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ServiceSimpleItem;

public class ChooseProjectActivity extends ShopKeeperBaseActivity {
    private ShopPresenter presenter;

    @Override
    protected void initHelpers() {
        super.initHelpers();

        // beginLoading and loadMoreData both call this presenter, so they need initHelpers to have
        // run first.
        presenter = new ShopPresenter(this);
    }

    @Override
    protected void initViews() {
        setTopBarCenterTextRes(R.string.choose_project);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // The shop id comes from the application; the null second argument and the current
        // pageSize and pageNo are passed as they stand after the base method runs.
        presenter.getItemsByShop(MNJApplication.getShopId(), null, pageSize, pageNo);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        // Same request as the first load, using whatever pageNo holds after super.loadMoreData.
        presenter.getItemsByShop(MNJApplication.getShopId(), null, pageSize, pageNo);
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        // Inflated against parent without attaching, so the row gets layout params from the parent
        // and RecyclerView attaches it later.
        View serviceNameItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_only_name_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(serviceNameItem);
        return holder;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        // The row's item comes from its R.id.data tag.
        ServiceSimpleItem item = (ServiceSimpleItem) holder.itemView.getTag(R.id.data);
        TextView name = (TextView) ViewHelper.findView(holder.itemView, R.id.service_name);
        name.setText(item.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click looks the item up by the position captured at bind time, not from the
                // row's tag.
                ServiceSimpleItem selected = (ServiceSimpleItem) createAdapter().getItem(position);

                Intent intent = new Intent(ChooseProjectActivity.this, RememberAppointmentActivity.class);
                intent.putExtra("chooseProjectName", selected.getName());
                intent.putExtra("chooseProjectId", selected.getId());
                // RESULT_OK carries chooseProjectName and chooseProjectId back to the caller, and
                // then the screen closes.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }
}
