/*
 * Shows the current shop's announcements as a paged list of text rows. Each loaded page goes
 * through BusinessPresenter, and preprocessData turns each AnnouncementMessage into a local text
 * EMMessage stamped with its parsed time, so that TextItemView can render it. Each time loading
 * begins, the "announcement" chat conversation is also marked as read on a background thread.
 */
package com.dalvavio.shopkeeper.ui.activity.message;

import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.BusinessPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.widget.im.TextItemView;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.DensityUtils;

import io.swagger.client.model.AnnouncementMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.RequestOptions;

/**
 * 公告列表页
 */
public class AnnouncementListActivity extends ShopKeeperBaseActivity {

    /**
     * Created in initHelpers and used by both beginLoading and loadMoreData, so it must exist
     * before any load starts.
     */
    private BusinessPresenter dataLoader;


    @Override
    protected void initHelpers() {
        super.initHelpers();
        this.dataLoader = new BusinessPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        //标题
        setTopBarCenterTextRes(R.string.announcement_group_desc);

    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        // Every row is a TextItemView, because bindItem casts holder.itemView back to
        // TextItemView.
        TextItemView textItemView = new TextItemView(this.host);
        ItemViewHolder holder = new ItemViewHolder(textItemView);
        return holder;
    }


    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        // The tag is set by super.bindItem, and it holds an EMMessage because preprocessData
        // converts each list result before it reaches the adapter.
        EMMessage item = (EMMessage) holder.itemView.getTag(R.id.data);
        TextItemView itemView = (TextItemView) holder.itemView;
        itemView.set(item);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        RequestOptions obj = new RequestOptions();
        // Only this first load passes RequestOptions with cacheFirst set; loadMoreData calls
        // getAnnouncements without options.
        obj.cacheFirst = true;
        dataLoader.getAnnouncementsWithCallback(MNJApplication.getShopId(), pageSize, pageNo, obj);
        //标记为已读
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Runs through AsyncTask.execute so the read-marking is off the UI thread, and it
                // repeats on every beginLoading call.
                EMConversation announcement = EMChatManager.getInstance().getConversation("announcement");
                announcement.markAllMessagesAsRead();
            }
        });
    }

    @Override
    protected Object preprocessData(Object result) {
        if (result instanceof List) {
            List<AnnouncementMessage> list = (List<AnnouncementMessage>) result;
            List<EMMessage> resultData = new ArrayList<>();
            for (AnnouncementMessage item : list) {
                // The empty recipient does not matter here because the message is only built for
                // display and is never sent.
                EMMessage msg = EMMessage.createTxtSendMessage(item.getText(), "");
                Date d = DateUtils.parse(item.getTimestamp(), "yyyy-MM-dd HH:mm:ss");
                // An item whose timestamp DateUtils.parse cannot read in the "yyyy-MM-dd HH:mm:ss"
                // pattern is given the current time instead.
                if (d == null) {
                    d = DateUtils.now();
                }
                msg.setMsgTime(d.getTime());
                resultData.add(msg);
            }
            result = resultData;
        } else {
            // Results that are not lists skip the conversion and go to the base class unchanged.
            result = super.preprocessData(result);
        }
        return result;
    }

    @Override
    protected boolean canLoadMore() {
        // Always true, so this class itself never stops paging.
        return true;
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
    public void loadMoreData() {
        super.loadMoreData();
        dataLoader.getAnnouncements(MNJApplication.getShopId(), pageSize, pageNo);
    }

    @Override
    protected void onBaseContentReady(FrameLayout rootView) {
        super.onBaseContentReady(rootView);
        // Adds 15dp of bottom padding, converted to pixels for this device.
        rootView.setPadding(0, 0, 0, DensityUtils.dp2px(host, 15));
    }

}
