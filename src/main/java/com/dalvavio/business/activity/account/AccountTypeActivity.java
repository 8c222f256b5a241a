/*
 * Presents the cash account types as a list and returns the one the user taps. initParams reads
 * the currently selected `type` and sizes the window to full width and content height. initHelpers
 * requests the account types with cache-first options. setResultData replaces the adapter contents
 * with whatever list arrives. Each row shows an icon and a name, with a check mark on the row
 * whose type matches. Tapping a row sets RESULT_OK with that row's type and name, then finishes
 * the screen.
 */
package com.dalvavio.business.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalvavio.business.R;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.support.presenter.FinanceApi;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.CashAccount;

import java.util.ArrayList;
import java.util.List;

import retrofit.RequestOptions;

public class AccountTypeActivity extends BusinessBaseActivity {

    private MultiTypeAdapter adapter;
    private int iconSize;
    private RecyclerView recyclerView;
    private String type;
    private FinanceApi presenter;
    private ArrayList<CashAccount> accountTypes = new ArrayList<>();

    @Override
    protected void initParams() {
        super.initParams();
        setContentView(R.layout.activity_account_type);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        type = getIntent().getStringExtra("type");
        // Replacing null with an empty string keeps the equals call in the bind step from
        // throwing. With "", only an account whose type is "" would be marked.
        if (type == null) {
            type = "";
        }
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        // 24dp converted to pixels. It is used as both the width and the height requested in each
        // icon URL.
        iconSize = DensityUtils.dpToPx(host, 24);
        presenter = new FinanceApi(this);
        RequestOptions params = new RequestOptions();
        params.cacheFirst = true;
        presenter.loadAccountTypes(params);
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView = (RecyclerView) findView(R.id.recycle_view);
        adapter = new MultiTypeAdapter(accountTypes) {
            @Override
            public ItemViewHolder createNormalViewHolder(ViewGroup parent) {
                // Inflated with a null parent, so Android drops the root's layout_* attributes and
                // the row takes the RecyclerView's default layout params.
                View view = AccountTypeActivity.this.host.getLayoutInflater().inflate(R.layout.adapter_account_type_item, null);
                return new ItemViewHolder(view);
            }

            @Override
            public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
                final CashAccount account = (CashAccount) holder.itemView.getTag(R.id.data);
                ImageView iconIv = (ImageView) ViewHelper.findView(holder.itemView, R.id.icon_iv);
                ImageView selectIv = (ImageView) ViewHelper.findView(holder.itemView, R.id.select_iv);
                TextView textTv = (TextView) ViewHelper.findView(holder.itemView, R.id.text_tv);
                String imgUrl = ImageUrlUtils.buildImageUrl(account.getImgId(), AccountTypeActivity.this.iconSize, AccountTypeActivity.this.iconSize);
                Glide.with(AccountTypeActivity.this.getContext()).load(imgUrl).placeholder(R.color.place_img_color).error(R.color.place_img_color).centerCrop().into(iconIv);
                textTv.setText(account.getName());
                // INVISIBLE rather than GONE keeps the check mark's space, so names line up
                // whether or not a row is selected.
                if (AccountTypeActivity.this.type.equals(account.getType())) {
                    selectIv.setVisibility(View.VISIBLE);
                } else {
                    selectIv.setVisibility(View.INVISIBLE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The caller receives the chosen account's type and name under the same
                        // "type" and "name" keys this screen reads on entry.
                        Intent data = new Intent();
                        data.putExtra("type", account.getType());
                        data.putExtra("name", account.getName());
                        AccountTypeActivity.this.setResult(Activity.RESULT_OK, data);
                        AccountTypeActivity.this.finish();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public void setResultData(String action, Object result) {
        // Ignores `action` and assumes the result is a List of CashAccount. Clearing first means a
        // repeated delivery replaces the list rather than appending a second copy.
        adapter.clear2();
        adapter.addItems((List) result);
    }
}
