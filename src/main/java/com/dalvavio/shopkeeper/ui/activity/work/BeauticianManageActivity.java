/*
 * Shows the shop's beauticians as a pull-to-refresh, pageable list where each row shows name,
 * role, online status and avatar. From a row the user can promote or demote that beautician as
 * shop manager after a confirm dialog, or tap to open a detail screen. The top-bar right button
 * invites a beautician by phone number. Requests go through a ShopPresenter and results come back
 * by API name into setResultData, which shows a toast and, after a role change, reloads the list
 * so rows redraw with the new role. Any ChatEvent also reloads the list.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.event.ChatEvent;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.ActivityUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.StringUtils;
import com.dalvavio.support.utils.ViewHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BeauticianSimpleItem;
import io.swagger.client.model.Invitation;
import io.swagger.client.model.Switcher;

import java.util.ArrayList;

/**
 * 美容师管理
 * 可设置、取消身份（店长），可邀请美容师入驻，可查看美容师基本信息
 */
public class BeauticianManageActivity extends ShopKeeperBaseActivity {
    /**
     * Value of a beautician's position string that marks a shop manager; bindItem compares against
     * it to pick the role label, colors and the action the toggle offers.
     */
    private static final String MANAGER_TYPE = "10";
    /**
     * Status text that counts as online; any other status gets the offline background and text
     * color, while the raw status text is shown either way.
     */
    private static final String ONLINE_STATUS = "已上线";
    /**
     * Compared with ApiResult.getStatus(); any other value produces no toast and no reload.
     */
    private static final int SUCCESS_STATUS = 1;  // 数据返回是否成功状态（对应后台）
    private Integer shopId;
    private Integer userId;
    private ShopPresenter presenter;
    /**
     * Avatar size in pixels, 50dp converted for the display density in initHelpers, used as both
     * width and height of the requested thumbnail.
     */
    private int headSize;

    /**
     * Builds a ChatEvent whose main-thread handler reloads the whole list through beginLoading, so
     * the list refreshes whenever such an event is delivered; it is handed back to the base class
     * inside a list.
     */
    @Override
    protected ArrayList createRegisteredObjects() {
        ChatEvent chatEvent = new ChatEvent() {
            @Override
            public void onEventMainThread(final ChatEvent event) {
                super.onEventMainThread(event);
                beginLoading();
            }
        };
        ArrayList list = new ArrayList();
        list.add(chatEvent);
        return list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        getRecyclerView().setBackgroundColor(getColorById(R.color.bg_style_f8f8f8));
        setupTopBar();
    }

    private void setupTopBar() {
        setTopBarCenterText("美容师管理");
        showTopBarRightText("邀请", true);
    }

    /**
     * Requests the shop's beautician list with the shop and user ids cached in initHelpers, so
     * initHelpers must have run first for presenter and the ids to be set.
     */
    @Override
    public void beginLoading() {
        super.beginLoading();
        presenter.getBeauticianStatusListByShop(shopId, userId, pageSize, pageNo);
    }

    /**
     * Creates the presenter and caches shop id, user id and avatar size from the application;
     * beginLoading and loadMoreData depend on all of these.
     */
    @Override
    protected void initHelpers() {
        super.initHelpers();
        presenter = new ShopPresenter(this);
        shopId = MNJApplication.getShopId();
        userId = MNJApplication.getId();
        headSize = DensityUtils.dp2px(host, 50);
    }

    /**
     * Routes presenter results by API name and casts origin to ApiResult for both handled names. A
     * successful manager change shows a toast and reloads the list so the row's role label and
     * toggle flip. A successful invite only shows a toast. Other API names are left to the base
     * class.
     */
    @Override
    public void setResultData(String api, Object origin) {
        super.setResultData(api, origin);
        if (Constants.DATASET_TYPE.SHOP_API.setBeauticianShopManager.toString().equals(api)) {
            if (SUCCESS_STATUS == ((ApiResult) origin).getStatus()) {
                showLongToast("设置成功");
                beginLoading();
            }
        } else if (Constants.DATASET_TYPE.SHOP_API.inviteBeautician.toString().equals(api)) {
            if (SUCCESS_STATUS == ((ApiResult) origin).getStatus()) {
                showLongToast("邀请发送成功");
            }
        }
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        // Inflated against the parent for layout params but with attachToRoot false, since the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this).inflate(R.layout.item_beautician_manage, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder itemHolder, int position) {
        super.bindItem(itemHolder, position);
        final View view = itemHolder.itemView;
        CircleImageView headView = (CircleImageView) ViewHelper.findView(view, R.id.riv_beautician_head);
        TextView nameView = (TextView) ViewHelper.findView(view, R.id.tv_beautician_name);
        final TextView onlineView = (TextView) ViewHelper.findView(view, R.id.tv_beautician_status);
        final TextView memberTypeView = (TextView) ViewHelper.findView(view, R.id.tv_beautician_type);
        final TextView toggleView = (TextView) ViewHelper.findView(view, R.id.tv_toggle_type);

        // The row's BeauticianSimpleItem is read back from the view tag under R.id.data after the
        // base bindItem has run.
        final BeauticianSimpleItem beautician = (BeauticianSimpleItem) view.getTag(R.id.data);
        nameView.setText(beautician.getName());
        // Every role-dependent style below keys off this one flag; label and toggle colors swap
        // between the two states, and the toggle text always offers the opposite of the current
        // role.
        final boolean isManager = MANAGER_TYPE.equals(beautician.getPosition());
        memberTypeView.setText(isManager ? "店长" : "美容师");
        toggleView.setText(isManager ? "取消店长" : "设为店长");
        toggleView.setBackgroundResource(isManager ? R.drawable.bg_cancel_beautician_sk : R.drawable.bg_set_beautician_sk);
        toggleView.setTextColor(isManager ? Color.parseColor("#999999") : Color.parseColor("#c3a373"));
        memberTypeView.setTextColor(isManager ? Color.parseColor("#c3a373") : Color.parseColor("#999999"));

        // Only a status exactly equal to ONLINE_STATUS selects the online background and text
        // color.
        Boolean isOnline = ONLINE_STATUS.equals(beautician.getStatus());
        onlineView.setBackgroundResource(isOnline ? R.drawable.bg_beautician_online_status : R.drawable.bg_beautician_offline_status);
        onlineView.setText(beautician.getStatus());
        onlineView.setTextColor(isOnline ? Color.parseColor("#ffffff") : Color.parseColor("#777777"));

        // The thumbnail is requested as a headSize square; the default picture shows while loading
        // and on failure, and the load is tagged with the context.
        String url = ImageUrlUtils.getThumbnailUrl(beautician.getImgId(), headSize, headSize);
        PicassoManager
                .from(getContext())
                .load(url)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.icon_default_picture)
                .error(R.drawable.icon_default_picture)
                .fit()
                .tag(getContext())
                .into(headView);

        // Listeners are set on every bind because rows are recycled, so each click closure must
        // capture this position's beautician and role.
        bindToggleClick(toggleView, isManager, beautician);
        bindItemClick(view, position, beautician);
    }

    // 点击item进入详情
    private void bindItemClick(View view, int position, final BeauticianSimpleItem beautician) {
        // Opens BeauticianDetailActivity with the beautician's id under the key "beautician_id".
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putInt("beautician_id", beautician.getId());
                ActivityNavigator.startActivityWithBundle(BeauticianManageActivity.this, BeauticianDetailActivity.class, data);
            }
        });
    }

    // 绑定切换点击事件
    private void bindToggleClick(final TextView toggleView, final boolean isManager, final BeauticianSimpleItem beautician) {
        // Asks for confirmation with a message naming the beautician and the pending action; only
        // the Yes button sends a request, No just dismisses.
        toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = isManager ? ("确定要取消" + beautician.getName() + "的店长资格吗?") : ("确定要将" + beautician.getName() + "设为店长吗?");
                new CustomAlertDialog(BeauticianManageActivity.this, CustomAlertDialog.DialogStyle.YES_NO)
                        .setContentText(message)
                        .setNoButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setYesButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The switcher carries the beautician id and the target state, the
                                // inverse of the role captured at bind time: a manager is switched
                                // off, anyone else on. The list is reloaded later in
                                // setResultData, and only on success.
                                Switcher switcher = new Switcher();
                                switcher.setId(beautician.getId());
                                switcher.setIsOn(!isManager);
                                presenter.setBeauticianShopManager(shopId, switcher);
                            }
                        })
                        .show();
            }
        });

    }

    // 邀请美容师入驻
    @Override
    public void onClickTopBarRight() {
        // Opens an input dialog for the invitee's phone number; dismiss is overridden so closing
        // the dialog by any path also hides the soft keyboard.
        final CustomAlertDialog dialog = new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.CONFIRM_TITLE_ICON_INSIDE) {
            @Override
            public void dismiss() {
                super.dismiss();
                ActivityUtils.hideSoftKeyboard(host);
            }
        };
        final EditText inputEditText = dialog.getInputEditText();
        dialog.setTitleRes(R.string.input_invite_beautician_phone).setYesButton(R.string.send_invite, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Spaces added by the formatter below are stripped before validation, so grouped
                // input is checked and sent as bare digits; an invalid number only shows a toast
                // and sends nothing.
                String phone = inputEditText.getText().toString().replace(" ", "").trim();
                if (!StringUtils.isPhoneNumber(phone)) {
                    showLongToast("您输入的号码格式有误");
                } else {
                    Invitation invitation = new Invitation();
                    // The invitation carries the shop id in its id field together with the cleaned
                    // phone number.
                    invitation.setId(shopId);
                    invitation.setPhone(phone);
                    presenter.inviteBeautician(invitation);
                }
            }
        }).show();
        // The watcher is attached after show(), to the same EditText the dialog handed out above.
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // before == 0 means characters were inserted without replacing any, so deletions
                // are never reformatted.
                if (before == 0) { //排除退格状态
                    String content = s.toString();
                    int length = content.length();
                    // When the text reaches length 4 or 9, a space goes in before the character
                    // just typed, grouping digits 3-4-4: typing the fourth digit of "1381" gives
                    // "138 1", and reaching "138 12345" gives "138 1234 5".
                    if (length == 4 || length == 9) {
                        StringBuffer sb = new StringBuffer(content);
                        // setText reports the whole old text as replaced, so before is nonzero on
                        // the nested call and this branch does not run again; the cursor is then
                        // moved back to the end.
                        inputEditText.setText(sb.insert(length - 1, " ").toString());
                        inputEditText.setSelection(inputEditText.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    /**
     * Enables paging, so the base class calls loadMoreData for further pages.
     */
    @Override
    protected boolean canLoadMore() {
        return true;
    }

    /**
     * Sends the same list request as beginLoading, with the pageSize and pageNo the base class
     * holds after its loadMoreData runs.
     */
    @Override
    public void loadMoreData() {
        super.loadMoreData();
        presenter.getBeauticianStatusListByShop(shopId, userId, pageSize, pageNo);
    }

    /**
     * Replaces the base toast with a custom layout centered on screen that shows the message in
     * its text view; nothing is shown when host is null.
     */
    @Override
    public void showLongToast(String message) {
        if (host != null) {
            Toast toast = Toast.makeText(host, message, Toast.LENGTH_LONG);
            View view = LayoutInflater.from(host).inflate(R.layout.toast_layout, null);
            TextView text = (TextView) ViewHelper.findView(view, R.id.text_tv);
            text.setText(message);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
