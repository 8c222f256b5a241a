/*
 * Lists cities that CustomerApi loads when loading begins, and marks the city equal to the
 * app-wide selection with a check icon. Tapping a row makes that city the selection, returns its
 * name to the caller with result code 2 and closes the screen. The list behaviour comes from the
 * base activity hooks overridden here: a custom layout, pull-to-refresh, a visible back button and
 * no loading of further pages.
 */
package com.dalvavio.shopkeeper.ui.login;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.presenter.CustomerApi;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.GeneralItem;

public class SelectCityActivity extends ShopKeeperBaseActivity {
    private CustomerApi cityListPresenter;

    @Override
    protected void initViews() {
        setTopBarCenterText("选择城市");
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        this.cityListPresenter = new CustomerApi(this);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        // The row is inflated without a parent, so its root layout parameters are not applied from
        // the RecyclerView.
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(this.getContext().LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.select_city_item, null);
        return new ItemViewHolder(convertView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        // The city is read from the row's tag under R.id.data. The cast assumes that tag holds a
        // GeneralItem.
        final GeneralItem city = (GeneralItem) viewHolder.itemView.getTag(R.id.data);
        TextView cityName = ViewHelper.findView(viewHolder.itemView, R.id.select_city_name);
        ImageView status = ViewHelper.findView(viewHolder.itemView, R.id.select_city_status);
        cityName.setText(city.getName());
        if(city.equals(MNJBaseApplication.getSelectCity())){
            status.setImageResource(R.drawable.ic_city_choose);
        }else {
            // Resource 0 clears the icon, so a recycled row that once showed the check loses it.
            status.setImageResource(0);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MNJBaseApplication.setSelectCity(city);
                // The list is refreshed so the check moves to the tapped city before the screen
                // finishes.
                createAdapter().notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("cityName",city.getName());
                // The caller receives result code 2 and the name under the "cityName" extra.
                setResult(2,intent);
                finish();
            }
        });
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // The base loading step runs first, then the city request starts.
        cityListPresenter.loadOnlineCities();
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        // The cities arrive as a single page.
        return false;
    }

    @Override
    public boolean isTopBarLeftVisible() {
        return true;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }
}
