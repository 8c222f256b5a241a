/*
 * Shows a dialog-style list of a shop's service items and returns the tapped item to the caller.
 * Items are requested from the shop presenter using the shop id from the intent, and the base
 * class binds them to select_item rows. Tapping a row sets RESULT_OK with the item's name, id and
 * online price and closes the screen. Back, or a touch that no child view consumes, closes it
 * without a result. Every close plays the bottom_out exit animation.
 */
package com.dalvavio.business.activity.detail.customer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.ViewUtils;

import io.swagger.client.model.ServiceSimpleItem;

public class ChooseDeductItemDialogActivity extends BusinessBaseActivity {

    private ShopPresenter deductLoader;
    private int shopId;

    @Override
    protected void initData() {
        super.initData();
        deductLoader = new ShopPresenter(this);
        shopId = getIntent().getIntExtra("shop_id", 0);
    }

    /**
     * Only receives touches that no view consumed, such as taps outside the list, and treats them
     * as a dismiss.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        activity.overridePendingTransition(R.anim.bottom_out,0);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            activity.overridePendingTransition(R.anim.bottom_out,0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isRecyclerEnabled() {
        return true;
    }

    @Override
    protected boolean isDialogStyle() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_deduct_item_dialog;
    }

    @Override
    public void loadData() {
        super.loadData();
        // loadData and refreshData send the same request with the base class's current pageSize
        // and pageNo; the second argument is always null.
        deductLoader.getItemsByShop(shopId, null, pageSize, pageNo);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        deductLoader.getItemsByShop(shopId, null, pageSize, pageNo);
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.select_item,parent,false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindItemViewHolder(holder, position);
        // The item is read from the R.id.data tag that the base bind is expected to set, and the
        // click listener reads it from the tag again.
        ServiceSimpleItem item = (ServiceSimpleItem) holder.itemView.getTag(R.id.data);
        ((TextView) ViewUtils.findView(holder.itemView, R.id.tv_name)).setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceSimpleItem item = (ServiceSimpleItem) v.getTag(R.id.data);
                Intent intent = new Intent();
                intent.putExtra("name",item.getName());
                // isShow is always false; the caller gets the name, id and online price alongside
                // it.
                intent.putExtra("isShow",false);
                intent.putExtra("id",item.getId());
                intent.putExtra("price",item.getOnlinePrice());
                setResult(RESULT_OK,intent);
                finish();
                activity.overridePendingTransition(R.anim.bottom_out,0);
            }
        });
    }
}
