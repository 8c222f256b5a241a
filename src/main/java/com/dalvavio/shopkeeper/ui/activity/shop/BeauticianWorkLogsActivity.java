/*
 * A paged list of one beautician's work logs for the current shop. The beautician id comes from
 * the "beautician_id" extra, and the shop and user ids come from MNJApplication. A fresh load and
 * load-more send the same request, using the base class's pageSize and pageNo. Tapping a row opens
 * the log detail for a result, and any non-cancelled return reloads the list. A WorkLogEvent also
 * reloads it.
 */
package com.dalvavio.shopkeeper.ui.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.activity.dairy.BeauticianWorkLogDetailActivity;
import com.dalvavio.business.event.WorkLogEvent;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.WorkLogItem;

import java.util.ArrayList;

/**
 * ClassName：BeauticianWorkLogsActivity Description：美容师日志列表
 */
public class BeauticianWorkLogsActivity extends ShopKeeperBaseActivity {
    private ShopPresenter workLogRequest;
    /**
     * shopId and userId come from MNJApplication; beauticianId comes from the intent.
     */
    private int shopId, beauticianId, userId;

    @Override
    protected void initViews() {
        setTopBarCenterText("日志列表");
        // Sets the recycler background to bg_style_efeef3 behind the rows.
        getRecyclerView().setBackgroundColor(getColorById(R.color.bg_style_efeef3));
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        workLogRequest = new ShopPresenter(this);
        shopId = MNJApplication.getShopId();
        // Falls back to 0 when the extra is missing.
        beauticianId = getIntent().getIntExtra("beautician_id", 0);
        userId = MNJApplication.getId();
    }

    @Override
    protected ArrayList createRegisteredObjects() {
        ArrayList<Object> list = new ArrayList<>();
        // Any WorkLogEvent on the main thread restarts loading.
        list.add(new WorkLogEvent() {
            @Override
            public void onEventMainThread(WorkLogEvent event) {
                super.onEventMainThread(event);
                beginLoading();
            }
        });
        return list;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(host).inflate(R.layout.adapter_beautician_work_log_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        final WorkLogItem workLog = (WorkLogItem) holder.itemView.getTag(R.id.data);
        ImageView isReadImage = (ImageView) ViewHelper.findView(holder.itemView, R.id.is_read_image);
        TextView recordDate = (TextView) ViewHelper.findView(holder.itemView, R.id.record_date);
        TextView serviceAccount = (TextView) ViewHelper.findView(holder.itemView, R.id.service_account);
        TextView serviceCount = (TextView) ViewHelper.findView(holder.itemView, R.id.service_count);
        TextView workRecordContent = (TextView) ViewHelper.findView(holder.itemView, R.id.work_record_content);
        recordDate.setText(DateUtil.formatDateChinese(workLog.getDate()));
        // Sales are turned into a double by NumberUtils.doubleValue, rounded by NumberUtils.round,
        // then shown with two decimals between "今日业绩" and "元".
        serviceAccount.setText("今日业绩" + NumberUtils.formatTwoDecimals(NumberUtils.round(Double.valueOf(NumberUtils.doubleValue(workLog.getSales())))) + "元");
        // The customer count goes through NumberUtils.intValue before being shown.
        serviceCount.setText("服务人数" + NumberUtils.intValue(workLog.getCustomer()) + "人");
        workRecordContent.setText(workLog.getContent());
        // The unread marker shows only when NumberUtils.booleanValue returns true; otherwise it is
        // removed from the layout.
        if (NumberUtils.booleanValue(workLog.getUnread())) {
            isReadImage.setVisibility(View.VISIBLE);
        } else {
            isReadImage.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen receives the log id, the beautician id, the shop id and the
                // shopkeeper's user id.
                bundle.putInt("id", workLog.getId());
                bundle.putInt("beautician_id", workLog.getBeauticianId());
                bundle.putInt("shop_id", MNJApplication.getShopId());
                bundle.putInt("shopkeeper_id", MNJApplication.getId());
                // Request code 0X313 is matched in onActivityResult.
                ActivityNavigator.startActivityForResult(host, BeauticianWorkLogDetailActivity.class, 0X313, bundle);
            }
        });
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // The two empty strings are passed for the presenter's two string parameters; loadMoreData
        // sends the same values.
        workLogRequest.getWorkLogListByBeautician(shopId, beauticianId, userId, "", "", pageSize, pageNo);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        workLogRequest.getWorkLogListByBeautician(shopId, beauticianId, userId, "", "", pageSize, pageNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return skips the reload; any other result code for 0X313 reloads.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 0X313) {
            beginLoading();
        }
    }
}
