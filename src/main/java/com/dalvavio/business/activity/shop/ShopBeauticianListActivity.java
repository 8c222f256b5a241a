/*
 * Picker that loads all beauticians of one shop through ShopPresenter and lists them by name.
 * Tapping a row returns that beautician as JSON under "data" with RESULT_OK, then finishes. When
 * the caller sets the boolean extra "data", a "无" entry with id 0 is put at the top of the list.
 * If that entry is picked, its id is set to null before returning, so the caller gets a beautician
 * with no id. The list is loaded in one request and never paged.
 */
package com.dalvavio.business.activity.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.BeauticianSimpleItem;

import java.util.List;

public class ShopBeauticianListActivity extends BusinessBaseActivity {
    private ShopPresenter beauticianLoader;

    private int shopId;

    /**
     * Comes from the boolean extra "data" and decides whether the placeholder row is added.
     */
    private boolean includeNone = false;

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("选择美容师");
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        beauticianLoader = new ShopPresenter(this);
        // A missing shop_id becomes 0.
        shopId = getIntent().getIntExtra("shop_id", 0);
        includeNone = getIntent().getBooleanExtra("data", false);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        beauticianLoader.getBeauticiansByShopDefault(shopId, 0L);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.service_only_name_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        View v = holder.itemView;
        // Depends on the R.id.data tag holding a BeauticianSimpleItem; any other tag type makes
        // this cast throw.
        final BeauticianSimpleItem bea = (BeauticianSimpleItem) v
                .getTag(R.id.data);
        ViewHelper.setText2(v, R.id.service_name, bea.getName());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                //不指定
                if(NumberUtils.intValue(bea.getId())==0){
                    bea.setId(null);
                }
                i.putExtra("data", JsonUtils.toJson(bea));
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    @Override
    public void setResultData(String action, Object result) {
        // Only the GetAllBeauticiansByShop response is passed on. Results for any other action are
        // dropped here.
        if (Constants.DATASET_TYPE.SHOP_API.GetAllBeauticiansByShop.toString()
                .equals(action)) {
            // 加一个无美容师选项
            if (includeNone) {
                // Assumes the result is a mutable list. For example, [A, B] becomes [无, A, B]
                // before it reaches the adapter.
                List<BeauticianSimpleItem> list = (List<BeauticianSimpleItem>) result;
                BeauticianSimpleItem bea = new BeauticianSimpleItem();
                bea.setId(0);
                bea.setName("无");
                list.add(0, bea);
                super.setResultData(action, list);
            } else
                super.setResultData(action, result);
        }

    }

    /**
     * Paging is off because the whole list arrives in one response.
     */
    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }
}
