/*
 * Shows a paged list of share-group instances for the group whose id arrives in the "id" extra.
 * beginLoading and loadMoreData issue the same request with the current pageSize and pageNo.
 * preprocessData unwraps each ShareGroupDetails response into its group list and keeps its success
 * totals. On page 0 it also prepends a HeaderItem, so the first row is the statistics header built
 * by createHeaderHolder and filled by bindHeader. Each remaining row shows its success badge,
 * member counts and date, and tapping the title opens ShareGroupMembersActivity with that
 * instance's id.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.HeaderItem;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.ActivityNavigator;

import io.swagger.client.model.ShareGroupDetails;
import io.swagger.client.model.ShareGroupDetailsGroupList;

import java.util.List;

/**
 * 成团详情列表
 */
public class ShareGroupSuccessDetailActivity extends ShopKeeperBaseActivity {

    /**
     * Read from the "id" extra and defaults to 0 when the extra is absent.
     */
    private int groupId;
    private ShopPresenter promoApi;
    /**
     * Both totals stay null until a ShareGroupDetails response arrives, and bindHeader reads them
     * through NumberUtils.intValue.
     */
    private Integer successGroupNum = null;
    private Integer successMemberNum = null;

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("成团详情");
    }


    @Override
    protected void initHelpers() {
        super.initHelpers();
        groupId = getIntent().getIntExtra("id", 0);
        promoApi = new ShopPresenter(this);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        promoApi.getShareGroupDetailList(MNJApplication.getShopId(), groupId, pageSize, pageNo);
    }


    @Override
    public void loadMoreData() {
        super.loadMoreData();
        promoApi.getShareGroupDetailList(MNJApplication.getShopId(), groupId, pageSize, pageNo);
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    protected Object preprocessData(Object data) {

        if (data instanceof ShareGroupDetails) {
            ShareGroupDetails dataBlock = (ShareGroupDetails) data;
            // Every page's response overwrites the totals, so the header shows the latest reported
            // values.
            successGroupNum = dataBlock.getSuccessGroupNumber();
            successMemberNum = dataBlock.getSuccessMemberNumber();
            List dataBlockTmp = dataBlock.getGroupList();
            // The returned value becomes the list itself rather than the wrapper, so the base
            // class receives rows directly.
            data = dataBlockTmp;
            // 第一页时在列表前插入统计头部
            if (pageNo == 0) {
                // This inserts into the list held by the model object, and only on page 0, so
                // later pages append plain group rows with no extra header.
                dataBlockTmp.add(0, new HeaderItem());
            }

        } else {
            return super.preprocessData(data);
        }
        return data;
    }

    @Override
    public HeaderViewHolder createHeaderHolder(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent, so the root's layout_* attributes from XML
        // are not applied.
        View v = inflater.inflate(R.layout.adapter_success_group_header, null);
        return new HeaderViewHolder(v);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.adapter_success_group_item, null);
        return new ItemViewHolder(v);
    }


    @Override
    public void bindHeader(RecyclerView.ViewHolder holder, int position) {
        super.bindHeader(holder, position);
        TextView tvSuccessGroupNum = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_success_group_num);
        TextView tvSuccessMemberNum = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_success_member_num);

        String successGroupNumStr = NumberUtils.intValue(successGroupNum) + "个";
        Spannable span = new SpannableString(successGroupNumStr);

        // Shrinks only the final unit character to 60%; for "12个" the span covers the range from 2
        // to 3.
        span.setSpan(new RelativeSizeSpan(0.6f), successGroupNumStr.length() -
                1, successGroupNumStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvSuccessGroupNum.setText(span);

        String successMemberNumStr = NumberUtils.intValue(successMemberNum) + "人";
        Spannable spanS = new SpannableString(successMemberNumStr);
        // Uses the same 60% shrink for the trailing 人 of the member total.
        spanS.setSpan(new RelativeSizeSpan(0.6f), successMemberNumStr.length() -
                1, successMemberNumStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvSuccessMemberNum.setText(spanS);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);

        ShareGroupDetailsGroupList o = (ShareGroupDetailsGroupList) holder.itemView.getTag(R.id.data);
        TextView mTitle = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_title);
        ImageView iv = (ImageView) ViewHelper.findView(holder.itemView, R.id.iv_badge);
        TextView tv_successMember = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_success_member);
        TextView tv_need = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_need_member);
        TextView tv_data = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_date);
        View ll_date = ViewHelper.findView(holder.itemView, R.id.ll_date);

        // The position passed in is shown directly as the group's number.
        mTitle.setText(position + "号团");
        // The instance id is kept in the view's tag and is parsed back through toString and
        // NumberUtils.parseInt when the title is tapped.
        mTitle.setTag(o.getShareGroupInstanceId());
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", NumberUtils.parseInt(v.getTag().toString()));
                ActivityNavigator.startActivity(host, ShareGroupMembersActivity.class, bundle);
            }
        });

        Boolean isSuccess = o.getIsSuccess();
        // A null success flag hides the badge, true shows the success drawable and false shows the
        // fail drawable.
        if (isSuccess == null) {
            iv.setVisibility(View.GONE);
        } else {
            if (isSuccess) {
                iv.setBackgroundResource(R.drawable.ic_badge_success);
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setBackgroundResource(R.drawable.ic_badge_fail);
                iv.setVisibility(View.VISIBLE);
            }
        }

        tv_successMember.setText(NumberUtils.intValue(o.getSuccessMemberNumber()) + "人");
        tv_need.setText(NumberUtils.intValue(o.getLeftMemberNumber()) + "人");
        String date = o.getDate();
        // An empty or missing date hides the whole date row instead of showing empty fields.
        if (TextUtils.isEmpty(date)) {
            ll_date.setVisibility(View.GONE);
        }

        else {
            ll_date.setVisibility(View.VISIBLE);
            // Everything from the first space onward is dropped, and the remaining text must have
            // at least three hyphen-separated parts, which are shown as year, month and day.
            date = date.replaceAll(" .*$", "");
            String[] split = date.split("-");
            tv_data.setText(split[0] + "年" + split[1] + "月" + split[2] + "日");
        }
    }
}
