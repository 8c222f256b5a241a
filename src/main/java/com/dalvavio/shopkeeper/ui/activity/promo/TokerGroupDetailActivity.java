/*
 * Builds an editable form of rows from a CrowdFundingActInfo bean: existing records are fetched
 * through ActivityPresenter, and new ones start from buildRequest defaults. Every presenter reply
 * returns through setResultData, keyed by an action string: "getDetails", "getTemplate",
 * "addOrModify" or "onOrOff". The isCreating flag is shared by the row builders, updateFooter and
 * allRequiredFilled, so setEditing must flip it before rows and footer are rebuilt. Edits to rows
 * post a delayed MSG_REFRESH_ALPHA, and handleMessage then dims or restores the right footer
 * button according to whether the required fields are filled. The footer buttons either toggle the
 * record's status or save and send it.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.business.activity.detail.BaseDetailActivity;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.business.widget.ItemInputView;
import com.dalvavio.business.widget.ItemInputViewExt;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.groupbuy.GiftItem;
import com.dalvavio.shopkeeper.bean.groupbuy.GlobalSettingItem;
import com.dalvavio.shopkeeper.bean.groupbuy.GroupFormedItem;
import com.dalvavio.shopkeeper.bean.groupbuy.GroupSizeItem;
import com.dalvavio.shopkeeper.bean.groupbuy.LeaderOriginalPriceItem;
import com.dalvavio.shopkeeper.bean.groupbuy.LeaderPaymentItem;
import com.dalvavio.shopkeeper.bean.groupbuy.LeaderProjectListItem;
import com.dalvavio.shopkeeper.bean.groupbuy.LeaderSettingItem;
import com.dalvavio.shopkeeper.bean.groupbuy.MemberDescriptionItem;
import com.dalvavio.shopkeeper.bean.groupbuy.MemberOptionalProjectListItem;
import com.dalvavio.shopkeeper.bean.groupbuy.MemberOriginalPriceItem;
import com.dalvavio.shopkeeper.bean.groupbuy.MemberPaymentItem;
import com.dalvavio.shopkeeper.bean.groupbuy.MemberSettingItem;
import com.dalvavio.shopkeeper.bean.groupbuy.ProjectDescriptionItem;
import com.dalvavio.shopkeeper.bean.groupbuy.TemplateSelectItem;
import com.dalvavio.shopkeeper.bean.groupbuy.UsageCountItem;
import com.dalvavio.shopkeeper.bean.groupbuy.UsageDeadlineItem;
import com.dalvavio.shopkeeper.bean.groupbuy.ValidityPeriodItem;
import com.dalvavio.shopkeeper.events.ResetEvent;
import com.dalvavio.shopkeeper.ui.activity.ShopkeeperWebViewActivity;
import com.dalvavio.shopkeeper.ui.widget.tokergroupwidget.ShareGroupFailedView;
import com.dalvavio.shopkeeper.ui.widget.tokergroupwidget.ShareGroupSelectTemplatesView;
import com.dalvavio.support.presenter.ActivityPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.ActivityUtils;
import com.dalvavio.support.utils.BridgeEvents;
import com.dalvavio.support.utils.BundleWrapper;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.CrowdFundingActInfo;
import io.swagger.client.model.CrowdFundingActItem;
import io.swagger.client.model.CrowdFundingViTemplate;

import java.util.ArrayList;
import java.util.List;

public class TokerGroupDetailActivity extends BaseDetailActivity<CrowdFundingActInfo> {

    /**
     * Issues every network call for this screen; its replies come back through setResultData.
     */
    protected ActivityPresenter presenter;
    /**
     * Stays null until the "getTemplate" reply arrives; the template row reads it as its payload.
     */
    protected List<CrowdFundingViTemplate> templates;

    public static final int VIEW_TYPE_LABEL = 2000; // 标签布局
    /**
     * STATUS_ON and STATUS_OFF are the two values toggleStatus flips between; new records start at
     * STATUS_OFF.
     */
    public static final int STATUS_ON = 0;
    public static final int STATUS_OFF = 1;
    /**
     * Handler message code used to debounce the refresh of the right button's alpha.
     */
    public static final int MSG_REFRESH_ALPHA = 3060;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = new ActivityPresenter(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        // A nonzero id fetches the stored record, and the reply arrives later as "getDetails".
        if (entityId != 0) presenter.getDetails(entityId);
        else {
            // With no id, a default bean is built and its JSON is kept in originalJson. It is then
            // fed through the same "getDetails" path a fetched record takes, so both cases render
            // alike.
            bean = buildRequest();
            originalJson = JsonUtils.toJson(bean);
            setResultData("getDetails", bean);
        }
        // Templates are requested on every load, new or existing, and they refill the template row
        // when they arrive.
        presenter.getTemplate();
    }

    @NonNull
    protected CrowdFundingActInfo buildRequest() {
        CrowdFundingActInfo request = new CrowdFundingActInfo();
        request.setShopId(MNJApplication.getShopId());
        // New records default to 36 expire hours and STATUS_OFF, for the shop of the current
        // application.
        request.setExpireHours(36);
        request.setStatus(STATUS_OFF);
        return request;
    }

    @Override
    protected List buildItems(CrowdFundingActInfo info) {
        List items = new ArrayList<>();

        // The formed-groups row appears only for a saved record (nonzero id) with at least one
        // successful group, followed by an empty ValueItem row.
        if (entityId != 0 && NumberUtils.intValue(info.getSuccessGroup()) > 0) {
            GroupFormedItem groupFormedItem = new GroupFormedItem(info);
            groupFormedItem.setValidated(false);
            items.add(groupFormedItem);
            items.add(new ValueItem(""));
        }


        // Detail rows come before the gift and template section, so the list order is leader,
        // member and global settings, then gift and template.
        addDetailItems(info, items);
        addSectionItems(info, items);
        // The rows' editors open while editing, as BaseDetailActivity.setEditing marks them.
        for (Object item : items) {
            // Each input row is flagged with isCreating. The onValueChanged overrides below check
            // that flag through isTrimmed() before scheduling an alpha refresh.
            if (item instanceof InputField) {
                ((InputField) item).setTrimmed(isCreating);
            }
        }

        if (isEditing()) {
            // The pending message is removed before a new one is posted, so a burst of changes
            // produces one refresh, 1000 ms after the last.
            handler.removeMessages(MSG_REFRESH_ALPHA);
            handler.sendEmptyMessageDelayed(MSG_REFRESH_ALPHA, 1000);
        }
        return items;
    }

    protected void addSectionItems(CrowdFundingActInfo info, List items) {
        // Outside creation, the gift row shows only when failSolutionType is positive, and
        // setEnabled(isCreating) leaves it disabled. While creating, it is always added and is
        // hooked to the alpha refresh.
        if (!isCreating) {
            if (info.getFailSolutionType() != null && info.getFailSolutionType() > 0) {
                items.add(new GiftItem(info).setEnabled(isCreating)); // 如果返回是空的用户不能新建时就不用显示
            }
        } else {
            items.add(new GiftItem(info) {
                @Override
                public void onValueChanged(Object value) {
                    super.onValueChanged(value);
                    if (isTrimmed()) {
                        handler.removeMessages(MSG_REFRESH_ALPHA);
                        handler.sendEmptyMessageDelayed(MSG_REFRESH_ALPHA, 1000);
                    }
                }
            }.setEnabled(isCreating));
        }
        items.add(new TemplateSelectItem(info) {
            @Override

            public Object getPayload() {
                // Returns the shared templates field, which may still be null before "getTemplate"
                // returns. That reply triggers notifyDataSetChanged so this row can redraw.
                return templates;
            }

            @Override
            public void onValueChanged(Object value) {
                super.onValueChanged(value);
                if (isTrimmed()) {
                    handler.removeMessages(MSG_REFRESH_ALPHA);
                    handler.sendEmptyMessageDelayed(MSG_REFRESH_ALPHA, 1000);
                }
            }
        }.setEnabled(isCreating));
    }

    protected void addDetailItems(CrowdFundingActInfo info, List items) {
        // The leader, member and global sections each start with a setting row that gets no
        // setEnabled call. Empty ValueItem rows separate the sections.
        items.add(new LeaderSettingItem(info));
        items.add(new LeaderPaymentItem(info) {
            @Override
            public void onValueChanged(Object value) {
                super.onValueChanged(value);
                if (isTrimmed()) {
                    handler.removeMessages(MSG_REFRESH_ALPHA);
                    handler.sendEmptyMessageDelayed(MSG_REFRESH_ALPHA, 1000);
                }
            }
        }.setEnabled(isCreating));
        // The project-list rows have no refresh hook. They are edited in
        // TokerGroupSelectItemsActivity and come back through onActivityResult.
        items.add(new LeaderProjectListItem(info).setEnabled(isCreating));
        items.add(new LeaderOriginalPriceItem(info) {
            @Override
            public void onValueChanged(Object value) {
                super.onValueChanged(value);
                if (isTrimmed()) {
                    handler.removeMessages(MSG_REFRESH_ALPHA);
                    handler.sendEmptyMessageDelayed(MSG_REFRESH_ALPHA, 1000);
                }
            }
        }.setEnabled(isCreating));
        items.add(new ProjectDescriptionItem(info) {
            @Override
            public void onValueChanged(Object value) {
                super.onValueChanged(value);
                if (isTrimmed()) {
                    handler.removeMessages(MSG_REFRESH_ALPHA);
                    handler.sendEmptyMessageDelayed(MSG_REFRESH_ALPHA, 1000);
                }
            }
        }.setEnabled(isCreating).setValidated(false));

        items.add(new ValueItem(""));

        items.add(new MemberSettingItem(info));
        items.add(new MemberPaymentItem(info) {
            @Override
            public void onValueChanged(Object value) {
                super.onValueChanged(value);
                if (isTrimmed()) {
                    handler.removeMessages(MSG_REFRESH_ALPHA);
                    handler.sendEmptyMessageDelayed(MSG_REFRESH_ALPHA, 1000);
                }
            }
        }.setEnabled(isCreating));
        items.add(new MemberOptionalProjectListItem(info).setEnabled(isCreating));
        items.add(new UsageCountItem(info) {
            @Override
            public void onValueChanged(Object value) {
                super.onValueChanged(value);
                if (isTrimmed()) {
                    handler.removeMessages(MSG_REFRESH_ALPHA);
                    handler.sendEmptyMessageDelayed(MSG_REFRESH_ALPHA, 1000);
                }
            }
        }.setEnabled(isCreating));
        items.add(new MemberOriginalPriceItem(info) {
            @Override
            public void onValueChanged(Object value) {
                super.onValueChanged(value);
                if (isTrimmed()) {
                    handler.removeMessages(MSG_REFRESH_ALPHA);
                    handler.sendEmptyMessageDelayed(MSG_REFRESH_ALPHA, 1000);
                }
            }
        }.setEnabled(isCreating));
        items.add(new MemberDescriptionItem(info) {
            @Override
            public void onValueChanged(Object value) {
                super.onValueChanged(value);
                if (isTrimmed()) {
                    handler.removeMessages(MSG_REFRESH_ALPHA);
                    handler.sendEmptyMessageDelayed(MSG_REFRESH_ALPHA, 1000);
                }
            }
        }.setEnabled(isCreating).setValidated(false));
        items.add(new ValueItem(""));

        items.add(new GlobalSettingItem(info));
        items.add(new GroupSizeItem(info) {

            @Override
            public void onValueChanged(Object value) {
                super.onValueChanged(value);
                if (isTrimmed()) {
                    handler.removeMessages(MSG_REFRESH_ALPHA);
                    handler.sendEmptyMessageDelayed(MSG_REFRESH_ALPHA, 1000);
                }
            }
        }.setEnabled(isCreating));
        items.add(new ValidityPeriodItem(info) {
            @Override
            public void onValueChanged(Object value) {
                super.onValueChanged(value);
                if (isTrimmed()) {
                    handler.removeMessages(MSG_REFRESH_ALPHA);
                    handler.sendEmptyMessageDelayed(MSG_REFRESH_ALPHA, 1000);
                }
            }
        }.setEnabled(isCreating));
        items.add(new UsageDeadlineItem(info) {
            @Override
            public void onValueChanged(Object value) {
                super.onValueChanged(value);
                if (isTrimmed()) {
                    handler.removeMessages(MSG_REFRESH_ALPHA);
                    handler.sendEmptyMessageDelayed(MSG_REFRESH_ALPHA, 1000);
                }
            }
        }.setEnabled(isCreating));
    }


    @Override
    protected boolean isDataResult(String action) {
        // Only the "getDetails" action is reported to the base class as carrying the screen's
        // data.
        return "getDetails".equals(action);
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = null;

        // Four view types get custom holders, and every other type falls back to the base adapter
        // views.
        switch (viewType) {
            case 230:
                holder = new ItemViewHolder(new ShareGroupFailedView(host));
                break;

            case 240:
                holder = new ItemViewHolder(new ShareGroupSelectTemplatesView(host));
                break;

            case VIEW_TYPE_LABEL:
                holder = new ItemViewHolder(new ItemInputView(host) {
                    @Override
                    protected int getLayout() {
                        return R.layout.adapter_toker_group_label;
                    }
                });
                break;

            case 102400:
                holder = new ItemViewHolder(new ItemInputViewExt(host) {

                    @Override
                    public void set(InputField field) {
                        super.set(field);

                        // Holders are recycled, so the focus listener must be set or cleared on
                        // every bind; otherwise a view reused for another row would keep a
                        // listener from its earlier binding.
                        if (item instanceof GroupSizeItem) {
                            if (item.isTrimmed()) {
                                valueView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean gainFocus) {
                                        if (!gainFocus) {
                                            try {
                                                // When a group-size field loses focus, the whole
                                                // list is redrawn. Any exception from that redraw is
                                                // swallowed.
                                                TokerGroupDetailActivity.this.createAdapter().notifyDataSetChanged();
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                });
                            } else {
                                valueView.setOnFocusChangeListener(null);
                            }
                        } else {
                            valueView.setOnFocusChangeListener(null);
                        }
                    }
                });
                break;

            default:
                holder = super.createViewHolder(parent, viewType);
                break;
        }

        return holder;
    }


    @Override
    protected void addFooter(FrameLayout parent) {
        super.addFooter(parent);
        View footer = View.inflate(host, R.layout.share_group_button_footer, parent);
        // The button footer starts hidden, and updateFooter shows it later, once the record's
        // status is known.
        ViewHelper.findView(footer, R.id.ll_button_footer).setVisibility(View.GONE);
    }


    @Override
    protected void setupViews() {
        super.setupViews();
        // A zero id means a new record, which selects the title; a nonzero id means an existing
        // record.
        if (entityId == 0) {
            setTopBarCenterText("新增拼团");
        } else {
            setTopBarCenterText("拼团详情");
        }

        // The two footer buttons are looked up by hand and routed through onClick, unlike
        // ll_button_footer, which is bound by the generated binding.
        leftButton = (TextView) findView(R.id.tv_left);
        rightButton = (TextView) findView(R.id.tv_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * Deliberately empty, so the base class's handling is skipped, including the call made in
     * setResultData.
     */
    @Override
    public void onDataStateChanged(String type, boolean stateChanged) {
        // disable this method
    }

    @BindView(R.id.ll_button_footer)
    View ll_button_footer;
    TextView leftButton;
    TextView rightButton;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_left:
                onClickLeftButton();
                break;

            case R.id.tv_right:
                onClickRightButton();
                break;

        }
    }

    protected void onClickLeftButton() {
        // A status of 1 asks for confirmation first, and toggleStatus runs only on the yes button;
        // any other status toggles right away.
        final int status = NumberUtils.intValue(bean.getStatus());
        if (status == 1) {
            new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO)
                    .setContentText("确定停用该拼团方案吗？\n" +
                            "停用后将保存在「历史」里")
                    .hideTitleBar()
                    .setYesButton("停用", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            toggleStatus(status);
                        }
                    })
                    .setNoButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .show();
        } else {
            toggleStatus(status);

        }
    }

    private void toggleStatus(int status) {
        // The request carries only the id and the flipped status: 0 becomes 1, and any other value
        // becomes 0. The new status is also put in params.extra.
        CrowdFundingActInfo request = new CrowdFundingActInfo();
        request.setId(entityId);
        if (status == STATUS_ON) request.setStatus(STATUS_OFF);
        else request.setStatus(STATUS_ON);
        retrofit.RequestOptions params = new retrofit.RequestOptions();
        params.extra = request.getStatus();
        presenter.onOrOff(MNJApplication.getShopId(), request, params);
    }

    protected void onClickRightButton() {
        // While editing, this triggers the base "Save" action; otherwise it opens the send screen
        // with the whole bean serialized under "data".
        if (isCreating) {
            onItemAction("Save", null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("data", JsonUtils.toJson(bean));
            ActivityNavigator.start(host, TokerGroupSendActivity.class, bundle);
        }
    }

    @Override
    public void setResultData(String action, Object data) {
        if ("addOrModify".equals(action)) {
            ApiResult apiResult = (ApiResult) data;
            // On the first save, the new id is parsed from the reply and stored on the bean.
            // loadData then fetches the saved record instead of rebuilding defaults; for example,
            // a reply of "57" makes the reload fetch details for record 57.
            if (entityId == 0) {
                this.entityId = NumberUtils.parseInt(apiResult.getData());
                bean.setId(this.entityId);
            }

            showLongToast(apiResult.getMessage());
            setEditing(false);
            EventBusHelper.post(new ResetEvent());
            loadData();

        } else if ("onOrOff".equals(action)) {
            // The reply is expected as an array of [status, ApiResult]. The status updates the
            // bean and footer, and the toast shows the result's data, not its message.
            if (data instanceof Object[]) {
                int status = NumberUtils.parseInt(((Object[]) data)[0].toString());
                bean.setStatus(status);
                updateFooter(bean);
                ApiResult apiResult = (ApiResult) ((Object[]) data)[1];
                showLongToast(apiResult.getData());
            }
            // ResetEvent is posted even when the reply is not an array.
            EventBusHelper.post(new ResetEvent());

        } else if ("getTemplate".equals(action)) {
            // The reply list is copied into templates, and the adapter is redrawn so the template
            // row picks it up.
            templates = new ArrayList<>((List<CrowdFundingViTemplate>) data);
            createAdapter().notifyDataSetChanged();

        } else {
            if ("getDetails".equals(action)) {
                CrowdFundingActInfo info = (CrowdFundingActInfo) data;
                if (NumberUtils.intValue(info.getSuccessGroup()) > 0) {
                    onDataStateChanged("", false);
                }

                // The footer is updated before super processes the details.
                updateFooter(info);
            }
            super.setResultData(action, data);
        }
    }

    protected void updateFooter(CrowdFundingActInfo info) {
        int status = NumberUtils.intValue(info.getStatus());

        // Status 0 hides the whole footer. For any other status, the footer shows: the left button
        // is hidden while creating, and the right button reads as save while editing and send
        // otherwise. A saved record that is being edited hides the footer again. For example,
        // status 1, not editing, id 57 gives a visible footer with both buttons.
        if (status == 0) {
            ll_button_footer.setVisibility(View.GONE);
        } else {
            ll_button_footer.setVisibility(View.VISIBLE);
            if (isCreating) leftButton.setVisibility(View.GONE);
            else leftButton.setVisibility(View.VISIBLE);

            if (isCreating) {
                rightButton.setText("保存");
            } else {
                rightButton.setText("发送");
            }

            if (entityId != 0 && isCreating) {
                ll_button_footer.setVisibility(View.GONE);
            }

            if (status == 0) leftButton.setText("开启");
            else leftButton.setText("停用");
        }
    }

    @Override
    public void onItemAction(String flag, Object data) {
        // The flag is a row class name, which picks the screen to open after the base class has
        // handled the action.
        super.onItemAction(flag, data);

        if (GroupFormedItem.class.getName().equals(flag)) {
            Bundle bundle = new Bundle();

            // The template id falls back to 0 when the bean has no template, and the record id is
            // also formatted as an int.
            Integer tid = 0;
            CrowdFundingViTemplate template = bean.getViTemplate();
            if (template != null) {
                tid = template.getId();
            }
            String url = String.format("https://social.shopsite.example/groupbuy/customer/activity/fres/grouplist.html?groupId=%d&templateId=%d",
                    NumberUtils.intValue(bean.getId()), NumberUtils.intValue(tid));
            bundle.putString("url", BridgeEvents.wrapUrl(url));
            bundle.putBoolean("share", false);

            ActivityNavigator.startForResult(host, ShopkeeperWebViewActivity.class, 432, bundle);

        } else if (LeaderProjectListItem.class.getName().equals(flag)) {
            List<CrowdFundingActItem> dto = bean.getLeaderItem();
            BundleWrapper wrapper = new BundleWrapper();
            wrapper.putString("data", JsonUtils.toJson(dto));
            // Both project lists share request code 7261. The type extra, 10 or 20, tells
            // onActivityResult which list to replace.
            wrapper.putInt("type", 10); // 10 团长 20 团员
            ActivityNavigator.startForResult(host, TokerGroupSelectItemsActivity.class, 7261, wrapper);

        } else if (MemberOptionalProjectListItem.class.getName().equals(flag)) {
            List<CrowdFundingActItem> dto = bean.getMemberItem();
            BundleWrapper wrapper = new BundleWrapper();
            wrapper.putString("data", JsonUtils.toJson(dto));
            wrapper.putInt("type", 20); // 10 团长 20 团员
            ActivityNavigator.startForResult(host, TokerGroupSelectItemsActivity.class, 7261, wrapper);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the bean unchanged.
        if (resultCode == RESULT_CANCELED) return;

        if (requestCode == 7261) {
            int type = data.getIntExtra("type", 0);
            List<CrowdFundingActItem> dto = JsonUtils.fromJson(data.getStringExtra("data"), new TypeToken<List<CrowdFundingActItem>>() {
            });
            // Type 20 replaces the member list; any other type, including a missing extra,
            // replaces the leader list. The rows are then rebuilt.
            if (type == 20) bean.setMemberItem(dto);
            else bean.setLeaderItem(dto);
            refreshItems();
        }
    }


    @Override
    protected void setEditing(boolean editing) {
        // This does not call super. isCreating is set first because refreshItems rebuilds the rows
        // with setEnabled(isCreating), and updateFooter reads the same flag.
        isCreating = editing;
        if (editing) {
            setTopBarRightText("保存");
        } else {
            setTopBarRightText("修改");
        }

        refreshItems();
        updateFooter(bean);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        ActivityUtils.hideSoftKeyboard(this);
        // The whole bean is submitted, and the reply returns as "addOrModify"; onUpdate does the
        // same for an existing record.
        presenter.addOrModify(bean);
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
        ActivityUtils.hideSoftKeyboard(this);
        presenter.addOrModify(bean);
    }

    private boolean allRequiredFilled() {
        InputField field;
        // Returns false at the first non-optional input whose value is empty or null. Optional and
        // non-input rows are skipped, and an empty list returns true.
        for (Object obj : createAdapter().getItems()) {
            if (obj instanceof InputField) {
                field = (InputField) obj;
                if (!field.isOptional()) {
                    if (TextUtils.isEmpty(field.getValue())) return false;
                }
            }
        }

        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == MSG_REFRESH_ALPHA) {
            // Full opacity when all required fields are filled, and 0.6 otherwise; the button
            // stays clickable either way.
            if (allRequiredFilled()) rightButton.setAlpha(1.0f);
            else rightButton.setAlpha(0.6f);
        }
    }
}
