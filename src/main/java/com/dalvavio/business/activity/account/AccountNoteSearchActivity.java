/*
 * Searches a shop's cash entries by a keyword typed into a custom top bar and lists the matches.
 * The TextWatcher copies each edit into keyword, and a request is sent only when the keyboard's
 * search action fires with a non-empty keyword. Emptying the field clears the list without a
 * request. Each result row shows an icon or colour swatch, date, name, remark and signed amount,
 * and tapping it opens the detail screen with request code 80. When that screen returns an "id",
 * the matching row is removed locally instead of reloading.
 */
package com.dalvavio.business.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.presenter.FinanceApi;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.ActivityUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.CashItem;

public class AccountNoteSearchActivity extends BusinessBaseActivity {
    private EditText searchEditText;
    /**
     * Mirrors the search field's text after each edit; it stays null until the first edit.
     */
    private String keyword;
    private int iconSize;
    private FinanceApi searchPresenter;
    private int shopId;



    @Override
    protected void initData() {
        super.initData();
        searchPresenter = new FinanceApi(this);
        iconSize = DensityUtils.dp2px(mContext, 25.0F);
        shopId = getIntent().getIntExtra("shop_id", 0);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Sends the current keyword, user id and shop id; the editor action handler only calls
        // this once the keyword is non-empty.
        searchPresenter.searchCashDetails(
                MNJBaseApplication.getUid(),
                keyword,
                shopId);
    }

    @Override
    protected void initTopBarCenter(FrameLayout rootFl) {
        // The base top bar is made INVISIBLE rather than removed, and the search bar layout is
        // inflated into rootFl on top of it.
        rootFl.findViewById(R.id.mViewTopBar).setVisibility(View.INVISIBLE);
        View view = View.inflate(mContext, R.layout.search_top_bar, rootFl);
        searchEditText = (EditText) view.findViewById(R.id.key_word_et);
        // On the UI thread, runOnUiThread runs the Runnable at once, so the keyboard is requested
        // while the top bar is being built.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityUtils.showSoftInput(searchEditText);
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                // Clearing the field empties the adapter but sends no request, so the previous
                // results disappear.
                if (TextUtils.isEmpty(s.toString())) {
                    getAdapter().clearItems(true);
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Only the search action is consumed (true). An empty keyword shows the search
                    // hint toast instead of loading; other actions return false and fall through
                    // to default handling.
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (TextUtils.isEmpty(keyword)) {
                            showToast(R.string.search_hint);
                        } else {
                            ActivityUtils.hideSoftInput(searchEditText);
                            loadData();
                        }
                        return true;
                }
                return false;
            }
        });
        view.findViewById(R.id.back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTopBarLeft();
            }
        });
    }

    @Override
    public ItemViewHolder createSimpleItemViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.adapter_account_search_item, null);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void bindSimpleItemView(RecyclerView.ViewHolder holder, int position) {
        super.bindSimpleItemView(holder, position);
        final CashItem item = (CashItem) holder.itemView.getTag(R.id.data);
        ImageView icon_iv = (ImageView) ViewHelper.findView(holder.itemView, R.id.icon_iv);
        TextView date_tv = (TextView) ViewHelper.findView(holder.itemView, R.id.date_tv);
        TextView category_tv = (TextView) ViewHelper.findView(holder.itemView, R.id.category_tv);
        TextView desc_tv = (TextView) ViewHelper.findView(holder.itemView, R.id.desc_tv);
        TextView money_tv = (TextView) ViewHelper.findView(holder.itemView, R.id.money_tv);
        TextView mTvTypeName= (TextView) ViewHelper.findView(holder.itemView, R.id.tv_type_name);
        // imgId 为 "r,g,b" 时显示颜色块，否则加载图片
        if (item.getImgId().split(",").length == 3) {
            String[] color = item.getImgId().split(",");
            int r = Integer.parseInt(color[0]);
            int g = Integer.parseInt(color[1]);
            int b = Integer.parseInt(color[2]);
            PicassoManager.from(getContext()).cancelRequest(icon_iv);
            icon_iv.setImageDrawable(new ColorDrawable(Color.rgb(r, g, b)));
            if(TextUtils.isEmpty(item.getName())){
                mTvTypeName.setText("");
            }else{
                mTvTypeName.setText(item.getName().substring(0,1));
            }
            mTvTypeName.setVisibility(View.VISIBLE);
        } else {
            mTvTypeName.setVisibility(View.GONE);
            String icon_url = ImageUrlUtils.getResizedUrl(item.getImgId(), iconSize, iconSize);
            PicassoManager.from(getContext())
                    .load(icon_url)
                    .fit()
                    .centerCrop()
                    .placeholder(R.color.place_img_color)
                    .error(R.color.place_img_color)
                    .fit()
                    .tag(getContext())
                    .into(icon_iv);
        }
        date_tv.setText(item.getDate());
        category_tv.setText(item.getName());
        desc_tv.setText(item.getRemark());
        String moneyStr = item.getAmount();
        // Income amounts are prefixed with "+" and use the dark grey font colour; all others are
        // prefixed with "-" and use a fixed colour.
        if (item.getIncoming()) {
            money_tv.setText("+" + moneyStr);
            money_tv.setTextColor(getResources().getColor(
                    R.color.font_dark_grey));
        } else {
            money_tv.setText("-" + moneyStr);
            money_tv.setTextColor(Color.parseColor("#ff000c"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("data", JsonUtils.toJson(item));
                // Request code 80 is matched in onActivityResult, which removes the returned entry
                // from these results.
                ActivityNavigator.startActivityForResult(mContext, AccountDetailActivity.class, 80, bundle);
            }
        });
    }

    @Override
    protected boolean isTopBarHidden() {
        return false;
    }

    @Override
    protected boolean hasCalendarTopBar() {
        return false;
    }

    @Override
    public boolean hasTopBar() {
        return true;
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 80:
                    // An "id" of -1 or a missing extra leaves the list as it is. Otherwise the
                    // first CashItem with that id is removed and the loop stops, since removing
                    // inside the for-each without breaking would disturb the iteration.
                    int id = data.getIntExtra("id", -1);
                    if (id != -1) {
                        for (Object obj : getAdapter().getItems()) {
                            if (obj instanceof CashItem && id == ((CashItem) obj).getId()) {
                                getAdapter().removeItem(obj);
                                break;
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected int getEmptyLayoutResId() {
        return R.layout.account_no_data;
    }

    @Override
    protected String getEmptyText() {
        return "备注内找不到相关内容";
    }

    @Override
    protected int getEmptyImageResId() {
        return R.drawable.ic_account_search_nothing;
    }

    @Override
    protected void updateEmptyView(MultiTypeAdapter adapter) {
        super.updateEmptyView(adapter);
        // The extra hint under the empty view is shown only when the adapter has no items, and
        // hidden otherwise.
        TextView messageTv = (TextView) ViewHelper.findView(emptyView, R.id.input_tv);
        messageTv.setTextColor(Color.parseColor("#999999"));
        if (isAdapterEmpty(adapter)) {
            messageTv.setVisibility(View.VISIBLE);
            messageTv.setText("请换个搜索词试试");
        } else {
            messageTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen pauses, for example when a result opens the
        // detail screen.
        ActivityUtils.hideSoftInput(searchEditText);
    }
}
