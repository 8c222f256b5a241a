/*
 * Shows the shop's beauticians as an indexed list for an appointment and returns the tapped one's
 * name and id to the caller. Loading sends the stored last download time for this shop to the
 * presenter, and the items are ordered by id and indexed by name. Each row hides its selection
 * flag and shows the avatar, the name and a position label.
 */
package com.dalvavio.shopkeeper.ui.activity.menu.rememberappointment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.activity.BaseSlideIndexActivity;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.SharedPreferencesUtil;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.BeauticianSimpleItem;

import java.util.List;

public class BeauticianListActivity extends BaseSlideIndexActivity<BeauticianSimpleItem> {
    private ShopPresenter presenter;

    private int avatarSize;

    @Override
    public void beginLoading() {
        super.beginLoading();

        // Stays 0 when nothing is stored or the text cannot be parsed, as parseLong throws before
        // assigning.
        long lastTime = 0;
        try {
            // 读取上次下载时间
            String lastTimeStr = SharedPreferencesUtil.getStringOrEmpty(getCacheKey());
            if (!TextUtils.isEmpty(lastTimeStr)) {
                lastTime = Long.parseLong(lastTimeStr);
            }
        } catch (Exception e) {
            Log.e("BeauticianListActivity", e.getMessage());
        }

        presenter.getBeauticiansByShopDefault(shopId, lastTime);
    }

    @Override
    protected void initParams() {
        super.initParams();

        // beginLoading calls this presenter, so it needs initParams to have run first.
        presenter = new ShopPresenter(this);

        // Square avatar size: 50dp converted to pixels.
        avatarSize = DensityUtils.dpToPx(host, 50f);
    }

    @Override
    protected void initViews() {

        setTopBarCenterText("选择美容师");
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }


    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contact_item, null);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        // Declared final so the click listener below can capture it; it is read from the row's
        // R.id.data tag after super.bindItem.
        final BeauticianSimpleItem model = (BeauticianSimpleItem) holder.itemView.getTag(R.id.data);

        ImageView sortHeadImg = (ImageView) ViewHelper.findView(holder.itemView, R.id.sortItemHeadimg);
        TextView sortName = (TextView) ViewHelper.findView(holder.itemView, R.id.sortItemName);
        TextView sortBehindName = (TextView) ViewHelper.findView(holder.itemView, R.id.sortItemBehindName);
        View sortFlag = ViewHelper.findView(holder.itemView, R.id.flag);
        // Only one beautician can be picked here, so the row's flag view is hidden.
        sortFlag.setVisibility(View.GONE);

        // The image id is turned into text and requested as an avatarSize square; the default
        // header shows while loading and if loading fails.
        String avatarUrl = ImageUrlUtils.getImageUrl(model.getImgId() + "", avatarSize, avatarSize);
        PicassoManager.from(getContext()).load(avatarUrl)
                .fit().centerCrop().placeholder(R.drawable.ic_default_header).error(R.drawable.ic_default_header).fit().tag(getContext()).into(sortHeadImg);
        sortName.setText(model.getName());

        String jobPosition = model.getPosition();
        // The label is cleared when no position is present. "10" shows shopkeeper; any other value
        // shows beautician.
        if (jobPosition != null) {
            if ("10".equals(jobPosition)) {
                sortBehindName.setText("职位：店长");
            } else {
                sortBehindName.setText("职位：美容师");
            }
        } else {
            sortBehindName.setText("");
        }

        // A new listener is attached on each bind, capturing this row's model.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent names RememberAppointmentActivity but is only handed back through
                // setResult, with the chosen name and id as extras.
                Intent intent = new Intent(BeauticianListActivity.this, RememberAppointmentActivity.class);
                intent.putExtra("chooseBeauticianName", model.getName());
                intent.putExtra("chooseBeauticianId", model.getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override// 返回页面展示的名词
    protected String getIndexName(Object model) {
        BeauticianSimpleItem entity = (BeauticianSimpleItem) model;
        return entity.getName();
    }

    @Override
    protected String getCacheKey() {
        // Per-shop key, so each shop keeps its own download time.
        return super.getCacheKey() + "beautician_download_time" + shopId;
    }

    @Override
    protected boolean isCacheEnabled() {
        return true;
    }

    @Override// 列表反序列化所用的类型
    protected TypeToken<List<BeauticianSimpleItem>> getListTypeToken() {
        return new TypeToken<List<BeauticianSimpleItem>>() {
        };
    }

    @Override
    public int compareItems(BeauticianSimpleItem o1, BeauticianSimpleItem o2) {// 排序逻辑，使用ids正序
        // Sorts ascending by id: ids 2 and 9 give -7, so 2 comes first. If the ids cannot be read,
        // the exception is logged and -1 is returned.
        int result = -1;
        try {
            result = o1.getId() - o2.getId();
        } catch (Exception e) {
            Log.e("BeauticianListActivity", e.getMessage());
        }
        return result;
    }

}
