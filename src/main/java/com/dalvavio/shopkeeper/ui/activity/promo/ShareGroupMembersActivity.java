/*
 * Shows a refreshable, paged list of the members of one share group in the current shop, loaded
 * through ShopPresenter. initHelpers reads the group id from the launching intent and creates the
 * loader. beginLoading and loadMoreData then send the same request using the inherited pageSize
 * and pageNo. Each row shows the member's avatar, name and mobile number. Tapping its phone icon
 * goes through callPhone2, which asks for confirmation and then for the CALL_PHONE permission
 * before host.callPhone dials.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ShareGroupMember;

public class ShareGroupMembersActivity extends ShopKeeperBaseActivity {
    private int groupId;
    private ShopPresenter loader;
    /**
     * Avatar edge length in pixels (50dp), computed once and used for both sides of the resized
     * avatar URL.
     */
    private int imageSize;

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("成团详情");
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        Intent intent = getIntent();
        // A missing "id" extra yields 0, and that 0 is still sent as the group id in every
        // request.
        groupId = intent.getIntExtra("id", 0);
        loader = new ShopPresenter(this);
        imageSize = DensityUtils.dp2px(host, 50);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // Sends the shop id from the application, the group id and the current paging values.
        loader.getShareGroupMember(MNJApplication.getShopId(), groupId, pageSize, pageNo);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        // Identical to the first request; only the inherited pageNo distinguishes one page from
        // the next.
        loader.getShareGroupMember(MNJApplication.getShopId(), groupId, pageSize, pageNo);
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        // Inflated with a null parent, so the root's layout_* attributes from the XML are not
        // applied until the RecyclerView assigns its own params.
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_share_group_member, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        // Relies on super.bindItem having stored this row's ShareGroupMember under R.id.data, so
        // the super call must stay first.
        ShareGroupMember member = (ShareGroupMember) holder.itemView.getTag(R.id.data);
        ImageView iv_image = ViewHelper.findView(holder.itemView, R.id.iv_image);
        TextView tv_name = ViewHelper.findView(holder.itemView, R.id.tv_name);
        TextView tv_mobile = ViewHelper.findView(holder.itemView, R.id.tv_mobile);
        // the phone icon carries the number to call
        View iv_mobile = ViewHelper.findView(holder.itemView, R.id.iv_mobile);
        // Re-tagged on every bind, so a recycled row always dials the member it currently shows.
        iv_mobile.setTag(member.getMobile());
        iv_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone2(v.getTag().toString());
            }
        });
        View line = ViewHelper.findView(holder.itemView, R.id.under_line);

        String headerUrl = ImageUrlUtils.getResizedUrl(member.getImage(), imageSize, imageSize);
        // The default header drawable covers both loading and failure; the request is tagged with
        // the context so it is grouped with this screen's other loads.
        PicassoManager.from(getContext()).load(headerUrl).fit().centerCrop().placeholder(R.drawable.ic_default_header).error(R.drawable.ic_default_header).fit().tag(getContext()).into(iv_image);

        tv_name.setText(member.getName());
        tv_mobile.setText(member.getMobile());
        // no divider under the last item
        if (position == createAdapter().getItemCount() - 1) {
            line.setVisibility(View.GONE);
        } else {
            // Set explicitly because a recycled row may previously have been the last item with
            // its divider hidden.
            line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats the number with two hyphens: the first replaceFirst inserts "-" after three leading
     * digits and the second after the first run of four digits, so "12345678901" becomes
     * "123-4567-8901".
     */
    public void callPhone2(final String phone) {
        new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO)
                .setContentText(phone.replaceFirst("(?<=\\d{3})", "-").replaceFirst("(?<=\\d{4})", "-"))
                .setNoButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setYesButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only onGranted is implemented, so dialing happens only once CALL_PHONE
                        // is granted; 12 is the request code passed along.
                        PermissionUtils.requestPermission(host, Manifest.permission.CALL_PHONE, 12, new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                host.callPhone(phone);
                            }
                        });
                    }
                }).show();
    }
}
